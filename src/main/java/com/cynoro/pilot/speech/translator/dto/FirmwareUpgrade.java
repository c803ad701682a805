/*
 * Describes one firmware release as Gson maps it from JSON: its version, changelog text, a
 * checksum and the URL of the firmware file. The class has only the implicit no-argument
 * constructor, so instances come from Gson or are filled through setters.
 */
package com.cynoro.pilot.speech.translator.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FirmwareUpgrade implements Serializable {

    @SerializedName("changelog")
    private String changelog;

    /**
     * Kept as the raw JSON string; nothing in this class compares or verifies it.
     */
    @SerializedName("checksum")
    private String checksum;

    @SerializedName("firmware_file_url")
    private String firmwareFileUrl;

    @SerializedName("version")
    private String version;

    public String getChangelog() {
        return changelog;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public String getVersion() {
        return version;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
