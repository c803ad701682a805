package com.cynoro.pilot.speech.translator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.gaia.GAIABREDRProvider;
import com.cynoro.pilot.speech.translator.gaia.GaiaController;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;

import java.lang.reflect.Field;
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

    /** Waits until the activity shows a resumed screen of this type with its view. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T screen(MainActivity activity, Class<T> type) {
        try {
            waitFor(type.getSimpleName(), () -> type.isInstance(current(activity))
                    && current(activity).isResumed() && current(activity).getView() != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", on " + current(activity), e);
        }
        return (T) current(activity);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(MainActivity activity, int id) {
        return (T) current(activity).getView().findViewById(id);
    }

    public static void click(MainActivity activity, int id) {
        tap(view(activity, id));
    }

    /** Taps the view, then lets a frame pass: the click binding takes no second tap before that. */
    public static void tap(View view) {
        view.performClick();
        frame();
    }

    /**
     * Taps the view where it is laid out: a press and release at the centre of its rectangle on
     * screen, sent to its window's decor view, so a control drawn 0 px wide or covered gets no click.
     */
    public static void touch(View view) {
        frame();
        View decor = view.getRootView();
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(at);
        decor.getLocationOnScreen(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frame();
    }

    /** One frame passes (50 ms on the app's clock) and the main looper runs what is due. */
    private static void frame() {
        ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(50));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible root of MainFragment's current tab, if it is of this type. */
    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        Fragment main = current(activity);
        if (!(main instanceof MainFragment) || !main.isAdded()) {
            return null;
        }
        for (Fragment child : main.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child) && child.isVisible() && child.getView() != null) {
                return type.cast(child);
            }
        }
        return null;
    }

    /**
     * Ends the GAIA link that the Pilot screens open and forgets the GAIA and headset controllers,
     * so no thread or Bluetooth state outlives the test.
     */
    public static void releaseEarpiece() throws ReflectiveOperationException {
        Field instance = GaiaController.class.getDeclaredField("Instance");
        instance.setAccessible(true);
        GaiaController gaia = (GaiaController) instance.get(null);
        if (gaia != null) {
            Field provider = GaiaController.class.getDeclaredField("gaiaProvider");
            provider.setAccessible(true);
            GAIABREDRProvider link = (GAIABREDRProvider) provider.get(gaia);
            gaia.disconnectDevice();
            waitFor("the GAIA link to close", () -> link.getState() == GAIABREDRProvider.DISCONNECTED);
            instance.set(null, null);
        }
        Field headset = BluetoothHeadsetController.class.getDeclaredField("instance");
        headset.setAccessible(true);
        headset.set(null, null);
    }

    public static Fragment current(MainActivity activity) {
        return activity.getCurrentFragment();
    }
}
