/*
 * Receives each byte chunk the Ogg writer sends, with its length.
 */
package com.cynoro.asr.sdk.encoder;

public interface PacketListener {
    void onPacket(byte[] payload, int length);
}
