/*
 * Holds one chat message in a conversation as JSON: the conversation, sender and message ids, the
 * original and translated text, the sender and receiver languages, a timestamp and a type string.
 * The field viewType has no SerializedName key and is set here only through setViewType. It is not
 * marked transient.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PKMessage implements Serializable {

    @SerializedName("conversation_id")
    private String conversationId;

    @SerializedName("sender_id")
    private String senderId;

    @SerializedName("content")
    private String content;

    @SerializedName("translated_content")
    private String translatedContent;

    /**
     * The message id is read from the key message_id, although the Java field is named id.
     */
    @SerializedName("message_id")
    private String id;

    @SerializedName("receiver_language")
    private String receiverLanguage;

    @SerializedName("sender_language")
    private String senderLanguage;

    /**
     * Kept as a String; this class does no parsing or ordering by time.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Both type and viewType are plain strings, and nothing here limits them to a fixed set of
     * values.
     */
    @SerializedName("type")
    private String type;

    private String viewType;

    public PKMessage() {
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getId() {
        return id;
    }

    public String getReceiverLanguage() {
        return receiverLanguage;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderLanguage() {
        return senderLanguage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTranslatedContent() {
        return translatedContent;
    }

    public String getType() {
        return type;
    }

    public String getViewType() {
        return viewType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceiverLanguage(String receiverLanguage) {
        this.receiverLanguage = receiverLanguage;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderLanguage(String senderLanguage) {
        this.senderLanguage = senderLanguage;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTranslatedContent(String translatedContent) {
        this.translatedContent = translatedContent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
