/*
 * Collects an email address for a language the app does not support yet and sends it to the
 * backend with that language's code. The code comes from the user saved in UserSession, where the
 * language picker stores it before opening this screen, and it also fills in the hint text. The
 * submit button checks the address locally and then posts it with the session token. A success
 * shows a two-choice dialog, an expired or replaced token sends the user to StartAppFragment, and
 * parse or transport failures show a general error dialog; every way back lands on
 * ChooseLanguagesFragment.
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

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NonSupportedLangsEmailFragment extends BaseFragment {
    @BindView(R.id.page_non_supported_languages_email_edit_text)
    EditText emailEditText;
    @BindView(R.id.page_non_supported_languages_button)
    Button letMeKnowButton;
    @BindView(R.id.page_non_supported_languages_email_hint_text_view)
    TextView questionWithLangTextView;
    /**
     * Both dialog helpers and notSupportedLanguage are set in onViewCreated, so the click handlers
     * and network callbacks depend on the view having been created first.
     */
    ConfirmDialog dialogHelper;
    ActionDialog confirmDialogHelper;
    String notSupportedLanguage;

    public static NonSupportedLangsEmailFragment newInstance() {
        return new NonSupportedLangsEmailFragment();
    }

    private void showConfirmDialog() {
        // The positive button ("choose language") replaces this screen with
        // MainFragment.newInstance(0). The negative button ("got it") goes through onBackPressed
        // to ChooseLanguagesFragment.
        confirmDialogHelper.show(getString(R.string.dialog_nsl_title), getString(R.string.dialog_nsl_msg),
                getString(R.string.button_choose_language), getString(R.string.dialog_nsl_btn_got_it), new DialogActionListener() {
            @Override
            public void onPositive() {
                NonSupportedLangsEmailFragment.this
                        .replaceFragment(MainFragment.newInstance(0));
            }

            @Override
            public void onNegative() {
                NonSupportedLangsEmailFragment.this
                        .onBackPressed();
            }
        });
    }

    @OnClick
    public void cancelTextViewClick() {
        onBackPressed();
    }

    @OnClick
    public void letMeKnowButtonClick() {
        final String emailInput = emailEditText.getText().toString();
        // Validation is left to AppUtils.isValidEmail; an address it rejects is never sent, and
        // the user sees the invalid-email dialog instead.
        boolean validInput = AppUtils.isValidEmail(emailInput);

        if (validInput) {
            submitEmail(emailInput);
        } else {
            dialogHelper
                    .show(R.string.dialog_email_error_invalid);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.fragment_not_supported_languages_email,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            // SOFT_INPUT_ADJUST_PAN pans the window so the focused email field stays visible when
            // the keyboard opens, instead of resizing the layout.
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        dialogHelper = ConfirmDialog.create(getActivity());
        confirmDialogHelper = ActionDialog.create(getActivity());
        // The code is read only once, here, and submitEmail sends this same value. A change made
        // in the session later is not seen until the view is created again.
        notSupportedLanguage = UserSession.getInstance().getUser().getNotSupportedLanguage();
        // With no stored code, the hint keeps the text from the layout. Otherwise the code is
        // looked up in LanguageCatalog and its English name goes into the formatted hint. This
        // relies on findGlobalLanguage returning an entry, because its result is used without a
        // check.
        if (!TextUtils.isEmpty(notSupportedLanguage)) {
            LanguageCatalog languageRepository = LanguageCatalog.getInstance();
            String fullLanguageName = languageRepository.findGlobalLanguage(notSupportedLanguage)
                    .getEnglishName();
            questionWithLangTextView.setText(getString(
                    R.string.page_non_supported_languages_email_hint_with_language,
                    fullLanguageName));
        }
    }

    @OnClick
    public void toolbarBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Cancel, the toolbar arrow, system back and the dialog's negative button all end here.
        replaceFragment(ChooseLanguagesFragment.newInstance());
    }

    private void submitEmail(final String emailInput) {
        // The session token identifies the user to the backend, and the typed email and the
        // language code read in onViewCreated go with it.
        Call<ApiResponse> call = NetworkApiUtil.getJsonServices()
                .sendUnsupportedLanguage(UserSession.getInstance().getUser().getToken(),
                        emailInput, notSupportedLanguage);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A reply that comes after the user has left this screen is dropped.
                if (!isAdded()) return;
                // getBackendApiResponses routes the response to one of the three listener
                // callbacks below.
                NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response,
                        new BackendApiListener<ApiResponse>() {

                    @Override
                    public void onApiSuccess(ApiResponse responseData) {
                        NonSupportedLangsEmailFragment.this.showConfirmDialog();
                    }

                    @Override
                    public void onApiError(ApiErrorCode errorCode) {
                        // Both token errors mean the session is no longer usable, so the user is
                        // sent to the app's starting screen. Any other code is only logged, and
                        // the screen stays as it is with no message.
                        switch (errorCode) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                NonSupportedLangsEmailFragment.this
                                        .replaceFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog",
                                        "NonSupportedLangsEmailFragment Error! " + errorCode);
                                break;
                        }
                    }

                    @Override
                    public void onParsingError() {
                        showErrorDialog(R.string.dialog_general_err_msg);
                    }
                });
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // showErrorDialog needs an attached fragment, which is why this transport-failure
                // path also checks isAdded before showing anything.
                if (!isAdded()) return;
                NonSupportedLangsEmailFragment.this.showErrorDialog(R.string.dialog_general_err_msg);
            }
        });
    }
}
