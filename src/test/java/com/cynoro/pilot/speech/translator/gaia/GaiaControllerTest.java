package com.cynoro.pilot.speech.translator.gaia;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.cynoro.pilot.speech.translator.AppDriver;
import com.cynoro.pilot.speech.translator.bluetooth.BluetoothHeadsetController;
import com.cynoro.pilot.speech.translator.gaia.listeners.FirmwareUpdateListener;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaMessageListener;
import com.cynoro.pilot.speech.translator.gaia.messages.GaiaMessage;
import com.cynoro.pilot.speech.translator.gaia.model.GaiaErrorType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.gaia.EarpieceStandIn;

/**
 * GaiaController as the Pilot screens drive it, over the shadowed RFCOMM socket of a bonded
 * earpiece, with the earpiece stand-in at the other end.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaControllerTest {

    private static final String MAC = "EC:9F:0D:00:00:01";

    /**
     * Listener callbacks append strings here and await polls it, so the list is synchronized.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private BluetoothSocket socket;
    private EarpieceStandIn earpiece;
    private GaiaController controller;

    @Before
    public void bondEarpiece() throws Exception {
        // Clears the GAIA and headset singletons, so getInstance below builds a fresh controller
        // for this test.
        AppDriver.releaseEarpiece();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Pilot-R");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        // The headset profile must report connected for connectAsTheScreensDo's assertion to hold.
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        socket = device.createRfcommSocketToServiceRecord(GAIABREDRProvider.GAIA_UUID);
        earpiece = new EarpieceStandIn(shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder(), "3.1.0", 3900);
        controller = GaiaController.getInstance();
        controller.setMessagesListener(new GaiaMessageListener() {
            @Override
            public void onGetBatteryLevel(int level) {
                events.add("battery:" + level);
            }

            @Override
            public void onFirmwareVersion(String version, String deviceMac) {
                events.add("version:" + version + "@" + deviceMac);
            }

            @Override
            public void onConnectionError(GaiaErrorType errorType, String message) {
                events.add("error:" + errorType);
            }
        });
    }

    @After
    public void disconnect() throws Exception {
        AppDriver.releaseEarpiece();
        earpiece.stop();
    }

    @Test
    public void versionAndBatteryReachTheListener() {
        earpiece.start();
        connectAsTheScreensDo();

        await(() -> events.contains("version:3.1.0@" + MAC) && events.contains("battery:3900"));
        assertTrue(controller.isConnected());
    }

    @Test
    public void failedConnectionReportsItsError() throws Exception {
        // the connect waits until the socket is closed, then throws: the earpiece is out of reach
        shadowOf(socket).setConnectException(new IOException("no GAIA service"));
        // Connect now waits on the shadow's semaphore until the socket is closed.
        shadowOf(socket).blockConnect();
        connectAsTheScreensDo();
        Field permit = shadowOf(socket).getClass().getDeclaredField("connectSemaphore");
        permit.setAccessible(true);
        // Polls until a thread is queued on connectSemaphore, meaning the controller's connect is
        // blocked. Closing the socket any earlier could happen before the connect starts.
        while (!((Semaphore) permit.get(shadowOf(socket))).hasQueuedThreads()) {
            Thread.sleep(5);
        }
        socket.close();

        await(() -> events.contains("error:" + GaiaErrorType.CONNECTION_FAILED));
        assertFalse(controller.isConnected());
    }

    @Test
    public void upgradeReportsProgressFinishAndTheNewVersion() throws Exception {
        earpiece.start();
        connectAsTheScreensDo();
        // Waits until the link is answering before starting the upgrade.
        await(() -> events.contains("version:3.1.0@" + MAC));
        controller.setFirmwareUpdateListener(new FirmwareUpdateListener() {
            @Override
            public void onUpgradeFinished() {
                events.add("finished");
            }

            @Override
            public void onUpgradeProgress(int progress) {
                events.add("progress:" + progress);
            }

            @Override
            public void onGaiaMessage(GaiaMessage msg) {
                events.add("upgrade error:" + msg.getStatus());
            }
        });
        File file = File.createTempFile("FirmwareUpdate", ".bin");
        // A 1000-byte image whose first line is 3.2.0, followed by zeros. The last step expects
        // the earpiece to report that version after the upgrade.
        byte[] image = new byte[1000];
        byte[] header = "3.2.0\n".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, image, 0, header.length);
        Files.write(file.toPath(), image);

        // Upgrades are enabled before startUpgrade is called.
        controller.enableUpgrade(true);
        controller.startUpgrade(file);
        await(() -> events.contains("finished"));
        assertTrue(events.contains("progress:100"));
        // After the finish event, the controller must no longer report an upgrade in progress.
        assertFalse(controller.isUpgrading());

        // A second information request, which must now return the upgraded version.
        controller.getInformationFromDevice();
        await(() -> events.contains("version:3.2.0@" + MAC));
    }

    /** What the screens' connection timers do once the headset is connected. */
    private void connectAsTheScreensDo() {
        BluetoothHeadsetController headset = BluetoothHeadsetController.getInstance();
        assertTrue(headset.isConnectedToHeadset());
        // A connection already open is left alone, so a repeated call does not reconnect.
        if (!controller.isConnected()) {
            controller.connectToDevice(headset.getConnectedDevice());
            controller.getInformationFromDevice();
        }
    }

    /** Runs the main looper, where the controller posts its listener calls, until the condition holds. */
    private void await(BooleanSupplier condition) {
        // Wall-clock deadline of 5 s. The failure message includes every event received, to help
        // diagnosis.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs posted work before each check, so listener calls posted by the controller's
            // threads reach events.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out; got " + events, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
