/*
 * Sends the register or login request once the SMS retriever start task completes.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class SmsSendCompleteListener implements OnCompleteListener<Void> {

    private final SmsCodeRequestListener listener;
    private final String formattedPhone;

    SmsSendCompleteListener(SmsCodeRequestListener listener, String phoneNumber) {
        this.listener = listener;
        this.formattedPhone = phoneNumber;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The task result is not read, so the request is sent whether or not the retriever
        // started; the fragment's userLoggedIn flag chooses the endpoint.
        if (!listener.fragment.userLoggedIn) {
            listener.fragment.registerAccount(formattedPhone, listener.countryCode);
        } else {
            listener.fragment.loginAccount(formattedPhone, listener.countryCode);
        }
    }
}
