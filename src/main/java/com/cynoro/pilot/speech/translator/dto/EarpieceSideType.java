/*
 * Gson reads and writes these constants as the lowercase JSON strings "left" and "right".
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

public enum EarpieceSideType {
    @SerializedName("left")
    left, @SerializedName("right")
    right;
}
