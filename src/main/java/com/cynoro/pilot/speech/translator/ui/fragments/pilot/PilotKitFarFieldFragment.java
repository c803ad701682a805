/*
 * Runs a far-field listening screen: while a Bluetooth headset is connected, a tap starts
 * streaming recognition in the friend's language, partial text is shown live, each final phrase is
 * sent for translation into the user's language, and the result is displayed and spoken. The
 * isListening flag and three view states (idle, listening, paused) change together through
 * startListening, stopListening and cancelListening, while resetRunnable ends a session after
 * three minutes without partial results. Headset connect and disconnect events, incoming or active
 * phone calls and the timeout all force the idle state. onViewCreated binds views and fetches the
 * shared singletons the other methods rely on, and onDestroy releases them.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.cynoro.Asr.StreamingRecognitionConfig;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionClient;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionListener;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.bluetooth.HeadsetStateListener;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.StreamPlayer;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.TranslationResponse;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.PilotTutorialFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilotKitFarFieldFragment extends BaseFragment implements HeadsetStateListener {

    @BindView(R.id.pulseLottieAnimationView)
    LottieAnimationView pulseLottieAnimationView;
    @BindView(R.id.tapToResumeTextView)
    TextView tapToResumeTextView;
    @BindView(R.id.myLanguageImageButton)
    Button myLanguageImageButton;
    @BindView(R.id.friendLanguageImageButton)
    Button friendLanguageImageButton;
    @BindView(R.id.translatedTextView)
    TextView translatedTextView;
    @BindView(R.id.nativeTextView)
    TextView nativeTextView;
    @BindView(R.id.pilotStatusTextView)
    TextView pilotStatusTextView;
    @BindView(R.id.recordImageButton)
    ImageView recordImageButton;
    @BindView(R.id.translatedTextLinearLayout)
    LinearLayout translatedTextLinearLayout;
    @BindView(R.id.pulseOverlayImageView)
    ImageView pulseOverlayImageView;
    @BindView(R.id.recordStopConstraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.bottomBarConstraintLayout)
    ConstraintLayout bottomBarConstraintLayout;
    @BindView(R.id.arrowImageView)
    ImageView arrowImageView;
    /**
     * Signed-in user read at view creation; loadSettings takes its guest flag, default language
     * and gender from it.
     */
    private User user;
    private SpeechRecognitionClient speechRecognizer;
    private LanguageCatalog languageManager;
    private StreamPlayer translationPlayer;
    /**
     * Recognition listens in friendLanguageCode and translations target myLanguageCode;
     * swapLanguages exchanges the two. Both are loaded from preferences only for non-guest users.
     */
    private String friendLanguageCode;
    private String myLanguageCode;
    /**
     * Male unless loadSettings copies a non-guest user's gender; passed to text-to-speech.
     */
    private GenderType gender = GenderType.male;
    /**
     * English name of the friend language, cached because the listening label and the
     * pause-versus-cancel check in recordStopConstraintLayout both format it.
     */
    private String friendLanguageName;
    private ConfirmDialog dialogHelper;
    /**
     * True from startListening until stopListening or cancelListening; swapLanguages and the main
     * toggle read it to decide what to do.
     */
    private Boolean isListening = false;

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // Remembers across callbacks that a call began, so only an idle report that follows a call
        // triggers the delayed audio restore.
        boolean wasInCall = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // Ringing or an active call cancels any session and resets the screen to idle;
                // recognition is not resumed afterwards.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    wasInCall = true;
                    cancelListening();
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (wasInCall) {
                        wasInCall = false;
                        // 3000 ms after the call ends, SCO is started again if a headset is still
                        // connected; the user must tap to listen again.
                        AppUtils.postToMainThreadDelayed(() -> stopBluetoothRecording(), 3000);
                    }
                    break;
            }
        }
    };

    /**
     * Starts the SCO audio link, and only when a headset is connected; called at view creation and
     * after a phone call ends.
     */
    private void stopBluetoothRecording() {
        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            BluetoothHeadsetController.getInstance().startSco();
        }
    }

    /**
     * The null checks cover a call before onViewCreated has fetched the singletons; stops capture
     * and any translation still playing.
     */
    private void stopSpeech() {
        if (speechRecognizer != null) {
            speechRecognizer.stopRecognition();
        }

        if (translationPlayer != null) {
            translationPlayer.stop();
        }
    }

    /**
     * Called from onDestroy: stops audio, drops a pending timeout so resetRunnable cannot fire
     * later, closes SCO and unregisters the call listener registered in onViewCreated.
     */
    private void releaseResources() {
        stopSpeech();
        AppUtils.cancelMainThreadCallback(resetRunnable);
        BluetoothHeadsetController.getInstance().cancelSco();
        TelephonyManager TelephonyMgr = (TelephonyManager) ApplicationLoader.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        TelephonyMgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Paused keeps the recognized and translated text visible in the dark palette and cancels the
     * timeout, so a paused session is never reset automatically.
     */
    private void showPausedState() {
        // Each state method returns early when detached, because getContext and getString need an
        // attached fragment and timeout, call or Bluetooth callbacks can arrive later.
        if (!this.isAdded()) {
            return;
        }

        tapToResumeTextView.setText(R.string.relay_ui_paused);
        recordImageButton.setVisibility(View.INVISIBLE);
        translatedTextLinearLayout.setVisibility(View.VISIBLE);
        pulseOverlayImageView.setVisibility(View.VISIBLE);
        pulseLottieAnimationView.setVisibility(View.INVISIBLE);
        bottomBarConstraintLayout.setBackgroundResource(R.color.green_dark);
        constraintLayout.setBackgroundResource(R.drawable.selector_pilotkit_button);
        arrowImageView.setImageResource(R.drawable.ic_arrow_circular_gray);
        translatedTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black_overlay_90));
        tapToResumeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        nativeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        pilotStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        friendLanguageImageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        myLanguageImageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        AppUtils.cancelMainThreadCallback(resetRunnable);
    }

    /**
     * Shows the listening placeholder for the friend language, hides the previous translation,
     * switches to the light palette and restarts the three-minute timeout.
     */
    private void showListeningState() {
        if (!this.isAdded()) {
            return;
        }

        nativeTextView.setText(getString(R.string.relay_ui_listening_to, friendLanguageName));
        nativeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.teal_light));
        translatedTextView.setVisibility(View.GONE);

        tapToResumeTextView.setText(R.string.relay_ui_tap_to_pause);
        recordImageButton.setVisibility(View.INVISIBLE);
        translatedTextLinearLayout.setVisibility(View.VISIBLE);
        pulseOverlayImageView.setVisibility(View.INVISIBLE);
        pulseLottieAnimationView.setVisibility(View.VISIBLE);
        bottomBarConstraintLayout.setBackgroundResource(R.color.greenish);
        constraintLayout.setBackgroundResource(R.drawable.selector_pilotkit_button_light);
        arrowImageView.setImageResource(R.drawable.ic_arrow_circular_green);
        translatedTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.green_dark));
        tapToResumeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.teal_light));
        nativeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.teal_light));
        pilotStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.teal_light));
        friendLanguageImageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.teal_light));
        myLanguageImageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.teal_light));
        scheduleTimeout();
    }

    /**
     * Idle clears both texts, shows the record button again and cancels any pending timeout.
     */
    private void showIdleState() {
        if (!this.isAdded()) {
            return;
        }

        translatedTextView.setText("");
        nativeTextView.setText("");

        tapToResumeTextView.setText(R.string.relay_ui_tap_begin);
        recordImageButton.setVisibility(View.VISIBLE);
        translatedTextLinearLayout.setVisibility(View.INVISIBLE);
        pulseOverlayImageView.setVisibility(View.VISIBLE);
        pulseLottieAnimationView.setVisibility(View.INVISIBLE);
        bottomBarConstraintLayout.setBackgroundResource(R.color.green_dark);
        constraintLayout.setBackgroundResource(R.drawable.selector_pilotkit_button);
        arrowImageView.setImageResource(R.drawable.ic_arrow_circular_gray);
        tapToResumeTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        pilotStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        friendLanguageImageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        myLanguageImageButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        AppUtils.cancelMainThreadCallback(resetRunnable);
    }

    /**
     * Fires when no partial result arrived for the timeout period: the session is cancelled to
     * idle and a dialog offers to start listening again.
     */
    private Runnable resetRunnable = () -> {
        cancelListening();
        showStartListeningPrompt();
    };

    /**
     * Fills the language buttons from saved preferences, shows the tutorial once on first start,
     * then syncs headset status and stops any audio left running by the shared recognizer or
     * player.
     */
    private void loadSettings() {
        if (!user.isGuest()) {
            // Defaults are the user's default language for me and es-ES for the friend;
            // swapLanguages writes both keys back.
            myLanguageCode = AppPreferences.getInstance().getString("system_far_field_my_language", user.getDefaultLanguage());
            friendLanguageCode = AppPreferences.getInstance().getString("system_far_field_friend_language", "es-ES");
            gender = user.getGender();
        }

        myLanguageImageButton.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFlagResourceId(myLanguageCode), 0, 0, 0);
        myLanguageImageButton.setText(languageManager.findLanguage(myLanguageCode).getEnglishName());
        friendLanguageName = languageManager.findLanguage(friendLanguageCode).getEnglishName();
        friendLanguageImageButton.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFlagResourceId(friendLanguageCode), 0, 0, 0);
        friendLanguageImageButton.setText(languageManager.findLanguage(friendLanguageCode).getEnglishName());

        // The flag is cleared before opening the tutorial, so the tutorial appears only on the
        // first start.
        if (AppPreferences.getInstance().getBoolean("is_far_field_first_start", true)) {
            AppPreferences.getInstance().putBoolean("is_far_field_first_start", false);
            showTutorial();
        }

        updateBluetoothStatus();
        stopSpeech();
    }

    public static PilotKitFarFieldFragment newInstance() {
        PilotKitFarFieldFragment fragment = new PilotKitFarFieldFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pilot_kit_far_field_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Releases audio, the pending timeout, SCO and the call listener once the fragment itself
        // is destroyed.
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission outcomes go to PilotKitFarFieldPermissionHelper together with this fragment.
        PilotKitFarFieldPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        user = UserSession.getInstance().getUser();
        speechRecognizer = SpeechRecognitionClient.getInstance();
        translationPlayer = StreamPlayer.getInstance();
        languageManager = LanguageCatalog.getInstance();
        dialogHelper = ConfirmDialog.create(this.getActivity());

        BluetoothHeadsetController.getInstance().setListener(this);
        PilotKitFarFieldPermissionHelper.requestAudioPermission(this);
        TelephonyManager telephonyManager = (TelephonyManager) ApplicationLoader.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes are delivered until releaseResources unregisters with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        stopBluetoothRecording();
        loadSettings();
    }

    /**
     * Without a headset the record button is disabled and the tap hint hidden, so
     * recordImageButtonClick can start a session only while one is connected.
     */
    private void updateBluetoothStatus() {
        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            recordImageButton.setEnabled(true);
            pilotStatusTextView.setText(R.string.pilot_kit_ready_to_go);
            tapToResumeTextView.setVisibility(View.VISIBLE);
        } else {
            recordImageButton.setEnabled(false);
            pilotStatusTextView.setText(R.string.pilot_kit_connect_to_pilot);
            tapToResumeTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pause: the text from this session stays on screen.
     */
    private void stopListening() {
        isListening = false;
        showPausedState();
        speechRecognizer.stopRecognition();
    }

    private void startListening() {
        isListening = true;
        showListeningState();
        speechRecognizer.startRecognition(friendLanguageCode, "", StreamingRecognitionConfig.SourceType.LISTEN, true);
    }

    /**
     * Cancel: clears the texts and returns to idle; used by the toggle, the timeout, call events
     * and headset events.
     */
    private void cancelListening() {
        isListening = false;
        showIdleState();
        speechRecognizer.stopRecognition();
    }

    /**
     * Cancelling first keeps at most one pending reset; 180000 ms is three minutes, counted from
     * the last start or partial result.
     */
    private void scheduleTimeout() {
        AppUtils.cancelMainThreadCallback(resetRunnable);
        AppUtils.postToMainThreadDelayed(resetRunnable, 180000L);
    }

    @OnClick
    public void arrowImageViewClick() {
        swapLanguages();
    }

    /**
     * Swaps both codes, refreshes and saves both buttons, and swaps the two displayed texts, so
     * text heard in the old friend language moves to the translated slot. Example: me en-US and
     * friend es-ES become me es-ES and friend en-US, and an active session restarts recognition in
     * en-US.
     */
    private void swapLanguages() {
        arrowImageView.animate().rotationYBy(360).start();
        String tempLanguage = myLanguageCode;
        myLanguageCode = friendLanguageCode;
        friendLanguageCode = tempLanguage;

        myLanguageImageButton.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFlagResourceId(myLanguageCode), 0, 0, 0);
        myLanguageImageButton.setText(languageManager.findLanguage(myLanguageCode).getEnglishName());
        friendLanguageName = languageManager.findLanguage(friendLanguageCode).getEnglishName();
        friendLanguageImageButton.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getFlagResourceId(friendLanguageCode), 0, 0, 0);
        friendLanguageImageButton.setText(languageManager.findLanguage(friendLanguageCode).getEnglishName());
        AppPreferences.getInstance().putString("system_far_field_my_language", myLanguageCode);
        AppPreferences.getInstance().putString("system_far_field_friend_language", friendLanguageCode);
        String tempText = nativeTextView.getText().toString();
        nativeTextView.setText(translatedTextView.getText().toString());
        translatedTextView.setText(tempText);
        // Only a running session is restarted; a paused or idle one has no recognition to move to
        // the new language.
        if (isListening) {
            speechRecognizer.stopRecognition();
            speechRecognizer.startRecognition(friendLanguageCode, "", StreamingRecognitionConfig.SourceType.LISTEN, true);
        }
    }

    /**
     * Shown by resetRunnable; OK starts a fresh session, while dismissing leaves the screen idle.
     */
    private void showStartListeningPrompt() {
        if (!this.isAdded()) {
            return;
        }

        dialogHelper.show(
                getString(R.string.relay_ui_still_listening_title),
                getString(R.string.relay_ui_still_listening_text),
                getString(R.string.ok),
                view -> startListening()
        );
    }

    private void showTutorial() {
        // Opens the tutorial with true as its argument, both on first start and from the info
        // button.
        openFragment(PilotTutorialFragment.newInstance(true));
    }

    @Override
    public void goBack() {
        openFragment(MainFragment.newInstance(1));
    }

    private void showConnectionErrorDialog() {
        if (!this.isAdded()) {
            return;
        }

        dialogHelper.show(
                getString(R.string.relay_ui_bluetooth_broken_title),
                getString(R.string.relay_ui_bluetooth_broken_text),
                getString(R.string.cancel)
        );
    }

    /**
     * Both pickers open the same language list from this page; the friend picker passes an extra
     * true flag.
     */
    @OnClick
    public void friendLanguageImageButtonClick(View view) {
        openFragment(LanguagesListFragment.newInstance("list_languages", "from_page_far_field", true), true);
    }

    @OnClick
    public void myLanguageImageButtonClick(View view) {
        openFragment(LanguagesListFragment.newInstance("list_languages", "from_page_far_field"), true);
    }

    @OnClick
    public void bottomBarConstraintLayoutClick(View view) {

    }

    @OnClick
    public void recordImageButtonClick(View view) {
        startListening();
    }

    /**
     * Main toggle. Without a headset taps are ignored. While listening, if nativeTextView still
     * shows the placeholder (nothing recognized yet) the session is cancelled to idle, otherwise
     * paused with its text kept. Example: friend Spanish, label still reads the
     * listening-to-Spanish text, so a tap cancels; after hola arrives, a tap pauses. When not
     * listening, a tap starts a session.
     */
    @OnClick
    public void recordStopConstraintLayout(View view) {
        if (!BluetoothHeadsetController.getInstance().isConnectedToHeadset())
            return;
        if (isListening) {
            // The placeholder is formatted exactly as showListeningState builds it, so the
            // comparison only matches while no partial result has replaced it.
            if (nativeTextView.getText().equals(getString(R.string.relay_ui_listening_to, friendLanguageName))) {
                cancelListening();
            } else {
                stopListening();
            }
        } else {
            startListening();
        }
    }

    @OnClick
    public void toolbarBackClick(View view) {
        goBack();
    }

    @OnClick
    public void toolbarInfoClick(View view) {
        showTutorial();
    }

    @Override
    public void onStateChanged(int state) {
        // Headset events arrive through BluetoothHeadsetController; both cases return early when
        // detached, because their handlers touch views.
        switch (state) {
            case BluetoothHeadset.STATE_CONNECTED:
                if (!PilotKitFarFieldFragment.this.isAdded()) {
                    return;
                }

                updateBluetoothStatus();
                cancelListening();
                break;
            // On disconnect the session is cancelled before the status update, then an error
            // dialog is shown; on connect the button is enabled and the screen reset to idle.
            case BluetoothHeadset.STATE_DISCONNECTED:
                if (!PilotKitFarFieldFragment.this.isAdded()) {
                    return;
                }

                cancelListening();
                updateBluetoothStatus();
                showConnectionErrorDialog();
                break;
        }
    }

    /**
     * Installs the recognition callbacks on the shared recognizer: partial text updates the live
     * line, final text goes to translation, and errors choose a state and message.
     */
    void setupRecognitionListener() {
        speechRecognizer.setRecognitionListener(new SpeechRecognitionListener() {
            @Override
            public void onRmsChanged(float rmsDB) {

            }

            @Override
            public void onPartialResult(String text, String state) {
                showNativeText(text);
            }

            @Override
            public void onFinalResult(String text, String state) {
                translateAndShow(text);
            }

            @Override
            public void onError(int error) {
                // Network-type errors return to idle and mention the lost connection only when the
                // device is offline; a speech timeout shows a message but keeps the current state;
                // no match returns to idle with a message. Every code, handled or not, is logged.
                switch (error) {
                    case SpeechRecognizer.ERROR_SERVER:
                    case SpeechRecognizer.ERROR_NETWORK:
                    case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                        showIdleState();
                        if (!AppUtils.isNetworkAvailable()) {
                            showMessage(R.string.relay_ui_connection_lost);
                        }
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        showMessage(R.string.relay_ui_encountered_error);
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        showIdleState();
                        showMessage(R.string.relay_ui_speech_not_understood);
                        break;
                }
                Log.v("SpeechTranslatorAppLog", "PilotKitFarFieldFragment Error ASR: " + error);
            }


            @Override
            public void onEndOfSpeech() {
                // isListening is left unchanged here, so the next tap on the toggle still treats
                // the session as running.
                showIdleState();
            }
        });
    }

    /**
     * Empty final results are ignored. Otherwise the phrase replaces the partial text and is sent
     * with the session token for translation from friendLanguageCode to myLanguageCode; the
     * response arrives asynchronously.
     */
    private void translateAndShow(String text) {
        if (!TextUtils.isEmpty(text)) {
            translatedTextView.setVisibility(View.VISIBLE);
            nativeTextView.setText(text);

            // Read from the session at request time rather than from the field set in
            // onViewCreated.
            User user = UserSession.getInstance().getUser();

            NetworkApiUtil.getJsonServices()
                    .getTranslation(user.getToken(), text, friendLanguageCode, myLanguageCode, SourceType.listen)
                    .enqueue(new Callback<TranslationResponse>() {
                        @Override
                        public void onResponse(Call<TranslationResponse> call, Response<TranslationResponse> response) {
                            NetworkApiUtil.getBackendApiResponses(TranslationResponse.class, response, new BackendApiListener<TranslationResponse>() {
                                @Override
                                public void onApiSuccess(TranslationResponse translationResponse) {
                                    // Example: a returned hello world becomes Hello world before
                                    // markup is stripped, then it is shown and spoken.
                                    String translatedText = translationResponse.getResult().getTranslatedText();
                                    if (!TextUtils.isEmpty(translatedText)) {
                                        // Всегда большая буква в начале и без кривой разметки
                                        String formatedText = AppUtils.htmlToPlainText(Character.toString(translatedText.charAt(0)).toUpperCase() + translatedText.substring(1));

                                        translatedTextView.setText(formatedText);
                                        speakTranslation(formatedText);
                                    }
                                }

                                @Override
                                public void onApiError(ApiErrorCode errorType) {
                                    switch (errorType) {
                                        // An invalid or replaced token sends the user back to the
                                        // start screen; any other API error is only logged.
                                        case INVALID_TOKEN:
                                        case TOKEN_WAS_CHANGED:
                                            openFragment(StartAppFragment.newInstance());
                                            break;
                                        default:
                                            Log.e("SpeechTranslatorAppLog", "PilotKitFarFieldFragment Error! " + errorType);
                                            break;
                                    }
                                }

                                @Override
                                public void onParsingError() {
                                    // An unparsable body and a transport failure both show the
                                    // same unable-to-translate message.
                                    showMessage(R.string.unable_to_translate);
                                }
                            });
                        }

                        @Override
                        public void onFailure(Call<TranslationResponse> call, Throwable t) {
                            showMessage(R.string.unable_to_translate);
                        }
                    });
        }
    }

    /**
     * Each non-empty partial result restarts the three-minute timeout, so a session resets only
     * after three minutes without recognized speech.
     */
    private void showNativeText(String text) {
        if (!TextUtils.isEmpty(text)) {
            nativeTextView.setText(text);
            scheduleTimeout();
        }
    }

    /**
     * Package-private dialog helpers, callable from other classes in this package.
     */
    void showServiceError() {
        dialogHelper.show(R.string.backend_error);
    }

    void showConnectionLost() {
        dialogHelper.show(R.string.backend_error_message);
    }

    /**
     * Speaks in myLanguageCode, the translation target, with the gender from loadSettings.
     */
    private void speakTranslation(String text) {
        translationPlayer.playTts(text, myLanguageCode, gender, SourceType.listen);
    }

}
