package com.cynoro.pilot.speech.translator.gaia.listeners;

import com.cynoro.pilot.speech.translator.gaia.model.GaiaErrorType;

/**
 * Receives, on the main thread, the earpiece information and the errors of the GAIA link.
 */
public interface GaiaMessageListener {

    void onGetBatteryLevel(int level);

    void onFirmwareVersion(String version, String deviceMac);

    void onConnectionError(GaiaErrorType errorType, String message);
}
