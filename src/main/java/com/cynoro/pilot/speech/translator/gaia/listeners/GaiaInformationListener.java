package com.cynoro.pilot.speech.translator.gaia.listeners;

/**
 * Used by InformationGaiaManager: sends its packets and receives what the earpiece answered.
 */
public interface GaiaInformationListener {

    void onGetBatteryLevel(int level);

    void onGetFirmwareVersion(String version);

    /**
     * @param gaiaCommand the information asked for: 1 battery, 2 firmware version
     */
    void onInformationNotSupported(int gaiaCommand);

    boolean sendGAIAPacket(byte[] data);
}
