package com.cynoro.pilot.speech.translator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.asr.AsrServer;

/**
 * The app's start in its host: the backend and ASR stand-ins on this machine, the setting pointed
 * at them, MainActivity started in Robolectric, and the text of each screen it reaches printed.
 * Run with the README's start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTheApp {

    @Test
    public void start() {
        AsrServer.start(0, TestBackend.start());
        MainActivity activity = AppDriver.start();
        print("start screen", activity.getWindow().getDecorView());
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        AppDriver.waitFor("the main screen's tab", () -> !AppDriver.current(activity).getChildFragmentManager().getFragments().isEmpty());
        print("main screen (" + AppDriver.current(activity).getChildFragmentManager().getFragments().get(0).getClass().getSimpleName() + ")",
                activity.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        StringBuilder out = new StringBuilder("== " + title + "\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
