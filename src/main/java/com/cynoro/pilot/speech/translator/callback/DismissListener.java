/*
 * Single callback that TimedMessageDialogHelper runs once its timed dialog closes.
 */
package com.cynoro.pilot.speech.translator.callback;

public interface DismissListener {
    void onDismiss();
}
