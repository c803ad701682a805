/*
 * Runs a live translated chat screen for a shared conversation. Speech from the local user is
 * streamed to a recognizer, final results are sent over a web socket as messages, and incoming
 * socket messages are added to a list and spoken through text-to-speech. onViewCreated loads the
 * session user and conversation, builds the dialog helpers and calls setupConversation, which
 * registers the Bluetooth, call-state and socket listeners and builds the message adapter;
 * cleanUp, run from onDestroy, undoes these. The shared flags listening, continuousTranslation and
 * filterCrosstalk decide which control toggles recognition and which startStreaming overload runs.
 * Host or guest role, found by comparing the host id with the current user id, chooses the partner
 * language, the leave dialog and the toolbar title.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.Asr.StreamingRecognitionConfig;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.bluetooth.HeadsetStateListener;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.collections.BoundedStack;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.ImageDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.LottieDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.MessageDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.ShareDialog;
import com.cynoro.pilot.speech.translator.dto.PKConversation;
import com.cynoro.pilot.speech.translator.dto.PKEarpiece;
import com.cynoro.pilot.speech.translator.dto.PKEarpieceType;
import com.cynoro.pilot.speech.translator.dto.PKMember;
import com.cynoro.pilot.speech.translator.dto.PKMessage;
import com.cynoro.pilot.speech.translator.dto.PKSettings;
import com.cynoro.pilot.speech.translator.dto.PKSettingsType;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.SourceType;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.network.PilotKitWebSocketListener;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionClient;
import com.cynoro.pilot.speech.translator.recognition.SpeechRecognitionListener;
import com.cynoro.pilot.speech.translator.language.LanguageCatalog;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.ui.components.adapters.ConversationMenuAdapter;
import com.cynoro.pilot.speech.translator.ui.components.adapters.PKMessagesAdapter;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.LanguagesListFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.util.JsonUtils;
import com.cynoro.pilot.speech.translator.util.StreamPlayer;
import com.cynoro.pilot.speech.translator.util.TimeUtils;

import java.util.ArrayList;

/**
 * Receives conversation, message and earpiece events from the socket through
 * PilotKitWebSocketListener, and headset connect and disconnect events through
 * HeadsetStateListener.
 */
public class PilotKitChatFragment extends BaseFragment implements PilotKitWebSocketListener, HeadsetStateListener {
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.current_message)
    TextView currentMessage;
    @BindView(R.id.keyboard_constraintLayout)
    ConstraintLayout keyboardConstraintLayout;
    @BindView(R.id.keyboard_imageButton)
    ImageButton keyboardImageButton;
    @BindView(R.id.listening_textView)
    TextView listeningTextView;
    @BindView(R.id.message_editText)
    EditText messageEditText;
    @BindView(R.id.messages_recyclerView)
    RecyclerView messagesRecyclerView;
    @BindView(R.id.mic_imageButton)
    ImageButton micImageButton;
    @BindView(R.id.recognition_button_constraintLayout)
    ConstraintLayout recognitionButtonConstraintLayout;
    @BindView(R.id.toolbar_menu)
    ImageView toolbarMenu;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_title_flag)
    ImageView toolbarTitleFlag;
    /**
     * When true, the mic button toggles recognition; when false, the larger recognition area does.
     * updateTranslationUi recomputes it from the preference and forces it false whenever no
     * headset is connected.
     */
    private boolean continuousTranslation = false;
    /**
     * True from startListeningUi until stopListeningUi. toggleRecognition reads it to pick start
     * or stop, and updatePartnerLanguage and toggleCrosstalkFiltering read it to decide whether
     * the stream must be restarted.
     */
    private boolean listening = false;
    /**
     * Selects the startStreaming overload that also passes partnerLanguage. It is loaded from the
     * preference in onViewCreated, before setupConversation can start a stream.
     */
    private boolean filterCrosstalk = true;

    private ActionDialog actionDialog;
    private ConfirmDialog messageDialog;
    private MessageDialogHelper infoDialog;
    private LottieDialogHelper tutorialDialog;
    private ShareDialog inviteDialog;
    private ImageDialogHelper bluetoothDialog;

    private LanguageCatalog languageCatalog;
    private SpeechRecognitionClient speechRecognizer;
    private StreamPlayer streamPlayer;

    private PilotKitUser pilotKitUser;
    private User user;

    private PKMessagesAdapter messagesAdapter;
    private PKConversation conversation;
    /**
     * Language of the other side, set by updatePartnerLanguage. It stays at its previous value,
     * null at first, when no member or host is found.
     */
    private String partnerLanguage;
    /**
     * Holds the user's language from just before the language list opens (menu item 0). When it is
     * non-empty, syncLanguageIfChanged compares it with the current language, and syncUserProfile
     * and showSetupPrompts do nothing.
     */
    private String pendingLanguage;
    /**
     * Kept as a field so handleEarpieceChange can dismiss a menu that is still open.
     */
    private PopupWindow popupWindow;

    /**
     * Idle timeout. scheduleTimeout posts it 180000 ms ahead, and each start and each partial
     * result re-posts it, so it runs only after three minutes without new speech text. The welcome
     * dialog it opens restarts recognition from its button.
     */
    private final Runnable restartRunnable = () -> {
        stopRecognition();
        showWelcomeMessage();
    };

    /**
     * Registered in setupConversation and removed in cleanUp. Ringing or off-hook stops
     * recognition and sets callWasActive. An IDLE report with no call before it does nothing, so
     * only the end of a real call re-routes audio to the headset.
     */
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        boolean callWasActive;

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (callWasActive) {
                        callWasActive = false;

                        // Waits three seconds after the call goes idle before releaseEarpiece
                        // starts the headset audio link again.
                        AppUtils.postToMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                releaseEarpiece();
                            }
                        }, 3000L);
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                case TelephonyManager.CALL_STATE_RINGING:
                    callWasActive = true;
                    stopRecognition();
                    break;
            }
        }
    };

    public PilotKitChatFragment() {
        new ArrayList<>();
        new BoundedStack<>(3);
    }

    public static PilotKitChatFragment newInstance() {
        return new PilotKitChatFragment();
    }

    /**
     * Used when the last other member has left, so the keyboard is hidden before the exit dialog
     * is shown.
     */
    private void hideKeyboardAndShowExitDialog() {
        AppUtils.hideKeyboard(keyboardImageButton);
        showExitDialog();
    }

    /**
     * Runs only on a fresh entry, meaning no pendingLanguage. A guest without a connected headset
     * gets the Bluetooth settings prompt. A host gets the sharing tutorial until its negative
     * button stores false under is_show_sharing_pilot.
     */
    private void showSetupPrompts() {
        if (!isHost()) {
            if (hasNoPendingLanguage() && !BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                showBluetoothSettingsPrompt();
            }
        } else if (hasNoPendingLanguage() && AppPreferences.getInstance().getBoolean("is_show_sharing_pilot", true)) {
            showSharingTutorial();
        }
    }

    /**
     * Loads the conversation HTML into an off-screen WebView and starts printing only in
     * onPageFinished, once the page is laid out. When buildConversationHtml returns null (no
     * messages, or the fragment is detached), nothing happens.
     */
    private void exportPdf() {
        String formattedHtml = buildConversationHtml();

        if (isAdded() && !TextUtils.isEmpty(formattedHtml)) {
            WebView webView = new WebView(getContext());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    // Returning false lets the WebView load any navigated URL itself instead of
                    // handing it to another app.
                    return false;
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    printConversation(webView);
                }
            });
            webView.loadDataWithBaseURL(null, formattedHtml, "text/html", "UTF-8", null);
        }
    }

    /**
     * Reached when a service message starts with CONVERSATION_ENDED. With a headset connected it
     * shows the Bluetooth-required dialog; otherwise it shows the exit dialog. Both dialogs
     * navigate to MainFragment.
     */
    private void handleConnectionState() {
        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            showBluetoothRequiredDialog();
        } else {
            showExitDialog();
        }
    }

    private void toggleRecognition() {
        if (listening) {
            stopRecognition();
        } else {
            startRecognition();
        }
    }

    /**
     * Updates the UI first, so listening is true and the timeout is scheduled before streaming
     * begins. With crosstalk filtering on, the partner language is passed as well, together with
     * the flag.
     */
    private void startRecognition() {
        startListeningUi();

        if (filterCrosstalk) {
            speechRecognizer.startStreaming(pilotKitUser.getDefaultLanguage(), partnerLanguage, conversation.getId(), StreamingRecognitionConfig.SourceType.CONVERSATION, continuousTranslation, filterCrosstalk);
        } else {
            speechRecognizer.startStreaming(pilotKitUser.getDefaultLanguage(), conversation.getId(), StreamingRecognitionConfig.SourceType.CONVERSATION, continuousTranslation);
        }
    }

    /**
     * Through stopListeningUi this also cancels the pending idle timeout, so a stopped session is
     * never restarted by restartRunnable.
     */
    private void stopRecognition() {
        stopListeningUi();
        speechRecognizer.stopStreaming();
    }

    /**
     * Cancelling before posting keeps at most one timeout pending. For example, partial results at
     * 0 s and 60 s make it fire at 240 s, not at 180 s.
     */
    private void scheduleTimeout() {
        AppUtils.cancelMainThreadCallback(restartRunnable);
        AppUtils.postToMainThreadDelayed(restartRunnable, 180000L);
    }

    /**
     * Restarts only the stream and leaves listening, the UI and the timeout untouched. It is used
     * to apply a new partner language or filter setting while the user is already listening.
     */
    private void restartRecognition() {
        speechRecognizer.stopStreaming();

        if (filterCrosstalk) {
            speechRecognizer.startStreaming(pilotKitUser.getDefaultLanguage(), partnerLanguage, conversation.getId(), StreamingRecognitionConfig.SourceType.CONVERSATION, continuousTranslation, filterCrosstalk);
        } else {
            speechRecognizer.startStreaming(pilotKitUser.getDefaultLanguage(), conversation.getId(), StreamingRecognitionConfig.SourceType.CONVERSATION, continuousTranslation);
        }
    }

    /**
     * After a return from the language list, it broadcasts only a real change. For example,
     * pendingLanguage "en-US" with a current language of "fr-FR" sends CHANGE_LANGUAGE, while an
     * equal pair sends nothing.
     */
    private void syncLanguageIfChanged() {
        if (!hasNoPendingLanguage() && !pilotKitUser.getDefaultLanguage().equals(pendingLanguage)) {
            sendLanguageChange();
        }
    }

    /**
     * Sends a CHANGE_GENDER settings event on "pk_settings" carrying pilotKitUser's gender. The
     * menu calls it right after the adapter's toggleGender.
     */
    private void sendGenderChange() {
        PKSettings data = new PKSettings();
        data.setConversationId(conversation.getId());
        data.setType(PKSettingsType.CHANGE_GENDER);
        data.setSenderId(pilotKitUser.getId());
        data.setGender(pilotKitUser.getGender());

        getSocket().sendMessage("pk_settings", JsonUtils.toJsonObject(data));
    }

    /**
     * Sends a CHANGE_LANGUAGE event with the user's current default language to the other members
     * on "pk_settings".
     */
    private void sendLanguageChange() {
        PKSettings data = new PKSettings();
        data.setConversationId(conversation.getId());
        data.setType(PKSettingsType.CHANGE_LANGUAGE);
        data.setSenderId(pilotKitUser.getId());
        data.setLanguage(pilotKitUser.getDefaultLanguage());

        getSocket().sendMessage("pk_settings", JsonUtils.toJsonObject(data));
    }

    private void updatePartnerLanguage() {
        // With several members, the host takes the language of the first member only. A null entry
        // leaves partnerLanguage unchanged.
        // So does an empty member list, as when everyone else has left.
        if (isHost()) {
            // Find first member's language
            PKMember friend = conversation.getMembers().isEmpty() ? null : conversation.getMembers().get(0);
            if (friend != null) {
                partnerLanguage = friend.getLanguage();
            }
        } else {
            // Find host language
            PKMember host = conversation.getHost();
            if (host != null) {
                partnerLanguage = host.getLanguage();
            }
        }
        // Restarts the stream so a changed partner language reaches the recognizer while it is
        // already listening.
        if (listening) {
            restartRecognition();
        }
    }

    /**
     * count is the member list size plus one. For example, 3 members give 4, which is formatted
     * into the title with the flag hidden. With 2, a guest sees the host's name and flag, and the
     * host sees the first member's. With 1, a fixed title is shown.
     */
    private void updateToolbarTitle() {
        if (isAdded()) {
            int count = conversation.getMembers().size() + 1;

            if (count > 2) {
                toolbarTitle.setText(getString(2131822906, String.valueOf(count)));
                toolbarTitleFlag.setVisibility(View.GONE);
            } else if (count == 2) {
                PKMember host = conversation.getHost();

                if (!pilotKitUser.getId().equals(host.getId())) {
                    toolbarTitleFlag.setVisibility(View.VISIBLE);

                    // Display host's information
                    toolbarTitleFlag.setImageResource(AppUtils.getFlagResourceId(host.getLanguage()));
                    toolbarTitle.setText(host.getName());
                } else {
                    // Display friend's information
                    PKMember member = conversation.getMembers().get(0);

                    toolbarTitleFlag.setVisibility(View.VISIBLE);
                    toolbarTitleFlag.setImageResource(AppUtils.getFlagResourceId(member.getLanguage()));
                    toolbarTitle.setText(member.getName());
                }
            } else {
                toolbarTitleFlag.setVisibility(View.GONE);
                toolbarTitle.setText(2131822879);
            }
        }
    }

    /**
     * Shown when the idle timeout fires. Its button calls startRecognition, which resumes
     * listening and schedules a new timeout.
     */
    private void showWelcomeMessage() {
        if (isAdded()) {
            messageDialog.show(
                    getString(2131822911),
                    getString(2131822910),
                    getString(2131820656),
                    view -> startRecognition()
            );
        }
    }

    /**
     * The positive button stops recognition and opens the system Bluetooth settings with request
     * code 1. onActivityResult then reconnects the earpiece and restarts recognition.
     */
    private void showBluetoothSettingsPrompt() {
        if (isAdded()) {
            bluetoothDialog.showFromResources(
                    2131822916,
                    2131822914,
                    2131820646,
                    2131820636,
                    2131230845,
                    new DialogActionListener() {
                        @Override
                        public void onNegative() {
                        }

                        @Override
                        public void onPositive() {
                            stopRecognition();

                            if (isAdded()) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);

                                startActivityForResult(intent, 1);
                            }
                        }
                    });
        }
    }

    private void showInfoDialog() {
        if (isAdded()) {
            infoDialog.showMessage(
                    getString(2131822940),
                    getString(2131822885),
                    getString(2131820640),
                    2131231235
            );
        }
    }

    /**
     * The message is formatted with the host's name, so the conversation's host must be non-null.
     * Its button leaves for the main screen.
     */
    private void showBluetoothRequiredDialog() {
        if (isAdded()) {
            messageDialog.show(
                    getString(2131822886),
                    getString(2131822884, conversation.getHost().getName()),
                    view -> navigateTo(MainFragment.newInstance(1))
            );
        }
    }

    /**
     * In this dialog the negative button performs the leave: it sends "pk_leave" with the
     * conversation id and navigates to the main screen. The positive button only closes the
     * dialog.
     */
    private void showLeaveHostDialog() {
        if (isAdded()) {
            actionDialog.show(
                    2131822888,
                    2131822887,
                    2131820645,
                    2131820636,
                    new DialogActionListener() {
                        @Override
                        public void onNegative() {
                            getSocket().sendMessage(
                                    "pk_leave",
                                    JsonUtils.toJsonObject(new PKConversation(conversation.getId()))
                            );

                            navigateTo(MainFragment.newInstance(1));
                        }

                        @Override
                        public void onPositive() {
                        }

                    });
        }
    }

    /**
     * As in the host dialog, the negative button leaves. With a headset connected, it opens the
     * Bluetooth-required dialog instead, and that dialog navigates to the main screen without
     * sending "pk_leave".
     */
    private void showLeaveGuestDialog() {
        if (isAdded()) {
            actionDialog.show(
                    2131822896,
                    2131822895,
                    2131820649,
                    2131820636,
                    new DialogActionListener() {
                        @Override
                        public void onNegative() {
                            if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                                showBluetoothRequiredDialog();
                            } else {
                                getSocket().sendMessage(
                                        "pk_leave",
                                        JsonUtils.toJsonObject(new PKConversation(conversation.getId()))
                                );

                                navigateTo(MainFragment.newInstance(1));
                            }
                        }

                        @Override
                        public void onPositive() {
                        }

                    });
        }
    }

    /**
     * Uses the animation asset setup4.json. Its negative button stores false under
     * is_show_sharing_pilot, which stops showSetupPrompts from showing the tutorial again.
     */
    private void showSharingTutorial() {
        if (isAdded()) {
            tutorialDialog.showFromResources(
                    2131822994,
                    2131822992,
                    2131820642,
                    2131820641,
                    "setup4.json",
                    new DialogActionListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            AppPreferences.getInstance().putBoolean("is_show_sharing_pilot", false);
                        }
                    }
            );
        }
    }

    private void showExitDialog() {
        if (isAdded()) {
            messageDialog.show(
                    getString(2131822890),
                    getString(2131822889),
                    view -> navigateTo(MainFragment.newInstance(1))
            );
        }
    }

    /**
     * Starts the SCO audio link only when a headset is connected. It is called after view
     * creation, after returning from Bluetooth settings, and after a phone call ends.
     */
    private void releaseEarpiece() {
        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            BluetoothHeadsetController.getInstance().startSco();
        }
    }

    /**
     * The recognizer and player come from getInstance and are checked for null because onDestroy
     * can run before onViewCreated has set them. cleanUp then removes the timeout, stops the
     * socket, cancels SCO and unregisters the call listener with LISTEN_NONE.
     */
    private void cleanUp() {
        if (speechRecognizer != null) {
            speechRecognizer.stopStreaming();
        }

        if (streamPlayer != null) {
            streamPlayer.stop();
        }

        AppUtils.cancelMainThreadCallback(restartRunnable);

        getSocket().stop();

        BluetoothHeadsetController.getInstance().cancelSco();

        ((TelephonyManager) ApplicationLoader.getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Adds a local greeting with the user's name and language. The id is the SHA-256 hex of the
     * user id joined with the current time. The view type "default" keeps it out of the PDF
     * export, and it is spoken only if the adapter knows the sender.
     */
    private void addGreetingMessage() {
        String message = AppUtils.getLocalizedStringWithArg(
                2131822883,
                pilotKitUser.getName(),
                languageCatalog.normalizeLanguageCode(pilotKitUser.getDefaultLanguage())
        );

        PKMessage messageObj = new PKMessage();
        messageObj.setId(AppUtils.sha256Hex(pilotKitUser.getId() + TimeUtils.now()));
        messageObj.setConversationId(conversation.getId());
        messageObj.setSenderId(pilotKitUser.getId());
        messageObj.setContent(message);
        messageObj.setTranslatedContent(message);
        messageObj.setReceiverLanguage(pilotKitUser.getDefaultLanguage());
        messageObj.setViewType("default");
        messageObj.setTimestamp(TimeUtils.now());

        messagesAdapter.addMessage(messageObj);

        translateMessage(messageObj, false);
    }

    /**
     * With SOFT_INPUT_ADJUST_RESIZE, an open keyboard shrinks the layout below the root view
     * height. For example, a root of 2400 px and a layout of 1500 px differ by 900 px, which
     * exceeds 200 dp converted to pixels, so keyboard mode is entered. This check runs on every
     * layout pass.
     */
    private void listenKeyboardVisibility() {
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int decorViewHeight = constraintLayout.getRootView().getHeight();
                        int rootViewHeight = constraintLayout.getHeight();

                        int diff = decorViewHeight - rootViewHeight;
                        int ceil = AppUtils.ceilDpToPixels(200);

                        if (diff > ceil) {
                            setKeyboardMode(true);
                        } else {
                            setKeyboardMode(false);
                        }
                    }
                });
    }

    /**
     * Sets the listening flag, swaps the mic icon and label, and starts or extends the idle
     * timeout.
     */
    private void startListeningUi() {
        listening = true;

        micImageButton.setImageResource(2131231271);
        listeningTextView.setText(2131822898);

        scheduleTimeout();
    }

    /**
     * Clears any shown partial text and picks the idle label by mode, so the hint matches the
     * control that toggles recognition.
     */
    private void stopListeningUi() {
        listening = false;

        currentMessage.setText("");
        currentMessage.setVisibility(View.GONE);

        micImageButton.setImageResource(2131231270);

        listeningTextView.setText(continuousTranslation ? 2131822905 : 2131822907);

        AppUtils.cancelMainThreadCallback(restartRunnable);
    }

    /**
     * Continuous mode is possible only with a headset connected, and its preference defaults to
     * true. In continuous mode the mic button is shown; otherwise the mic is hidden and the styled
     * recognition area takes the tap.
     */
    private void updateTranslationUi() {
        if (isAdded()) {
            if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                continuousTranslation = AppPreferences.getInstance().getBoolean("system_translation_continuous", true);

                if (continuousTranslation) {
                    keyboardImageButton.setImageResource(2131230857);
                    micImageButton.setVisibility(View.VISIBLE);
                    recognitionButtonConstraintLayout.setBackgroundResource(2131231423);
                    listeningTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099722));
                } else {
                    keyboardImageButton.setImageResource(2131230859);
                    micImageButton.setVisibility(View.INVISIBLE);
                    recognitionButtonConstraintLayout.setBackgroundResource(2131230834);
                    listeningTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099930));
                }
            } else {
                continuousTranslation = false;

                keyboardImageButton.setImageResource(2131230859);
                recognitionButtonConstraintLayout.setBackgroundResource(2131230834);
                micImageButton.setVisibility(View.INVISIBLE);
                listeningTextView.setTextColor(ContextCompat.getColor(getContext(), 2131099930));
            }
        }
    }

    /**
     * Copies the first name, language and gender from the account user into the session user, but
     * only for a non-guest on a fresh entry. Skipping it after the language list keeps the newly
     * chosen language from being overwritten.
     */
    private void syncUserProfile() {
        if (hasNoPendingLanguage() && !user.isGuest()) {
            pilotKitUser.setName(user.getFirstName());

            pilotKitUser.setDefaultLanguage(user.getDefaultLanguage());
            pilotKitUser.setGender(user.getGender());
        }
    }

    /**
     * Builds one HTML block per message. A "my" message lists name, original, then translation; a
     * "friend" message lists name, translation, then original, with a fixed string as the name
     * when the sender is unknown. Other view types are skipped. It returns null when there are no
     * messages.
     */
    private String buildConversationHtml() {
        if (isAdded() && messagesAdapter != null && messagesAdapter.getMessages().size() > 0) {
            StringBuffer conversationBuffer = new StringBuffer();

            // Each inserted text value is escaped before formatting, so user text in a message
            // cannot add markup to the exported page.
            for (PKMessage message : messagesAdapter.getMessages()) {
                switch (message.getViewType()) {
                    case "my":
                        conversationBuffer.append(getString(2131822892, escapeHtml(pilotKitUser.getName()), escapeHtml(message.getContent()), escapeHtml(message.getTranslatedContent())));
                        break;

                    case "friend":
                        PKMember member = messagesAdapter.getMember(message.getSenderId());
                        if (member != null) {
                            conversationBuffer.append(getString(2131822891, escapeHtml(member.getName()), escapeHtml(message.getTranslatedContent()), escapeHtml(message.getContent())));
                        } else {
                            conversationBuffer.append(getString(2131822891, getString(2131822847), escapeHtml(message.getTranslatedContent()), escapeHtml(message.getContent())));
                        }
                        break;

                    default:
                        break;
                }
            }

            return getString(2131822894, getString(2131822893), AppUtils.getCurrentDateLabel(), conversationBuffer.toString());
        }
        return null;
    }

    // User text is placed into the exported HTML page
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Listeners and toolbar come first, then the socket. syncLanguageIfChanged runs before
     * syncUserProfile, and the partner language is set before any stream starts. The adapter is
     * kept when the view is recreated, so the greeting is added only once. The host flag is stored
     * under is_show_reconnect_earpiece.
     */
    private void setupConversation() {
        // Add listener
        BluetoothHeadsetController.getInstance().setListener(this);

        // Add call state listener
        ((TelephonyManager) ApplicationLoader.getContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        // Update view
        updateToolbarTitle();
        updateTranslationUi();

        registerWebSocketListener(this);
        listenKeyboardVisibility();
        syncLanguageIfChanged();
        syncUserProfile();
        showSetupPrompts();
        updatePartnerLanguage();

        if (messagesAdapter == null) {
            messagesAdapter = new PKMessagesAdapter(conversation.getMembers(), conversation.getHost(), true);
            addGreetingMessage();
        } else {
            messagesAdapter.setMembers(conversation.getMembers(), conversation.getHost());
        }

        messagesRecyclerView.setAdapter(messagesAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps the newest messages at the bottom of the screen next to the
        // input controls.
        layoutManager.setStackFromEnd(true);

        messagesRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) messagesRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Update whether host or not
        AppPreferences.getInstance().putBoolean("is_show_reconnect_earpiece", isHost());
    }

    /**
     * True when no language change is in progress, meaning the user did not just come back from
     * the language list.
     */
    private boolean hasNoPendingLanguage() {
        return TextUtils.isEmpty(pendingLanguage);
    }

    /**
     * Compares the host id with the current user's id, so the conversation must have a non-null
     * host.
     */
    private boolean isHost() {
        return conversation.getHost().getId().equals(pilotKitUser.getId());
    }

    private void leaveConversation() {
        if (isHost()) {
            showLeaveHostDialog();
        } else {
            showLeaveGuestDialog();
        }
    }

    /**
     * Request code 1 comes only from the Bluetooth settings prompt, so on return the earpiece is
     * reconnected and listening resumes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returned from the Bluetooth settings screen
        if (requestCode == 1) {
            releaseEarpiece();
            startRecognition();
        }
    }

    /**
     * Replaces the whole conversation and refreshes the adapter members and title. An empty member
     * list means everyone else has left, so the exit dialog is shown. Otherwise the partner
     * language is recomputed, which may restart recognition.
     */
    @Override
    public void onConversationResult(PKConversation data) {
        conversation = data;

        messagesAdapter.setMembers(conversation.getMembers(), conversation.getHost());

        updateToolbarTitle();

        if (conversation.getMembers().size() <= 0) {
            hideKeyboardAndShowExitDialog();
        } else {
            // Update partner language
            updatePartnerLanguage();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492971, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cleanUp();
    }

    @Override
    public void onEarpiece(PKEarpiece data) {
        // No-op
    }

    @Override
    public void onMessageResult(PKMessage data) {
        handleIncomingMessage(data);
    }

    /**
     * The permission result is passed to PilotKitChatPermissionHelper, which receives this
     * fragment and the result codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PilotKitChatPermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    /**
     * Views are bound first. Resize mode is required for keyboard detection. Session data,
     * dialogs, singletons and the crosstalk flag must be set before setupConversation uses them.
     * After setup, the earpiece is connected and the audio permission is requested.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        pilotKitUser = UserSession.getInstance().getPilotKitUser();
        languageCatalog = LanguageCatalog.getInstance();
        user = UserSession.getInstance().getUser();
        conversation = pilotKitUser.getConversation();

        actionDialog = ActionDialog.create(getContext());
        messageDialog = ConfirmDialog.create(getContext());
        infoDialog = MessageDialogHelper.create(getContext());
        inviteDialog = ShareDialog.create(getContext());
        bluetoothDialog = ImageDialogHelper.create(getContext());
        tutorialDialog = LottieDialogHelper.create(getContext());

        speechRecognizer = SpeechRecognitionClient.getInstance();
        streamPlayer = StreamPlayer.getInstance();

        filterCrosstalk = AppPreferences.getInstance().getBoolean("system_crosstalk_filtering", true);

        setupConversation();

        releaseEarpiece();

        PilotKitChatPermissionHelper.requestAudioPermission(this);
    }

    /**
     * Opening the keyboard stops recognition, so speech input and typed input do not run at the
     * same time.
     */
    @OnClick
    public void keyboardImageButtonClick(View v) {
        AppUtils.showKeyboard(v);

        stopRecognition();
    }

    /**
     * Package-private dialog that shows a single resource message when recognition is unavailable.
     */
    void showRecognitionUnavailable() {
        if (isAdded()) {
            messageDialog.show(
                    2131820572
            );
        }
    }

    void showTranslationUnavailable() {
        if (isAdded()) {
            messageDialog.show(
                    2131820573
            );
        }
    }

    /**
     * In continuous mode only the mic button toggles recognition; the recognition area's handler
     * ignores taps.
     */
    @OnClick
    public void micImageButtonClick(View v) {
        if (continuousTranslation) {
            toggleRecognition();
        }
    }

    @Override
    public void onBackPressed() {
        leaveConversation();
    }

    /**
     * In non-continuous mode the whole recognition area acts as the button, and the mic is hidden.
     */
    @OnClick
    public void recognitionButtonConstraintLayoutClick(View v) {
        if (!continuousTranslation) {
            toggleRecognition();
        }
    }

    /**
     * Empty input is ignored. The field is cleared before sending, so a second tap cannot resend
     * the same text.
     */
    @OnClick
    public void sendImageButtonClick(View v) {
        String message = messageEditText.getText().toString();

        if (!TextUtils.isEmpty(message)) {
            messageEditText.setText("");

            sendTextMessage(message);
        }
    }

    /**
     * Speaks the translated text in the receiver's language with the sender's gender. Nothing
     * plays when the sender id or translation is empty, or when the adapter has no member for the
     * sender. safeToPlay is passed on to the player unchanged.
     */
    private void translateMessage(PKMessage message, boolean safeToPlay) {
        if (!TextUtils.isEmpty(message.getSenderId()) && !TextUtils.isEmpty(message.getTranslatedContent())) {
            PKMember thisMember = messagesAdapter.getMember(message.getSenderId());

            if (thisMember != null) {
                streamPlayer.playTts(message.getTranslatedContent(), message.getReceiverLanguage(), thisMember.getGender(), safeToPlay, SourceType.conversation, conversation.getId());
            }
        }
    }

    /**
     * Adds the message to the list at once as "my" and scrolls to it, then sends it on
     * "pk_message" with the sender language and type "conversation". Like the greeting, its id is
     * the SHA-256 hex of the user id plus the current time.
     */
    private void sendTextMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            PKMessage messageObj = new PKMessage();
            messageObj.setId(AppUtils.sha256Hex(pilotKitUser.getId() + TimeUtils.now()));
            messageObj.setConversationId(conversation.getId());
            messageObj.setSenderId(pilotKitUser.getId());
            messageObj.setContent(message);
            messageObj.setSenderLanguage(pilotKitUser.getDefaultLanguage());
            messageObj.setType("conversation");
            messageObj.setViewType("my");
            messageObj.setTimestamp(TimeUtils.now());

            messagesAdapter.addMessage(messageObj);
            messagesRecyclerView.scrollToPosition(messagesAdapter.getItemCount() - 1);

            getSocket().sendMessage("pk_message", JsonUtils.toJsonObject(messageObj));
        }
    }

    /**
     * Installs the recognizer callbacks, then toggles recognition if a headset is connected and
     * stops it otherwise. Errors 1, 2 and 4 stop listening and show a message only when the
     * network is down; error 6 shows a message but keeps listening; error 7 stops and shows a
     * message. Other codes are ignored.
     */
    public void startSpeechRecognition() {
        speechRecognizer.setListener(new SpeechRecognitionListener() {
            @Override
            public void onEndOfSpeech() {
                stopListeningUi();
            }

            @Override
            public void onError(int error) {
                switch (error) {
                    case 1:
                    case 2:
                    case 4:
                        stopListeningUi();

                        if (!AppUtils.isNetworkAvailable()) {
                            showErrorMessage(2131823069);
                        }
                        break;

                    case 6:
                        showErrorMessage(2131823070);
                        break;

                    case 7:
                        stopListeningUi();

                        showErrorMessage(2131823068);
                        break;
                }
            }

            // After the language check, the final text is sent as a message and the partial-text
            // line is cleared.
            @Override
            public void onFinalResult(String message, String language) {
                checkLanguageMismatch(message, language);

                sendTextMessage(message);

                showCurrentMessage(null);
            }

            @Override
            public void onPartialResult(String messageText, String language) {
                showCurrentMessage(messageText);
            }

            @Override
            public void onRmsChanged(float rmsDb) {
                // no-op
            }
        });

        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            toggleRecognition();
        } else {
            stopRecognition();
        }
    }

    /**
     * Flips the stored flag, using the headset connection as the default when none is stored.
     * updateTranslationUi then re-reads it, so without a headset continuousTranslation stays false
     * and recognition is stopped.
     */
    public void toggleContinuousTranslation() {
        AppPreferences.getInstance().putBoolean(
                "system_translation_continuous",
                !AppPreferences.getInstance().getBoolean(
                        "system_translation_continuous",
                        BluetoothHeadsetController.getInstance().isConnectedToHeadset()
                )
        );

        updateTranslationUi();

        if (continuousTranslation) {
            startRecognition();
        } else {
            stopRecognition();
        }
    }

    /**
     * Persists the flipped flag and restarts an active stream, so the other startStreaming
     * overload takes effect at once.
     */
    public void toggleCrosstalkFiltering() {
        filterCrosstalk = !filterCrosstalk;
        AppPreferences.getInstance().putBoolean("system_crosstalk_filtering", filterCrosstalk);
        if (listening) {
            restartRecognition();
        }
    }

    @OnClick
    public void toolbarAddUserClick(View v) {
        inviteDialog.show(
                2131822962,
                2131820642,
                pilotKitUser.getConversation().getCode()
        );
    }

    @OnClick
    public void toolbarCloseClick(View v) {
        onBackPressed();
    }

    @OnClick
    public void toolbarExportPdfClick(View v) {
        exportPdf();
    }

    @OnClick
    public void toolbarMenuClick(View v) {
        showMenu(v);
    }

    /**
     * Builds a new popup on each open and overwrites the field. Item indices: 0 opens the language
     * list after saving pendingLanguage, 1 toggles gender, 2 toggles crosstalk filtering, 3
     * toggles continuous mode, 4 toggles translation feedback.
     */
    private void showMenu(View v) {
        View convertView = LayoutInflater.from(getContext()).inflate(2131493010, null);

        RecyclerView listView = convertView.findViewById(R.id.recycler_view);

        popupWindow = new PopupWindow(convertView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ConversationMenuAdapter menuAdapter = new ConversationMenuAdapter(pilotKitUser);

        listView.setAdapter(menuAdapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        menuAdapter.setListener((view, index) -> {
            switch (index) {
                case 0:
                    stopRecognition();
                    popupWindow.dismiss();
                    pendingLanguage = pilotKitUser.getDefaultLanguage();
                    navigateTo(LanguagesListFragment.newInstance("list_languages", "from_page_chat"), true);
                    break;

                case 1:
                    menuAdapter.toggleGender();

                    sendGenderChange();
                    break;

                case 3:
                    toggleContinuousTranslation();
                    break;

                case 2:
                    toggleCrosstalkFiltering();
                    break;

                case 4:
                    toggleTranslationFeedback();
                    break;

                default:
                    break;
            }
        });

        popupWindow.showAsDropDown(v);
    }

    /**
     * Flips the feedback flag, using the headset connection as the default when none is stored.
     * handleIncomingMessage reads it to decide whether the user's own messages are spoken back.
     */
    public void toggleTranslationFeedback() {
        AppPreferences.getInstance().putBoolean(
                "system_translation_feedback",
                !AppPreferences.getInstance().getBoolean(
                        "system_translation_feedback",
                        BluetoothHeadsetController.getInstance().isConnectedToHeadset()
                )
        );
    }

    /**
     * Only the connected and disconnected states act; a disconnect also shows the info dialog.
     */
    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_DISCONNECTED:
                handleEarpieceChange(false);
                showInfoDialog();
                break;

            case BluetoothAdapter.STATE_CONNECTED:
                handleEarpieceChange(true);
                break;

            default:
                break;
        }
    }

    /**
     * Tells the other members about the earpiece change, refreshes the mode UI and stops
     * recognition. Any open menu is dismissed so it is rebuilt the next time it opens.
     */
    private void handleEarpieceChange(boolean connected) {
        if (isAdded()) {
            sendEarpieceState(connected);

            updateTranslationUi();

            stopRecognition();

            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Non-empty partial text is shown under the list, scrolls to the newest message and extends
     * the idle timeout. Null or empty text hides the line.
     */
    private void showCurrentMessage(String messageText) {
        if (!TextUtils.isEmpty(messageText)) {
            messagesRecyclerView.scrollToPosition(messagesAdapter.getItemCount() - 1);

            currentMessage.setVisibility(View.VISIBLE);
            currentMessage.setText(messageText);

            scheduleTimeout();
        } else {
            currentMessage.setVisibility(View.GONE);
            currentMessage.setText("");
        }
    }

    /**
     * Messages with an empty type are dropped. The user's own conversation messages are marked
     * "my" and spoken back only when feedback is on and a headset is connected. Others are marked
     * "friend" and spoken. A service message starting with CONVERSATION_ENDED ends the chat and
     * needs non-null content. Any other type is added with its view type unchanged.
     */
    private void handleIncomingMessage(PKMessage message) {
        if (!TextUtils.isEmpty(message.getType())) {
            switch (message.getType()) {
                case "conversation":
                    if (pilotKitUser.getId().equals(message.getSenderId())) {
                        message.setViewType("my");

                        if (AppPreferences.getInstance().getBoolean("system_translation_feedback", BluetoothHeadsetController.getInstance().isConnectedToHeadset()) && BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                            translateMessage(message, true);
                        }
                    } else {
                        message.setViewType("friend");

                        translateMessage(message, false);
                    }
                    break;

                case "service":
                    message.setViewType("service");

                    if (message.getContent().startsWith("CONVERSATION_ENDED")) {
                        handleConnectionState();
                    }
                    break;

                default:
                    break;
            }

            messagesAdapter.addMessage(message);
            messagesRecyclerView.scrollToPosition(messagesAdapter.getItemCount() - 1);
        }
    }

    /**
     * Swaps the keyboard bar and the recognition bar, then re-anchors the bottom of the message
     * list to whichever bar is visible. Entering keyboard mode stops recognition.
     */
    private void setKeyboardMode(boolean enable) {
        if (enable) {
            stopRecognition();

            keyboardConstraintLayout.setVisibility(View.VISIBLE);
            recognitionButtonConstraintLayout.setVisibility(View.GONE);

            messageEditText.requestFocus();
        } else {
            keyboardConstraintLayout.setVisibility(View.GONE);
            recognitionButtonConstraintLayout.setVisibility(View.VISIBLE);
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);

        constraintSet.connect(messagesRecyclerView.getId(), ConstraintSet.BOTTOM, enable ? R.id.keyboard_constraintLayout : R.id.recognition_button_constraintLayout, ConstraintSet.TOP, 0);

        constraintSet.applyTo(constraintLayout);
    }

    /**
     * Only a result with empty text and a non-empty detected language is checked. It compares the
     * detected language with the first two characters of the default language; for example,
     * "fr-FR" gives "fr", so a detected "en-US" shows an error.
     */
    private void checkLanguageMismatch(String message, String language) {
        if (TextUtils.isEmpty(message) && !TextUtils.isEmpty(language)) {
            if (!language.startsWith(pilotKitUser.getDefaultLanguage().substring(0, 2))) {
                showErrorMessage(2131822882);
            }
        }
    }

    /**
     * The device name is sent only with the connected event; the disconnected event carries just
     * the ids and the type.
     */
    private void sendEarpieceState(boolean connected) {
        PKEarpiece data = new PKEarpiece();
        data.setConversationId(conversation.getId());
        data.setSenderId(pilotKitUser.getId());

        if (connected) {
            data.setEarpieceName(BluetoothHeadsetController.getInstance().getDeviceName());
            data.setType(PKEarpieceType.MEMBER_EARPIECE_CONNECTED);
        } else {
            data.setType(PKEarpieceType.MEMBER_EARPIECE_DISCONNECTED);
        }

        getSocket().sendMessage("pk_earpiece", JsonUtils.toJsonObject(data));
    }

    /**
     * Prints to A4 in color with no margins at 300 dpi. From Lollipop on, the document adapter is
     * created with the job name.
     */
    private void printConversation(WebView webView) {
        if (isAdded()) {
            PrintManager printManager = (PrintManager) getContext().getSystemService(Context.PRINT_SERVICE);

            String jobName = AppUtils.createPdfFileName();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), new PrintAttributes.Builder()
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .setResolution(new PrintAttributes.Resolution("RESOLUTION_ID", "RESOLUTION_ID", 300, 300))
                        .build());
            } else {
                printManager.print(jobName, webView.createPrintDocumentAdapter(), new PrintAttributes.Builder()
                        .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                        .setResolution(new PrintAttributes.Resolution("RESOLUTION_ID", "RESOLUTION_ID", 300, 300))
                        .build());
            }
        }
    }
}
