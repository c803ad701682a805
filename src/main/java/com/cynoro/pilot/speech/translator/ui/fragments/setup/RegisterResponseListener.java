/*
 * Turns the parsed registration reply into the next step on the phone screen. An existing account
 * leads to a login prompt, an invalid api key returns to the start screen, and the four activation
 * limits share one message. Success saves the confirmed country code and phone on the temporary
 * user and moves to the code screen, as a successful login does.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.util.Log;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;

class RegisterResponseListener implements BackendApiListener<ApiResponse> {

    private final RegisterCallback callback;

    RegisterResponseListener(RegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiErrorCode errorCode) {
        switch (errorCode) {
            case INVALID_API_KEY:
                callback.fragment.openFragment(StartAppFragment.newInstance());
                break;
            // promptLogin receives the same E.164 phone and country code, so a confirmed login
            // reuses them unchanged.
            case ACCOUNT_ALREADY_EXIST:
                callback.fragment.promptLogin(callback.phone, callback.countryCode);
                break;
            case ACTIVATION_LIMIT:
            case IP_ACTIVATION_LIMIT:
            case SMS_ACTIVATION_DAILY_LIMIT:
            case VOICE_CALL_ACTIVATION_DAILY_LIMIT:
                callback.fragment.showActivationLimitError();
                break;
            // Unlisted codes are only logged; the user stays on the phone screen with no dialog.
            default:
                Log.e("SpeechTranslatorAppLog", "AccountEnterPhoneFragment Error! " + errorCode);
                break;
        }
    }

    @Override
    public void onApiSuccess(ApiResponse apiResponse) {
        // Writes into the fragment's own user object, then saves that object as the session's
        // temporary user.
        callback.fragment.user.setPhoneCountryCode(callback.countryCode);
        callback.fragment.user.setPhone(callback.phone);
        UserSession.getInstance().saveTempUser(callback.fragment.user);
        callback.fragment.showCodeScreen();
    }

    @Override
    public void onParsingError() {
        callback.fragment.showMessage(R.string.toast_registration_response_failed);
    }
}
