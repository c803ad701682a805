// Stand-in for the upgrade error of Qualcomm's GAIA library (not served): what went wrong in a firmware
// upgrade, written from the GAIA protocol facts, not from the library.
package com.cynoro.pilot.speech.translator.gaia.upgrade;

public class UpgradeError {

    public static final int BOARD_NOT_READY = 1;
    public static final int WRONG_DATA_PARAMETER = 2;
    public static final int ERROR_FROM_BOARD = 3;
    public static final int EXCEPTION = 4;
    public static final int UPGRADE_IN_PROGRESS = 5;
    public static final int NO_FILE = 6;

    private final int error;
    private final int returnCode;

    public UpgradeError(int error) {
        this(error, 0);
    }

    /**
     * @param returnCode the GAIA status the earpiece refused an upgrade step with
     */
    public UpgradeError(int error, int returnCode) {
        this.error = error;
        this.returnCode = returnCode;
    }

    public int getError() {
        return error;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
