/*
 * Turns a GAIA status code that an earpiece answered with into a short English phrase, one phrase
 * for each status constant listed below, with a shared fallback text for any other value.
 */
package com.cynoro.pilot.speech.translator.gaia.errors;

import com.cynoro.pilot.speech.translator.gaia.messages.codec.GaiaMessageCodes;

/**
 * What a GAIA status code an earpiece answered with means.
 */
public final class GaiaErrorDescriptions {

    /**
     * Works as a pure lookup with no state. The cases are compile-time constants, so two with the
     * same value would not compile.
     */
    public static String getDescription(int code) {
        switch (code) {
            case GaiaMessageCodes.SUCCESS:
                return "the command was carried out";
            case GaiaMessageCodes.NOT_SUPPORTED:
                return "the earpiece does not support the command";
            case GaiaMessageCodes.NOT_AUTHENTICATED:
                return "the command needs an authenticated link";
            case GaiaMessageCodes.INSUFFICIENT_RESOURCES:
                return "the earpiece lacks the resources to carry out the command";
            case GaiaMessageCodes.AUTHENTICATING:
                return "the earpiece is still authenticating the link";
            case GaiaMessageCodes.INVALID_PARAMETER:
                return "a parameter of the command is invalid";
            case GaiaMessageCodes.INCORRECT_STATE:
                return "the earpiece is not in a state to carry out the command";
            case GaiaMessageCodes.IN_PROGRESS:
                return "the command is still in progress";
            // Any unlisted code, a negative value included, gets this text, so the method never
            // returns null.
            default:
                return "unknown status";
        }
    }
}
