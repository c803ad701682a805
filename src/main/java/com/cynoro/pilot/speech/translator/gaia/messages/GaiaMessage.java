package com.cynoro.pilot.speech.translator.gaia.messages;

import com.cynoro.pilot.speech.translator.gaia.upgrade.UpgradeError;

/**
 * An upgrade error as the firmware screen reads it: the status is the kind of error, the error
 * code the return code the earpiece gave.
 */
public class GaiaMessage {

    private final int status;
    private final int errorCode;

    public GaiaMessage(UpgradeError error) {
        this.status = error.getError();
        this.errorCode = error.getReturnCode();
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
