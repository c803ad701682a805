/*
 * Checks how MainActivity's start reaches the main screen: the first run registers a guest, a
 * stored token is kept, a rejected one is replaced, and backend failures show an error dialog.
 * Each test starts from a fresh install with the backend running. Two tests point the backend URL
 * system property elsewhere and set it back afterwards, and one of them runs its own HttpServer
 * that registers guests but answers every other path with 500.
 */
package com.cynoro.pilot.speech.translator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.dto.User;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.roughike.bottombar.BottomBar;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start reaches the main screen with a guest or a stored token. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        TestBackend.start();
    }

    private static MainActivity startUntilMain() {
        MainActivity activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        return activity;
    }

    @Test
    public void firstStartRegistersAGuestAndShowsTheTwoTabs() {
        MainActivity activity = startUntilMain();
        // After the first start, the user holds a token and is a guest.
        User user = UserSession.getInstance().getUser();
        assertNotNull(user.getToken());
        assertTrue(user.isGuest());
        BottomBar bar = activity.findViewById(R.id.bottom_navigation);
        // The bottom bar holds exactly two children, one per tab.
        assertEquals(2, bar.getChildCount());
        // The launcher opens the same activity.
        assertEquals(MainActivity.class.getName(), activity.getPackageManager()
                .getLaunchIntentForPackage(activity.getPackageName()).getComponent().getClassName());
    }

    @Test
    public void storedTokenIsCheckedAndKept() {
        startUntilMain();
        String token = UserSession.getInstance().getUser().getToken();
        // A second start reads the stored token; the equality shows that the check kept it instead
        // of registering a new guest.
        startUntilMain();
        assertEquals(token, UserSession.getInstance().getUser().getToken());
    }

    @Test
    public void rejectedTokenGetsANewGuest() {
        User stale = new User();
        // The backend does not know this token, so the start has to replace it with a fresh guest
        // token.
        stale.setToken("expired-token");
        UserSession.getInstance().saveUser(stale);
        startUntilMain();
        assertNotEquals("expired-token", UserSession.getInstance().getUser().getToken());
    }

    @Test
    public void backendDownOffersTryAgainWhichRetries() {
        // Saved so the working backend can be restored before the retry.
        String backend = System.getProperty(NetworkApiUtil.BACKEND_URL_SETTING);
        System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, "http://127.0.0.1:9/");
        MainActivity activity = AppDriver.start();
        AppDriver.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tryAgain = findText(dialog, activity.getString(R.string.try_again));
        // Restored before the click, so the retry reaches the working backend and the start can
        // finish.
        System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, backend);
        tryAgain.performClick();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
    }

    @Test
    public void newGuestTokenThatFailsItsCheckShowsTheErrorDialog() throws Exception {
        // A backend that registers guests but refuses every token check.
        AtomicInteger registrations = new AtomicInteger();
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            // Paths ending in guest_register get 200 with tokens t1, t2 and so on; every other
            // path gets 500 with "{}".
            boolean register = exchange.getRequestURI().getPath().endsWith("guest_register");
            byte[] body = (register ? "{\"result\":{\"token\":\"t" + registrations.incrementAndGet() + "\"}}" : "{}").getBytes();
            exchange.sendResponseHeaders(register ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        String backend = System.getProperty(NetworkApiUtil.BACKEND_URL_SETTING);
        System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, "http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
        try {
            AppDriver.start();
            AppDriver.waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().isShowing());
            // Exactly one registration: once the new token fails its check, the start shows the
            // dialog instead of registering again.
            assertEquals(1, registrations.get());
        } finally {
            // Restores the URL and stops the server with no delay, even if the wait or the
            // assertion fails.
            System.setProperty(NetworkApiUtil.BACKEND_URL_SETTING, backend);
            refusing.stop(0);
        }
    }

    @Test
    public void backKeyReachesTheScreensBackHook() {
        // The start screen's back hook closes the app.
        MainActivity activity = AppDriver.start();
        activity.onBackPressed();
        // Pressing back on the start screen must finish the activity.
        assertTrue(activity.isFinishing());
    }
    /**
     * Breadth-first search from the dialog's decor view through every ViewGroup, returning the
     * first TextView whose text equals the given string, for example the try_again label.
     * contentEquals compares any CharSequence, styled text included, and an AssertionError is
     * thrown when nothing matches.
     */
    static TextView findText(Dialog dialog, String text) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no view with text " + text);
    }
}
