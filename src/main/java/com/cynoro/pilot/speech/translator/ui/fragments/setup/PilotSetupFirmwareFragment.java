/*
 * Guides the firmware update of one earpiece, whose side is read from the headset controller when
 * the view is created. On creation it registers as the GAIA controller's update and message
 * listener, disables OK and starts a timer. The timer links to the device and asks it for its
 * firmware version and battery level, which arrive through onFirmwareVersion and
 * onGetBatteryLevel. Pressing OK while idle checks the link, version and battery, asks the backend
 * for upgrades, downloads the first one to a file and hands it to the GAIA controller. The
 * controller's progress and finish callbacks then drive the progress bar and the success report to
 * the backend. A failure dialog returns the screen to idle, success makes OK lead to the switch
 * screen for the other earpiece, and destroying the fragment drops the GAIA link.
 */
package com.cynoro.pilot.speech.translator.ui.fragments.setup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.android.BaseFragment;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.dialog.ConfirmDialog;
import com.cynoro.pilot.speech.translator.dialog.ImageDialogHelper;
import com.cynoro.pilot.speech.translator.dialog.MessageDialogHelper;
import com.cynoro.pilot.speech.translator.callback.DialogActionListener;
import com.cynoro.pilot.speech.translator.dto.EarpieceSideType;
import com.cynoro.pilot.speech.translator.dto.FirmwareUpgrade;
import com.cynoro.pilot.speech.translator.dto.model.ApiErrorCode;
import com.cynoro.pilot.speech.translator.dto.model.ApiResponse;
import com.cynoro.pilot.speech.translator.dto.model.FirmwareUpgradesResponse;
import com.cynoro.pilot.speech.translator.gaia.GaiaController;
import com.cynoro.pilot.speech.translator.gaia.errors.GaiaErrorDescriptions;
import com.cynoro.pilot.speech.translator.gaia.model.GaiaErrorType;
import com.cynoro.pilot.speech.translator.gaia.listeners.FirmwareUpdateListener;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaMessageListener;
import com.cynoro.pilot.speech.translator.gaia.messages.GaiaMessage;
import com.cynoro.pilot.speech.translator.gaia.messages.codec.GaiaMessageCodes;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.BackendApiListener;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.StartAppFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PilotSetupFirmwareFragment extends BaseFragment implements FirmwareUpdateListener, GaiaMessageListener {
    private ConfirmDialog dialogManager;
    private MessageDialogHelper messageHelper;
    private ImageDialogHelper imageDialogHelper;
    /**
     * Set by setUpgradeInProgress. After onViewCreated it goes back to false only through the
     * error dialog's button or the low-battery branch. Success leaves it true, so the next OK
     * press goes to the switch screen instead of starting another check.
     */
    private boolean isUpgrading = false;
    /**
     * Filled by onFirmwareVersion. It stays empty until the device answers, and
     * checkFirmwareUpdate treats that as not yet read.
     */
    private String firmwareVersion;
    /**
     * Filled by onGetBatteryLevel. The starting 0 counts as not yet reported in
     * checkFirmwareUpdate.
     */
    private Integer batteryLevel = 0;
    /**
     * First entry of the backend's upgrade list. Once it is set, getFirmwareVersion prefers its
     * version over the one the device reported.
     */
    private FirmwareUpgrade firmwareUpgrade;
    private AppPreferences appPreferences;
    /**
     * Read once in onViewCreated and sent with both backend calls; isRightEarpiece treats null as
     * left.
     */
    private EarpieceSideType earpieceSide;
    private BluetoothHeadsetController bluetoothManager;
    /**
     * Taken from the fragment arguments; it decides where goBack leads.
     */
    private boolean isPageSettings = false;

    @BindView(R.id.infoTextView)
    TextView infoTextView;

    @BindView(R.id.infoTitleTextView)
    TextView infoTitleTextView;

    @BindView(R.id.descTextView)
    TextView descTextView;

    @BindView(R.id.earpieceImageView)
    ImageView earpieceImageView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.okButton)
    Button okButton;

    @BindView(R.id.notCloseAppTextView)
    TextView notCloseAppTextView;

    private GaiaController gaiaController;

    /**
     * Same as newSettingsInstance(false), so back leads to the main screen.
     */
    public static PilotSetupFirmwareFragment newInstance() {
        PilotSetupFirmwareFragment fragment = new PilotSetupFirmwareFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_page_settings", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PilotSetupFirmwareFragment newSettingsInstance(boolean isPageSettings) {
        PilotSetupFirmwareFragment fragment = new PilotSetupFirmwareFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_page_settings", isPageSettings);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Right gets one label and left or unknown the other. The left label is the same string the
     * switch screen shows as its title when told to connect the right earpiece next, which is
     * where OK leads after a left update.
     */
    private int getOkButtonText() {
        if (!isRightEarpiece()) {
            return 2131823026;
        }
        return 2131823025;
    }

    private String getEarpieceSideName() {
        // getString needs the fragment attached, so a detached fragment gets an empty name instead
        // of an exception.
        if (isAdded()) {
            if (isRightEarpiece()) {
                return getString(2131823110);
            }
            return getString(2131821326);
        }
        return "";
    }

    /**
     * The order of preference is the fetched upgrade's version, then the device-reported version,
     * then the stored per-side preference, which defaults to a string resource. For example, with
     * no upgrade fetched and the device reporting 1.2 the result is 1.2; once an upgrade with
     * version 1.3 is fetched, the result is 1.3.
     */
    private String getFirmwareVersion() {
        if (firmwareUpgrade != null && !TextUtils.isEmpty(firmwareUpgrade.getVersion())) {
            return firmwareUpgrade.getVersion();
        }
        if (!TextUtils.isEmpty(firmwareVersion)) {
            return firmwareVersion;
        }
        // This branch asks the headset controller for the side again instead of using
        // earpieceSide; any side other than right reads the left key.
        if (bluetoothManager.getEarpieceSide() != EarpieceSideType.right) {
            return appPreferences.getString("system_earpiece_left_firmware_version", getString(2131822847));
        }
        return appPreferences.getString("system_earpiece_right_firmware_version", getString(2131822847));
    }

    private void showUpdateComplete() {
        // Called from a network callback, so it stops if the fragment has left its activity by
        // then. isUpgrading stays true here, and the OK button shows the next-side label, so the
        // next press goes to the switch screen.
        if (!isAdded()) return;
        saveUpdateFlag();
        progressBar.setProgress(100);
        infoTitleTextView.setText(2131823024);
        infoTextView.setText(getString(2131823010, getEarpieceSideName(), getFirmwareVersion()));
        earpieceImageView.setImageResource(isRightEarpiece() ? 2131231244 : 2131231242);
        okButton.setText(getOkButtonText());
        okButton.setVisibility(View.VISIBLE);
        notCloseAppTextView.setVisibility(View.INVISIBLE);
    }

    private void reportUpdateSuccess() {
        // Without a fetched version there is nothing to store or report.
        if (firmwareUpgrade == null || TextUtils.isEmpty(firmwareUpgrade.getVersion())) {
            showErrorDialog(2131823017);
            return;
        }
        // The version is stored locally before the backend confirms, so it stays saved even when
        // the report fails. Because firmwareUpgrade holds a version at this point,
        // getFirmwareVersion returns the upgrade's version and not the old device version.
        saveFirmwareVersion();
        NetworkApiUtil.getJsonServices()
                .firmwareUpdatedSuccesfull(UserSession.getInstance().getUser().getToken(),
                        firmwareUpgrade.getVersion(), earpieceSide)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        showErrorDialog(2131823017);
                        showErrorMessage(2131820700);
                    }

                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        NetworkApiUtil.getBackendApiResponses(ApiResponse.class, response, new BackendApiListener<ApiResponse>() {
                            @Override
                            public void onApiError(ApiErrorCode errorCode) {
                                switch (errorCode) {
                                    // A rejected session token sends the user back to the start
                                    // screen instead of showing the update error.
                                    case INVALID_TOKEN:
                                    case TOKEN_WAS_CHANGED:
                                        navigateTo(StartAppFragment.newInstance());
                                        break;
                                    default:
                                        showErrorDialog(2131823017);
                                        Log.e("SpeechTranslatorAppLog", "PSFirmwareFragment Error! " + errorCode);
                                        break;
                                }
                            }

                            @Override
                            public void onApiSuccess(ApiResponse result) {
                                // Only a confirmed report sets the per-side update flag and shows
                                // the finished state.
                                showUpdateComplete();
                            }

                            @Override
                            public void onParsingError() {
                                showErrorDialog(2131823017);
                                showErrorMessage(2131820700);
                            }
                        });
                    }
                });
    }

    /**
     * Per-side flag; it is reached only through showUpdateComplete, after the backend has
     * confirmed.
     */
    private void saveUpdateFlag() {
        if (isRightEarpiece()) {
            appPreferences.putBoolean("update_right_earpiece", true);
        } else {
            appPreferences.putBoolean("update_left_earpiece", true);
        }
    }

    private void saveFirmwareVersion() {
        // Keyed by earpieceSide; any value other than left or right stores nothing.
        switch (earpieceSide) {
            case left:
                AppPreferences.getInstance().putString("system_earpiece_left_firmware_version", getFirmwareVersion());
                break;
            case right:
                AppPreferences.getInstance().putString("system_earpiece_right_firmware_version", getFirmwareVersion());
                break;
            default:
        }
    }

    private void showBluetoothDisconnected() {
        if (isAdded()) {
            // The negative button goes to the main screen. The positive one opens the Bluetooth
            // connection step for the same side, tagged as a firmware update.
            imageDialogHelper.showFromResources(2131822948, 2131823006, 2131820639, 2131820636, 2131231235, new DialogActionListener() {
                @Override
                public void onNegative() {
                    navigateTo(MainFragment.newInstance(1));
                }

                @Override
                public void onPositive() {
                    PilotSetupFirmwareFragment.this.navigateTo(PilotSetupBluetoothConnectionFragment.newInstance("firmware_update", isRightEarpiece()));
                }
            });
        }
    }

    private void showNoUpdateDialog() {
        if (isAdded()) {
            // The dialog's button calls goBack, so the screen is left rather than returned to
            // idle.
            dialogManager.show(2131822922, 2131823023, 2131820642, v -> goBack());
        }
    }

    private void downloadFirmware() {
        // Does nothing without a fetched upgrade or a file URL.
        if (firmwareUpgrade != null && !TextUtils.isEmpty(firmwareUpgrade.getFirmwareFileUrl())) {
            progressBar.setProgress(0);
            infoTitleTextView.setText(2131823014);
            NetworkApiUtil.getJsonServices()
                    .downloadFile(firmwareUpgrade.getFirmwareFileUrl())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            showErrorMessage(2131820700);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // The bar is filled on any response, before the body is checked;
                            // startUpgrade resets it to 0 afterwards.
                            progressBar.setProgress(100);
                            if (response.body() != null) {
                                // The stream is read and written inside AppUtils.runInBackground,
                                // and startUpgrade is handed back through
                                // AppUtils.postToMainThread because it updates views.
                                AppUtils.runInBackground(() -> {
                                    String filePath = AppUtils.saveStreamToFile("FirmwareUpdate.bin", response.body().byteStream());
                                    AppUtils.postToMainThread(() -> startUpgrade(filePath));
                                });
                            } else {
                                // A response without a body shows only an error message, and the
                                // upgrading state is not reset here.
                                showErrorMessage(2131823013);
                            }
                        }
                    });
        }
    }

    /**
     * Sends the session token, the device-reported version and the side, and resets the bar for
     * this request.
     */
    private void requestFirmwareUpdate() {
        progressBar.setProgress(0);
        infoTitleTextView.setText(2131823011);
        NetworkApiUtil.getJsonServices()
                .checkFirmwareUpdate(UserSession.getInstance().getUser().getToken(),
                        firmwareVersion, earpieceSide).enqueue(new Callback<FirmwareUpgradesResponse>() {
            @Override
            public void onFailure(Call<FirmwareUpgradesResponse> call, Throwable t) {
                showErrorDialog(2131820700);
            }

            @Override
            public void onResponse(Call<FirmwareUpgradesResponse> call, Response<FirmwareUpgradesResponse> response) {
                NetworkApiUtil.getBackendApiResponses(FirmwareUpgradesResponse.class, response, new BackendApiListener<FirmwareUpgradesResponse>() {
                    @Override
                    public void onApiError(ApiErrorCode errorCode) {
                        switch (errorCode) {
                            // The backend rejected the reported version; this shows the same text
                            // as a failed device read in checkFirmwareUpdate.
                            case INVALID_CURRENT_VERSION:
                                showErrorDialog(2131823021);
                                break;
                            case INVALID_TOKEN:
                            case TOKEN_WAS_CHANGED:
                                navigateTo(StartAppFragment.newInstance());
                                break;
                            default:
                                Log.e("SpeechTranslatorAppLog", "PSFirmwareFragment Error! " + errorCode);
                                // The dialog's button ends the upgrading state.
                                showErrorDialog(R.string.dialog_general_err_msg);
                                break;
                        }
                    }

                    @Override
                    public void onApiSuccess(FirmwareUpgradesResponse result) {
                        progressBar.setProgress(100);
                        // Only the first upgrade in the list is used; an empty list ends in the
                        // no-update dialog.
                        if (result.getResult().getUpgrades().size() > 0) {
                            firmwareUpgrade = result.getResult().getUpgrades().get(0);
                            downloadFirmware();
                        } else {
                            showNoUpdateDialog();
                        }
                    }

                    @Override
                    public void onParsingError() {
                        showErrorMessage(2131820700);
                    }
                });
            }
        });
    }

    private void checkFirmwareUpdate() {
        if (bluetoothManager.isConnectedToHeadset()) {
            // A missing version, or a battery value of 0 or below, disables OK, restarts the
            // connection timer and shows an error. A value from 1 to 3599 shows a warning and
            // returns to idle, and 3600 or more goes on to the backend. For example, 1200 gets the
            // warning and 3600 proceeds.
            if (TextUtils.isEmpty(firmwareVersion) || batteryLevel <= 0) {
                okButton.setEnabled(false);
                connectionTimer.start();
                showErrorDialog(2131823021);
            } else if (batteryLevel > 0 && batteryLevel < 3600) {
                messageHelper.showFromIds(2131822997, 2131820654, 2131231307);
                setUpgradeInProgress(false);
            } else {
                requestFirmwareUpdate();
            }
        } else {
            // Without a headset link, the disconnection dialog offers to reconnect or to leave.
            showBluetoothDisconnected();
        }
    }

    private void startUpgrade(String filePath) {
        // An empty path leaves the upgrade unstarted.
        if (!TextUtils.isEmpty(filePath)) {
            progressBar.setProgress(0);
            infoTitleTextView.setText(2131823018);
            if (gaiaController != null) {
                // Upgrade mode is enabled just before the file is handed over. Progress then comes
                // back through onUpgradeProgress and the end through onUpgradeFinished.
                gaiaController.enableUpgrade(true);
                gaiaController.startUpgrade(new File(filePath));
            }
        }
    }

    private void setUpgradeInProgress(boolean isUpgradeInProgress) {
        // Also reached from dialog buttons that may fire after detach, and getString below needs
        // the fragment attached.
        if (!isAdded()) return;
        isUpgrading = isUpgradeInProgress;
        // Progress and info views show only while working and OK only while idle, so OK cannot be
        // pressed in the middle of a check or an upgrade.
        progressBar.setVisibility(isUpgradeInProgress ? View.VISIBLE : View.INVISIBLE);
        infoTitleTextView.setVisibility(isUpgradeInProgress ? View.VISIBLE : View.INVISIBLE);
        infoTextView.setVisibility(isUpgradeInProgress ? View.VISIBLE : View.INVISIBLE);
        notCloseAppTextView.setVisibility(isUpgradeInProgress ? View.VISIBLE : View.INVISIBLE);
        earpieceImageView.setImageResource(isRightEarpiece() ? 2131231243 : 2131231241);
        if (isUpgradeInProgress) {
            descTextView.setText("");
        } else {
            descTextView.setText(getString(2131823012, getEarpieceSideName()));
        }
        okButton.setVisibility(isUpgradeInProgress ? View.INVISIBLE : View.VISIBLE);
    }

    private void handleGaiaError(GaiaMessage msg) {
        // Statuses 1, 2, 4 and 6 each show an error dialog. Status 3 is only logged, with the
        // descriptions of its error code. Any other status is ignored.
        switch (msg.getStatus()) {
            case 1:
                showErrorDialog(2131823015);
                break;
            case 2:
                showErrorDialog(2131823017);
                break;
            case 3:
                Log.e("PSFirmwareFragment", GaiaMessageCodes.getDescription(msg.getErrorCode()) + GaiaErrorDescriptions.getDescription(msg.getErrorCode()));
                break;
            case 4:
                showErrorDialog(2131823016);
                break;
            case 6:
                showErrorDialog(2131823021);
                break;
            default:
                break;
        }
    }

    // Retries the GAIA connection every half second for up to ten seconds.
    CountDownTimer connectionTimer = new CountDownTimer(10000, 500) {
        @Override
        public void onTick(long l) {
            // Ticks can still arrive after the fragment has left its activity, when its views and
            // getString are no longer usable.
            if (gaiaController == null || !isAdded()) return;
            // When the headset is linked but GAIA is not, this opens the GAIA link and requests
            // the device data. When neither is linked the tick does nothing, and the timer keeps
            // trying.
            if (!gaiaController.isConnected() && bluetoothManager.isConnectedToHeadset()) {
                gaiaController.connectToDevice(bluetoothManager.getConnectedDevice());
                gaiaController.getInformationFromDevice();
                okButton.setEnabled(true);
                connectionTimer.cancel();
            } else if (gaiaController.isConnected()) {
                // Already linked: the version and battery are asked for again and the button
                // comes back, so that the update can be tried once they have arrived.
                gaiaController.getInformationFromDevice();
                okButton.setEnabled(true);
                connectionTimer.cancel();
            }
        }

        // Nothing happens when ten seconds pass without a link, so OK stays disabled.
        @Override
        public void onFinish() {
        }
    };

    public void showErrorDialog(int message) {
        if (isAdded()) {
            // The button returns the screen to idle, so OK starts a fresh check.
            dialogManager.show(2131823022, message, 2131820661, v -> setUpgradeInProgress(false));
        }
    }

    private void disconnectGaia() {
        if (gaiaController != null) {
            gaiaController.disconnectDevice();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131492983, container, false);
    }

    public Boolean isRightEarpiece() {
        // A side that is not yet known is handled as left.
        if(earpieceSide == null){
            return false;
        }
        switch (earpieceSide) {
            case left:
                return false;
            case right:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Missing arguments leave isPageSettings false.
        if (getArguments() != null) {
            isPageSettings = getArguments().getBoolean("is_page_settings");
        }
        appPreferences = AppPreferences.getInstance();
        bluetoothManager = BluetoothHeadsetController.getInstance();
        // The side stays fixed for the life of this view.
        earpieceSide = bluetoothManager.getEarpieceSide();
        dialogManager = ConfirmDialog.create(getActivity());
        messageHelper = MessageDialogHelper.create(getActivity());
        imageDialogHelper = ImageDialogHelper.create(getActivity());
        gaiaController = GaiaController.getInstance();
        // Registered before the timer starts, so the version and battery replies reach this
        // fragment.
        gaiaController.setFirmwareUpdateListener(this);
        gaiaController.setMessagesListener(this);
        // The screen starts idle with OK disabled until the timer has linked to the device and
        // requested its data.
        setUpgradeInProgress(false);
        okButton.setEnabled(false);
        connectionTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving this fragment for good drops the GAIA link.
        disconnectGaia();
    }

    @OnClick
    public void okButtonClick(View view) {
        // When idle, OK enters the upgrading state and runs the checks. OK is visible while
        // upgrading only after showUpdateComplete, so the other branch leads to the switch screen
        // for the opposite side, or to the disconnection dialog if the headset link is gone.
        if (!isUpgrading) {
            setUpgradeInProgress(true);
            checkFirmwareUpdate();
        } else {
            if (bluetoothManager.isConnectedToHeadset()) {
                navigateTo(PilotSetupFirmwareSwitchFragment.newInstance(!isRightEarpiece()));
            } else {
                showBluetoothDisconnected();
            }
        }
    }

    @OnClick
    public void toolbarBackClick(View view) {
        goBack();
    }

    @Override
    public void onFirmwareVersion(String version, String buildVersion) {
        // Kept for checkFirmwareUpdate and sent with the backend upgrade check.
        this.firmwareVersion = version;
        Log.d("SpeechTranslatorAppLog", "PSFirmwareFragment Firmware version: " + version);
    }

    @Override
    public void onGetBatteryLevel(int percent) {
        this.batteryLevel = percent;
        Log.d("SpeechTranslatorAppLog", "PSFirmwareFragment Battery level: " + percent);
    }

    @Override
    public void onUpgradeFinished() {
        reportUpdateSuccess();
    }

    @Override
    public void onGaiaMessage(GaiaMessage msg) {
        handleGaiaError(msg);
    }

    @Override
    public void onUpgradeProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onConnectionError(GaiaErrorType errorType, String message) {
        switch (errorType) {
            case CONNECTION_FAILED:
                // A failed connection clears the stored device address; every error type is
                // logged.
                AppPreferences.getInstance().putString("connected_bluetooth_device_mac", null);
                break;
            default:
                break;
        }
        Log.d("SpeechTranslatorAppLog", "PSFirmwareFragment Message Error: " + message);
    }

    @Override
    public void goBack() {
        // Back goes to settings when the screen was opened from there, and otherwise to the main
        // screen.
        if (isPageSettings) {
            navigateTo(SettingsFragment.newFromHome());
        } else {
            navigateTo(MainFragment.newInstance(1));
        }
    }
}
