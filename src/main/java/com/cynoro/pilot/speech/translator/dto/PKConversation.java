/*
 * Holds the state of one shared conversation as exchanged in JSON: its id, a code, its type,
 * creation time, host, members, socket server, a solo member and whether it has started. The only
 * constructor takes the id and creates an empty host and an empty member list, so objects built in
 * code have both of those set. Objects built by Gson need not pass through this constructor, so
 * host and members can still be null after parsing if the JSON omits them.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;
import com.cynoro.pilot.speech.translator.dto.model.ConversationType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PKConversation implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("conversation_type")
    private ConversationType conversationType;

    @SerializedName("created")
    private String created;

    @SerializedName("host")
    private PKMember host;

    /**
     * Read from and written to the JSON key conversation_id, not id.
     */
    @SerializedName("conversation_id")
    private String id;

    /**
     * getMembers returns this same list, so any caller that adds to or removes from it changes the
     * conversation directly.
     */
    @SerializedName("members")
    private List<PKMember> members;

    @SerializedName("socket_server")
    private String socketServer;

    @SerializedName("solo_member")
    private PKSoloMember soloMember;

    /**
     * A boxed Boolean, so isStarted() returns null when the value is unset. Unboxing that result
     * into a boolean would then throw a NullPointerException.
     */
    @SerializedName("started")
    private Boolean isStarted;

    public PKConversation(String id) {
        this.host = new PKMember();
        this.members = new ArrayList<>();
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getCreated() {
        return created;
    }

    public PKMember getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    public List<PKMember> getMembers() {
        return members;
    }

    public String getSocketServer() {
        return socketServer;
    }

    public PKSoloMember getSoloMember() {
        return soloMember;
    }

    public Boolean isStarted() {
        return isStarted;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConversationType(ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setHost(PKMember host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMembers(List<PKMember> members) {
        this.members = members;
    }

    public void setSocketServer(String socketServer) {
        this.socketServer = socketServer;
    }

    public void setSoloMember(PKSoloMember soloMember) {
        this.soloMember = soloMember;
    }

    public void setStarted(Boolean started) {
        isStarted = started;
    }
}
