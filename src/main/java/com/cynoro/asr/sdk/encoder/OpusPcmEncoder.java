/*
 * Turns 16-bit PCM into Opus packets through OpusStreamEncoder and hands each packet to an
 * OggOpusWriter, which forwards Ogg pages to the listener. The caller sends the header pages with
 * writeEncoderTag before encoding, and close releases the encoder and drops the writer.
 */
package com.cynoro.asr.sdk.encoder;

import com.cynoro.asr.sdk.jni.OpusStreamEncoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpusPcmEncoder {
    private static final String DEFAULT_TAGS = "encoder=Acme Studios Opus v1.3";
    private int channels;
    private int frameSize;
    private OpusStreamEncoder encoder;
    private OggOpusWriter oggWriter;

    public OpusPcmEncoder(PacketListener listener, int sampleRate, int channels, int frameSize) {
        initEncoder(listener, sampleRate, channels, frameSize);
    }

    private void initEncoder(PacketListener listener, int sampleRate, int channels, int frameSize) {
        // Rounds down to a supported frame size; the writer below still gets the frameSize
        // argument as passed, which for 960 is the same value.
        this.frameSize = frameSizeFor(frameSize);
        this.channels = channels;

        this.encoder = new OpusStreamEncoder(
                channels,
                sampleRate,
                bitrateFor(sampleRate)
        );

        this.oggWriter = new OggOpusWriter(listener, sampleRate, frameSize);
    }

    public void close() {
        if (encoder != null) {
            encoder.close();
        }

        if (oggWriter != null) {
            oggWriter = null;
        }
    }

    public void writeEncoderTag() {
        if (oggWriter != null) {
            oggWriter.writeHeaders(DEFAULT_TAGS);
        }
    }

    public void encode(short[] pcm, int offset, int length) {
        final int samplesPerFrame = (frameSize * channels);
        // Stops at the last whole frame and drops the trailing partial one rather than keeping it
        // for the next call; e.g. 2000 mono samples at frame size 960 encode two frames and drop
        // 80.
        final int to = offset + (length / samplesPerFrame) * samplesPerFrame;

        while (offset < to) {
            // Output room of samplesPerFrame / 2 bytes, e.g. 480 bytes for a 960-sample mono
            // frame.
            final int opusSize = samplesPerFrame / 2;

            final ByteBuffer vbuf = ByteBuffer.allocateDirect(opusSize)
                    .order(ByteOrder.LITTLE_ENDIAN);
            final int written = encoder.encode(pcm, offset, vbuf, samplesPerFrame, opusSize);

            // A zero or negative result writes no packet, but the offset still moves past the
            // frame.
            if (written > 0) {
                final byte[] packet = new byte[written];
                vbuf.get(packet, 0, written);
                if (oggWriter != null) {
                    oggWriter.writePacket(packet, 0, written);
                }
            }

            offset += samplesPerFrame;
        }
    }

    private int frameSizeFor(int frameSize) {
        // Below 240 gives 120, and 2880 or more gives 2880; e.g. 1000 becomes 960.
        if (frameSize < 240) {
            return 120;
        } else if (frameSize < 480) {
            return 240;
        } else if (frameSize < 960) {
            return 480;
        } else if (frameSize < 1920) {
            return 960;
        } else if (frameSize < 2880) {
            return 1920;
        }

        return 2880;
    }

    private int bitrateFor(int sampleRate) {
        // E.g. 16000 Hz falls in the middle band and gets 24000.
        if (sampleRate < 16000) {
            return 16000;
        } else if (sampleRate < 44100) {
            return 24000;
        }

        return 32000;
    }
}
