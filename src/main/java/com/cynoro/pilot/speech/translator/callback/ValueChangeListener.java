package com.cynoro.pilot.speech.translator.callback;

/**
 * Reports a new integer value after it changes.
 */
public interface ValueChangeListener {
    void onValueChanged(int value);
}
