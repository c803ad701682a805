/*
 * Singleton that tracks the Bluetooth headset profile, the adapter power state and the SCO audio
 * link, and reports each change as a number (0-9, as listed in HeadsetStateListener) to the one
 * listener set through setListener. startReceiver registers scoReceiver on ApplicationLoader's
 * context for three broadcast actions, so that context must be set first, and stopReceiver
 * unregisters it. Each broadcast goes to an on...Changed handler, which updates the cached
 * connectedDevice and the SCO flags before notifying. scoRequested holds the caller's request from
 * startSco until cancelSco, and SCO or profile connect events start SCO again while it stands. A
 * headset is recognised only by its address prefix.
 */
package com.cynoro.pilot.speech.translator.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.util.AppUtils;
import com.cynoro.pilot.speech.translator.dto.EarpieceSideType;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothHeadsetController {

    /**
     * Also used as a literal in BluetoothDeviceBroadcastReceiver, so both places must change
     * together.
     */
    private static final String AIRPOD_DEVICE_MAC_PREFIX = "EC:9F:0D";

    /**
     * Guards against registering twice, and against unregistering when startReceiver never
     * succeeded.
     */
    private boolean receiverRegistered = false;
    /**
     * Set by startSco and cleared only by cancelSco, so a request outlives SCO disconnects and
     * later connect events act on it.
     */
    private boolean scoRequested = false;
    /**
     * True once this class has called startBluetoothSco, and false again after stopSco, so that
     * repeated startSco calls do not start SCO twice.
     */
    private boolean scoActive = false;

    private HeadsetStateListener listener;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Filled lazily by isConnectedToHeadset or on a profile connect. Cleared on any profile
     * disconnect or when the adapter turns off.
     */
    private BluetoothDevice connectedDevice;

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BluetoothHeadsetController instance = null;

    /**
     * A single field instance, so stopReceiver unregisters the same object that startReceiver
     * registered.
     */
    private BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                    int profileState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                    onProfileStateChanged(profileState, intent);
                    break;
                case AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED:
                    int scoState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, 0);
                    onScoStateChanged(scoState);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default of 0 matches none of the adapter state constants, so a broadcast
                    // without the extra falls through the switch in onAdapterStateChanged and is
                    // ignored.
                    int adapterState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    onAdapterStateChanged(adapterState);
                    break;
                default:
                    Log.d("SpeechTranslatorAppLog", "BLTHeadsetController Bluetooth action: " + intent.getAction());
            }
        }
    };

    public static BluetoothHeadsetController getInstance() {
        // Reads the volatile field only once on the fast path, and locks only while no instance
        // exists.
        BluetoothHeadsetController localInstance = instance;
        if (localInstance == null) {
            synchronized (BluetoothHeadsetController.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new BluetoothHeadsetController();
                }
            }
        }
        return localInstance;
    }


    public BluetoothHeadsetController() {
        // getDefaultAdapter returns null on hardware without Bluetooth, which is why every query
        // checks the adapter for null.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null ? bluetoothAdapter.isEnabled() : false;
    }

    public boolean isHeadsetConnected() {
        // Checks the profile only: true whenever any headset-profile device is connected, whatever
        // its address.
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled()
                && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Looks at bonded devices, not connected ones, and returns the first match in the set's
     * iteration order.
     */
    private BluetoothDevice findHeadsetDevice() {
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            for (BluetoothDevice device : pairedDevices) {
                if (isHeadsetDevice(device)) {
                    return device;
                }
            }
        }
        return null;
    }

    private boolean isHeadsetDevice(BluetoothDevice device) {
        if (device != null) {
            return device.getAddress().startsWith(AIRPOD_DEVICE_MAC_PREFIX);
        }
        return false;
    }

    /**
     * Returns false when no bonded device has the prefix. Otherwise it returns true only while the
     * adapter is on and the headset profile reports connected.
     */
    public boolean isConnectedToHeadset() {
        if(connectedDevice == null) {
           connectedDevice = findHeadsetDevice();
           if(connectedDevice == null) {
               return false;
           }
        }
        return isHeadsetConnected() && isHeadsetDevice(connectedDevice);
    }

    /**
     * Reports state 2 without updating connectedDevice. The cache fills on the next
     * isConnectedToHeadset call.
     */
    public void notifyHeadsetConnected() {
        notifyListener(2);
    }

    /**
     * Returns false when there is no adapter, so the caller can tell that no events will arrive.
     */
    public boolean startReceiver() {
        if (!receiverRegistered) {
            Log.d("SpeechTranslatorAppLog", "BLTHeadsetController startReceiver");
            if (bluetoothAdapter != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
                filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
                ApplicationLoader.getContext().registerReceiver(scoReceiver, filter);
                receiverRegistered = true;
            } else {
                receiverRegistered = false;
            }
        }
        return receiverRegistered;
    }


    /**
     * The request is recorded even when SCO cannot start now, so a later SCO-connected or
     * profile-connected event can start it.
     */
    public void startSco() {
        AudioManager am = (AudioManager) ApplicationLoader.getContext().getSystemService(Context.AUDIO_SERVICE);
        scoRequested = true;
        if (am != null && am.isBluetoothScoAvailableOffCall() && !scoActive) {
            scoActive = true;
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        }
    }

    public void stopReceiver() {
        if (receiverRegistered) {
            if (scoReceiver != null) {
                try {
                    // A failure here is logged and the flag is still cleared, so the next
                    // startReceiver registers again.
                    ApplicationLoader.getContext().unregisterReceiver(scoReceiver);
                } catch (Exception e) {
                    Log.e("SpeechTranslatorAppLog", "BLTHeadsetController Can't disable receiver " + scoReceiver, e);
                }
            }
            receiverRegistered = false;
        }
    }

    public void cancelSco() {
        // Cleared before stopping, so the delayed start posted in onProfileStateChanged and the
        // SCO-connected handler no longer start SCO again.
        scoRequested = false;
        stopSco();
    }

    private void stopSco() {
        AudioManager am = (AudioManager) ApplicationLoader.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Acts only if this class started SCO. It reverses the order that startSco used.
        if (am != null && scoActive) {
            scoActive = false;
            am.setBluetoothScoOn(false);
            am.stopBluetoothSco();
        }
    }

    private void onScoStateChanged(int state) {
        switch (state) {
            case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                if (scoRequested) {
                    // startSco does nothing while scoActive is already true, so this only takes
                    // effect after a stopSco has reset the flag.
                    startSco();
                }
                notifyListener(8);
                break;
            case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                // Resets scoActive but keeps scoRequested, so the next connect event can start SCO
                // again.
                stopSco();
                notifyListener(9);
                break;
        }
    }

    /**
     * Maps the headset profile states to codes 0-3. Any other value is ignored.
     */
    private void onProfileStateChanged(int state, Intent intent) {
        switch (state) {
            case BluetoothHeadset.STATE_CONNECTED:
                if(scoRequested) {
                    // SCO start is deferred 3000 ms after the profile connects. Availability and
                    // scoActive are checked when it runs.
                    // So is the request: a cancelSco within those 3000 ms keeps SCO off.
                    AppUtils.postToMainThreadDelayed(() -> {
                        if (scoRequested) startSco();
                    }, 3000);
                }
                // Only a device with the headset prefix is cached and reported.
                if (!isHeadsetDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) break;
                connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Uses the same preference key as BluetoothDeviceBroadcastReceiver, so the stored
                // address stays the same whichever receiver handled the event.
                AppPreferences.getInstance().putString("connected_bluetooth_device_mac", connectedDevice.getAddress());
                notifyListener(2);
                break;
            case BluetoothHeadset.STATE_DISCONNECTED:
                // Applies to any device that leaves the headset profile, not only a prefixed one.
                connectedDevice = null;
                AppPreferences.getInstance().putString("connected_bluetooth_device_mac", null);
                notifyListener(0);
                break;
            case BluetoothHeadset.STATE_CONNECTING:
                notifyListener(1);
                break;
            case BluetoothHeadset.STATE_DISCONNECTING:
                notifyListener(3);
                break;
        }
    }

    /**
     * Maps the adapter states to codes 4-7. STATE_ON does not look for the device again, because
     * isConnectedToHeadset does that lazily.
     */
    private void onAdapterStateChanged(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                connectedDevice = null;
                notifyListener(4);
                break;
            case BluetoothAdapter.STATE_ON:
                notifyListener(6);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                notifyListener(7);
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                notifyListener(5);
                break;
        }
    }

    private void notifyListener(int state) {
        if (listener != null) {
            // Runs on the thread that delivers the broadcast, which is the main thread for a
            // receiver registered without a Handler.
            listener.onStateChanged(state);
        }
    }

    public void setListener(HeadsetStateListener listener) {
        this.listener = listener;
    }

    /**
     * Decided by the last letter of the device name: "Pods R" gives right, and "Pods" or "Pods L"
     * gives left. Returns null when no headset is connected, because getDeviceName then returns
     * "".
     */
    public EarpieceSideType getEarpieceSide() {
        if (!TextUtils.isEmpty(getDeviceName())) {
            if (getDeviceName().toUpperCase().endsWith("R")) {
                return EarpieceSideType.right;
            } else {
                return EarpieceSideType.left;
            }
        }
        return null;
    }

    /**
     * Returns "" rather than null when not connected. The name itself can still be null if the
     * device reports none.
     */
    public String getDeviceName() {
        if(isConnectedToHeadset()) {
            return connectedDevice.getName();
        }
        return "";
    }

    public BluetoothDevice getConnectedDevice() {
        if(isConnectedToHeadset()) {
            return connectedDevice;
        }
        return null;
    }

    public void removeBond(BluetoothDevice btDevice) {
        if(btDevice != null) {
            try {
                // removeBond is looked up by reflection. Any failure, such as a missing method or
                // a denied call, is logged and swallowed.
                Method m = btDevice.getClass().getMethod("removeBond", (Class[]) null);
                m.invoke(btDevice, (Object[]) null);
            } catch (Exception e) {
                Log.e("SpeechTranslatorAppLog", "BLTHeadsetController" + e.getLocalizedMessage());
            }
        }
    }

    public void unpairConnectedDevice() {
        // Uses the cached device without checking that it is still connected.
        if(connectedDevice != null) {
            removeBond(connectedDevice);
        }
    }
}
