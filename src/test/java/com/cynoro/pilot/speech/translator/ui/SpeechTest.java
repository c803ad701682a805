/*
 * Drives the app under Robolectric and feeds audio from FakeMicrophone. The ASR server in stub.asr
 * describes sound rather than transcribing it, so recognised text starts with a count of bursts.
 * The expected translation is a bracketed language tag followed by those words in reverse order.
 * One static ASR server is shared by the tests of the class, backend data is reset before each
 * test, and the earpiece link is released after each test.
 */
package com.cynoro.pilot.speech.translator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.FakeMicrophone;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.GenderType;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitFarFieldFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithPilotFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.TranslationFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stub.asr.AsrServer;

/** Speech recognised on the translator and in listen mode is translated and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeMicrophone.class)
public class SpeechTest {

    /**
     * Static, so it survives between tests of this class. It is created once on a free port and
     * handed the backend from TestBackend.start(), which then reports this server's address to the
     * app.
     */
    private static AsrServer asr;
    private MainActivity activity;

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        if (asr == null) {
            asr = AsrServer.start(0, TestBackend.start());
        }
        // Granted on the shadow application, so the app's RECORD_AUDIO permission checks succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Null until the translator tab is showing, which is what the waits below poll for.
     */
    private TranslationFragment translator() {
        return AppDriver.tab(activity, TranslationFragment.class);
    }

    /**
     * Delivers one touch at (200, 400) straight to the layout's registered OnTouchListener,
     * bypassing view dispatch. The event is recycled after the call, so the listener must not keep
     * it.
     */
    private static void touch(View layout, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 200f, 400f, 0);
        shadowOf(layout).getOnTouchListener().onTouch(layout, event);
        event.recycle();
    }

    @Test
    public void heldPressRecognisesSpeechAndTranslatesIt() {
        activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        activity.findViewById(R.id.tab_settings).performClick();
        AppDriver.waitFor("the translator", () -> translator() != null);
        TranslationFragment screen = translator();
        EditText spoken = screen.getView().findViewById(R.id.nativeEditText);
        EditText translated = screen.getView().findViewById(R.id.translatedEditText);
        // Records every value the spoken field takes, in order, so the first entry shows whether
        // partial text came before the final words.
        List<String> shown = new ArrayList<>();
        spoken.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });

        View layout = screen.getView().findViewById(R.id.constraintLayout);
        FakeMicrophone.playSyllables();
        touch(layout, MotionEvent.ACTION_DOWN);
        // Final text reads like "three bursts of sound over one point four seconds, loud", so this
        // waits for a three-burst final; the press is held until then and released afterwards.
        AppDriver.waitFor("the final words", () -> spoken.getText().toString().startsWith("three bursts of sound over "));
        touch(layout, MotionEvent.ACTION_UP);
        AppDriver.waitFor("the translation", () -> translated.getText().length() > 0);

        String words = spoken.getText().toString();
        // The server sends partials ("hearing sound, ... so far") only when the call asks for
        // interim results, and then once per 0.6 s of a segment; the first recorded value must be
        // one of them.
        assertTrue("partial text first, got " + shown, shown.get(0).startsWith("hearing sound, "));
        assertEquals("[es] " + reversed(words), translated.getText().toString());
    }

    /**
     * Reverses word order on single spaces with no trailing space: "a b c" gives "c b a".
     */
    private static String reversed(String words) {
        String[] parts = words.split(" ");
        StringBuilder out = new StringBuilder();
        for (int i = parts.length - 1; i >= 0; i--) {
            out.append(parts[i]).append(i > 0 ? " " : "");
        }
        return out.toString();
    }

    @Test
    public void listenModeTranslatesWhatTheFriendSaysWithAConnectedPilot() throws Exception {
        String token = TestBackend.register();
        // The profile gets en-US, which the listen-mode assertion below expects as the [en] tag.
        NetworkApiUtil.getJsonServices().updateProfile(token, null, null, null, "en-US", true, GenderType.male).execute();
        TestBackend.signIn(token);
        AppPreferences.getInstance().putBoolean("is_far_field_first_start", false);
        // Connected before launch, so the app starts with a connected Pilot and shows the tab
        // awaited below.
        connectPilotHeadset();

        activity = AppDriver.start();
        AppDriver.waitFor("the Pilot tab", () -> AppDriver.tab(activity, PilotKitUserWithPilotFragment.class) != null);
        AppDriver.tap(AppDriver.tab(activity, PilotKitUserWithPilotFragment.class).getView().findViewById(R.id.listen_button_layout));
        AppDriver.screen(activity, PilotKitFarFieldFragment.class);
        TextView heard = AppDriver.view(activity, R.id.nativeTextView);
        TextView translated = AppDriver.view(activity, R.id.translatedTextView);

        FakeMicrophone.playSyllables();
        // The same layout starts listening and then stops it; the stop comes only after the
        // translation is there.
        AppDriver.click(activity, R.id.recordStopConstraintLayout);
        AppDriver.waitFor("the translation", () -> translated.getText().length() > 0);
        AppDriver.click(activity, R.id.recordStopConstraintLayout);

        String words = heard.getText().toString();
        assertTrue(words, words.startsWith("three bursts of sound over "));
        assertEquals("[en] " + reversed(words), translated.getText().toString());
    }

    /** A bonded Pilot earpiece connected as the headset; the Pilot screens then open a GAIA link to it. */
    private static void connectPilotHeadset() throws Exception {
        // Any earlier link is released first. Then the default adapter is enabled and given
        // exactly one bonded device with this address and name, reported as a connected headset.
        AppDriver.releaseEarpiece();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice pilot = adapter.getRemoteDevice("EC:9F:0D:12:34:56");
        shadowOf(pilot).setName("Pilot-R");
        shadowOf(adapter).setBondedDevices(Collections.singleton(pilot));
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
    }

    /** The GAIA link that the Pilot screens open must not outlive the test. */
    @After
    public void releaseHeadset() throws Exception {
        AppDriver.releaseEarpiece();
    }
}
