/*
 * Turns the parsed login reply into the next step on the phone screen. An invalid api key returns
 * to the start screen, an unknown account offers registration, and any of four activation limits
 * shows one message. Success stores the confirmed country code and phone on the fragment's
 * temporary user, saves it to the session and shows the code screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.util.Log;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;

class LoginResponseListener implements BackendApiListener<ApiResponse> {

    private final LoginCallback callback;

    LoginResponseListener(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiErrorCode errorCode) {
        switch (errorCode) {
            case INVALID_API_KEY:
                callback.fragment.openFragment(StartAppFragment.newInstance());
                break;
            case ACCOUNT_NOT_FOUND:
                callback.fragment.showAccountNotFoundDialog();
                break;
            case ACTIVATION_LIMIT:
            case IP_ACTIVATION_LIMIT:
            case SMS_ACTIVATION_DAILY_LIMIT:
            case VOICE_CALL_ACTIVATION_DAILY_LIMIT:
                callback.fragment.showActivationLimitError();
                break;
            // Other codes are only logged; the user stays on the phone screen with no dialog, and
            // LoginCallback has already dismissed the progress dialog.
            default:
                Log.e("SpeechTranslatorAppLog", "AccountEnterPhoneFragment Error! " + errorCode);
                break;
        }
    }

    @Override
    public void onApiSuccess(ApiResponse apiResponse) {
        // The stored phone is the E.164 text from SmsSendCompleteListener, not the typed field
        // text.
        callback.fragment.user.setPhoneCountryCode(callback.countryCode);
        callback.fragment.user.setPhone(callback.phone);
        UserSession.getInstance().saveTempUser(callback.fragment.user);
        callback.fragment.showCodeScreen();
    }

    @Override
    public void onParsingError() {
        callback.fragment.showMessage(R.string.toast_login_response_failed);
    }
}
