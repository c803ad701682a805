package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one conversation member. The id is the member device's sha256 udid, the same
 * value PilotKitUser.getId() gives on that device.
 */
public class PKMember implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("language")
    private String language;

    @SerializedName("gender")
    private GenderType gender;

    @SerializedName("picture")
    private String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLanguage() {
        return language;
    }

    public GenderType getGender() {
        return gender;
    }

    public String getPicture() {
        return picture;
    }
}
