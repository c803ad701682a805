package com.cynoro.pilot.speech.translator.gaia.listeners;

/**
 * Receives every event of the GAIA provider: the opcode names the event, type and obj carry its
 * details.
 */
public interface GaiaProviderListener {

    void handleMessageFromProvider(int opCode, Integer type, Object obj);
}
