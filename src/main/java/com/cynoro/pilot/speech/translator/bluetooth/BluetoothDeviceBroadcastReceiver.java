/*
 * Records which Bluetooth headset device is connected when the system broadcasts a headset
 * connection-state change, and clears that record when the device disconnects. Before doing any
 * work it puts the application context into ApplicationLoader. The device's address is saved in
 * app preferences under connected_bluetooth_device_mac. Only devices whose address starts with the
 * headset prefix are also passed to the shared BluetoothHeadsetController, which reports state 2
 * (connected) to its listener.
 */
package com.cynoro.pilot.speech.translator.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

public class BluetoothDeviceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                ApplicationLoader.setAppContext(context.getApplicationContext());
                // A missing EXTRA_STATE defaults to 0, which equals
                // BluetoothProfile.STATE_DISCONNECTED, so such a broadcast clears the stored
                // address.
                handleProfileState(intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0), intent);
                break;
        }
    }

    private void handleProfileState(int state, Intent intent) {
        switch (state) {
            case BluetoothHeadset.STATE_CONNECTED:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // The address is stored for every connected headset-profile device, even one that
                // fails the prefix check below.
                AppPreferences.getInstance().putString("connected_bluetooth_device_mac", device.getAddress());
                if (device.getAddress().startsWith("EC:9F:0D")) {
                    BluetoothHeadsetController.getInstance().notifyHeadsetConnected();
                }
                break;
            case BluetoothHeadset.STATE_DISCONNECTED:
                // Storing null clears the saved address, whichever device disconnected.
                AppPreferences.getInstance().putString("connected_bluetooth_device_mac", null);
                break;
        }
    }
}
