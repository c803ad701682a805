/*
 * Collects a phone number and country for sign-up or login, confirms it with the user, and starts
 * the server request that sends a verification code. onViewCreated loads the login flag and the
 * session's temporary user, picks the country and pre-fills the field. The next button leads to
 * confirmPhoneNumber, whose dialog hands off to SmsCodeRequestListener, which later calls
 * registerAccount or loginAccount. The callback and listener classes in this package then call
 * back into promptLogin, showAccountNotFoundDialog, showActivationLimitError or showCodeScreen.
 * They also read the package-private fields user, userLoggedIn and progressHelper directly.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cynoro.pilot.speech.translator.callback.ConfirmationListener;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.callback.DismissListener;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.dialog.AnimatedMessageDialog;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.phone.format.PhoneNumberTextWatcher;
import com.cynoro.pilot.speech.translator.dto.PhoneCountryCode;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.PhoneCountryCodes;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

public class AccountEnterPhoneFragment extends BaseFragment {

    public static AccountEnterPhoneFragment newInstance() {
        return new AccountEnterPhoneFragment();
    }

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.countryTextView)
    TextView countryTextView;
    @BindView(R.id.prefixTextView)
    TextView prefixTextView;
    @BindView(R.id.phoneEditText)
    EditText phoneEditText;
    @BindView(R.id.nextButton)
    Button nextButton;

    /**
     * Created in onViewCreated and read by the callback classes, so onViewCreated must run before
     * any request is sent; loginAccount and registerAccount call progressHelper.show.
     */
    ActionDialog dialogHelper;
    ConfirmDialog messageDialogHelper;
    ProgressDialog progressHelper;
    AnimatedMessageDialog loadingHelper;

    /**
     * Read once from the is_user_login preference. It picks the toolbar title and the back target,
     * and SmsSendCompleteListener uses it to choose between login and registration.
     */
    boolean userLoggedIn;
    /**
     * Temporary user from the session; the response listeners write the confirmed country code and
     * phone into it before saving it back.
     */
    User user;
    /**
     * Selected country; its code drives validation, formatting and the input watcher.
     */
    PhoneCountryCode countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // getActivity is null while the fragment is detached, so the window mode is set only when
        // an activity is present.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        userLoggedIn = AppPreferences.getInstance().getBoolean("is_user_login", false);
        user = UserSession.getInstance().getTempUser();
        dialogHelper = ActionDialog.create(getActivity());
        messageDialogHelper = ConfirmDialog.create(getActivity());
        progressHelper = ProgressDialog.create(getActivity());
        loadingHelper = AnimatedMessageDialog.create(getActivity());

        // Uses the country stored on the temporary user when there is one, otherwise the default
        // from PhoneCountryCodes.
        if (!TextUtils.isEmpty(user.getPhoneCountryCode())) {
            countryCode = PhoneCountryCodes.getInstance().getCountryCode(user.getPhoneCountryCode());
        } else {
            countryCode = PhoneCountryCodes.getInstance().getDefaultCountryCode();
        }

        toolbarTitle.setText(userLoggedIn ? R.string.register_login : R.string.register_message);
        countryTextView.setText(countryCode.getDisplayName());
        prefixTextView.setText(countryCode.getDisplayCode());
        // Attached before the pre-fill below, so the restored number passes through the watcher
        // like typed input.
        phoneEditText.addTextChangedListener(new PhoneNumberTextWatcher(countryCode.getCode()));

        if (!TextUtils.isEmpty(user.getPhone())) {
            // String.replace removes every occurrence of the display code. If the display code
            // were "+44", a stored "+442012345678" would show as "2012345678".
            phoneEditText.setText(user.getPhone().replace(countryCode.getDisplayCode(), ""));
        }
    }

    @OnClick(R.id.toolbarBack)
    public void toolbarBackClick() {
        goBack();
    }

    /**
     * The country name and the prefix both open the same country list.
     */
    @OnClick(R.id.countryTextView)
    public void countryTextViewClick() {
        openFragment(CountryCodeListFragment.newInstance(), true);
    }

    @OnClick(R.id.prefixTextView)
    public void prefixTextViewClick() {
        openFragment(CountryCodeListFragment.newInstance(), true);
    }

    /**
     * An empty or invalid number only shows a message. A valid one is shown in international
     * format in a confirmation dialog, and its continue action runs SmsCodeRequestListener with
     * the raw typed text and the country code.
     */
    public void confirmPhoneNumber() {
        String phoneNumber = phoneEditText.getText().toString();
        // This local shadows the field of the same name and holds only the code string.
        String countryCode = this.countryCode.getCode();

        if (TextUtils.isEmpty(phoneNumber) || !AppUtils.isValidPhoneNumberInRegion(phoneNumber, countryCode)) {
            messageDialogHelper.show(R.string.toast_invalid_phone_number);
        } else {
            String internationalPhoneNumber = AppUtils.formatPhoneNumberInRegion(phoneNumber, countryCode, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
            String phoneNumberPrompt = getString(R.string.dialog_phone_number_confirm_prompt);
            String continueText = getString(R.string.prompt_continue);
            String changeText = getString(R.string.prompt_change);

            dialogHelper.show(phoneNumberPrompt, internationalPhoneNumber, continueText, changeText, new SmsCodeRequestListener(this, phoneNumber, countryCode));
        }
    }

    @OnClick(R.id.nextButton)
    public void nextButtonClick(View view) {
        confirmPhoneNumber();
    }

    @Override
    public void goBack() {
        // A logged-in user goes back to settings, anyone else to the phone info screen.
        if (userLoggedIn) {
            openFragment(SettingsFragment.newFromHome());
        } else {
            openFragment(AccountEnterPhoneInfoFragment.newInstance());
        }
    }

    /**
     * The api key is the SHA-256 hex of device id + "android" + the certificate SHA-1 fingerprint.
     * It is sent with the device id, the literal "android", the phone and the country code.
     * LoginCallback dismisses the progress dialog on both response and failure.
     */
    final void loginAccount(String phoneNumber, String countryCode) {
        String md5 = AppUtils.getDeviceId() + "android" + AppUtils.getCertificateSha1Fingerprint();
        String apikey = AppUtils.sha256Hex(md5);

        progressHelper.show();

        NetworkApiUtil.getJsonServices().userLogin(apikey, AppUtils.getDeviceId(), "android", phoneNumber, countryCode)
                .enqueue(new LoginCallback(this, countryCode, phoneNumber));
    }

    /**
     * Same key and progress handling as loginAccount, but calls the registration endpoint and
     * answers through RegisterCallback.
     */
    final void registerAccount(String phoneNumber, String countryCode) {
        String md5 = AppUtils.getDeviceId() + "android" + AppUtils.getCertificateSha1Fingerprint();
        String apikey = AppUtils.sha256Hex(md5);

        progressHelper.show();

        NetworkApiUtil.getJsonServices().userRegistration(apikey, AppUtils.getDeviceId(), "android", phoneNumber, countryCode)
                .enqueue(new RegisterCallback(this, countryCode, phoneNumber));
    }

    /**
     * Called when registration reports an existing account; isAdded stops the dialog from showing
     * once the fragment has left its activity. Confirming sets the login flag and retries as a
     * login with the same phone and code, without a new SMS retrieval. The userLoggedIn field
     * keeps its old value.
     */
    final void promptLogin(String phoneNumber, String countryCode) {
        if (isAdded()) {
            int title = R.string.dialog_phone_registered_title;
            int message = R.string.dialog_phone_registered_message;
            int loginButton = R.string.dialog_phone_registered_login_button;
            int cancelButton = R.string.prompt_cancel;

            dialogHelper.show(title, message, loginButton, cancelButton, new ConfirmationListener() {
                @Override
                public void onConfirm() {
                    AppPreferences.getInstance().putBoolean("is_user_login", true);
                    loginAccount(phoneNumber, countryCode);
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Called when login finds no account. Confirming builds a fresh temporary user from the
     * current field text and country with an empty default language, clears the login flag and
     * opens language selection.
     */
    final void showAccountNotFoundDialog() {
        if (isAdded()) {
            int title = R.string.dialog_recovery_failed_title;
            int message = R.string.dialog_recovery_failed_message;
            int registerButton = R.string.dialog_account_not_found_button;
            int cancelButton = R.string.prompt_cancel;

            dialogHelper.show(title, message, registerButton, cancelButton, new ConfirmationListener() {
                @Override
                public void onConfirm() {
                    User tempUser = new User();
                    tempUser.setDefaultLanguage("");
                    tempUser.setPhoneCountryCode(countryCode.getCode());
                    tempUser.setPhone(phoneEditText.getText().toString());
                    UserSession.getInstance().saveTempUser(tempUser);
                    AppPreferences.getInstance().putBoolean("is_user_login", false);
                    openFragment(ChooseLanguagesFragment.newInstance());
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Shared by all four activation-limit error codes from both response listeners.
     */
    final void showActivationLimitError() {
        if (isAdded()) {
            messageDialogHelper.show(R.string.toast_activation_limit);
        }
    }

    /**
     * The code entry screen opens only when the animated loading dialog is dismissed.
     */
    final void showCodeScreen() {
        loadingHelper.showWithResId("generating_code.json", R.string.dialog_loading_confirmation, new DismissListener() {
            @Override
            public void onDismiss() {
                openFragment(AccountCodeFragment.newInstance());
            }
        });
    }
}
