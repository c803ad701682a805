package com.cynoro.pilot.speech.translator.callback;

import android.view.View;

/**
 * Reports a click on a list item and its position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
