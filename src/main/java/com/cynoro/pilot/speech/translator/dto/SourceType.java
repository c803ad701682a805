/*
 * Where an item came from; Gson reads and writes each constant as its lowercase name.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

public enum SourceType {
    @SerializedName("phrase")
    phrase,
    @SerializedName("conversation")
    conversation,
    @SerializedName("listen")
    listen
}
