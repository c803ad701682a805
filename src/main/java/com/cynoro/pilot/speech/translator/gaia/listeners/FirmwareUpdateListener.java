package com.cynoro.pilot.speech.translator.gaia.listeners;

import com.cynoro.pilot.speech.translator.gaia.messages.GaiaMessage;

/**
 * Receives, on the main thread, the progress and the end of a firmware upgrade.
 */
public interface FirmwareUpdateListener {

    void onUpgradeFinished();

    void onUpgradeProgress(int progress);

    void onGaiaMessage(GaiaMessage msg);
}
