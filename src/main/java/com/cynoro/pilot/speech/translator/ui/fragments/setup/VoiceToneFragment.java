/*
 * Lets the user pick a voice gender for the chosen language during setup and preview it.
 * onViewCreated binds views, gets the stream player, the language catalog and the session's
 * temporary user. It then calls refreshLanguageAndGender to show the language, resolve its code
 * and set the gender buttons. Gender clicks update the images, the temp user and the start button,
 * while start, language and back clicks save the temp user to UserSession before navigating. The
 * play controls fetch a server translation of a fixed preview phrase into the language code and
 * speak it in the selected gender.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.StreamPlayer;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.Language;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.TranslationResponse;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoiceToneFragment extends BaseFragment {
    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.flagImageView)
    ImageView flagImageView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.maleImageButton)
    ImageButton maleImageButton;
    @BindView(R.id.femaleImageButton)
    ImageButton femaleImageButton;
    @BindView(R.id.startButton)
    Button startButton;

    /**
     * The session's temporary user, edited in place and saved back with saveTempUser before
     * language, start or back navigation.
     */
    private User user;
    private LanguageCatalog languageRepository;
    /**
     * Global code of the user's default language, set only in refreshLanguageAndGender; it is both
     * the translation target and the speech language.
     */
    private String languageCode;
    private StreamPlayer speechPlayer;
    private ConfirmDialog dialogHelper;

    private void refreshLanguageAndGender() {
        if (!TextUtils.isEmpty(user.getDefaultLanguage())) {
            Language language = languageRepository.findLanguage(user.getDefaultLanguage());
            languageCode = language.getLanguageGlobalCode();
            languageTextView.setText(language.getEnglishName());
            flagImageView.setImageResource(AppUtils.getFlagResourceId(user.getDefaultLanguage()));
        } else {
            languageTextView.setText(R.string.language_not_selected);
        }

        // Disabled first so the button stays off until updateStartButton confirms both a language
        // and a gender.
        startButton.setEnabled(false);

        // When isSupportFemale is false, male is shown selected, the female button is disabled and
        // the gender is forced to male.
        if (!LanguageCatalog.getInstance().findLanguage(languageCode).isSupportFemale()) {
            updateGenderImages(true);
            femaleImageButton.setEnabled(false);
            user.setGender(GenderType.male);
        } else {
            updateGenderImages(GenderType.male.equals(user.getGender()));
        }

        updateStartButton();
    }

    /**
     * Enables start only when a default language is set and a gender is chosen; for example, a
     * language with a null gender keeps it disabled until a gender button is clicked.
     */
    private void updateStartButton() {
        if (!TextUtils.isEmpty(user.getDefaultLanguage()) && user.getGender() != null) {
            startButton.setEnabled(true);
        } else {
            startButton.setEnabled(false);
        }
    }

    @Override
    public void navigateBack() {

        // Clears the default language before saving, and passes the
        // from_page_setup_choose_language tag instead of the from_page_voice_tone tag that the
        // language clicks use.
        user.setDefaultLanguage("");
        UserSession.getInstance().saveTempUser(user);
        navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_setup_choose_language"));
    }

    public static VoiceToneFragment newInstance() {
        return new VoiceToneFragment();
    }

    /**
     * Saves the current language and gender into the temp user before leaving for the language
     * list.
     */
    @OnClick(R.id.flagImageView)
    public void flagImageViewClick(View view) {
        UserSession.getInstance().saveTempUser(user);
        navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_voice_tone"));
    }

    @OnClick(R.id.languageTextView)
    public void languageTextViewClick(View view) {
        UserSession.getInstance().saveTempUser(user);
        navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_voice_tone"));
    }

    /**
     * Each gender click updates the images, stores the gender and re-checks the start button, in
     * that order.
     */
    @OnClick(R.id.maleImageButton)
    public void maleImageButtonClick(View view) {
        updateGenderImages(true);
        user.setGender(GenderType.male);
        updateStartButton();
    }

    /**
     * Cannot fire once refreshLanguageAndGender has disabled the female button.
     */
    @OnClick(R.id.femaleImageButton)
    public void femaleImageButtonClick(View view) {
        updateGenderImages(false);
        user.setGender(GenderType.female);
        updateStartButton();
    }

    @OnClick(R.id.startButton)
    public void startButtonClick(View view) {
        UserSession.getInstance().saveTempUser(user);
        navigateTo(AccountEnterPhoneInfoFragment.newInstance());
    }

    @OnClick(R.id.toolbarAccountImageButton)
    public void toolbarAccountClick(View view) {
        navigateBack();
    }

    @OnClick(R.id.toolbarInfoImageButton)
    public void toolbarInfoClick(View view) {
        dialogHelper.show(R.string.dialog_confirm_title, R.string.voice_tone_dialog_confirm_desc);
    }

    @OnClick(R.id.playImageView)
    public void playImageViewClick(View view) {
        fetchTranslationAndPlay();
    }

    @OnClick(R.id.playTextView)
    public void playTextViewClick(View view) {
        fetchTranslationAndPlay();
    }

    /**
     * True selects male: male gets the enabled drawable and female the disabled one; false swaps
     * both.
     */
    public void updateGenderImages(boolean isMale) {
        maleImageButton.setImageResource(isMale ? R.drawable.btn_male_enabled : R.drawable.btn_male_disabled);
        femaleImageButton.setImageResource(isMale ? R.drawable.btn_female_disabled : R.drawable.btn_female_enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pilot_setup_voice_tone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(VoiceToneFragment.this, view);

        // Pan mode keeps the window from resizing when a soft keyboard opens; this is skipped when
        // no activity is attached.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        speechPlayer = StreamPlayer.getInstance();
        languageRepository = LanguageCatalog.getInstance();
        // Uses getTempUser, not getUser, so selections made here stay in the temporary user until
        // saved.
        user = UserSession.getInstance().getTempUser();

        dialogHelper = ConfirmDialog.create(getContext());

        // Must come after user and languageRepository are assigned, since it reads both.
        refreshLanguageAndGender();
    }

    /**
     * An empty or null translation plays nothing; otherwise playback uses the current languageCode
     * and the temp user's gender.
     */
    private void playTranslation(String translation) {
        if (!TextUtils.isEmpty(translation)) {
            speechPlayer.playTts(translation, languageCode, user.getGender());
        }
    }

    /**
     * Reads the logged-in user from getUser only for its token; this local shadows the temp user
     * field, and the gender still comes from the field inside playTranslation.
     */
    private void fetchTranslationAndPlay() {
        final User user = UserSession.getInstance().getUser();
        // Requests an asynchronous translation of the preview_phrase string from en-US to
        // languageCode as a phrase; enqueue returns at once and the callbacks run later.
        NetworkApiUtil.getJsonServices().getTranslation(user.getToken(), getString(R.string.preview_phrase), "en-US", languageCode, SourceType.phrase)
                .enqueue(new Callback<TranslationResponse>() {
                    @Override
                    public void onFailure(Call<TranslationResponse> call, Throwable t) {
                        // A network or transport failure shows server_error and plays nothing.
                        showMessage(R.string.server_error);
                    }

                    @Override
                    public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                        // Passes the raw response to getBackendApiResponses with a listener
                        // covering success, API error and parsing error.
                        NetworkApiUtil.getBackendApiResponses(TranslationResponse.class, response,
                                new BackendApiListener<TranslationResponse>() {
                                    @Override
                                    public void onApiSuccess(TranslationResponse backendApiResponse) {

                                        playTranslation(backendApiResponse.getResult().getTranslatedText());
                                    }

                                    @Override
                                    public void onApiError(ApiErrorCode errorCode) {
                                        // Token errors send the user back to the start screen;
                                        // other codes are only logged, so the user sees no
                                        // message.
                                        switch (errorCode) {
                                            case TOKEN_WAS_CHANGED:
                                            case INVALID_TOKEN:
                                                navigateTo(StartAppFragment.newInstance());
                                                break;
                                            default:
                                                Log.e("SpeechTranslatorAppLog", "VoiceToneFragment Error! " + errorCode);
                                        }
                                    }

                                    @Override
                                    public void onParsingError() {
                                        // A response that could not be parsed shows the same
                                        // server_error message as a transport failure.
                                        showMessage(R.string.server_error);
                                    }
                                });
                    }
                });
    }
}
