/*
 * Callback pair for a confirm or a cancel choice by the user.
 */
package com.cynoro.pilot.speech.translator.callback;

public interface ConfirmationListener {
    void onConfirm();
    void onCancel();
}
