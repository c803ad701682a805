/*
 * Lists the kinds of earpiece event. Gson reads and writes each constant as the snake_case string
 * in its annotation, not as the constant name.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

public enum PKEarpieceType {

    @SerializedName("host_sharing")
    HOST_SHARING,

    @SerializedName("guest_connected")
    GUEST_CONNECTED,

    @SerializedName("member_earpiece_connected")
    MEMBER_EARPIECE_CONNECTED,

    @SerializedName("member_earpiece_disconnected")
    MEMBER_EARPIECE_DISCONNECTED

}
