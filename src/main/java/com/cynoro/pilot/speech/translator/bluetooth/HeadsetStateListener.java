package com.cynoro.pilot.speech.translator.bluetooth;

/**
 * Single-callback listener; codes are sent by BluetoothHeadsetController.
 */
public interface HeadsetStateListener {
    /**
     * 0-3: headset profile disconnected, connecting, connected, disconnecting;
     * 4-7: adapter off, turning on, on, turning off;
     * 8-9: SCO audio connected, disconnected.
     */
    void onStateChanged(int state);
}
