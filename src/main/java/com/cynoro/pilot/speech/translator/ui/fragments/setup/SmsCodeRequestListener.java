/*
 * Runs when the user accepts the number in the confirmation dialog. It converts the typed number
 * to E.164 for the selected country, clears the stored SMS code and starts the Play services SMS
 * retriever. When the retriever task completes, the register or login request is sent. Cancel
 * leaves the user on the phone screen to edit the number.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.callback.ConfirmationListener;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

class SmsCodeRequestListener implements ConfirmationListener {

    final AccountEnterPhoneFragment fragment;
    final String phone;
    final String countryCode;

    SmsCodeRequestListener(AccountEnterPhoneFragment fragment, String phone, String countryCode) {
        this.fragment = fragment;
        this.phone = phone;
        this.countryCode = countryCode;
    }

    @Override
    public void onConfirm() {
        // The phone field holds the raw typed text; only this E.164 form is sent to the server.
        String phoneNumber = AppUtils.formatPhoneNumberInRegion(phone, countryCode, PhoneNumberUtil.PhoneNumberFormat.E164);

        // Clears any code left under system_sms_code before a new retrieval starts.
        AppPreferences.getInstance().putString("system_sms_code", null);
        SmsRetriever.getClient(ApplicationLoader.getContext()).startSmsRetriever().addOnCompleteListener(new SmsSendCompleteListener(this, phoneNumber));
    }

    @Override
    public void onCancel() {
        // Do nothing
    }
}
