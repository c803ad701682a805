/*
 * Carries device and app details as a JSON object whose keys contain spaces and capitals. Gson
 * matches the SerializedName strings, so renaming a Java field leaves the JSON unchanged, but
 * editing an annotation changes it.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Doorbell implements Serializable {

    /**
     * Gson fills or writes this field only when the JSON key matches exactly, including the space
     * and the capital letters.
     */
    @SerializedName("Android Version")
    private String androidVersion;

    @SerializedName("App Version")
    private String appVersion;

    @SerializedName("Device Name")
    private String device;

    @SerializedName("Earpiece Firmware Version")
    private String earpieceFirmwareVersion;

    public Doorbell() {
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevice() {
        return device;
    }

    public String getEarpieceFirmwareVersion() {
        return earpieceFirmwareVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEarpieceFirmwareVersion(String earpieceFirmwareVersion) {
        this.earpieceFirmwareVersion = earpieceFirmwareVersion;
    }

    /**
     * All four arguments are strings taken by position in field order, so swapping two would store
     * values under the wrong JSON keys without any error.
     */
    public Doorbell(String androidVersion, String appVersion, String device, String earpieceFirmwareVersion) {
        this.androidVersion = androidVersion;
        this.appVersion = appVersion;
        this.device = device;
        this.earpieceFirmwareVersion = earpieceFirmwareVersion;
    }
}
