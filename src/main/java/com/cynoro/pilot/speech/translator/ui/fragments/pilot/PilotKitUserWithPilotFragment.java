/*
 * Drives a home screen that keeps its display in step with the headset state reported through
 * HeadsetStateListener. While the headset shows as connected, a timer polls until the GAIA link
 * can open. The firmware version GAIA then reports is stored per earpiece side and, while the user
 * still needs an update check, sent to the backend, whose answer may raise the update dialog. The
 * conversation button leads either to the scanner or, with a headset connected, through prompts to
 * a new backend group conversation and the QR code screen. Click handlers and headset callbacks
 * need onViewCreated to have set up the dialogs, user and controllers.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.pilot;

import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.bluetooth.HeadsetStateListener;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.callback.DualActionListener;
import com.cynoro.pilot.speech.translator.dialog.ActionDialog;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.LottieDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.OptionsDialog;
import com.cynoro.pilot.speech.translator.dialog.ProgressDialog;
import com.cynoro.pilot.speech.translator.dto.EarpieceSideType;
import com.cynoro.pilot.speech.translator.dto.PilotKitUser;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ConversationResponse;
import com.cynoro.pilot.speech.translator.dto.model.ConversationType;
import com.cynoro.pilot.speech.translator.dto.model.FirmwareUpgradesResponse;
import com.cynoro.pilot.speech.translator.gaia.GaiaController;
import com.cynoro.pilot.speech.translator.gaia.model.GaiaErrorType;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaMessageListener;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.components.views.AvatarCircleImageView;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFirmwareFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilotKitUserWithPilotFragment extends BaseFragment implements HeadsetStateListener, GaiaMessageListener {

    @BindView(R.id.button_title_text_view)
    TextView buttonTitleTextView;
    @BindView(R.id.button_icon_image_view)
    ImageView buttonIconImageView;
    @BindView(R.id.earpiece_status_text_view)
    TextView earpieceStatusTextView;
    @BindView(R.id.pilot_image_view)
    ImageView pilotImageView;
    @BindView(R.id.toolbar_account)
    AvatarCircleImageView toolbarAccount;

    /**
     * Session user read in onViewCreated. Its token authorizes conversation creation, and its
     * needCheckUpdate flag decides whether a reported firmware version goes to the backend. The
     * flag is cleared and the user re-saved only after a successful check.
     */
    private User user;
    private ProgressDialog progressDialog;
    private ActionDialog firmwareDialog;
    private LottieDialogHelper reconnectDialog;
    private ConfirmDialogHelper sharingDialog;
    private OptionsDialog scanPromptDialog;
    /**
     * Shared GaiaController instance; onViewCreated makes this fragment its message listener. It
     * stays null until then, which is why disconnectGaia checks it.
     */
    private GaiaController gaiaController;

    // Polls until the headset is connected, then opens the GAIA connection to it.
    CountDownTimer reconnectTimer = new CountDownTimer(10000, 500) {

        // Each 500 ms tick connects only when the fragment is still attached, GAIA is not yet
        // linked and the headset reports a connection. Cancelling right after means
        // connectToDevice and the information request run once per timer start. For example, if
        // GAIA is already linked, every tick does nothing and the timer runs out after 10 s.
        @Override
        public void onTick(long l) {
            if (gaiaController != null && isAdded() && !gaiaController.isConnected() &&
                    BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
                gaiaController.connectToDevice(BluetoothHeadsetController.getInstance().getConnectedDevice());
                gaiaController.getInformationFromDevice();
                reconnectTimer.cancel();
            }
        }

        // If no tick connected within 10 s, polling just stops. Only another refreshEarpieceState
        // with the headset connected starts it again.
        @Override
        public void onFinish() {

        }
    };

    public static PilotKitUserWithPilotFragment newInstance() {
        return new PilotKitUserWithPilotFragment();
    }

    /**
     * "Update" (the first label, which ActionDialog hands to onNegative) opens the firmware setup
     * flow and "Not now" just closes. The isAdded guard matters
     * because this runs from an asynchronous network result.
     */
    private void showFirmwareUpdateDialog() {
        if (isAdded()) {
            firmwareDialog.show(2131822922,
                    2131822921,
                    2131820662,
                    2131820653,
                    new DialogActionListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            openFragment(PilotSetupFirmwareFragment.newInstance());
                        }
                    });
        }
    }

    /**
     * The negative choice stores the do-not-show flag that refreshEarpieceState checks, so this
     * dialog does not come back. The positive choice does nothing more.
     */
    private void showReconnectDialog() {
        if (isAdded()) {
            reconnectDialog.showFromResources(2131822909,
                    2131822908,
                    2131820642,
                    2131820641,
                    "setup2.json",
                    new DialogActionListener() {
                        @Override
                        public void onNegative() {
                            AppPreferences.getInstance().putBoolean("is_do_not_show_reconnect_earpiece", true);
                        }

                        @Override
                        public void onPositive() {

                        }
                    });
        }
    }

    /**
     * Both buttons go on to createConversation. Negative also stores is_show_sharing_app as false,
     * so showScanPrompt skips this dialog from then on.
     */
    private void showSharingDialog() {
        if (isAdded()) {
            sharingDialog.showDialog(new DialogActionListener() {
                @Override
                public void onNegative() {
                    AppPreferences.getInstance().putBoolean("is_show_sharing_app", false);
                    createConversation();
                }

                @Override
                public void onPositive() {
                    createConversation();
                }
            });
        }
    }

    /**
     * Positive starts a conversation, passing through the sharing dialog unless
     * is_show_sharing_app was set false. Because that flag defaults to true, a first-time user
     * sees the sharing dialog. Negative opens the scanner instead.
     */
    private void showScanPrompt() {
        if (isAdded()) {
            scanPromptDialog.show(new DualActionListener() {
                @Override
                public void onPositive() {
                    if (!AppPreferences.getInstance().getBoolean("is_show_sharing_app", true)) {
                        createConversation();
                    } else {
                        showSharingDialog();
                    }
                }

                @Override
                public void onNegative() {
                    openFragment(PilotKitScannerFragment.newInstance());
                }
            });
        }
    }

    /**
     * Shows the progress dialog, then asks the backend for a GROUP conversation, sending whether a
     * headset is connected and its device name as read at call time. Both the failure and the
     * response callbacks dismiss the progress dialog first, so it closes on every outcome before
     * any navigation or error message.
     */
    private void createConversation() {
        progressDialog.show();
        final PilotKitUser pilotKitUser = UserSession.getInstance().getPilotKitUser();
        boolean nearFar = BluetoothHeadsetController.getInstance().isConnectedToHeadset();
        String headphonesDescription = BluetoothHeadsetController.getInstance().getDeviceName();
        Call<ConversationResponse> call = NetworkApiUtil.getJsonServices().createPKConversation(user.getToken(), ConversationType.GROUP, null, null, null, nearFar, headphonesDescription);
        call.enqueue(new Callback<ConversationResponse>() {
            @Override
            public void onFailure(Call<ConversationResponse> call, Throwable t) {
                progressDialog.dismiss();
                showErrorMessage(2131820700);
                Log.e("SpeechTranslatorAppLog", "PKUserWithPilotFragment Error! ", t);
            }

            @Override
            public void onResponse(Call<ConversationResponse> call, Response<ConversationResponse> response) {
                progressDialog.dismiss();

                BackendApiListener<ConversationResponse> listener = new BackendApiListener<ConversationResponse>() {
                    @Override
                    public void onApiSuccess(ConversationResponse value) {
                        // The session is updated before the socket client starts and the QR screen
                        // opens, so the stored PilotKitUser already carries the new conversation
                        // when they run.
                        pilotKitUser.setConversation(value.getResult());
                        UserSession.getInstance().savePilotKitUser(pilotKitUser);
                        getSocketClient().init(value.getResult().getSocketServer());
                        openFragment((Fragment) PilotKitQrCodeFragment.newInstance(false));
                    }

                    @Override
                    public void onApiError(ApiErrorCode apiErrorCode) {
                        // Token errors send the user back to the start screen. Any other error is
                        // only logged, leaving the user here with the progress dialog already
                        // closed.
                        switch (apiErrorCode) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                openFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog", "PKUserWithPilotFragment Error! " + apiErrorCode);
                                break;
                        }
                    }

                    @Override
                    public void onParsingError() {
                        showErrorMessage(2131820700);
                    }
                };
                NetworkApiUtil.getBackendApiResponses(ConversationResponse.class, response, listener);

            }
        });
    }

    /**
     * Ignores empty or null versions, and versions reported while no headset is connected. A valid
     * version is passed to saveFirmwareVersion, but the backend check runs only while
     * user.isNeedCheckUpdate is true. For example, after one successful check, later reports are
     * saved without a request.
     */
    private void handleFirmwareVersion(String firmwareVersion) {
        if (!TextUtils.isEmpty(firmwareVersion) && BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            EarpieceSideType earpieceSideType = BluetoothHeadsetController.getInstance().getEarpieceSide();
            saveFirmwareVersion(earpieceSideType, firmwareVersion);
            if (user.isNeedCheckUpdate()) {
                checkFirmwareUpdate2(firmwareVersion, earpieceSideType);
            }
        }
    }

    /**
     * Writes to the left or right preference key according to side; any other side value stores
     * nothing.
     */
    private void saveFirmwareVersion(EarpieceSideType earpieceSideType, String firmwareVersion) {
        switch (earpieceSideType) {
            case left:
                AppPreferences.getInstance().putString("system_earpiece_left_firmware_version", firmwareVersion);
                break;
            case right:
                AppPreferences.getInstance().putString("system_earpiece_right_firmware_version", firmwareVersion);
                break;
        }
    }

    /**
     * Checks this side's version against the backend using the session user's current token. A
     * network failure only shows an error and leaves needCheckUpdate set, so the next version
     * report tries the check again.
     */
    private void checkFirmwareUpdate2(String firmwareVersion, EarpieceSideType earpieceSideType) {
        String accessToken = UserSession.getInstance().getUser().getToken();
        Call<FirmwareUpgradesResponse> call = NetworkApiUtil.getJsonServices().checkFirmwareUpdate(accessToken, firmwareVersion, earpieceSideType);
        call.enqueue(new Callback<FirmwareUpgradesResponse>() {
            @Override
            public void onFailure(Call<FirmwareUpgradesResponse> call, Throwable t) {
                showErrorMessage(2131820700);
            }

            @Override
            public void onResponse(Call<FirmwareUpgradesResponse> call, Response<FirmwareUpgradesResponse> response) {

                BackendApiListener<FirmwareUpgradesResponse> listener = new BackendApiListener<FirmwareUpgradesResponse>() {
                    @Override
                    public void onApiSuccess(FirmwareUpgradesResponse value) {
                        // The flag is cleared on any successful answer, including an empty upgrade
                        // list, so checks stop until the flag is set again. Only a non-empty list
                        // shows the update dialog.
                        user.setNeedCheckUpdate(false);
                        UserSession.getInstance().saveUser(user);
                        if (value.getResult().getUpgrades().size() > 0) {
                            showFirmwareUpdateDialog();
                        }
                    }

                    @Override
                    public void onApiError(ApiErrorCode apiErrorCode) {
                        switch (apiErrorCode) {
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                openFragment(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog", "PKUserWithPilotFragment Error! " + apiErrorCode);
                                break;
                        }
                    }

                    @Override
                    public void onParsingError() {
                        showErrorMessage(2131820700);
                    }
                };
                NetworkApiUtil.getBackendApiResponses(FirmwareUpgradesResponse.class, response, listener);

            }
        });
    }

    private void disconnectGaia() {
        if (gaiaController != null) {
            gaiaController.disconnectDevice();
        }
    }


    /**
     * With a headset connected, the user chooses between starting a conversation and scanning.
     * Without one, they go straight to the scanner.
     */
    @OnClick
    public void conversationButtonClick(View view) {
        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            showScanPrompt();
        } else {
            openFragment(PilotKitScannerFragment.newInstance());
        }
    }

    @OnClick
    public void listenButtonClick(View view) {
        openFragment(PilotKitFarFieldFragment.newInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492977, container, false);
    }

    /**
     * Closes the GAIA link when the fragment itself is destroyed, not when only its view goes
     * away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disconnectGaia();
    }

    /**
     * Battery reports are only logged; nothing on screen changes.
     */
    @Override
    public void onGetBatteryLevel(int batteryLevel) {
        Log.d("PKUserWithPilotFragment", "Battery level: " + batteryLevel);
    }

    /**
     * Order matters here. Views are bound and the user, GAIA controller and dialogs are set up
     * before refreshEarpieceState, which reads the views and the user and may show the reconnect
     * dialog. Registering as headset and GAIA listener here means callbacks can arrive from this
     * point on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        BluetoothHeadsetController.getInstance().setListener(this);
        user = UserSession.getInstance().getUser();
        gaiaController = GaiaController.getInstance();
        gaiaController.setMessagesListener(this);
        firmwareDialog = ActionDialog.create(getContext());
        sharingDialog = ConfirmDialogHelper.create(getContext());
        reconnectDialog = LottieDialogHelper.create(getContext());
        progressDialog = ProgressDialog.create(getActivity());
        scanPromptDialog = OptionsDialog.create(getContext());
        refreshEarpieceState();
    }

    /**
     * Only the connected and disconnected states refresh the screen; connecting and disconnecting
     * are ignored. The isAdded check skips callbacks that arrive while the fragment is detached.
     */
    @Override
    public void onStateChanged(int new_state) {
        switch (new_state) {
            case BluetoothProfile.STATE_CONNECTED:
            case BluetoothProfile.STATE_DISCONNECTED:
                if (isAdded()) {
                    refreshEarpieceState();
                }
                break;
        }
    }

    /**
     * A failed connection clears the stored Bluetooth device address. Every error type then
     * refreshes the screen if the fragment is attached, and is logged.
     */
    @Override
    public void onConnectionError(GaiaErrorType error, String message) {
        switch (error) {
            case CONNECTION_FAILED:
                AppPreferences.getInstance().putString("connected_bluetooth_device_mac", null);
                break;
        }
        if (isAdded()) {
            refreshEarpieceState();
        }
        Log.d("SpeechTranslatorAppLog", "PKUserWithPilotFragment Message Error: " + message);
    }

    @OnClick
    public void toolbarAccountClick(View view) {
        openFragment(SettingsFragment.newInstance(true));
    }

    /**
     * Sets images and labels for the connected or disconnected state, and in the connected case
     * starts the polling timer. Non-guests get their profile picture URL loaded, while guests get
     * only the default resource. The reconnect dialog appears only when is_show_reconnect_earpiece
     * is true and the user has not opted out. That flag is reset before the dialog shows, so it
     * shows once for each time the flag is set.
     */
    private void refreshEarpieceState() {
        if (BluetoothHeadsetController.getInstance().isConnectedToHeadset()) {
            pilotImageView.setImageResource(2131231362);
            earpieceStatusTextView.setText(2131822945);
            buttonTitleTextView.setText(2131822912);
            buttonIconImageView.setImageResource(2131230911);
            reconnectTimer.start();
        } else {
            pilotImageView.setImageResource(2131231363);
            earpieceStatusTextView.setText(2131822946);
            buttonTitleTextView.setText(2131822936);
            buttonIconImageView.setImageResource(2131231275);
        }
        if (!user.isGuest()) {
            toolbarAccount.setImageUrl(user.getProfilePicUrl(), 2131231408);
        } else {
            toolbarAccount.setImageResource(2131231408);
        }
        if (AppPreferences.getInstance().getBoolean("is_show_reconnect_earpiece", false) && !AppPreferences.getInstance().getBoolean("is_do_not_show_reconnect_earpiece", false)) {
            AppPreferences.getInstance().putBoolean("is_show_reconnect_earpiece", false);
            showReconnectDialog();
        }
    }

    /**
     * The info argument is unused; only the version goes on to handleFirmwareVersion.
     */
    @Override
    public void onFirmwareVersion(String firmwareVersion, String info) {
        Log.d("SpeechTranslatorAppLog", "PKUserWithPilotFragment Firmware version: " + firmwareVersion);
        handleFirmwareVersion(firmwareVersion);
    }
}
