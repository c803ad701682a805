package com.cynoro.pilot.speech.translator.callback;

/**
 * Callback for a choice between two actions.
 */
public interface DualActionListener {
    void onPositive();
    void onNegative();
}
