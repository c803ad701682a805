/*
 * Two-button callback that ConfirmDialogHelper, ImageDialogHelper and LottieDialogHelper call
 * after dismissing.
 */
package com.cynoro.pilot.speech.translator.callback;

public interface DialogActionListener {
    void onPositive();
    void onNegative();
}
