/*
 * Gson reads and writes these constants as the lowercase strings "male" and "female".
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

public enum GenderType {
    @SerializedName("male")
    male, @SerializedName("female")
    female;
}
