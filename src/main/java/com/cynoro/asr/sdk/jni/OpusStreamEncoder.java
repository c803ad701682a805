package com.cynoro.asr.sdk.jni;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.github.jaredmdobson.concentus.OpusSignal;

import java.nio.ByteBuffer;

/**
 * Opus encoder for 16-bit PCM, backed by Concentus (pure Java; the app once used a native library
 * here, hence the package name). One instance encodes one stream; it is not thread-safe, but
 * close() may race with a last encode() from the capture thread, which then writes nothing.
 */
public final class OpusStreamEncoder {

    /**
     * OggOpusWriter puts each packet on its own page with a single lacing byte, which can describe
     * at most 254 bytes (255 would announce a continuation). Packets are therefore capped here;
     * Opus lowers the quality of a frame to fit the cap instead of failing.
     */
    public static final int MAX_PACKET_BYTES = 254;

    private final int channels;
    private final byte[] packet = new byte[MAX_PACKET_BYTES];
    private volatile OpusEncoder encoder;

    public OpusStreamEncoder(int channels, int sampleRate, int bitrate) {
        this.channels = channels;
        try {
            OpusEncoder e = new OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP);
            e.setBitrate(bitrate);
            e.setSignalType(OpusSignal.OPUS_SIGNAL_VOICE);
            encoder = e;
        } catch (OpusException e) {
            throw new IllegalArgumentException("Opus cannot encode " + channels + " channel(s) at " + sampleRate + " Hz", e);
        }
    }

    /**
     * Encodes one frame of frameSize samples in total (samples per channel × channels) starting at
     * pcm[offset]. The packet goes into out from index 0 and out's position is left at 0. Returns
     * the packet length, or a negative value when nothing was written.
     */
    public int encode(short[] pcm, int offset, ByteBuffer out, int frameSize, int maxBytes) {
        OpusEncoder e = encoder;
        if (e == null) return -1;
        int limit = Math.min(Math.min(maxBytes, out.capacity()), MAX_PACKET_BYTES);
        int written;
        try {
            written = e.encode(pcm, offset, frameSize / channels, packet, 0, limit);
        } catch (OpusException | RuntimeException ex) {
            return -1;
        }
        for (int i = 0; i < written; i++) {
            out.put(i, packet[i]);
        }
        out.position(0);
        return written;
    }

    public void close() {
        encoder = null;
    }
}
