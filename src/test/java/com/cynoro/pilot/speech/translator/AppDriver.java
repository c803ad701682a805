package com.cynoro.pilot.speech.translator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

/** Starts the app's activity in Robolectric and runs its main looper until a condition holds. */
public final class AppDriver {

    private AppDriver() {
    }

    public static MainActivity start() {
        // Each frame waits for the clock (16 ms a frame), as on a device, instead of running at
        // once: the translator's layout listener asks for a new layout on every pass, which
        // would otherwise never let the looper go idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // The host gives the app's package a signing certificate, as every installed app has.
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        if (info.signatures == null) {
            info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0102")};
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper (posted work, delayed work, network callbacks) until done or 20 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(50));
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static Fragment current(MainActivity activity) {
        return activity.getCurrentFragment();
    }
}
