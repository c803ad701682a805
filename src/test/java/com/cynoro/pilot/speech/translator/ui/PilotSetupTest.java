package com.cynoro.pilot.speech.translator.ui;

import static com.cynoro.pilot.speech.translator.AppDriver.click;
import static com.cynoro.pilot.speech.translator.AppDriver.screen;
import static com.cynoro.pilot.speech.translator.AppDriver.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.R;
import com.cynoro.pilot.speech.translator.TestBackend;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.gaia.GAIABREDRProvider;
import com.cynoro.pilot.speech.translator.gaia.GaiaController;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaMessageListener;
import com.cynoro.pilot.speech.translator.gaia.model.GaiaErrorType;
import com.cynoro.pilot.speech.translator.language.UserSession;
import com.cynoro.pilot.speech.translator.network.NetworkApi;
import com.cynoro.pilot.speech.translator.network.NetworkApiUtil;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;
import com.cynoro.pilot.speech.translator.ui.fragments.MainFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.pilot.PilotKitUserWithoutPilotFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupBluetoothConnectionFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupEarpiecesConnectFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFirmwareFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupFittingFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupOpenCaseFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.setup.PilotSetupShareEarpieceFragment;
import com.cynoro.pilot.speech.translator.ui.fragments.translation.SettingsFragment;
import com.cynoro.pilot.speech.translator.util.AppPreferences;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;
import stub.gaia.EarpieceStandIn;

/** Setting up the Pilot earpieces, and checking and installing their firmware, over the shadowed Bluetooth. */
@RunWith(RobolectricTestRunner.class)
public class PilotSetupTest {

    /**
     * Hardware address the shadow adapter gives the earpiece; the headset broadcasts and the
     * stored connected-device preference are checked against it.
     */
    private static final String MAC = "EC:9F:0D:00:00:02";

    private BackendServer server;
    /**
     * Client for the same backend, used to set up a user's profile and to read the user back by
     * token.
     */
    private NetworkApi api;
    private BluetoothAdapter adapter;
    private BluetoothDevice device;
    private final List<EarpieceStandIn> earpieces = new java.util.ArrayList<>();

    @Before
    public void freshInstall() throws Exception {
        // Released here as well as in the teardown, so each test starts with no earpiece held.
        AppDriver.releaseEarpiece();
        TestBackend.freshInstall();
        server = TestBackend.start();
        // Obtained only after the backend has started.
        api = NetworkApiUtil.getJsonServices();
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is enabled and the earpiece is named before any screen looks for a device.
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Pilot-R");
    }

    /** The GAIA link's thread must end with the test, or it breaks later tests in this JVM. */
    @After
    public void disconnect() throws Exception {
        AppDriver.releaseEarpiece();
        for (EarpieceStandIn earpiece : earpieces) {
            earpiece.stop();
        }
    }

    /**
     * Walks the whole wizard from the non-owner tab. Four screens are each passed with their OK
     * button, which leads to the Bluetooth screen. With no earpiece connected, that screen sends
     * the user to the system Bluetooth settings.
     */
    @Test
    public void setupFromThePilotTabMakesAPilotOwner() throws Exception {
        String token = registerUser(false);
        MainActivity activity = startUntilMain();
        activity.findViewById(R.id.tab_translator).performClick();
        AppDriver.waitFor("the Pilot tab", () -> AppDriver.tab(activity, PilotKitUserWithoutPilotFragment.class) != null);
        AppDriver.tap(AppDriver.tab(activity, PilotKitUserWithoutPilotFragment.class).getView().findViewById(R.id.setup_pilot_button));
        screen(activity, PilotSetupOpenCaseFragment.class);
        click(activity, R.id.okButton);
        screen(activity, PilotSetupEarpiecesConnectFragment.class);
        click(activity, R.id.okButton);
        screen(activity, PilotSetupShareEarpieceFragment.class);
        click(activity, R.id.okButton);
        screen(activity, PilotSetupFittingFragment.class);
        click(activity, R.id.okButton);
        PilotSetupBluetoothConnectionFragment bluetooth = screen(activity, PilotSetupBluetoothConnectionFragment.class);

        // No earpiece yet: the screen sends the user to the system's Bluetooth settings, where it is paired.
        click(activity, R.id.page_pilot_setup_bluetooth_open_button);
        // Robolectric runs no other activity; the started intent is only recorded, and it is taken
        // here to check its action.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.getAction());
        // Stands in for the pairing the user would make in settings, done on the shadow adapter
        // before the screen is told the user is back.
        connectEarpiece();
        // The result is handed to the fragment directly, with request code 2, a cancelled result
        // and no data; the owner tab that follows shows the connected earpiece was still accepted.
        bluetooth.onActivityResult(2, Activity.RESULT_CANCELED, null);

        AppDriver.waitFor("the Pilot tab of an owner", () -> AppDriver.tab(activity, PilotKitUserWithPilotFragment.class) != null);
        // Ownership must hold both in the local session and on the backend, where the user is read
        // back by token.
        assertTrue(UserSession.getInstance().getUser().isPilotOwner());
        assertTrue(api.checkToken(token).execute().body().getResult().isPilotOwner());
    }

    @Test
    public void firmwareUpdateFromThePilotTabInstallsAndReportsTheNewVersion() throws Exception {
        String token = registerUser(true);
        connectEarpiece();
        earpieceOnNextLink(3900);
        // left by a conversation the user hosted
        AppPreferences.getInstance().putBoolean("is_show_reconnect_earpiece", true);
        MainActivity activity = startUntilMain();
        activity.findViewById(R.id.tab_translator).performClick();
        AppDriver.waitFor("the Pilot tab of an owner", () -> AppDriver.tab(activity, PilotKitUserWithPilotFragment.class) != null);

        // The tab reads the earpiece's version over GAIA, and the backend offers 3.2.0.
        tapText(activity.getString(R.string.button_do_not_show_again));
        // The reconnect dialog's choice is stored before the update dialog is handled.
        assertTrue(AppPreferences.getInstance().getBoolean("is_do_not_show_reconnect_earpiece", false));
        tapText(activity.getString(R.string.button_update));
        // The tab's link ends with it; the firmware screen opens its own.
        awaitLinkClosed();
        earpieceOnNextLink(3900);
        PilotSetupFirmwareFragment firmware = screen(activity, PilotSetupFirmwareFragment.class);
        awaitVersionAndBattery(firmware);
        // Pressed while the version is still missing: the screen asks the linked earpiece again, and
        // after "Try again" the button is back.
        Field version = PilotSetupFirmwareFragment.class.getDeclaredField("firmwareVersion");
        version.setAccessible(true);
        version.set(firmware, null);
        click(activity, R.id.okButton);
        tapText(activity.getString(R.string.button_try_again));
        // Waiting for isEnabled is how the end of the retry is seen.
        AppDriver.waitFor("the button back", () -> view(activity, R.id.okButton).isEnabled());
        // The retry reads the version again, so both values are awaited again before the second
        // press starts the update.
        awaitVersionAndBattery(firmware);
        click(activity, R.id.okButton);

        // Reports arrive asynchronously; only those carrying this user's token are counted.
        AppDriver.waitFor("the report of the update", () -> reportsOf(token).size() > 0);
        Map<String, String> report = reportsOf(token).get(0);
        // The report carries the new version, 3.2.0, not the 3.1.0 the earpiece started with.
        assertEquals("3.2.0", report.get("current_version"));
        assertEquals("right", report.get("earpiece_side"));
        AppDriver.waitFor("the update shown as done", () -> AppDriver.<TextView>view(activity, R.id.infoTextView).getText().toString().contains("3.2.0"));
        // A concurrent list, because the GAIA listener may be called off the test thread while
        // waitFor reads the list.
        List<String> versions = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Replaces the controller's listener so the version read below lands in the list; battery
        // and error callbacks are ignored.
        GaiaController.getInstance().setMessagesListener(new GaiaMessageListener() {
            @Override
            public void onGetBatteryLevel(int level) {
            }

            @Override
            public void onFirmwareVersion(String version, String deviceMac) {
                versions.add(version);
            }

            @Override
            public void onConnectionError(GaiaErrorType errorType, String message) {
            }
        });
        GaiaController.getInstance().getInformationFromDevice();
        AppDriver.waitFor("the new version read back over GAIA", () -> versions.contains("3.2.0"));
    }

    @Test
    public void updateFromSettingsIsRefusedOnLowBatteryAndWithoutTheEarpiece() throws Exception {
        // 3500 mV is too low for the firmware screen, so the first press must bring up the
        // battery-low dialog.
        registerUser(true);
        connectEarpiece();
        earpieceOnNextLink(3500);
        MainActivity activity = startUntilMain();
        activity.findViewById(R.id.tab_translator).performClick();
        AppDriver.waitFor("the Pilot tab of an owner", () -> AppDriver.tab(activity, PilotKitUserWithPilotFragment.class) != null);
        // The owner tab's account button opens the settings screen.
        AppDriver.tap(AppDriver.tab(activity, PilotKitUserWithPilotFragment.class).getView().findViewById(R.id.toolbar_account));
        screen(activity, SettingsFragment.class);
        awaitLinkClosed();
        earpieceOnNextLink(3500);
        RecyclerView rows = view(activity, R.id.earpieceRecyclerView);
        // Without measure and layout the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition gives null; a height of 4000 pixels leaves room for row
        // 4.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Row 4 of the earpiece list opens the firmware screen, as the next line checks.
        AppDriver.tap(rows.findViewHolderForAdapterPosition(4).itemView);
        PilotSetupFirmwareFragment firmware = screen(activity, PilotSetupFirmwareFragment.class);
        awaitVersionAndBattery(firmware);

        click(activity, R.id.okButton);
        dialogWith(activity.getString(R.string.pilot_setup_battery_low_desc));
        // After the refusal the button stays visible and no progress is shown, so the update never
        // began.
        assertEquals(View.VISIBLE, view(activity, R.id.okButton).getVisibility());
        assertEquals(View.INVISIBLE, view(activity, R.id.progressBar).getVisibility());

        // With the earpiece gone, the update offers to connect it.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_DISCONNECTED);
        // With the headset profile disconnected, the press brings up a dialog whose connect button
        // leads back to the Bluetooth setup screen.
        click(activity, R.id.okButton);
        tapText(activity.getString(R.string.button_connect_pilot));
        screen(activity, PilotSetupBluetoothConnectionFragment.class);
    }

    @Test
    public void headsetBroadcastStoresAndClearsThePilotAddress() {
        List<Integer> states = new java.util.ArrayList<>();
        BluetoothHeadsetController.getInstance().setListener(states::add);
        headsetState(BluetoothProfile.STATE_CONNECTED);
        // A CONNECTED broadcast for the earpiece stores its address in the preferences.
        assertEquals(MAC, AppPreferences.getInstance().getString("connected_bluetooth_device_mac"));
        // Exactly one state reached the listener, and 2 is the value of
        // BluetoothProfile.STATE_CONNECTED.
        assertEquals(Collections.singletonList(2), states);
        headsetState(BluetoothProfile.STATE_DISCONNECTED);
        // DISCONNECTED removes the stored address, so getString gives null.
        assertNull(AppPreferences.getInstance().getString("connected_bluetooth_device_mac"));
    }

    @Test
    public void headsetControllerTakesOnlyThePilotAndKeepsACancelledScoOff() {
        BluetoothHeadsetController controller = BluetoothHeadsetController.getInstance();
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // SCO is marked as available off call, so the audio manager does not rule it out before
        // the controller's own handling is checked.
        shadowOf(audio).setIsBluetoothScoAvailableOffCall(true);
        // The receiver is registered only between startReceiver and the stopReceiver in finally,
        // so it cannot hear broadcasts sent by later tests.
        controller.startReceiver();
        try {
            // Another headset connecting is not taken for the Pilot.
            headsetState(adapter.getRemoteDevice("00:11:22:33:44:55"), BluetoothProfile.STATE_CONNECTED);
            connectEarpiece();
            // The earpiece is reported as connected once its bond and headset state are set; the
            // other headset's earlier broadcast is not.
            assertEquals(device, controller.getConnectedDevice());

            // SCO asked for, the Pilot connects, and SCO is cancelled before the deferred start.
            controller.startSco();
            headsetState(BluetoothProfile.STATE_CONNECTED);
            controller.cancelSco();
            // Four seconds of main-looper time let any delayed start that was posted run; SCO
            // still being off shows the cancel won over the earlier request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(audio.isBluetoothScoOn());
        } finally {
            controller.stopReceiver();
        }
    }

    // --------------------------------------------------------------------------------------------

    /** The headset profile's connection change, broadcast as the system sends it. */
    private void headsetState(int state) {
        // Sends the state for the earpiece itself.
        headsetState(device, state);
    }

    private static void headsetState(BluetoothDevice from, int state) {
        // Sends the broadcast on the application and then idles the main looper, so receivers have
        // run before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothHeadset.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, from));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The earpiece is bonded and connected on the headset profile, as the system's settings leave it. */
    private void connectEarpiece() {
        // A single bonded device plus a connected headset profile; the system settings never run
        // here, so this stands in for the pairing.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * The earpiece at the far end of the next RFCOMM link the app opens: the shadow hands one
     * socket to every link until it is reset, and a closed one does not connect again.
     */
    private void earpieceOnNextLink(int batteryMillivolts) throws Exception {
        ShadowBluetoothDevice.reset();
        // Uses the same UUID as the app's provider, so this is the socket its next link receives.
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(GAIABREDRProvider.GAIA_UUID);
        earpieces.add(new EarpieceStandIn(shadowOf(socket).getOutputStreamSink(),
                shadowOf(socket).getInputStreamFeeder(), "3.1.0", batteryMillivolts).start());
    }

    /**
     * Gives this user's firmware reports in the server's order; the list is empty until one
     * arrives, and callers poll its size.
     */
    private List<Map<String, String>> reportsOf(String token) {
        List<Map<String, String>> reports = new java.util.ArrayList<>();
        for (Map<String, String> report : server.firmwareUpdateReports()) {
            if (token.equals(report.get("token"))) {
                reports.add(report);
            }
        }
        return reports;
    }

    /**
     * Reads a field declared on the object's own class, so superclass fields are not found. Any
     * reflection failure becomes an unchecked IllegalStateException, which lets this run inside
     * waitFor lambdas.
     */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static MainActivity startUntilMain() {
        // Polls until the current fragment is the main screen, past any screens shown at start.
        MainActivity activity = AppDriver.start();
        AppDriver.waitFor("the main screen", () -> AppDriver.current(activity) instanceof MainFragment);
        return activity;
    }

    /** A registered user on the backend stand-in, stored as the app's user before it starts. */
    private String registerUser(boolean pilotOwner) throws Exception {
        String token = TestBackend.register();
        // The backend gets the owner flag before the sign-in; besides it, only the first name and
        // language are set.
        api.updateProfile(token, null, "Ada", null, "en-US", pilotOwner, null).execute();
        TestBackend.signIn(token);
        return token;
    }

    private static Dialog dialogWith(String text) {
        // The one-element array carries the match out of the lambda, which cannot assign a local.
        // Dismissed dialogs stay in the shadow's list, hence the isShowing check; the first match
        // in that list wins.
        Dialog[] found = new Dialog[1];
        AppDriver.waitFor("a dialog with " + text, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits, without moving the app's clock, until the GAIA link's thread has ended. */
    private static void awaitLinkClosed() throws Exception {
        // The provider is private to the controller, so it is read by reflection to check its
        // state.
        Field field = GaiaController.class.getDeclaredField("gaiaProvider");
        field.setAccessible(true);
        GAIABREDRProvider provider = (GAIABREDRProvider) field.get(GaiaController.getInstance());
        // Uses wall-clock time rather than the Robolectric clock, because the link runs on its own
        // thread; the check runs every 10 ms and fails after 5000 ms.
        long deadline = System.currentTimeMillis() + 5000;
        while (provider.getState() != GAIABREDRProvider.DISCONNECTED) {
            assertTrue("the GAIA link did not end", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    /** The firmware screen's connection timer links up and the earpiece answers. */
    private static void awaitVersionAndBattery(PilotSetupFirmwareFragment firmware) {
        // Both values must be set: a non-null firmwareVersion and a batteryLevel above 0.
        // Reflection boxes an int field, so the Integer cast works.
        AppDriver.waitFor("the version and battery over GAIA",
                () -> field(firmware, "firmwareVersion") != null && ((Integer) field(firmware, "batteryLevel")) > 0);
    }

    private static void tapText(String text) {
        // Waits for a dialog showing the text, then taps the view holding that exact text.
        AppDriver.tap(findText(dialogWith(text).getWindow().getDecorView(), text));
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals the string;
     * contentEquals also matches styled CharSequence text. Gives null when nothing matches.
     */
    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
