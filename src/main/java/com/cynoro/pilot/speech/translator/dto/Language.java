/*
 * Holds a language entry: native and English names, a country code, a global language code and an
 * isSupportFemale flag. It has no Gson annotations. The three constructors fill progressively more
 * fields.
 */
package com.cynoro.pilot.speech.translator.dto;

import java.io.Serializable;

public class Language implements Serializable {

    private String name;
    private String englishName;
    private String countryCode;
    private String languageGlobalCode;
    /**
     * Starts as true, so the no-argument, three-argument and four-argument constructors all leave
     * it true. Only the five-argument constructor or setSupportFemale can make it false.
     */
    private boolean isSupportFemale = true;

    public Language() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getLanguageGlobalCode() {
        return languageGlobalCode;
    }

    public String getName() {
        return name;
    }

    public boolean isSupportFemale() {
        return isSupportFemale;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setLanguageGlobalCode(String languageGlobalCode) {
        this.languageGlobalCode = languageGlobalCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSupportFemale(boolean supportFemale) {
        isSupportFemale = supportFemale;
    }

    /**
     * As in every constructor here, the English name comes before the native name. This
     * constructor leaves countryCode null.
     */
    public Language(String englishName, String name, String languageGlobalCode) {
        this.name = name;
        this.englishName = englishName;
        this.languageGlobalCode = languageGlobalCode;
    }

    public Language(String englishName, String name, String countryCode, String languageGlobalCode) {
        this.name = name;
        this.englishName = englishName;
        this.countryCode = countryCode;
        this.languageGlobalCode = languageGlobalCode;
    }

    public Language(String englishName, String name, String countryCode, String languageGlobalCode, boolean isSupportFemale) {
        this.name = name;
        this.englishName = englishName;
        this.countryCode = countryCode;
        this.languageGlobalCode = languageGlobalCode;
        this.isSupportFemale = isSupportFemale;
    }
}
