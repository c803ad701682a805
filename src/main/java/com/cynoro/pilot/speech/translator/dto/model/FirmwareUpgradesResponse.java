/*
 * Reply whose result wraps a list of firmware upgrades under an upgrades key; getUpgrades returns
 * that list as decoded, or null when the key is absent.
 */
package com.cynoro.pilot.speech.translator.dto.model;

import com.google.gson.annotations.SerializedName;
import com.cynoro.pilot.speech.translator.dto.FirmwareUpgrade;

import java.util.List;

public class FirmwareUpgradesResponse extends ApiResponse<FirmwareUpgradesResponse.UpgradesData> {

    public class UpgradesData {

        @SerializedName("upgrades")
        private List<FirmwareUpgrade> upgrades;

        public List<FirmwareUpgrade> getUpgrades() {
            return upgrades;
        }
    }
}
