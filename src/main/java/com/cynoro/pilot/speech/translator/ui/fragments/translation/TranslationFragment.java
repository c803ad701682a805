/*
 * Runs a two-language translation screen: text typed or dictated into the native field is sent to
 * the backend, and the returned text is shown, spoken aloud, copied or saved to the phrasebook.
 * Holding a finger on the layout drives speech recognition through onTouch, startListening and
 * stopListening, and the recognizer's final result feeds translate, as the translate button does.
 * The fields myLanguage, friendLanguage, translatedResult and lastRequestedText are shared by
 * these paths. onViewCreated must run first, because it binds the views, fetches the shared
 * recognizer, player and dialogs, and loads the language pair that every later call reads.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.translation;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cynoro.Asr.StreamingRecognitionConfig;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionClient;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionListener;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.RatingDialog;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.StreamPlayer;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.EmptyResponse;
import com.cynoro.pilot.speech.translator.dto.model.TranslationResponse;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.components.views.PulseButton;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.ChooseLanguagesFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranslationFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener, View.OnTouchListener {
    @BindView(R.id.bookmarkImageView)
    ImageView bookmarkImageView;

    @BindView(R.id.buttonsLinearLayout)
    LinearLayout buttonsLinearLayout;

    @BindView(R.id.cancelButton)
    Button cancelButton;

    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.copyImageView)
    ImageView copyImageView;

    @BindView(R.id.fromLangFlagImageView)
    ImageView fromLangFlagImageView;

    @BindView(R.id.keyboardImageView)
    ImageView keyboardImageView;

    @BindView(R.id.nativeEditText)
    EditText nativeEditText;

    @BindView(R.id.playTtsImageView)
    ImageView playTtsImageView;

    @BindView(R.id.pulseButton)
    PulseButton pulseButton;

    @BindView(R.id.pulseContainerFrameLayout)
    FrameLayout pulseContainerFrameLayout;

    @BindView(R.id.reverseImage)
    ImageView reverseImage;

    @BindView(R.id.toLangFlagImageView)
    ImageView toLangFlagImageView;

    @BindView(R.id.toolbarAccount)
    AvatarCircleImageView toolbarAccount;

    @BindView(R.id.toolbarPhrasebook)
    ImageView toolbarPhrasebook;

    @BindView(R.id.translateButton)
    Button translateButton;

    @BindView(R.id.translatedEditText)
    EditText translatedEditText;

    /**
     * Dialogs, the recognizer, the player and the catalog are all assigned in onViewCreated; each
     * method that uses them depends on that having run.
     */
    private ActionDialog actionDialog;
    private SpeechRecognitionClient speechRecognizer;
    private String countryCode;
    /**
     * True only for translations started by a press-and-hold gesture (startListening), false for
     * the translate button, so only dictated phrases are spoken automatically.
     */
    private boolean playAfterTranslate = false;
    private ConfirmDialog confirmDialog;
    private String friendLanguage;
    /**
     * Used to derive countryCode and the flag images from a language code such as "en-US".
     */
    private LanguageCatalog languageCatalog;
    /**
     * Text of the most recent translate request; onTouch compares against it so releasing the
     * finger does not resend a phrase already requested.
     */
    private String lastRequestedText;
    private String myLanguage;
    /**
     * Diameter of the pulse overlay in pixels, 220dp converted once; onTouch uses half of it to
     * centre the overlay under the finger.
     */
    private float pulseSize;
    private RatingDialog ratingDialog;
    private StreamPlayer streamPlayer;
    /**
     * Last translated text, or null or empty before any result; it gates TTS playback and, through
     * showTranslation, the play, bookmark and copy icons.
     */
    private String translatedResult;

    /**
     * Sends the user to the app's store listing, first through the market: scheme and, if no app
     * handles that, through the web listing URL.
     */
    private void openPlayStore() {
        String packageName = getActivity().getPackageName();

        Uri uri = Uri.parse(String.format("market://details?id=%s", packageName));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        );

        // ActivityNotFoundException is thrown when no installed app can open the market: URI,
        // which triggers the web fallback.
        try {
            startActivity(goToMarket);

        } catch (ActivityNotFoundException e) {
            AppUtils.openUrl(String.format("http://play.google.com/store/apps/details?id=%s", packageName));
        }
    }

    /**
     * Resets both fields and disables the three result actions, and nulls translatedResult so
     * playTranslatedText does nothing until a new result arrives.
     */
    private void clearInputs() {
        nativeEditText.setText("");
        translatedEditText.setText("");
        playTtsImageView.setEnabled(false);
        bookmarkImageView.setEnabled(false);
        copyImageView.setEnabled(false);
        translatedResult = null;
    }

    public static TranslationFragment newInstance() {
        return new TranslationFragment();
    }

    /**
     * Plays the raw translatedResult, not the possibly edited translated field, in friendLanguage;
     * it does nothing when there is no result yet.
     */
    private void playTranslatedText() {

        if (!TextUtils.isEmpty(translatedResult)) {
            streamPlayer.playTts(translatedResult, friendLanguage, SourceType.phrase);
        }
    }

    /**
     * Sends the native field's text to the backend for myLanguage to friendLanguage; an empty
     * field sends nothing.
     */
    private void translate() {
        String requestText = nativeEditText.getText().toString();
        if (!TextUtils.isEmpty(requestText)) {
            // Recorded before the request completes, so a second call for the same text from
            // onTouch is skipped even while the first is still in flight.
            lastRequestedText = requestText;
            User currentUser = UserSession.getInstance().getUser();

            AppUtils.hideKeyboard(nativeEditText);

            Call<TranslationResponse> request = NetworkApiUtil.getJsonServices().getTranslation(
                    currentUser.getToken(),
                    requestText,
                    myLanguage,
                    friendLanguage,
                    SourceType.phrase
            );
            // The request is asynchronous; the callbacks below update the fields and views once
            // the response arrives.
            request.enqueue(new Callback<TranslationResponse>() {
                @Override
                public void onFailure(Call<TranslationResponse> call, Throwable t) {
                    showMessage(R.string.unkown_network_error);
                }

                @Override
                public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                    NetworkApiUtil.getBackendApiResponses(TranslationResponse.class, response, new BackendApiListener<TranslationResponse>() {
                        @Override
                        public void onApiSuccess(TranslationResponse translation) {
                            // On success the result is stored, shown, counted toward the rating
                            // prompt and, for dictated phrases, spoken in that order.
                            translatedResult = translation.getResult().getTranslatedText();
                            showTranslation();
                            trackTranslationAttempts();
                            if (playAfterTranslate) {
                                playTranslatedText();
                            }
                        }

                        @Override
                        public void onApiError(ApiErrorCode errorCode) {
                            switch (errorCode) {
                                // Token errors send the user back to the start screen; other API
                                // errors are only logged, with no message shown.
                                case INVALID_TOKEN:
                                case TOKEN_WAS_CHANGED:
                                    openFragment(StartAppFragment.newInstance());
                                    break;
                                default:
                                    Log.e("SpeechTranslatorAppLog", "TranslationFragment Error! " + errorCode);
                                    break;
                            }
                        }

                        @Override
                        public void onParsingError() {
                            showMessage(R.string.unkown_network_error);
                        }
                    });
                }
            });
        }
    }

    /**
     * Exchanges the two languages, the two fields and the flags, and persists the new pair under
     * the same keys onViewCreated reads.
     */
    private void swapLanguages() {
        // The 360-degree spin is only visual feedback and leaves the view at its original angle.
        reverseImage.animate().rotationXBy(360).start();
        String myIntermediateLanguage;

        myIntermediateLanguage = myLanguage;
        myLanguage = friendLanguage;
        friendLanguage = myIntermediateLanguage;

        // countryCode follows the new source language; a regional code resolves directly, any
        // other code goes through its primary language.
        if (languageCatalog.isRegionalLanguage(myLanguage)) {
            countryCode = languageCatalog.resolveLanguage(myLanguage).getCountryCode();
        } else {
            countryCode = languageCatalog.findPrimaryLanguage(myLanguage).getCountryCode();
        }

        AppPreferences.getInstance().putString("phrasebook_my_language", myLanguage);
        AppPreferences.getInstance().putString("phrasebook_friend_language", friendLanguage);
        // Swaps the text of the two fields by way of a temporary value.
        String temp = nativeEditText.getText().toString();
        nativeEditText.setText(translatedEditText.getText().toString());
        translatedEditText.setText(temp);
        // The former source text becomes the result, so TTS and copy act on it in the new
        // friendLanguage without a new request.
        translatedResult = temp;
        fromLangFlagImageView.setImageResource(AppUtils.getFlagResourceId(languageCatalog.findPrimaryLanguage(myLanguage).getLanguageGlobalCode()));
        toLangFlagImageView.setImageResource(AppUtils.getFlagResourceId(languageCatalog.findPrimaryLanguage(friendLanguage).getLanguageGlobalCode()));
        translatedEditText.setHint(AppUtils.getLocalizedString(R.string.translate_to_language, countryCode));
    }

    /**
     * Saves the current pair of texts to the phrasebook for signed-in users; guests get the login
     * prompt instead.
     */
    private void savePhrase() {
        User currentUser = UserSession.getInstance().getUser();
        String requestText = nativeEditText.getText().toString();
        String translatedText = translatedEditText.getText().toString();

        // Both fields must hold text; the check reads the fields, so edits made after translating
        // are what get saved.
        if (TextUtils.isEmpty(requestText) || TextUtils.isEmpty(translatedText)) {
            showMessage(R.string.something_went_wrong);
        } else if (!currentUser.isGuest()) {
            Call<EmptyResponse> request = NetworkApiUtil.getJsonServices().savePhrasebook(
                    currentUser.getToken(),
                    requestText,
                    translatedText,
                    myLanguage,
                    friendLanguage
            );
            request.enqueue(new Callback<EmptyResponse>() {
                @Override
                public void onFailure(Call<EmptyResponse> call, Throwable t) {
                    showMessage(R.string.unkown_network_error);
                    Log.e("SpeechTranslatorAppLog", "TranslationFragment Error! ", t);
                }

                @Override
                public void onResponse(Call<EmptyResponse> call, Response<EmptyResponse> response) {
                    NetworkApiUtil.getBackendApiResponses(EmptyResponse.class, response, new BackendApiListener<EmptyResponse>() {
                        @Override
                        public void onApiSuccess(EmptyResponse emptyResponse) {
                            showMessage(R.string.saved_to_phrasebook);
                        }

                        @Override
                        public void onApiError(ApiErrorCode errorCode) {
                            switch (errorCode) {
                                case INVALID_TOKEN:
                                case TOKEN_WAS_CHANGED:
                                    openFragment(StartAppFragment.newInstance());
                                    break;
                                default:
                                    // Unlike translate, a failed save tells the user as well as
                                    // logging.
                                    showMessage(R.string.failed_save_to_phrasebook);
                                    Log.e("SpeechTranslatorAppLog", "TranslationFragment Error! " + errorCode);
                                    break;
                            }
                        }

                        @Override
                        public void onParsingError() {
                            showMessage(R.string.failed_save_to_phrasebook);
                        }
                    });
                }
            });
        } else {
            showLoginPrompt();
        }
    }

    /**
     * Shows translatedResult with its first character upper-cased, for example "hola" becomes
     * "Hola", and then passes it through the HTML-to-plain-text conversion.
     */
    private void showTranslation() {
        // The emptiness check also keeps charAt(0) from failing on an empty string.
        if (!TextUtils.isEmpty(translatedResult)) {
            translatedEditText.setText(AppUtils.htmlToPlainText(Character.toString(translatedResult.charAt(0)).toUpperCase() + translatedResult.substring(1)));
            playTtsImageView.setEnabled(true);
            bookmarkImageView.setEnabled(true);
            copyImageView.setEnabled(true);
        }
    }

    private void showLoginPrompt() {
        // The negative action switches to a temporary guest user and restarts language setup; the
        // positive action does nothing here.
        actionDialog.show(R.string.save_phrases, R.string.login_to_translation_text, R.string.create_account, R.string.continue_as_guest, new DialogActionListener() {
            @Override
            public void onNegative() {
                // The temporary user gets an empty default language, and both login flags are set
                // to false before ChooseLanguagesFragment opens.
                User tempUser = new User();
                tempUser.setDefaultLanguage("");
                UserSession.getInstance().saveTempUser(tempUser);
                AppPreferences.getInstance().putBoolean("is_user_login", false);
                AppPreferences.getInstance().putBoolean("is_from_setup_screen", false);
                openFragment(ChooseLanguagesFragment.newInstance(Boolean.valueOf(true)));
            }

            @Override
            public void onPositive() {
            }
        });
    }

    /**
     * Counts successful translations in preferences and shows the rating dialog only when the
     * stored count is exactly 3, which happens once because every call increments it.
     */
    private void trackTranslationAttempts() {
        int translationCount = AppPreferences.getInstance().getInt("translation_attempts");

        // For example, if the counter starts at 0, the fourth success reads 3, stores 4 and shows
        // the dialog; later calls read 4 or more and only increment.
        if (translationCount == 3) {
            AppPreferences.getInstance().putInt("translation_attempts", Integer.valueOf(translationCount + 1));
            ratingDialog.show(R.string.rate_app_title, R.string.rate_app_message, rating -> {
                // Ratings of 3 or below open the feedback screen, and higher ratings open the
                // store listing.
                if (rating <= 3){
                    openFragment(DoorbellFragment.newInstance("from_phrasebook"));
                }else {
                    openPlayStore();
                }
            });
        } else {
            AppPreferences.getInstance().putInt("translation_attempts", Integer.valueOf(translationCount + 1));
        }
    }

    /**
     * Marks the coming translation for auto-play, shows the pulse overlay and starts phrase
     * recognition in myLanguage.
     */
    private void startListening() {
        playAfterTranslate = true;
        showRecordingView();
        speechRecognizer.startRecognition(myLanguage, "", StreamingRecognitionConfig.SourceType.PHRASE, false);
    }

    /**
     * Hides the overlay before stopping recognition; a final result can still arrive afterwards
     * through the listener and trigger translate.
     */
    private void stopListening() {
        resetRecordingView();
        speechRecognizer.stopRecognition();
    }

    /**
     * Stops the shared recognizer and player when the fragment is destroyed; the null checks cover
     * destruction before onViewCreated assigned them.
     */
    private void releaseResources() {
        if (speechRecognizer != null) {
            speechRecognizer.stopRecognition();
        }
        if (streamPlayer != null) {
            streamPlayer.stop();
        }
    }

    @OnClick
    public void bookmarkImageViewClick(View view) {
        savePhrase();
    }

    /**
     * Clears both fields and the result and restores the default hint; the keyboard is hidden only
     * when the native field was already empty.
     */
    @OnClick
    public void cancelButtonClick(View view) {
        if (TextUtils.isEmpty(nativeEditText.getText().toString())) {
            AppUtils.hideKeyboard(nativeEditText);
        }
        clearInputs();
        translatedEditText.setHint(R.string.translate_to_language);
    }

    @OnClick
    public void copyImageViewClick(View view) {
        // The clipboard service may come back null, in which case nothing is copied, yet the
        // confirmation message is still shown.
        ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copy", translatedEditText.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        showMessage(R.string.saved_to_clipboard);
    }

    @OnClick
    public void fromLangFlagImageViewClick(View view) {
        // Opens the language list for the source language; the to-flag handler passes an extra
        // true flag to the same screen.
        openFragment(LanguagesListFragment.newInstance("list_languages", "from_page_translation"), true);
    }

    /**
     * Puts back the default hint that showRecordingView cleared, but only when both fields are
     * still empty, so text or results stay visible.
     */
    public void resetRecordingView() {
        if (TextUtils.isEmpty(translatedEditText.getText()) && TextUtils.isEmpty(nativeEditText.getText())) {
            translatedEditText.setHint(R.string.translate_to_language);
        }
        pulseContainerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Makes the native field editable, focuses it, opens the keyboard and puts the cursor after
     * the last character.
     */
    @OnClick
    public void keyboardImageViewClick(View view) {
        nativeEditText.setFocusableInTouchMode(true);
        nativeEditText.requestFocus();
        AppUtils.showKeyboard(nativeEditText);
        nativeEditText.requestFocus();
        nativeEditText.setSelection(nativeEditText.getText().length());
    }

    /**
     * Both dialogs are reached only through the permission outcome callbacks below.
     */
    void showPrimaryDialog() {
        confirmDialog.show(R.string.dialog_primary_speech_message);
    }

    void showSecondaryDialog() {
        confirmDialog.show(R.string.dialog_secondary_speech_message);
    }

    /**
     * RecordAudioPermissions' outcomes. Granted sets up the recognition listener (press and hold
     * then starts listening); a denial shows the primary dialog, never-ask-again the secondary one.
     */
    void recordAudio() {
        setupSpeechListener();
    }

    void onRecordAudioDenied() {
        showPrimaryDialog();
    }

    void onRecordAudioNeverAskAgain() {
        showSecondaryDialog();
    }

    @OnTextChanged
    public void nativeEditTextTextChanged() {
        // Typing removes the hint from the result field; clearing the text does not bring it back,
        // which is left to resetRecordingView and cancelButtonClick.
        if (!TextUtils.isEmpty(nativeEditText.getText())) {
            translatedEditText.setHint("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_translation, container, false);
    }

    @Override
    public void onDestroy() {
        // Resources are released after the superclass call, while the recognizer and player
        // references are still set.
        super.onDestroy();
        releaseResources();
    }

    /**
     * Runs on every layout pass and rearranges the screen depending on whether the soft keyboard
     * appears to be open.
     */
    @Override
    public void onGlobalLayout() {
        // A large height difference means the soft keyboard is shown
        int heightDiff = constraintLayout.getRootView().getHeight() - constraintLayout.getHeight();
        // The keyboard counts as open when the root view is more than 200dp taller than the
        // layout, which SOFT_INPUT_ADJUST_RESIZE makes happen by shrinking the layout.
        if (heightDiff > AppUtils.ceilDpToPixels(200)) {
            nativeEditText.setFocusableInTouchMode(true);
            nativeEditText.requestFocus();
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // In ConstraintSet, side 4 is BOTTOM and side 3 is TOP: with the keyboard open the
            // native field loses its bottom anchor and is pinned 32dp below the toolbar.
            constraintSet.clear(nativeEditText.getId(), 4);
            constraintSet.connect(nativeEditText.getId(), 3, R.id.toolbar_linear_layout, 4, AppUtils.ceilDpToPixels(32));
            constraintSet.applyTo(constraintLayout);
            // While typing, the action buttons are shown and the result field is hidden; the
            // closed-keyboard branch below reverses both.
            buttonsLinearLayout.setVisibility(View.VISIBLE);
            translatedEditText.setVisibility(View.INVISIBLE);
            return;
        }
        nativeEditText.setFocusableInTouchMode(false);
        nativeEditText.clearFocus();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // With the keyboard closed the native field drops its top anchor and sits 24dp above the
        // buttons row, and editing by touch is turned off until the keyboard icon turns it on
        // again.
        constraintSet.clear(nativeEditText.getId(), 3);
        constraintSet.connect(nativeEditText.getId(), 4, buttonsLinearLayout.getId(), 3, AppUtils.ceilDpToPixels(24));
        constraintSet.applyTo(constraintLayout);
        buttonsLinearLayout.setVisibility(View.GONE);
        translatedEditText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the permission helper, which calls recordAudio,
        // onRecordAudioDenied or onRecordAudioNeverAskAgain.
        RecordAudioPermissions.handleRecordAudioResult(this, requestCode, grantResults);
    }

    /**
     * Press-and-hold gesture on the whole layout: down starts listening, move drags the pulse
     * overlay, up stops listening and translates.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Centres the overlay on the finger; for example, with pulseSize at 440px and a raw x of
        // 500, the overlay's left edge goes to 280. The y value is raised a further 24dp.
        float x = event.getRawX() - (pulseSize / 2);
        float y = event.getRawY() - (pulseSize / 2) - AppUtils.dpToPixels(24.0f);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startListening();
                pulseContainerFrameLayout.setX(x);
                pulseContainerFrameLayout.setY(y);
                break;
            case MotionEvent.ACTION_MOVE:
                pulseContainerFrameLayout.setX(x);
                pulseContainerFrameLayout.setY(y);
                break;
            case MotionEvent.ACTION_UP:
                stopListening();
                // Translates only text not already requested, so a final result that already
                // called translate is not sent twice.
                if (!nativeEditText.getText().toString().equals(lastRequestedText)) {
                    translate();
                }
                break;
            default:
                break;
        }
        // Always consumes the event; without this the layout would not receive the move and up
        // events that follow the down.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before any of the setup below touches them.
        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // The second call replaces the first, leaving resize mode together with a hidden
            // keyboard on entry.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        speechRecognizer = SpeechRecognitionClient.getInstance();
        streamPlayer = StreamPlayer.getInstance();
        confirmDialog = ConfirmDialog.create(getActivity());
        actionDialog = ActionDialog.create(getActivity());
        ratingDialog = RatingDialog.create(getContext());
        languageCatalog = LanguageCatalog.getInstance();
        pulseSize = AppUtils.dpToPixels(220.0f);

        User currentUser = UserSession.getInstance().getUser();

        // The language pair is read from preferences, with en-US and es-ES as defaults;
        // swapLanguages writes the same keys.
        myLanguage = AppPreferences.getInstance().getString("phrasebook_my_language", "en-US");
        friendLanguage = AppPreferences.getInstance().getString("phrasebook_friend_language", "es-ES");

        if (languageCatalog.isRegionalLanguage(myLanguage)) {
            countryCode = languageCatalog.resolveLanguage(myLanguage).getCountryCode();
        } else {
            countryCode = languageCatalog.findPrimaryLanguage(myLanguage).getCountryCode();
        }

        fromLangFlagImageView.setImageResource(AppUtils.getFlagResourceId(languageCatalog.findPrimaryLanguage(myLanguage).getLanguageGlobalCode()));
        toLangFlagImageView.setImageResource(AppUtils.getFlagResourceId(languageCatalog.findPrimaryLanguage(friendLanguage).getLanguageGlobalCode()));
        translatedEditText.setHint(R.string.translate_to_language);
        // The pulse button's radius is a quarter of the overlay size, so it fills half of the
        // overlay's width.
        pulseButton.setButtonRadius(pulseSize / 4);

        // translatedResult can outlive the view, so after the view is recreated the actions stay
        // enabled only if a result is still held.
        boolean hasResult = !TextUtils.isEmpty(translatedResult);
        playTtsImageView.setEnabled(hasResult);
        bookmarkImageView.setEnabled(hasResult);
        copyImageView.setEnabled(hasResult);
        // Signed-in users see the phrasebook button and their profile picture; guests get the
        // default icon and no phrasebook button.
        if (!currentUser.isGuest()) {
            toolbarPhrasebook.setVisibility(View.VISIBLE);
            toolbarAccount.setImageUrl(currentUser.getProfilePicUrl(), R.drawable.profile_btn_icon);
        } else {
            toolbarPhrasebook.setVisibility(View.GONE);
            toolbarAccount.setImageResource(R.drawable.profile_btn_icon);
        }
        // Registers this fragment for both keyboard detection and the press-and-hold gesture.
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        constraintLayout.setOnTouchListener(this);

        // Permission is requested last; only a grant installs the recognition listener, through
        // recordAudio.
        RecordAudioPermissions.requestRecordAudio(this);
    }

    @OnClick
    public void playTtsImageViewClick(View view) {
        playTranslatedText();
    }

    @OnClick
    public void reverseImageClick(View view) {
        swapLanguages();
    }

    @OnClick
    public void toLangFlagImageViewClick(View view) {
        openFragment(LanguagesListFragment.newInstance("list_languages", "from_page_translation", Boolean.valueOf(true)), true);
    }

    @OnClick
    public void toolbarAccountClick(View view) {
        openFragment(SettingsFragment.newInstance(Boolean.valueOf(false)));
    }

    @OnClick
    public void toolbarPhrasebookClick(View view) {
        openFragment(PhrasebookFragment.newInstance());
    }

    @OnClick
    public void translateButtonClick(View view) {
        // Typed translations are not spoken automatically, unlike dictated ones.
        playAfterTranslate = false;
        translate();
    }

    /**
     * Installs callbacks on the shared recognizer that mirror recognized text into the native
     * field and translate the final result.
     */
    void setupSpeechListener() {

        speechRecognizer.setRecognitionListener(new SpeechRecognitionListener() {
            @Override
            public void onPartialResult(String requestText, String result) {
                // Partial results overwrite the native field as speech is recognized.
                nativeEditText.setText(requestText);
            }

            @Override
            public void onFinalResult(String requestText, String result) {
                nativeEditText.setText(requestText);
                translate();
            }

            @Override
            public void onEndOfSpeech() {
                // End of speech only hides the overlay; the recording itself is stopped by the
                // finger release.
                resetRecordingView();
            }

            @Override
            public void onError(int error) {
                switch (error) {
                    // Codes 1, 2 and 4 hide the overlay, and the no-internet message is shown only
                    // when the network is actually down.
                    case 1:
                    case 2:
                    case 4:
                        resetRecordingView();
                        if (!AppUtils.isNetworkAvailable()) {
                            showMessage(R.string.no_internet_connection);
                        }
                        break;

                    // Code 6 shows a busy message and leaves the overlay as it is; codes not
                    // listed here are ignored.
                    case 6:
                        showMessage(R.string.speech_busy_please_wait);
                        break;

                    case 7:
                        resetRecordingView();
                        showMessage(R.string.no_text_recognized);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onRmsChanged(float rmsDb) {
                // Level changes drive the pulse button's animation.
                pulseButton.onRmsChanged(rmsDb);
            }
        });
    }


    /**
     * Clears the result hint while recording and shows the pulse overlay; resetRecordingView
     * undoes both.
     */
    public void showRecordingView() {
        translatedEditText.setHint("");
        pulseContainerFrameLayout.setVisibility(View.VISIBLE);
    }
}
