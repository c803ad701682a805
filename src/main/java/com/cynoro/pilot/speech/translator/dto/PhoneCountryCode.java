package com.cynoro.pilot.speech.translator.dto;

import java.io.Serializable;
import java.util.Locale;

/**
 * Phone country code model
 * Contains information about:
 *  - country code (ex. CY)
 *  - country name (ex. Cyprus)
 *  - dial code (ex. 357)
 */
public class PhoneCountryCode implements Serializable {

    private final static String PLUS = "+";

    private String code;
    private String name;
    private int dialCode;

    public PhoneCountryCode() {
    }

    public String getCode() {
        return code;
    }

    public int getDialCode() {
        return dialCode;
    }

    /**
     * Prefixes the dial code with a plus, so 357 gives "+357".
     */
    public String getDisplayCode() {
        return PLUS + dialCode;
    }

    /**
     * Uses a country-only Locale, so the name comes out in the default locale, and CY yields
     * "Cyprus" under English.
     */
    public String getDisplayName() {
        return new Locale("", code).getDisplayName();
    }

    public String getName() {
        return name;
    }

    public PhoneCountryCode(String code, String name, int dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }
}
