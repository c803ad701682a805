package com.cynoro.pilot.speech.translator.callback;

import android.view.View;

/**
 * Reports a view action with its tag, position and a boolean value.
 */
public interface ViewBooleanListener {
    void onViewAction(View view, int tag, int position, Boolean value);
}
