/*
 * Callback that receives the integer index of a selected entry.
 */
package com.cynoro.pilot.speech.translator.callback;

public interface IndexSelectionListener {
    void onIndexSelected(int index);
}
