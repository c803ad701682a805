/*
 * Describes one earpiece event in a conversation, carried as JSON. It records the conversation,
 * member and sender involved, the earpiece name, and an event type from PKEarpieceType, whose
 * constants Gson matches to snake_case strings.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PKEarpiece implements Serializable {

    @SerializedName("conversation_id")
    private String conversationId;

    @SerializedName("earpiece_name")
    private String earpieceName;

    /**
     * Gson leaves this null when the JSON string matches none of the PKEarpieceType annotation
     * values.
     */
    @SerializedName("type")
    private PKEarpieceType type;

    /**
     * Kept separate from senderId; each comes from its own JSON key.
     */
    @SerializedName("member_id")
    private String memberId;

    @SerializedName("sender_id")
    private String senderId;

    public PKEarpiece() {
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getEarpieceName() {
        return earpieceName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getSenderId() {
        return senderId;
    }

    public PKEarpieceType getType() {
        return type;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEarpieceName(String earpieceName) {
        this.earpieceName = earpieceName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setType(PKEarpieceType type) {
        this.type = type;
    }
}
