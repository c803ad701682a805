package com.cynoro.asr.sdk;

/**
 * Capture rates Opus accepts. VoiceRecorder refuses a rate whose minimum AudioRecord buffer is
 * larger than its 1920-byte buffer, so in practice 16 kHz and below; the recognizer uses 16 kHz.
 */
public enum SampleRate {
    RATE_8000(8000),
    RATE_12000(12000),
    RATE_16000(16000),
    RATE_24000(24000),
    RATE_48000(48000);

    private final int value;

    SampleRate(int value) {
        this.value = value;
    }

    /** In Hz. */
    public int getValue() {
        return value;
    }
}
