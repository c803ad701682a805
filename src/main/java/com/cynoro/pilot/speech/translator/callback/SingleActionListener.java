package com.cynoro.pilot.speech.translator.callback;

/**
 * Callback for a single action with no arguments.
 */
public interface SingleActionListener {
    void onAction();
}
