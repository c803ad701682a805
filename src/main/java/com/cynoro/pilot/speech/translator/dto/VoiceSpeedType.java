/*
 * Speech playback speed choices; Gson reads and writes each constant as its lowercase name.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

public enum VoiceSpeedType {
    @SerializedName("normal")
    normal,
    @SerializedName("fast")
    fast,
    @SerializedName("slow")
    slow,
}
