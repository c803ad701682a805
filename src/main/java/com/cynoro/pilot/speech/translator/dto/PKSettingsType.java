/*
 * Gson maps these constants to "change_language" and "change_gender" in JSON.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

public enum PKSettingsType {

    @SerializedName("change_language")
    CHANGE_LANGUAGE,

    @SerializedName("change_gender")
    CHANGE_GENDER
}
