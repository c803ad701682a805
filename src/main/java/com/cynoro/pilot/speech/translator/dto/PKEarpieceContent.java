/*
 * Pairs a member id with a host_share_earpiece flag for JSON. The flag is a boxed Boolean, so
 * getHostShareEarpiece returns null if null was passed in or the key was absent when parsed, and
 * callers should check before unboxing it.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PKEarpieceContent implements Serializable {

    @SerializedName("member_id")
    private String memberId;

    @SerializedName("host_share_earpiece")
    private Boolean isHostShareEarpiece;

    public PKEarpieceContent(String memberId, Boolean isHostShareEarpiece) {
        this.memberId = memberId;
        this.isHostShareEarpiece = isHostShareEarpiece;
    }

    public Boolean getHostShareEarpiece() {
        return isHostShareEarpiece;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setHostShareEarpiece(Boolean hostShareEarpiece) {
        isHostShareEarpiece = hostShareEarpiece;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
