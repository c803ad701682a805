package com.cynoro.pilot.speech.translator.gaia.model;

/**
 * Errors GaiaController reports to its GaiaMessageListener.
 */
public enum GaiaErrorType {
    CONNECTION_FAILED,
    BATTERY_COMMAND_ERROR,
    FIRMWARE_VERSION_COMMAND_ERROR
}
