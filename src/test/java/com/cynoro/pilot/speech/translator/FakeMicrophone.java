package com.cynoro.pilot.speech.translator;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A microphone playing a fixed signal, then silence, 4× faster than real time. Robolectric's
 * own AudioRecord shadow reports an 8000-byte minimum buffer at 16 kHz, which VoiceRecorder
 * (1920 bytes) refuses; a device reports far less.
 */
@Implements(AudioRecord.class)
public class FakeMicrophone {
    static volatile short[] signal = new short[0];
    static int position;

    @Implementation
    protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
        return 1280;
    }

    @Implementation
    protected int native_start(int syncEvent, int sessionId) {
        return 0;
    }

    @Implementation
    protected int native_read_in_short_array(short[] data, int offset, int size, boolean blocking) {
        try {
            Thread.sleep(size * 1000L / 16000 / 4);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (FakeMicrophone.class) {
            for (int i = 0; i < size; i++) {
                data[offset + i] = position < signal.length ? signal[position++] : 0;
            }
        }
        return size;
    }

    /** 0.5 s silence, then three 0.35 s "syllables" (220 Hz, about -15 dBFS) 0.25 s apart. */
    public static synchronized void playSyllables() {
        short[] pcm = new short[16000 * 5 / 2];
        for (int s = 0; s < 3; s++) {
            int start = 8000 + s * 9600;
            for (int i = 0; i < 5600; i++) {
                pcm[start + i] = (short) (8000 * Math.sin(2 * Math.PI * 220 * i / 16000.0));
            }
        }
        signal = pcm;
        position = 0;
    }
}

