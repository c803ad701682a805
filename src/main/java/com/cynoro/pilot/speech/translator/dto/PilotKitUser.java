/*
 * Holds one conversation participant's profile. Name, gender, default language, earpiece flag and
 * current conversation are stored on the instance, while the id and picture are worked out on each
 * call from outside state. The id is the SHA-256 hex digest of the device id, so every instance on
 * the same device reports the same id.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.io.Serializable;

public class PilotKitUser implements Serializable {
    private String name;
    /**
     * Starts as male until setGender is called.
     */
    private GenderType gender = GenderType.male;
    private String defaultLanguage;
    private Boolean isHaveEarpiece = false;
    private PKConversation conversation;

    public PKConversation getConversation() {
        return conversation;
    }

    public void setConversation(PKConversation conversation) {
        this.conversation = conversation;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public GenderType getGender() {
        return gender;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }

    public String getId() {
        return AppUtils.sha256Hex(AppUtils.getDeviceId());
    }

    public String getName() {
        return name;
    }

    /**
     * Not stored here: each call reads the picture URL of the user currently held by the
     * UserSession singleton.
     */
    public String getPicture() {
        return UserSession.getInstance().getUser().getProfilePicUrl();
    }

    public Boolean isHaveEarpeace() {
        return isHaveEarpiece;
    }

    public void setHaveEarpiece(Boolean isHaveEarpiece) {
        this.isHaveEarpiece = isHaveEarpiece;
    }

    public void setName(String name) {
        this.name = name;
    }
}
