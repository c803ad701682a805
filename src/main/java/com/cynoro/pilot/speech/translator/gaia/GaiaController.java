/*
 * Acts as a process-wide singleton between a BR/EDR GAIA provider and the app's listeners.
 * Provider events enter through handleMessageFromProvider and are dispatched by opcode to
 * connection, error, packet, ready and upgrade handlers. Raw packets go to InformationGaiaManager,
 * which is built with this controller as its callback and reports battery level, firmware version
 * or unsupported commands back here. Each result is posted to the main thread for the message or
 * firmware-update listener. Public methods forward connection, volume, reset and upgrade requests
 * to the provider or the manager behind null checks, while isConnected is a local flag kept
 * alongside provider state.
 */
package com.cynoro.pilot.speech.translator.gaia;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.cynoro.pilot.speech.translator.gaia.listeners.FirmwareUpdateListener;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaInformationListener;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaMessageListener;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaProviderListener;
import com.cynoro.pilot.speech.translator.gaia.manager.InformationGaiaManager;
import com.cynoro.pilot.speech.translator.gaia.messages.GaiaMessage;
import com.cynoro.pilot.speech.translator.gaia.model.GaiaErrorType;
import com.cynoro.pilot.speech.translator.gaia.upgrade.UpgradeError;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.io.File;

/**
 * Used for processing all gaia packets
 */

public class GaiaController implements GaiaProviderListener, GaiaInformationListener {

    private final String TAG = "GaiaController";
    // error codes
    private static final int CONNECTION_FAILED = 0;
    /**
     * Both codes are matched in onErrorReceived and both reach the listener as
     * GaiaErrorType.CONNECTION_FAILED with the same text; only the debug log line differs.
     */
    private static final int CONNECTION_LOST = 1;

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * the reference before the constructor's writes are visible.
     */
    private static volatile GaiaController Instance = null;

    private InformationGaiaManager informationGaiaManager;

    /**
     * Set from the return values of connect and reconnect, and cleared on disconnect, on any error
     * and on state 0; a state-change event never sets it to true.
     */
    private boolean isConnected    = false;

    private GAIABREDRProvider gaiaProvider;

    /**
     * Still false when the constructor runs, so the provider always starts with debug logs off
     * until enableDebugLogs is called.
     */
    private boolean showDebugLogs = false;

    /**
     * The listeners are read inside the posted runnables, so a callback goes to whichever listener
     * is set when the runnable runs, not when it was posted.
     */
    private GaiaMessageListener   messagesListener    ;
    private FirmwareUpdateListener firmwareUpdateListener;

    /**
     * Passes this controller as the callback to both the provider and the information manager, so
     * every provider event and every manager result comes back through this instance.
     */
    public GaiaController() {
        gaiaProvider = new GAIABREDRProvider(this);
        gaiaProvider.showDebugLogs(showDebugLogs);
        informationGaiaManager = new InformationGaiaManager(this, 1);
    }

    /**
     * Only request types 1 to 5 are confirmed, always with true; any other type gets no answer
     * from this class.
     */
    private void askForConfirmation(int requestType) {
        if (   requestType == 1
            || requestType == 2
            || requestType == 3
            || requestType == 4
            || requestType == 5) {

            // confirm the request coming from the upgrade process
            if (gaiaProvider != null) {
                gaiaProvider.sendConfirmation(requestType, true);
            }
        }
    }

    /**
     * Reads the volatile field once into a local, so the common path after creation costs one
     * volatile read and takes no lock.
     */
    public static GaiaController getInstance() {
        GaiaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (GaiaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new GaiaController();
                }
            }
        }
        return localInstance;
    }

    /**
     * Going by the log mapping below, 0 is disconnected, 1 connecting, 2 connected and 3
     * disconnecting. Information is requested on every change, but getInformationFromDevice does
     * nothing unless GAIA is ready.
     */
    private void onConnectionStateHasChanged(int state) {
        getInformationFromDevice();
        if (state == 0) {
            isConnected = false;
        }
        // A drop to state 0 while an upgrade is running triggers an automatic reconnect, and its
        // result becomes the new isConnected value.
        if (state == 0 && isUpgrading()) {
            reconnectToDevice();
        }
        if (showDebugLogs) {

            String stateStr;
            switch (state) {
                case 2:
                    stateStr = "CONNECTED";
                    break;
                case 1:
                    stateStr = "CONNECTING";
                    break;
                case 3:
                    stateStr = "DISCONNECTING";
                    break;
                case 0:
                    stateStr = "DISCONNECTED";
                    break;
                default:
                    stateStr = "UNKNOWN";
                    break;
            }

            Log.i(TAG, "Provider  CONNECTION_STATE_HAS_CHANGED: " + stateStr);
        }
    }

    /**
     * The flag is cleared for any code, including codes not handled by the switch, which send
     * nothing to the listener.
     */
    private void onErrorReceived(int errorCode) {
        isConnected = false;
        switch (errorCode) {
            case CONNECTION_FAILED: {
                sendMessageError(GaiaErrorType.CONNECTION_FAILED, "Gaia CONNECTION_FAILED!");
                if (showDebugLogs) {
                    Log.i(TAG, "Gaia CONNECTION_FAILED!");
                }
                break;
            }
            case CONNECTION_LOST: {
                sendMessageError(GaiaErrorType.CONNECTION_FAILED, "Gaia CONNECTION_FAILED!");
                if (showDebugLogs) {
                    Log.i(TAG, "Gaia CONNECTION_LOST!");
                }
                break;
            }
        }
    }

    /**
     * Each packet is handed to the manager, which may answer through the GaiaInformationListener
     * callbacks in this class.
     */
    private void onGAIAPacket(byte[] data) {
        if (informationGaiaManager != null) {
            informationGaiaManager.onReceiveGAIAPacket(data);
        }
        if (showDebugLogs) {
            Log.i(TAG, "Provider GAIA_PACKET");
        }
    }

    /**
     * Readiness triggers the battery and firmware-version requests.
     */
    private void onGAIAReady() {
        getInformationFromDevice();
        if (showDebugLogs) {
            Log.i(TAG, "Provider GAIA_READY");
        }
    }

    /**
     * Type 0 reports completion, 3 an UpgradeError, 1 a confirmation request and 4 progress. obj
     * is cast to the type each case expects, so an object of another type throws
     * ClassCastException.
     */
    private void onReceiveUpgradeMessage(int type, Object obj) {
        switch (type) {
            case 0: {
                sendFirmwareUpdateComplete();
                break;
            }
            case 3: {
                UpgradeError error = (UpgradeError) obj;
                sendFirmwareUpdateError(error);
                break;
            }
            case 2: {
                int subType = (int) obj;
                break;
            }
            case 1: {
                int requestType = (int) obj;
                askForConfirmation(requestType);
                break;
            }
            case 4: {
                // Progress arrives as a boxed Double and is truncated later when it is sent, for
                // example 99.9 is reported as 99.
                double progress = (double) obj;
                sendFirmwareUpdateProgress(progress);
                break;
            }
            default:
                break;
        }

    }

    private void sendBatteryLevel(int level) {
        AppUtils.postToMainThread(() -> {
            if (messagesListener != null) {
                messagesListener.onGetBatteryLevel(level);
            }
        });
    }

    private void sendFirmwareUpdateComplete() {
        AppUtils.postToMainThread(() -> {
            if (firmwareUpdateListener != null) {
                firmwareUpdateListener.onUpgradeFinished();
            }
        });
    }

    private void sendFirmwareUpdateError(UpgradeError error) {
        AppUtils.postToMainThread(() -> {
            if (firmwareUpdateListener != null) {
                firmwareUpdateListener.onGaiaMessage(new GaiaMessage(error));
            }
        });
    }

    private void sendFirmwareUpdateProgress(double progress) {
        AppUtils.postToMainThread(() -> {
            if (firmwareUpdateListener != null) {
                firmwareUpdateListener.onUpgradeProgress((int)progress);
            }
        });
    }

    private void sendFirmwareVersion(String version) {
        AppUtils.postToMainThread(() -> {
            if (messagesListener != null) {
                // getDeviceMac runs on the main thread when the runnable executes, and it gives
                // null if the provider has no device by then.
                messagesListener.onFirmwareVersion(version, getDeviceMac());
            }
        });
    }

    private void sendMessageError(GaiaErrorType errorType, String errorMessage) {
        AppUtils.postToMainThread(() -> {
            if (messagesListener != null) {
                messagesListener.onConnectionError(errorType, errorMessage);
            }
        });
    }

    public void abortUpgrade() {
        if (gaiaProvider != null) {
            gaiaProvider.abortUpgrade();
        }
    }

    /**
     * Returns false without trying when there is no provider, no device, or the provider state is
     * already 2 (connected); otherwise the connect result is stored as isConnected and returned.
     */
    public boolean connectToDevice(BluetoothDevice device) {
        if (gaiaProvider != null
                && device != null
                && gaiaProvider.getState() != 2) {
            return isConnected = gaiaProvider.connect(device);
        }
        return false;
    }

    public void disconnectDevice() {
        // Cleared before the provider call, so isConnected reads false at once even if the
        // disconnect completes later.
        isConnected = false;
        if (gaiaProvider != null) {
            gaiaProvider.disconnect();
        }
    }

    public void enableDebugLogs(boolean enable) {
        showDebugLogs = enable;
        if (gaiaProvider != null) {
            gaiaProvider.enableDebugLogs(showDebugLogs);
        }
    }

    public void enableUpgrade(boolean enable) {
        if (gaiaProvider != null) {
            gaiaProvider.enableUpgrade(enable);
        }
    }

    public int getBondState() {
        if (getDevice() != null) {
            return getDevice().getBondState();
        }
        // With no current device the bond state is reported as BOND_NONE.
        return BluetoothDevice.BOND_NONE;
    }

    public BluetoothDevice getDevice() {
        if (gaiaProvider != null) {
            return gaiaProvider.getDevice();
        }
        return null;
    }

    public String getDeviceMac() {
        BluetoothDevice device = getDevice();

        if (device != null) {
            return device.getAddress();
        }
        return null;
    }

    public void getInformationFromDevice() {
        // Both requests are sent only when GAIA is ready. Codes 1 and 2 match the battery and
        // firmware-version cases in onInformationNotSupported.
        if (isGaiaReady()) {
            if (informationGaiaManager != null) {
                informationGaiaManager.getInformation(1);
                informationGaiaManager.getInformation(2);
            }
        }
    }

    @Override
    public void handleMessageFromProvider(int opCode, Integer type, Object obj) {
        // Opcodes are 0 for a state change, 1 for a packet, 2 for an error, 3 for ready and 4 for
        // an upgrade message. For 0 and 2 obj must be an Integer and for 1 a byte array.
        switch (opCode) {
            case 0:
                onConnectionStateHasChanged((int) obj);
                break;
            case 2:
                onErrorReceived((int) obj);
                break;
            case 1:
                onGAIAPacket((byte[]) obj);
                break;
            case 3:
                onGAIAReady();
                break;
            case 4:
                // type is unboxed to int here, so a null type for opcode 4 throws
                // NullPointerException.
                onReceiveUpgradeMessage(type, obj);
                break;
            default:
                if (showDebugLogs) {
                    Log.d(TAG, "Provider UNKNOWN MESSAGE: " + opCode + " obj: " + obj);
                }

                break;
        }

    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isGaiaReady() {
        if (gaiaProvider != null) {
            return gaiaProvider.isGaiaReady();
        }
        return false;
    }

    public boolean isUpgrading() {
        if (gaiaProvider != null) {
            return gaiaProvider.isUpgrading();
        }
        return false;
    }

    @Override
    public void onGetBatteryLevel(int level) {
        sendBatteryLevel(level);
        if (showDebugLogs) {
            Log.d(TAG, "Battery level: " + level);
        }
    }

    @Override
    public void onGetFirmwareVersion(String version) {
        sendFirmwareVersion(version);
        if (showDebugLogs) {
            Log.d(TAG, "Firmware version: " + version);
        }
    }

    @Override
    public void onInformationNotSupported(int gaiaCommand) {
        // Only commands 1 and 2 are reported to the listener; any other unsupported command is
        // dropped without a message.
        switch (gaiaCommand) {
            case 1:
                sendMessageError(GaiaErrorType.BATTERY_COMMAND_ERROR, "Not supported BATTERY command!");
                if (showDebugLogs) {
                    Log.d(TAG, "Not supported BATTERY command!");
                }
                break;
            case 2:
                sendMessageError(GaiaErrorType.FIRMWARE_VERSION_COMMAND_ERROR, "Not supported FIRMWARE_VERSION command!");
                if (showDebugLogs) {
                    Log.d(TAG, "Not supported FIRMWARE_VERSION command!");
                }
                break;
        }
    }

    public boolean reconnectToDevice() {
        if (gaiaProvider != null) {
            // The reconnect result overwrites isConnected, so a failed reconnect leaves the flag
            // false.
            return isConnected = gaiaProvider.reconnectToDevice();
        }
        return false;
    }

    public void sendDeviceResetCommands() {
        if (informationGaiaManager != null) {
            informationGaiaManager.sendControlCommand(5);
        }
    }

    @Override
    public boolean sendGAIAPacket(byte[] data) {
        // Returns false when there is no provider; otherwise it returns the provider's send
        // result.
        if (gaiaProvider != null) {
            return gaiaProvider.sendData(data);
        }
        return false;
    }

    public void sendTrimVolumeCommands(boolean isLeft, boolean isUp) {
        if (informationGaiaManager != null) {
            // Up maps to 6 and down to 7; isLeft is passed through to the manager unchanged.
            informationGaiaManager.sendTrimVolumeCommand(isLeft, isUp ? 6 :
                    7);
        }
    }

    public void sendVolumeCommands(Boolean isUp) {
        if (informationGaiaManager != null) {
            // A null direction sends nothing; otherwise up maps to 3 and down to 4.
            if (isUp != null) {
                informationGaiaManager.sendVolumeCommand(isUp ? 3 : 4);
            }
        }
    }

    public void setFirmwareUpdateListener(FirmwareUpdateListener firmwareUpdateListener) {
        // Replaces any previous listener; passing null stops upgrade callbacks, since each posted
        // runnable checks for null.
        this.firmwareUpdateListener = firmwareUpdateListener;
    }

    public void setMessagesListener(GaiaMessageListener messagesListener) {
        this.messagesListener = messagesListener;
    }

    public void startUpgrade(File file) {
        if (gaiaProvider != null) {
            gaiaProvider.startUpgrade(file);
        }
    }
}
