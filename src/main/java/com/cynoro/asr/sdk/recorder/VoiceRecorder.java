/*
 * Captures microphone audio on a background thread, encodes it to Ogg Opus and reports data, level
 * and session events through RecorderCallback. start2 stops any earlier capture, opens an
 * AudioRecord and starts CaptureLoop. That loop creates the encoder, reads buffers, reports a
 * level for each one, writes stream headers when a session begins and encodes what it read. After
 * more than 55 seconds the session is reset, so the next buffer begins a new Ogg stream. stop ends
 * the thread and then frees the record and the encoder; the needsStart flag is shared between the
 * caller and capture threads.
 */
package com.cynoro.asr.sdk.recorder;

import android.media.AudioRecord;
import android.util.Log;

import com.cynoro.asr.sdk.SampleRate;
import com.cynoro.asr.sdk.encoder.OpusPcmEncoder;
import com.cynoro.asr.sdk.encoder.PacketListener;

import io.grpc.Status;

public class VoiceRecorder {

    public interface RecorderCallback {
        void onSpeechStart();

        void onAudioData(byte[] data, int length);

        void onReset();

        void onRmsChanged(float rmsdb);

        void onError(Status.Code status, String errorDescription);
    }

    private SampleRate sampleRate;
    private AudioRecord audioRecord;
    private boolean recording = false;
    private OpusPcmEncoder encoder;
    private short[] pcmBuffer;
    private boolean needsStart = true;
    private RecorderCallback callback;
    private long segmentStartMillis;
    private Thread captureThread;

    public VoiceRecorder(RecorderCallback cb, SampleRate sampleRate) {
        callback = cb;
        this.sampleRate = sampleRate;
    }

    private AudioRecord createAudioRecord() {
        try {
            int sizeInBytes = AudioRecord
                    .getMinBufferSize(getSampleRate(), 16, 2);

            // A -2 result, or a minimum larger than the fixed 1920 passed below, means no record
            // is created.
            if (sizeInBytes == -2) {
                return null;
            }

            if (sizeInBytes > SINGLE_BUFFER_SIZE) {
                return null;
            }

            AudioRecord record = new AudioRecord(1, getSampleRate(), 16, 2,
                    SINGLE_BUFFER_SIZE);

            if (record.getState() == 1) {
                // 1920 samples, which is two 960-sample Opus frames per full read.
                pcmBuffer = new short[SINGLE_BUFFER_SIZE];
                return record;
            }

            record.release();
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Error create AudioRecord", e);
        }

        return null;
    }

    public int getSampleRate() {
        return sampleRate.getValue();
    }

    public void start2() {
        // Ending any earlier capture first also fires onReset before the new capture begins.
        stop();
        audioRecord = createAudioRecord();
        if (audioRecord != null) {
            recording = true;
            audioRecord.startRecording();
            captureThread = new Thread(new CaptureLoop());
            captureThread.start();
        } else {
            callback.onError(Status.Code.ABORTED,
                    "Failed start Voice Recorder!");
        }
    }

    public void stop() {
        recording = false;
        if (captureThread != null) {
            captureThread.interrupt();
            // The capture thread uses the record, buffer and encoder: they are released only once
            // it has ended.
            if (captureThread != Thread.currentThread()) {
                try {
                    captureThread.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller; stop still goes on to free the
                    // resources.
                    Thread.currentThread().interrupt();
                }
            }
            captureThread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception ex) {
                Log.e(TAG, "Error stop AudioRecord", ex);
            }
            audioRecord = null;
        }

        if (encoder != null) {
            encoder.close();
            encoder = null;
        }

        pcmBuffer = null;

        resetSession();
    }

    public void resetSession() {
        // The capture thread sees this flag on its next read, writes fresh headers and calls
        // onSpeechStart.
        needsStart = true;
        callback.onReset();
    }

    private final static String TAG = "VoiceRecorder";

    private static final int WINDOW_SIZE = 640;
    private static final int CHANNEL_COUNT = 1;
    private static final int SINGLE_BUFFER_SIZE = WINDOW_SIZE * 3;
    // Opus frame size in samples
    private static final int SAMPLES_PER_CALLBACK = 960;

    // The session is reset after 55 seconds.
    private static final int maxSessionSeconds = 55;

    private class CaptureLoop implements Runnable {
        @Override
        public void run() {
            // Raise the priority of this thread for audio
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_AUDIO);

            // Created on the capture thread but stored in the shared field, so stop can close it
            // after joining.
            encoder = new OpusPcmEncoder(packetSink, getSampleRate(), CHANNEL_COUNT, SAMPLES_PER_CALLBACK);
            while (!Thread.interrupted() && recording && audioRecord != null) {
                // i can be less than pcmBuffer.length or negative; a negative count encodes
                // nothing, since the encode loop's end then equals its start.
                int i = audioRecord.read(pcmBuffer, 0, pcmBuffer.length);
                long currentMsecs = System.currentTimeMillis();
                if (pcmBuffer != null) {
                    // Scans the whole buffer, not only the i samples just read.
                    measureLevel(pcmBuffer, pcmBuffer.length);
                    if (needsStart) {
                        segmentStartMillis = currentMsecs;
                        callback.onSpeechStart();
                        // writeHeaders restarts page numbering and granule, so each session is a
                        // separate Ogg stream that keeps the writer's single serial number.
                        if (encoder != null) encoder.writeEncoderTag();
                    }
                    needsStart = false;

                    if (encoder != null) {
                        encoder.encode(pcmBuffer, 0, i);
                    }

                    long period = currentMsecs - segmentStartMillis;
                    // Compared in milliseconds: 55 * 1000 = 55000.
                    if (period > maxSessionSeconds * 1000) {
                        resetSession();
                    }
                }
            }
        }

        PacketListener packetSink = new PacketListener() {
            @Override
            public void onPacket(byte[] payload, int length) {
                // Every Ogg header or body chunk goes straight to onAudioData on the capture
                // thread.
                if (payload != null) callback.onAudioData(payload, length);
            }
        };

        private void measureLevel(short[] pcm_data, int len) {
            float gain = 10f;
            float dbOffset = -3f;

            short maxValue = 0;
            for (int i = 0; i < len; i++) {
                // Peak of abs(sample) >> 8, in the range 0 to 128; Math.abs returns an int, so
                // -32768 becomes 32768 and then 128.
                maxValue = (short) Math.max(maxValue, Math.abs(pcm_data[i]) >> 8);
            }
            // E.g. a peak of 12800 gives 50, then 0.5 * 10 - 3 = 2.0; silence gives -3 and a
            // full-scale peak gives 9.8.
            float dbLevel = ((float) maxValue / 100f) * gain + dbOffset;
            callback.onRmsChanged(dbLevel);
        }
    }
}
