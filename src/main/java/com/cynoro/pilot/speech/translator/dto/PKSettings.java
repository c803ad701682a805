/*
 * Carries a settings update for a conversation and a sender. The kind of update comes from
 * PKSettingsType, and the class also holds a language string and a GenderType; Gson maps all of
 * these to snake_case keys.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PKSettings implements Serializable {

    @SerializedName("conversation_id")
    private String conversationId;

    /**
     * A plain string, unlike gender, so any language value passes through without a check.
     */
    @SerializedName("language")
    private String language;

    @SerializedName("type")
    private PKSettingsType type;

    @SerializedName("sender_id")
    private String senderId;

    /**
     * Gson sets this to null when the JSON value is neither "male" nor "female".
     */
    @SerializedName("gender")
    private GenderType gender;

    public PKSettings() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public GenderType getGender() {
        return gender;
    }

    public String getLanguage() {
        return language;
    }

    public String getSenderId() {
        return senderId;
    }

    public PKSettingsType getType() {
        return type;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setType(PKSettingsType type) {
        this.type = type;
    }
}
