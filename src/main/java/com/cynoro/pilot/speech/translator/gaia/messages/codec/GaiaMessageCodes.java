/*
 * Names the eight GAIA status codes an earpiece answers with, and turns a code into a "NAME
 * (0xNN): " prefix so that a description can follow it.
 */
package com.cynoro.pilot.speech.translator.gaia.messages.codec;

import java.util.Locale;

/**
 * Names of the GAIA status codes an earpiece answers a command with.
 */
public final class GaiaMessageCodes {

    /**
     * The values match the status byte as received, so a received status can be compared or passed
     * straight to getDescription.
     */
    public static final int SUCCESS = 0x00;
    public static final int NOT_SUPPORTED = 0x01;
    public static final int NOT_AUTHENTICATED = 0x02;
    public static final int INSUFFICIENT_RESOURCES = 0x03;
    public static final int AUTHENTICATING = 0x04;
    public static final int INVALID_PARAMETER = 0x05;
    public static final int INCORRECT_STATE = 0x06;
    public static final int IN_PROGRESS = 0x07;

    /**
     * @return the name and value of the code, ready to be followed by its description
     */
    public static String getDescription(int code) {
        String name;
        // Each named constant gets its own label; there is no lookup table, so a new code needs
        // both a constant and a case here.
        switch (code) {
            case SUCCESS:
                name = "SUCCESS";
                break;
            case NOT_SUPPORTED:
                name = "NOT_SUPPORTED";
                break;
            case NOT_AUTHENTICATED:
                name = "NOT_AUTHENTICATED";
                break;
            case INSUFFICIENT_RESOURCES:
                name = "INSUFFICIENT_RESOURCES";
                break;
            case AUTHENTICATING:
                name = "AUTHENTICATING";
                break;
            case INVALID_PARAMETER:
                name = "INVALID_PARAMETER";
                break;
            case INCORRECT_STATE:
                name = "INCORRECT_STATE";
                break;
            case IN_PROGRESS:
                name = "IN_PROGRESS";
                break;
            default:
                // Any value outside 0x00..0x07 still gives a usable prefix, so callers need no
                // range check.
                name = "UNKNOWN";
                break;
        }
        // For example, 0x05 gives "INVALID_PARAMETER (0x05): " and 0x2A gives "UNKNOWN (0x2A): ",
        // with two upper-case hex digits and the trailing space kept.
        return String.format(Locale.US, "%s (0x%02X): ", name, code);
    }
}
