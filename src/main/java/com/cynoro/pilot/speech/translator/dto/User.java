/*
 * The account profile exchanged as JSON. Fields with @SerializedName map to snake_case keys such
 * as is_guest and asr_url, while phoneCountryCode, os, isTTSEnabled, isNeedCheckUpdate and
 * notSupportedLanguage have no annotation and keep their Java names under Gson's default naming.
 * The field initializers give a new object guest state: guest true, male, en-US, an empty picture
 * URL, os android, text-to-speech on and update checks on. Because the class has an implicit
 * no-argument constructor, Gson keeps these defaults for any key missing from the JSON.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("token")
    private String token;
    /**
     * Boxed, so a JSON null can replace the default true; getGuest and isGuest both return this
     * field.
     */
    @SerializedName("is_guest")
    private Boolean guest = true;
    @SerializedName("email")
    private String email;
    @SerializedName("email_verified")
    private boolean emailVerified = false;
    @SerializedName("gender")
    private GenderType gender = GenderType.male;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("default_language")
    private String defaultLanguage = "en-US";
    @SerializedName("asr_url")
    private String asrUrl;
    /**
     * Boxed Integer that stays null until an asr_port value arrives; it is paired with asrUrl.
     */
    @SerializedName("asr_port")
    private Integer asrPort;
    @SerializedName("phone")
    private String phone;
    private String phoneCountryCode;
    @SerializedName("pilot_owner")
    private boolean pilotOwner = false;
    /**
     * Starts empty rather than null; PilotKitUser.getPicture returns this value from the session
     * user.
     */
    @SerializedName("profile_pic")
    private String profilePicUrl = "";
    /**
     * Has no annotation, so Gson writes it under the key os.
     */
    private String os = "android";
    private Boolean isTTSEnabled = true;
    private Boolean isNeedCheckUpdate  = true;
    private String notSupportedLanguage;

    public Integer getAsrPort() {
        return asrPort;
    }

    public String getAsrUrl() {
        return asrUrl;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Joins the first and last name with one space; a null part appears as the text null, e.g.
     * first name Ana with no last name gives "Ana null".
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public GenderType getGender() {
        return gender;
    }

    public Boolean getGuest() {
        return guest;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNotSupportedLanguage() {
        return notSupportedLanguage;
    }

    public String getOs() {
        return os;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    /**
     * Returns the same field as isTTSEnabled.
     */
    public Boolean getTTSEnabled() {
        return isTTSEnabled;
    }

    public String getToken() {
        return token;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Boolean isGuest() {
        return guest;
    }

    public Boolean isNeedCheckUpdate() {
        return isNeedCheckUpdate;
    }

    public boolean isPilotOwner() {
        return pilotOwner;
    }

    public Boolean isTTSEnabled() {
        return isTTSEnabled;
    }

    public void setAsrPort(Integer asrPort) {
        this.asrPort = asrPort;
    }

    public void setAsrUrl(String asrUrl) {
        this.asrUrl = asrUrl;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }

    public void setGuest(Boolean guest) {
        this.guest = guest;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNeedCheckUpdate(Boolean needCheckUpdate) {
        isNeedCheckUpdate = needCheckUpdate;
    }

    public void setNotSupportedLanguage(String notSupportedLanguage) {
        this.notSupportedLanguage = notSupportedLanguage;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCountryCode(String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }

    public void setPilotOwner(boolean pilotOwner) {
        this.pilotOwner = pilotOwner;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public void setTTSEnabled(Boolean TTSEnabled) {
        isTTSEnabled = TTSEnabled;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
