// Stand-in for the earpiece at the far end of the GAIA RFCOMM link (a device that can't be had here):
// answers the battery-level and application-version commands from its own state, takes a firmware image
// through the upgrade exchange of the GAIA provider stand-in and then reports the image's version.
// An image's version is its text up to the first line break or NUL byte.
package stub.gaia;

import com.cynoro.pilot.speech.translator.gaia.GAIABREDRProvider;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public final class EarpieceStandIn {

    private static final int COMMAND_GET_CURRENT_BATTERY_LEVEL = 0x0302;
    private static final int COMMAND_GET_APPLICATION_VERSION = 0x0304;

    private static final int STATUS_SUCCESS = 0x00;
    private static final int STATUS_NOT_SUPPORTED = 0x01;
    private static final int STATUS_INVALID_PARAMETER = 0x05;
    private static final int STATUS_INCORRECT_STATE = 0x06;

    private final InputStream fromApp;
    private final OutputStream toApp;
    private volatile String firmwareVersion;
    private volatile int batteryMillivolts;
    private Thread thread;

    private boolean upgradeOpen;
    private int upgradeStage;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private String validatedVersion;

    /**
     * @param fromApp what the app writes to the RFCOMM socket
     * @param toApp   what the app reads from the RFCOMM socket
     */
    public EarpieceStandIn(InputStream fromApp, OutputStream toApp, String firmwareVersion, int batteryMillivolts) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.firmwareVersion = firmwareVersion;
        this.batteryMillivolts = batteryMillivolts;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setBatteryMillivolts(int batteryMillivolts) {
        this.batteryMillivolts = batteryMillivolts;
    }

    /** Answers on a thread of its own until the link ends or stop() is called. */
    public synchronized EarpieceStandIn start() {
        thread = new Thread(this::run, "earpiece stand-in");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    /** Ends the link from the earpiece's side, as when it is switched off. */
    public void stop() {
        try {
            toApp.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void run() {
        DataInputStream in = new DataInputStream(fromApp);
        try {
            while (true) {
                answer(GAIABREDRProvider.readFrame(in));
            }
        } catch (IOException e) {
            // the link ended
        }
    }

    private void answer(byte[] frame) throws IOException {
        int vendor = ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
        int command = ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
        if ((command & GAIABREDRProvider.ACKNOWLEDGMENT_MASK) != 0) {
            return;
        }
        int length = frame[3] & 0xFF;
        byte[] payload = new byte[length];
        System.arraycopy(frame, GAIABREDRProvider.HEADER_LENGTH, payload, 0, length);
        if (vendor != GAIABREDRProvider.VENDOR_QUALCOMM) {
            acknowledge(command, STATUS_NOT_SUPPORTED);
            return;
        }
        switch (command) {
            case COMMAND_GET_CURRENT_BATTERY_LEVEL: {
                int level = batteryMillivolts;
                acknowledge(command, STATUS_SUCCESS, (byte) (level >> 8), (byte) level);
                break;
            }
            case COMMAND_GET_APPLICATION_VERSION:
                acknowledge(command, STATUS_SUCCESS, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
                break;
            case GAIABREDRProvider.COMMAND_UPGRADE_CONNECT:
                if (upgradeOpen) {
                    acknowledge(command, STATUS_INCORRECT_STATE);
                } else {
                    upgradeOpen = true;
                    upgradeStage = 0;
                    acknowledge(command, STATUS_SUCCESS);
                }
                break;
            case GAIABREDRProvider.COMMAND_UPGRADE_DISCONNECT:
                upgradeOpen = false;
                acknowledge(command, STATUS_SUCCESS);
                break;
            case GAIABREDRProvider.COMMAND_UPGRADE_CONTROL:
                // Each upgrade step is answered here only through the status of the control
                // command's acknowledgement; a real GAIA device acknowledges the control command
                // and then sends its upgrade replies as separate notification packets.
                acknowledge(command, upgradeOpen && length > 0 ? onUpgradeControl(payload) : STATUS_INCORRECT_STATE);
                break;
            default:
                acknowledge(command, STATUS_NOT_SUPPORTED);
                break;
        }
    }

    /**
     * Takes the steps in their order: sync, start, data (any number), validate, commit. Abort may
     * come at any time.
     */
    private int onUpgradeControl(byte[] payload) {
        int opcode = payload[0] & 0xFF;
        if (opcode == GAIABREDRProvider.UPGRADE_ABORT) {
            upgradeStage = 0;
            received.reset();
            return STATUS_SUCCESS;
        }
        switch (opcode) {
            case GAIABREDRProvider.UPGRADE_SYNC:
                // Only the payload length is checked here and its bytes are ignored; a real GAIA
                // device reads the sync payload as the image's identifier, which it uses to resume
                // a partly received upgrade.
                if (upgradeStage != 0 || payload.length != 5) {
                    return upgradeStage != 0 ? STATUS_INCORRECT_STATE : STATUS_INVALID_PARAMETER;
                }
                upgradeStage = GAIABREDRProvider.UPGRADE_SYNC;
                return STATUS_SUCCESS;
            case GAIABREDRProvider.UPGRADE_START:
                if (upgradeStage != GAIABREDRProvider.UPGRADE_SYNC) {
                    return STATUS_INCORRECT_STATE;
                }
                received.reset();
                upgradeStage = GAIABREDRProvider.UPGRADE_START;
                return STATUS_SUCCESS;
            case GAIABREDRProvider.UPGRADE_DATA:
                if (upgradeStage != GAIABREDRProvider.UPGRADE_START) {
                    return STATUS_INCORRECT_STATE;
                }
                // Data is appended as the app pushes it, whereas a real GAIA device asks for each
                // block of the image by offset and length.
                received.write(payload, 1, payload.length - 1);
                return STATUS_SUCCESS;
            case GAIABREDRProvider.UPGRADE_VALIDATE: {
                if (upgradeStage != GAIABREDRProvider.UPGRADE_START) {
                    return STATUS_INCORRECT_STATE;
                }
                byte[] image = received.toByteArray();
                CRC32 crc = new CRC32();
                crc.update(image);
                long value = crc.getValue();
                String version = versionOf(image);
                if (payload.length != 5
                        || (payload[1] & 0xFF) != ((value >> 24) & 0xFF) || (payload[2] & 0xFF) != ((value >> 16) & 0xFF)
                        || (payload[3] & 0xFF) != ((value >> 8) & 0xFF) || (payload[4] & 0xFF) != (value & 0xFF)
                        || version.isEmpty()) {
                    return STATUS_INVALID_PARAMETER;
                }
                validatedVersion = version;
                upgradeStage = GAIABREDRProvider.UPGRADE_VALIDATE;
                return STATUS_SUCCESS;
            }
            case GAIABREDRProvider.UPGRADE_COMMIT:
                if (upgradeStage != GAIABREDRProvider.UPGRADE_VALIDATE) {
                    return STATUS_INCORRECT_STATE;
                }
                // The new version takes effect as soon as commit is acknowledged, with no reboot
                // or reconnect, both of which a real earpiece goes through before its commit step.
                firmwareVersion = validatedVersion;
                upgradeStage = 0;
                received.reset();
                return STATUS_SUCCESS;
            default:
                return STATUS_NOT_SUPPORTED;
        }
    }

    private static String versionOf(byte[] image) {
        int end = 0;
        while (end < image.length && image[end] != '\n' && image[end] != '\r' && image[end] != 0) {
            end++;
        }
        return new String(image, 0, end, StandardCharsets.US_ASCII).trim();
    }

    private void acknowledge(int command, int status, byte... data) throws IOException {
        byte[] payload = new byte[1 + data.length];
        payload[0] = (byte) status;
        System.arraycopy(data, 0, payload, 1, data.length);
        toApp.write(GAIABREDRProvider.buildFrame(command | GAIABREDRProvider.ACKNOWLEDGMENT_MASK, payload));
        toApp.flush();
    }
}
