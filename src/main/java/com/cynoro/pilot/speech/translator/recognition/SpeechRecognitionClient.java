package com.cynoro.pilot.speech.translator.recognition;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.text.TextUtils;
import android.util.Log;

import com.cynoro.Asr.RecognitionConfig;
import com.cynoro.Asr.StreamingRecognitionConfig;
import com.cynoro.Asr.StreamingRecognizeRequest;
import com.cynoro.Asr.StreamingRecognizeResponse;
import com.cynoro.SpeechGrpc;
import com.cynoro.asr.sdk.SampleRate;
import com.cynoro.asr.sdk.recorder.VoiceRecorder;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.google.protobuf.ByteString;

import java.net.URI;

import io.grpc.CallOptions;
import io.grpc.ManagedChannel;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

/**
 * The app's speech recognizer (one instance; the startup and settings screens call initialize()
 * after saving a user, the translation and PilotKit screens recognise with it).
 *
 * <p>A recognition runs VoiceRecorder (16 kHz mono, Ogg/Opus) and streams it over gRPC
 * (SpeechGrpc.StreamingRecognize) to the user's asr_url:asr_port: the config first, then the Ogg
 * chunks as the recorder produces them. Each recorder session is its own call, so after
 * VoiceRecorder's 55-second reset a new call (with the config again) carries on. Stopping
 * half-closes the call and the final result still arrives. Results go to the listener on the main
 * thread; failures as android.speech.SpeechRecognizer error codes.
 */
public final class SpeechRecognitionClient {

    private static final String TAG = "SpeechRecognitionClient";
    static final SampleRate SAMPLE_RATE = SampleRate.RATE_16000;
    /** The screens show "busy, please wait" for 6 (SpeechRecognizer.ERROR_SPEECH_TIMEOUT's number). */
    static final int ERROR_BUSY = 6;

    private static volatile SpeechRecognitionClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private ManagedChannel channel;
    private String channelTarget;
    private String token;
    private Session session;
    private volatile SpeechRecognitionListener listener;

    private SpeechRecognitionClient() {
    }

    public static SpeechRecognitionClient getInstance() {
        SpeechRecognitionClient local = instance;
        if (local == null) {
            synchronized (SpeechRecognitionClient.class) {
                local = instance;
                if (local == null) {
                    instance = local = new SpeechRecognitionClient();
                }
            }
        }
        return local;
    }

    /**
     * Takes the saved user's token and ASR address (from /v3/me). Safe to repeat: the channel is
     * rebuilt only when the address changed; a running recognition finishes on the old one.
     */
    public void initialize() {
        User user = UserSession.getInstance().getUser();
        String host = user == null ? null : hostOf(user.getAsrUrl());
        Integer port = user == null ? null : user.getAsrPort();
        String target = host == null || port == null || port <= 0 ? null : host + ":" + port;
        ManagedChannel old = null;
        synchronized (lock) {
            token = user == null ? null : user.getToken();
            if (channel != null && !TextUtils.equals(target, channelTarget)) {
                old = channel;
                channel = null;
            }
            if (channel == null && target != null) {
                channel = OkHttpChannelBuilder.forAddress(host, port).usePlaintext().build();
            }
            channelTarget = target;
        }
        if (old != null) old.shutdown();
    }

    private static String hostOf(String asrUrl) {
        if (TextUtils.isEmpty(asrUrl)) return null;
        if (!asrUrl.contains("://")) return asrUrl.trim();
        try {
            return URI.create(asrUrl.trim()).getHost();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** One listener at a time; the last one set gets the results. */
    public void setRecognitionListener(SpeechRecognitionListener listener) {
        this.listener = listener;
    }

    /** The chat screen's name for setRecognitionListener. */
    public void setListener(SpeechRecognitionListener listener) {
        setRecognitionListener(listener);
    }

    /**
     * continuous: keep recognising utterance after utterance until stopped (headset modes);
     * otherwise one utterance, ended by stopRecognition() or by the server detecting its end.
     */
    public void startRecognition(String languageCode, String conversationId, StreamingRecognitionConfig.SourceType sourceType, boolean continuous) {
        startStreaming(languageCode, null, conversationId, sourceType, continuous, false);
    }

    public void startStreaming(String languageCode, String conversationId, StreamingRecognitionConfig.SourceType sourceType, boolean continuous) {
        startStreaming(languageCode, null, conversationId, sourceType, continuous, false);
    }

    /** filterCrosstalk: the server drops speech it hears in partnerLanguageCode. */
    public void startStreaming(String languageCode, String partnerLanguageCode, String conversationId,
                               StreamingRecognitionConfig.SourceType sourceType, boolean continuous, boolean filterCrosstalk) {
        stopRecognition();
        ManagedChannel ch;
        String tok;
        synchronized (lock) {
            if (channel == null) {
                initialize();
            }
            ch = channel;
            tok = token;
        }
        if (ch == null) {
            Log.w(TAG, "no ASR server known for the current user");
            deliver(l -> l.onError(SpeechRecognizer.ERROR_NETWORK));
            return;
        }
        RecognitionConfig recognition = RecognitionConfig.newBuilder()
                .setEncoding(RecognitionConfig.AudioEncoding.OGG_OPUS)
                .setSampleRateHertz(SAMPLE_RATE.getValue())
                .setLanguageCode(languageCode)
                .setPartnerLanguageCode(partnerLanguageCode)
                .setFilterCrosstalk(filterCrosstalk && !TextUtils.isEmpty(partnerLanguageCode))
                .build();
        StreamingRecognitionConfig config = StreamingRecognitionConfig.newBuilder()
                .setConfig(recognition)
                .setSingleUtterance(!continuous)
                .setInterimResults(true)
                .setToken(tok == null ? "" : tok)
                .setPlatform(StreamingRecognitionConfig.MobilePlatform.ANDROID)
                .setBuildNumber(buildNumber())
                // Both continuous callers run only with the Pilot earpiece connected.
                .setIsPilotEarpiece(continuous)
                .setConversationId(conversationId == null ? "" : conversationId)
                .setSourceType(sourceType == null ? StreamingRecognitionConfig.SourceType.PHRASE : sourceType)
                .build();
        Session s = new Session(ch, config, languageCode, continuous);
        synchronized (lock) {
            session = s;
        }
        s.recorder.start2();
    }

    /** Stops listening; the pending final result is still delivered. Safe to repeat. */
    public void stopRecognition() {
        Session s;
        synchronized (lock) {
            s = session;
            session = null;
        }
        if (s != null) s.stop();
    }

    public void stopStreaming() {
        stopRecognition();
    }

    private static int buildNumber() {
        Context context = ApplicationLoader.getContext();
        if (context == null) return 0;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    static int errorFor(Status.Code code) {
        switch (code) {
            case DEADLINE_EXCEEDED:
                return SpeechRecognizer.ERROR_NETWORK_TIMEOUT;
            case UNAVAILABLE:
            case CANCELLED:
                return SpeechRecognizer.ERROR_NETWORK;
            case RESOURCE_EXHAUSTED:
            case ABORTED:
                return ERROR_BUSY;
            default:
                return SpeechRecognizer.ERROR_SERVER;
        }
    }

    private interface Delivery {
        void to(SpeechRecognitionListener listener);
    }

    private void deliver(final Delivery delivery) {
        mainHandler.post(() -> {
            SpeechRecognitionListener l = listener;
            if (l != null) delivery.to(l);
        });
    }

    /** One start..stop of the recorder; one gRPC call per recorder session. */
    private final class Session implements VoiceRecorder.RecorderCallback {
        final ManagedChannel channel;
        final StreamingRecognitionConfig config;
        final String languageCode;
        final boolean continuous;
        final VoiceRecorder recorder;
        volatile boolean stopped;
        private StreamObserver<StreamingRecognizeRequest> requests;

        Session(ManagedChannel channel, StreamingRecognitionConfig config, String languageCode, boolean continuous) {
            this.channel = channel;
            this.config = config;
            this.languageCode = languageCode == null ? "" : languageCode;
            this.continuous = continuous;
            this.recorder = new VoiceRecorder(this, SAMPLE_RATE);
        }

        /** Stops capture; the recorder's onReset then half-closes the current call. */
        void stop() {
            stopped = true;
            recorder.stop();
        }

        /** Ends this session from a gRPC thread (error, or the server heard the utterance end). */
        void end() {
            stopped = true;
            mainHandler.post(() -> {
                synchronized (lock) {
                    if (session == this) session = null;
                }
                recorder.stop();
            });
        }

        boolean isCurrentOrNone() {
            synchronized (lock) {
                return session == null || session == this;
            }
        }

        @Override
        public synchronized void onSpeechStart() {
            if (stopped) return;
            halfClose();
            requests = SpeechGrpc.streamingRecognize(channel, CallOptions.DEFAULT, new Responses());
            requests.onNext(StreamingRecognizeRequest.newBuilder().setStreamingConfig(config).build());
        }

        @Override
        public synchronized void onAudioData(byte[] data, int length) {
            if (stopped || requests == null) return;
            requests.onNext(StreamingRecognizeRequest.newBuilder().setAudioContent(ByteString.copyFrom(data, 0, length)).build());
        }

        @Override
        public synchronized void onReset() {
            halfClose();
        }

        private void halfClose() {
            if (requests == null) return;
            try {
                requests.onCompleted();
            } catch (RuntimeException e) {
                Log.w(TAG, "half-close failed", e);
            }
            requests = null;
        }

        @Override
        public void onRmsChanged(float rmsdb) {
            if (!stopped) deliver(l -> l.onRmsChanged(rmsdb));
        }

        @Override
        public void onError(Status.Code status, String errorDescription) {
            Log.w(TAG, "recorder: " + status + " " + errorDescription);
            end();
            deliver(l -> l.onError(errorFor(status)));
        }

        /** The server's answers on one call. */
        private final class Responses implements StreamObserver<StreamingRecognizeResponse> {
            private boolean finalSeen;

            @Override
            public void onNext(StreamingRecognizeResponse response) {
                if (response.getSpeechEventType() == StreamingRecognizeResponse.SpeechEventType.END_OF_SINGLE_UTTERANCE) {
                    if (!continuous) end();
                    return;
                }
                final String text = response.getTranscript();
                final String language = TextUtils.isEmpty(response.getLanguageCode()) ? languageCode : response.getLanguageCode();
                if (!response.getIsFinal()) {
                    if (!text.isEmpty()) deliver(l -> l.onPartialResult(text, language));
                    return;
                }
                finalSeen = true;
                if (!text.isEmpty() || !language.equalsIgnoreCase(languageCode)) {
                    // Empty text in another language: crosstalk the server filtered out.
                    deliver(l -> l.onFinalResult(text, language));
                } else {
                    deliver(l -> l.onError(SpeechRecognizer.ERROR_NO_MATCH));
                }
            }

            @Override
            public void onError(Throwable t) {
                Status status = Status.fromThrowable(t);
                Log.w(TAG, "recognition call failed: " + status);
                end();
                deliver(l -> l.onError(errorFor(status.getCode())));
            }

            @Override
            public void onCompleted() {
                if (continuous) return;
                if (!finalSeen) deliver(l -> l.onError(SpeechRecognizer.ERROR_NO_MATCH));
                if (isCurrentOrNone()) deliver(SpeechRecognitionListener::onEndOfSpeech);
            }
        }
    }
}
