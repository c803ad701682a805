/*
 * Solo or group conversation; Gson uses the lowercase names, and toString returns the same text,
 * e.g. GROUP gives group.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;

public enum ConversationType {
    @SerializedName("solo")
    SOLO,
    @SerializedName("group")
    GROUP;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
