/*
 * onViewCreated reads the login flag and the temp user, then shows the number the code went to.
 * onResume uses any code the retriever stored earlier and registers for new ones until onPause;
 * the retriever paths and the verify button all end in verifyCode. verifyCode posts the number and
 * code to sms_verify behind a progress dialog. A success stores the token on the temp user, saves
 * it as the session user, then showNextScreen routes by the login flag. Errors become messages, or
 * a restart from the start screen.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.TokenResponse;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Setup step after the phone number: the code sent by SMS is typed in, or taken from the SMS
 * retriever, and checked with sms_verify. The temp user holds the E.164 number the code was sent
 * to; "is_user_login" tells a login from a registration.
 */
public class AccountCodeFragment extends BaseFragment {

    public static AccountCodeFragment newInstance() {
        return new AccountCodeFragment();
    }

    @BindView(R.id.codeMessageTextView)
    TextView codeMessageTextView;
    @BindView(R.id.codeEditText)
    EditText codeEditText;
    @BindView(R.id.verifyButton)
    Button verifyButton;

    /**
     * Shown for each verify request and dismissed in both onResponse and onFailure.
     */
    ProgressDialog progressHelper;

    /**
     * Read once in onViewCreated; showNextScreen uses it to choose login or registration.
     */
    boolean userLoggedIn;
    /**
     * Must be non-null: its phone is used in onViewCreated and in every verify request.
     */
    User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            // Pans the window instead of resizing it when the keyboard opens over the code field.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        userLoggedIn = AppPreferences.getInstance().getBoolean("is_user_login", false);
        user = UserSession.getInstance().getTempUser();
        progressHelper = ProgressDialog.create(getActivity());

        codeMessageTextView.setText(getString(R.string.account_code_message,
                AppUtils.formatPhoneNumber(user.getPhone(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)));
    }

    /**
     * A code the retriever stored before this screen showed is used at once; one that arrives
     * while it shows comes through the receiver's listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The stored code is checked before the listener is registered, so a code saved while the
        // screen was away is used once here.
        String smsCode = AppPreferences.getInstance().getString("system_sms_code");
        // A field that already holds text is left alone, so coming back to the screen does not
        // send the stored code again.
        if (!TextUtils.isEmpty(smsCode) && TextUtils.isEmpty(codeEditText.getText())) {
            onSmsCodeRetrieved(smsCode);
        }
        SmsRetrievedReceiver.setCodeListener(this::onSmsCodeRetrieved);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the listener stops codes from reaching a paused fragment; onResume registers it
        // again.
        SmsRetrievedReceiver.setCodeListener(null);
    }

    void onSmsCodeRetrieved(String smsCode) {
        // The code is shown in the field before it is sent, so the user sees what was verified.
        codeEditText.setText(smsCode);
        verifyCode(smsCode);
    }

    @OnClick(R.id.toolbarBack)
    public void toolbarBackClick() {
        goBack();
    }

    @OnClick(R.id.verifyButton)
    public void verifyButtonClick() {
        // Spaces are trimmed; an empty field sends nothing.
        String smsCode = codeEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(smsCode)) {
            verifyCode(smsCode);
        }
    }

    /**
     * Back returns to the phone screen, where the number can be changed and a new code requested.
     */
    @Override
    public void goBack() {
        openFragment(AccountEnterPhoneFragment.newInstance());
    }

    /**
     * apikey is derived as in AccountEnterPhoneFragment. The token that comes back is saved on the
     * temp user, which becomes the session user.
     */
    final void verifyCode(String smsCode) {
        // The device id, "android" and the certificate fingerprint are joined with no separator,
        // then hashed as SHA-256 hex to form apikey.
        String md5 = AppUtils.getDeviceId() + "android" + AppUtils.getCertificateSha1Fingerprint();
        String apikey = AppUtils.sha256Hex(md5);

        progressHelper.show();

        NetworkApiUtil.getJsonServices().userSmsVerify(apikey, AppUtils.getDeviceId(), "android", user.getPhone(), smsCode)
                .enqueue(new Callback<TokenResponse>() {
                    @Override
                    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                        progressHelper.dismiss();
                        // getBackendApiResponses hands the response to the listener below, which
                        // sorts it into success, API error or parsing error.
                        NetworkApiUtil.getBackendApiResponses(TokenResponse.class, response, new BackendApiListener<TokenResponse>() {
                            @Override
                            public void onApiSuccess(TokenResponse tokenResponse) {
                                // The token comes from the verify answer; the account is marked as
                                // not a guest before it is saved as the session user.
                                user.setToken(tokenResponse.getResult().getToken());
                                user.setGuest(false);
                                UserSession.getInstance().saveUser(user);
                                showNextScreen();
                            }

                            @Override
                            public void onApiError(ApiErrorCode errorCode) {
                                switch (errorCode) {
                                    // An unaccepted apikey sends the user back to the start screen
                                    // instead of letting them retry the code.
                                    case INVALID_API_KEY:
                                        openFragment(StartAppFragment.newInstance());
                                        break;
                                    case SMS_CODE_INCORRECT:
                                        showMessage(R.string.toast_sms_code_incorrect);
                                        break;
                                    case CODE_IS_NOT_GENERATED:
                                        showMessage(R.string.toast_sms_code_not_generated);
                                        break;
                                    // Other error codes are only logged, and the screen stays as
                                    // it is.
                                    default:
                                        Log.e("SpeechTranslatorAppLog", "AccountCodeFragment Error! " + errorCode);
                                        break;
                                }
                            }

                            @Override
                            public void onParsingError() {
                                showMessage(R.string.toast_sms_verify_response_failed);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<TokenResponse> call, Throwable error) {
                        progressHelper.dismiss();
                        showMessage(R.string.toast_call_failed);
                        Log.e("SpeechTranslatorAppLog", "AccountCodeFragment Error! ", error);
                    }
                });
    }

    /**
     * A registration goes on to the profile form. A login starts the session again, which loads
     * the account's profile for the new token and opens the main screen.
     */
    private void showNextScreen() {
        // The answer can arrive after the fragment has left its activity; navigation is then
        // skipped, though the user was already saved.
        if (!isAdded()) {
            return;
        }
        // For a login, StartAppFragment runs the session start again with the new token.
        if (userLoggedIn) {
            openFragment(StartAppFragment.newInstance());
        } else {
            openFragment(AccountProfileEditFragment.newInstance(false));
        }
    }
}
