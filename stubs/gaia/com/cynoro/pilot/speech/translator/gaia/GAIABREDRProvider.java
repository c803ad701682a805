// Stand-in for the GAIA BR/EDR provider of Qualcomm's GAIA library (not served): holds the RFCOMM link
// to the earpiece, carries GAIA packets both ways and uploads a firmware file over GAIA. Written from
// the GAIA protocol facts, not from the library; the upgrade exchange is the one stub.gaia.EarpieceStandIn
// answers.
package com.cynoro.pilot.speech.translator.gaia;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaProviderListener;
import com.cynoro.pilot.speech.translator.gaia.upgrade.UpgradeError;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.UUID;
import java.util.zip.CRC32;

public class GAIABREDRProvider {

    /** The earpiece's GAIA service. */
    public static final UUID GAIA_UUID = UUID.fromString("00001107-D102-11E1-9B23-00025B00A5A5");

    // what the listener is told
    private static final int CONNECTION_STATE_HAS_CHANGED = 0;
    private static final int GAIA_PACKET = 1;
    private static final int ERROR = 2;
    private static final int GAIA_READY = 3;
    private static final int UPGRADE_MESSAGE = 4;

    public static final int DISCONNECTED = 0;
    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int DISCONNECTING = 3;

    private static final int CONNECTION_FAILED = 0;
    private static final int CONNECTION_LOST = 1;

    private static final int UPGRADE_FINISHED = 0;
    private static final int UPGRADE_REQUEST_CONFIRMATION = 1;
    private static final int UPGRADE_STEP_HAS_CHANGED = 2;
    private static final int UPGRADE_ERROR = 3;
    private static final int UPGRADE_UPLOAD_PROGRESS = 4;

    /** The confirmation asked for before the earpiece commits the new image. */
    private static final int CONFIRMATION_COMMIT = 2;

    public static final int STEP_SYNC = 0;
    public static final int STEP_START = 1;
    public static final int STEP_DATA = 2;
    public static final int STEP_VALIDATE = 3;
    public static final int STEP_COMMIT = 4;

    // GAIA over BR/EDR: FF 01 flags length | vendor (2) | command (2) | payload | [checksum]
    public static final byte SOF = (byte) 0xFF;
    public static final int FRAME_VERSION = 0x01;
    public static final int FLAG_CHECKSUM = 0x01;
    public static final int HEADER_LENGTH = 8;
    public static final int VENDOR_QUALCOMM = 0x000A;
    public static final int ACKNOWLEDGMENT_MASK = 0x8000;

    public static final int COMMAND_UPGRADE_CONNECT = 0x0640;
    public static final int COMMAND_UPGRADE_DISCONNECT = 0x0641;
    public static final int COMMAND_UPGRADE_CONTROL = 0x0642;

    // the first payload byte of COMMAND_UPGRADE_CONTROL
    public static final int UPGRADE_SYNC = 0x01;
    /**
     * These opcodes, and a payload of opcode then data, belong to this stub's exchange; Qualcomm's
     * upgrade protocol numbers its messages otherwise and puts a two-byte length between opcode
     * and data.
     */
    public static final int UPGRADE_START = 0x02;
    public static final int UPGRADE_DATA = 0x03;
    public static final int UPGRADE_VALIDATE = 0x04;
    public static final int UPGRADE_COMMIT = 0x05;
    public static final int UPGRADE_ABORT = 0x06;

    private static final int DATA_CHUNK = 200;
    private static final String TAG = "GAIABREDRProvider";

    private final GaiaProviderListener listener;
    private final Object writeLock = new Object();
    private volatile boolean showDebugLogs;

    private volatile int state = DISCONNECTED;
    private volatile boolean gaiaReady;
    private volatile BluetoothDevice device;
    private BluetoothSocket socket;
    private OutputStream output;
    private Thread connectionThread;

    private boolean upgradeEnabled;
    private volatile boolean upgrading;
    private int upgradeStep;
    private byte[] image;
    private int imageSent;
    private int chunkInFlight;
    private int pendingConfirmation;

    public GAIABREDRProvider(GaiaProviderListener listener) {
        this.listener = listener;
    }

    public void showDebugLogs(boolean show) {
        showDebugLogs = show;
    }

    public void enableDebugLogs(boolean enable) {
        showDebugLogs = enable;
    }

    public int getState() {
        return state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isGaiaReady() {
        return gaiaReady;
    }

    public boolean isUpgrading() {
        return upgrading;
    }

    /**
     * Starts connecting and returns at once; the outcome reaches the listener.
     */
    public synchronized boolean connect(BluetoothDevice device) {
        if (device == null || state != DISCONNECTED) {
            return false;
        }
        this.device = device;
        setState(CONNECTING);
        connectionThread = new Thread(this::runConnection, "GAIA BR/EDR connection");
        connectionThread.start();
        return true;
    }

    public boolean reconnectToDevice() {
        return connect(device);
    }

    /**
     * Leaves an upgrade in progress behind: the earpiece drops it with the link.
     */
    public void disconnect() {
        Thread thread;
        BluetoothSocket openSocket;
        synchronized (this) {
            if (state == DISCONNECTED || state == DISCONNECTING) {
                return;
            }
            upgrading = false;
            image = null;
            thread = connectionThread;
            openSocket = socket;
        }
        setState(DISCONNECTING);
        close(openSocket);
        if (thread != null) {
            thread.interrupt();
        }
    }

    public boolean sendData(byte[] data) {
        synchronized (writeLock) {
            if (output == null || data == null) {
                return false;
            }
            try {
                output.write(data);
                output.flush();
                return true;
            } catch (IOException e) {
                log("sending failed: " + e);
                return false;
            }
        }
    }

    public synchronized void enableUpgrade(boolean enable) {
        upgradeEnabled = enable;
    }

    public synchronized void startUpgrade(File file) {
        if (!upgradeEnabled) {
            log("upgrade not enabled");
            return;
        }
        if (upgrading) {
            report(UPGRADE_MESSAGE, UPGRADE_ERROR, new UpgradeError(UpgradeError.UPGRADE_IN_PROGRESS));
            return;
        }
        if (file == null || !file.isFile()) {
            report(UPGRADE_MESSAGE, UPGRADE_ERROR, new UpgradeError(UpgradeError.NO_FILE));
            return;
        }
        if (!gaiaReady) {
            report(UPGRADE_MESSAGE, UPGRADE_ERROR, new UpgradeError(UpgradeError.BOARD_NOT_READY));
            return;
        }
        try {
            image = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            report(UPGRADE_MESSAGE, UPGRADE_ERROR, new UpgradeError(UpgradeError.EXCEPTION));
            return;
        }
        upgrading = true;
        startExchange();
    }

    public synchronized void sendConfirmation(int type, boolean confirm) {
        if (!upgrading || type != pendingConfirmation) {
            return;
        }
        pendingConfirmation = 0;
        if (confirm) {
            setUpgradeStep(STEP_COMMIT);
            sendUpgradeControl(UPGRADE_COMMIT);
        } else {
            abortUpgrade();
        }
    }

    public synchronized void abortUpgrade() {
        if (upgrading) {
            upgrading = false;
            image = null;
            sendUpgradeControl(UPGRADE_ABORT);
            sendGaia(COMMAND_UPGRADE_DISCONNECT);
        }
    }

    private void runConnection() {
        BluetoothSocket openSocket = null;
        InputStream input;
        try {
            openSocket = device.createRfcommSocketToServiceRecord(GAIA_UUID);
            synchronized (this) {
                socket = openSocket;
            }
            openSocket.connect();
            input = openSocket.getInputStream();
            synchronized (writeLock) {
                output = openSocket.getOutputStream();
            }
        } catch (IOException | RuntimeException e) {
            // a closed socket fails its connect; Robolectric's socket throws a RuntimeException when interrupted
            log("connection failed: " + e);
            close(openSocket);
            if (state != DISCONNECTING) {
                synchronized (this) {
                    // a reconnect for an upgrade that fails ends the upgrade, so no further reconnect follows
                    if (upgrading) {
                        upgrading = false;
                        image = null;
                        report(UPGRADE_MESSAGE, UPGRADE_ERROR, new UpgradeError(UpgradeError.BOARD_NOT_READY));
                    }
                }
                report(ERROR, null, CONNECTION_FAILED);
            }
            finishConnection();
            return;
        }
        if (state != DISCONNECTING) {
            setState(CONNECTED);
            gaiaReady = true;
            report(GAIA_READY, null, null);
            synchronized (this) {
                // back after the earpiece dropped the link in mid-upgrade: the upload starts over
                if (upgrading) {
                    startExchange();
                }
            }
            try {
                DataInputStream in = new DataInputStream(input);
                while (true) {
                    onFrame(readFrame(in));
                }
            } catch (IOException e) {
                if (state != DISCONNECTING) {
                    log("connection lost: " + e);
                    report(ERROR, null, CONNECTION_LOST);
                }
            }
        }
        finishConnection();
    }

    private void finishConnection() {
        gaiaReady = false;
        synchronized (writeLock) {
            output = null;
        }
        synchronized (this) {
            close(socket);
            socket = null;
            connectionThread = null;
        }
        setState(DISCONNECTED);
    }

    /**
     * Reads up to the next whole frame; frames with a wrong checksum are dropped.
     */
    public static byte[] readFrame(DataInputStream in) throws IOException {
        while (true) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException("end of stream");
            }
            if ((byte) b != SOF) {
                continue;
            }
            int version = in.readUnsignedByte();
            if (version != FRAME_VERSION) {
                continue;
            }
            int flags = in.readUnsignedByte();
            int length = in.readUnsignedByte();
            boolean hasChecksum = (flags & FLAG_CHECKSUM) != 0;
            byte[] frame = new byte[HEADER_LENGTH + length + (hasChecksum ? 1 : 0)];
            frame[0] = SOF;
            frame[1] = (byte) version;
            frame[2] = (byte) flags;
            frame[3] = (byte) length;
            in.readFully(frame, 4, frame.length - 4);
            if (hasChecksum) {
                byte checksum = 0;
                for (int i = 0; i < frame.length - 1; i++) {
                    checksum ^= frame[i];
                }
                if (checksum != frame[frame.length - 1]) {
                    continue;
                }
            }
            return frame;
        }
    }

    public static byte[] buildFrame(int command, byte[] payload) {
        byte[] frame = new byte[HEADER_LENGTH + payload.length];
        frame[0] = SOF;
        frame[1] = FRAME_VERSION;
        frame[2] = 0;
        frame[3] = (byte) payload.length;
        frame[4] = (byte) (VENDOR_QUALCOMM >> 8);
        frame[5] = (byte) VENDOR_QUALCOMM;
        frame[6] = (byte) (command >> 8);
        frame[7] = (byte) command;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        return frame;
    }

    private void onFrame(byte[] frame) {
        int command = ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
        int acknowledged = command & ~ACKNOWLEDGMENT_MASK;
        synchronized (this) {
            if (upgrading && (command & ACKNOWLEDGMENT_MASK) != 0
                    && acknowledged >= COMMAND_UPGRADE_CONNECT && acknowledged <= COMMAND_UPGRADE_CONTROL) {
                onUpgradeAcknowledged(acknowledged, frame);
                return;
            }
        }
        report(GAIA_PACKET, null, frame);
    }

    private void startExchange() {
        imageSent = 0;
        pendingConfirmation = 0;
        setUpgradeStep(STEP_SYNC);
        sendGaia(COMMAND_UPGRADE_CONNECT);
    }

    private void onUpgradeAcknowledged(int command, byte[] frame) {
        if ((frame[3] & 0xFF) < 1) {
            failUpgrade(new UpgradeError(UpgradeError.WRONG_DATA_PARAMETER));
            return;
        }
        int status = frame[HEADER_LENGTH] & 0xFF;
        if (status != 0) {
            failUpgrade(new UpgradeError(UpgradeError.ERROR_FROM_BOARD, status));
            return;
        }
        if (command == COMMAND_UPGRADE_CONNECT) {
            sendUpgradeControl(UPGRADE_SYNC, imageCrc());
        } else if (command == COMMAND_UPGRADE_DISCONNECT) {
            if (upgradeStep == STEP_COMMIT) {
                upgrading = false;
                image = null;
                report(UPGRADE_MESSAGE, UPGRADE_FINISHED, null);
            }
        } else {
            onUpgradeControlAcknowledged();
        }
    }

    private void onUpgradeControlAcknowledged() {
        switch (upgradeStep) {
            case STEP_SYNC:
                setUpgradeStep(STEP_START);
                sendUpgradeControl(UPGRADE_START);
                break;
            case STEP_START:
                setUpgradeStep(STEP_DATA);
                sendNextChunkOrValidate();
                break;
            // Here each acknowledged chunk triggers the next DATA_CHUNK bytes of the file in
            // order, while in Qualcomm's protocol the earpiece asks for each block itself, naming
            // its size and offset, through notifications.
            case STEP_DATA:
                imageSent += chunkInFlight;
                report(UPGRADE_MESSAGE, UPGRADE_UPLOAD_PROGRESS, imageSent * 100.0 / image.length);
                sendNextChunkOrValidate();
                break;
            // The commit confirmation here follows the validation acknowledgment at once;
            // Qualcomm's upgrade first asks to confirm the finished transfer, lets the earpiece
            // reboot and reconnect, and only then asks to commit.
            case STEP_VALIDATE:
                pendingConfirmation = CONFIRMATION_COMMIT;
                report(UPGRADE_MESSAGE, UPGRADE_REQUEST_CONFIRMATION, CONFIRMATION_COMMIT);
                break;
            case STEP_COMMIT:
                sendGaia(COMMAND_UPGRADE_DISCONNECT);
                break;
            default:
                break;
        }
    }

    private void sendNextChunkOrValidate() {
        if (imageSent < image.length) {
            chunkInFlight = Math.min(DATA_CHUNK, image.length - imageSent);
            byte[] chunk = new byte[chunkInFlight];
            System.arraycopy(image, imageSent, chunk, 0, chunkInFlight);
            sendUpgradeControl(UPGRADE_DATA, chunk);
        } else {
            setUpgradeStep(STEP_VALIDATE);
            sendUpgradeControl(UPGRADE_VALIDATE, imageCrc());
        }
    }

    private void failUpgrade(UpgradeError error) {
        upgrading = false;
        image = null;
        sendUpgradeControl(UPGRADE_ABORT);
        sendGaia(COMMAND_UPGRADE_DISCONNECT);
        report(UPGRADE_MESSAGE, UPGRADE_ERROR, error);
    }

    private byte[] imageCrc() {
        CRC32 crc = new CRC32();
        crc.update(image);
        long value = crc.getValue();
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    private void setUpgradeStep(int step) {
        upgradeStep = step;
        report(UPGRADE_MESSAGE, UPGRADE_STEP_HAS_CHANGED, step);
    }

    private void sendUpgradeControl(int opcode, byte... data) {
        byte[] payload = new byte[1 + data.length];
        payload[0] = (byte) opcode;
        System.arraycopy(data, 0, payload, 1, data.length);
        sendGaia(COMMAND_UPGRADE_CONTROL, payload);
    }

    private void sendGaia(int command, byte... payload) {
        if (!sendData(buildFrame(command, payload))) {
            log("command " + Integer.toHexString(command) + " not sent");
        }
    }

    private void setState(int newState) {
        state = newState;
        report(CONNECTION_STATE_HAS_CHANGED, null, newState);
    }

    private void report(int opCode, Integer type, Object obj) {
        listener.handleMessageFromProvider(opCode, type, obj);
    }

    private static void close(BluetoothSocket openSocket) {
        if (openSocket != null) {
            try {
                openSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void log(String message) {
        if (showDebugLogs) {
            Log.d(TAG, message);
        }
    }
}
