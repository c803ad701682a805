/*
 * Drives the SpeechRecognitionClient singleton end to end against local backend and ASR servers,
 * with the microphone shadowed by FakeMicrophone. Each test signs in as a guest, attaches a
 * recording listener, starts streaming, then polls the main looper until the expected event
 * appears. The listener logs each event together with whether it ran on the main looper, so the
 * assertions can check content, order and thread. The ASR server sits in a static field, and the
 * backend is started before every test and told its address.
 */
package com.cynoro.pilot.speech.translator.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.cynoro.Asr.StreamingRecognitionConfig;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.util.AppUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.cynoro.pilot.speech.translator.FakeMicrophone;

import org.robolectric.annotation.Config;

import stub.asr.AsrServer;
import stub.backend.BackendServer;

/** The recognizer streams the microphone to the ASR stand-in and reports its answers on the main thread. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMicrophone.class)
public class SpeechRecognitionClientTest {

    /**
     * Started only while still null, so later tests reuse it and only re-point the new backend at
     * it.
     */
    private static AsrServer asr;
    /**
     * Copy-on-write lists let waitFor and the assertions iterate while callbacks append, without
     * ConcurrentModificationException.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final List<Boolean> onMainThread = new CopyOnWriteArrayList<>();
    /**
     * Starts at negative infinity, so the first reading always wins Math.max; volatile so the test
     * thread sees the value the callback wrote.
     */
    private volatile float loudest = Float.NEGATIVE_INFINITY;

    private final SpeechRecognitionListener listener = new SpeechRecognitionListener() {
        private void record(String event) {
            // myLooper() is null on a thread without a looper, which compares as false and fails
            // the final thread assertion.
            onMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            events.add(event);
        }

        @Override
        public void onPartialResult(String text, String language) {
            record("partial:" + text + "|" + language);
        }

        @Override
        public void onFinalResult(String text, String language) {
            record("final:" + text + "|" + language);
        }

        @Override
        public void onEndOfSpeech() {
            record("end");
        }

        @Override
        public void onError(int code) {
            record("error:" + code);
        }

        @Override
        public void onRmsChanged(float rmsDb) {
            loudest = Math.max(loudest, rmsDb);
            // Every reading updates the peak, but only the first one adds an "rms" event, keeping
            // the event list short.
            if (!events.contains("rms")) record("rms");
        }
    };

    @Before
    public void standIns() throws Exception {
        BackendServer backend = TestBackend.start();
        if (asr == null) asr = AsrServer.start(0, backend);
        backend.setAsr("127.0.0.1", asr.port());
        // The final-result assertion expects the three syllables played here.
        FakeMicrophone.playSyllables();
    }

    @After
    public void stop() {
        // Stops the shared singleton so it does not go on streaming into the next test.
        SpeechRecognitionClient.getInstance().stopRecognition();
    }

    /** As StartAppFragment does: a guest token, /v3/me saved as the user, then initialize(). */
    private static void signInAsGuest() throws Exception {
        NetworkApi api = NetworkApiUtil.getJsonServices();
        String udid = UUID.randomUUID().toString();
        String token = api.guestRegistration(AppUtils.sha256Hex(udid + "android" + "cert"), udid, "android")
                .execute().body().getResult().getToken();
        User me = api.checkToken(token).execute().body().getResult();
        UserSession.getInstance().saveUser(me);
        // The second test saves a changed token and calls initialize() again before streaming.
        SpeechRecognitionClient.getInstance().initialize();
    }

    /**
     * Polls for up to 30000 ms: each round idles the main looper so posted callbacks run, scans
     * the events for the prefix, then sleeps 20 ms. It returns false on timeout instead of
     * throwing, so the caller's message can include the events seen.
     */
    private boolean waitFor(String prefix) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String e : events) if (e.startsWith(prefix)) return true;
            Thread.sleep(20);
        }
        return false;
    }

    @Test
    public void spokenPhraseGivesPartialAndFinalResultOnTheMainThread() throws Exception {
        signInAsGuest();
        SpeechRecognitionClient recognizer = SpeechRecognitionClient.getInstance();
        recognizer.setRecognitionListener(listener);
        recognizer.startRecognition("en-US", "", StreamingRecognitionConfig.SourceType.PHRASE, false);

        assertTrue("final result, got " + events, waitFor("final:"));
        assertTrue("end of speech, got " + events, waitFor("end"));
        // get() cannot fail here, because waitFor("final:") already returned true.
        String fin = events.stream().filter(e -> e.startsWith("final:")).findFirst().get();
        // The stand-in describes the audio it decoded: the three syllables, in the requested language.
        assertTrue(fin, fin.startsWith("final:three bursts of sound over "));
        assertTrue(fin, fin.endsWith("|en-US"));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("partial:")));
        assertTrue(events.toString(), events.contains("rms"));
        // The level follows the peak's high byte: the tone peaks at 8000 (31 of 128), just above
        // the scale's floor, far below its 10 dB top.
        assertEquals(0.1f, loudest, 0.01f);
        assertFalse(events.toString(), events.stream().anyMatch(e -> e.startsWith("error:")));
        assertFalse("every callback on the main thread", onMainThread.contains(false));
        // The final comes before the end of speech.
        assertTrue(events.indexOf(fin) < events.indexOf("end"));
    }

    @Test
    public void unknownTokenIsReportedAsServerError() throws Exception {
        signInAsGuest();
        User user = UserSession.getInstance().getUser();
        // The backend does not know this token, so after it is saved and initialize() runs again,
        // the stream is expected to fail with SpeechRecognizer.ERROR_SERVER.
        user.setToken("not-a-token");
        UserSession.getInstance().saveUser(user);
        SpeechRecognitionClient recognizer = SpeechRecognitionClient.getInstance();
        recognizer.initialize();
        recognizer.setListener(listener);
        recognizer.startStreaming("en-US", "es-ES", "conv-1", StreamingRecognitionConfig.SourceType.CONVERSATION, true, true);

        assertTrue("error, got " + events, waitFor("error:"));
        assertTrue(events.toString(), events.contains("error:" + SpeechRecognizer.ERROR_SERVER));
    }
}
