package com.cynoro.pilot.speech.translator.gaia.manager;

import com.cynoro.pilot.speech.translator.gaia.codec.ByteCodeChecker;
import com.cynoro.pilot.speech.translator.gaia.listeners.GaiaInformationListener;

import java.nio.charset.StandardCharsets;

/**
 * Builds the GAIA commands sent to the earpiece (battery, firmware version, control, volume) and
 * turns the acknowledgements of the information commands into listener calls.
 */
public class InformationGaiaManager {

    private static final int TRANSPORT_BR_EDR = 1;

    // requests, numbered as GaiaController asks for them
    private static final int INFORMATION_BATTERY = 1;
    private static final int INFORMATION_FIRMWARE_VERSION = 2;
    private static final int VOLUME_UP = 3;
    private static final int VOLUME_DOWN = 4;
    private static final int CONTROL_RESET = 5;
    private static final int TRIM_VOLUME_UP = 6;
    private static final int TRIM_VOLUME_DOWN = 7;

    // the group ByteCodeChecker gives the high byte of a status (information) command
    private static final int GROUP_STATUS = 3;

    private static final int VENDOR_QUALCOMM = 0x000A;
    private static final int COMMAND_CHANGE_VOLUME = 0x0201;
    private static final int COMMAND_DEVICE_RESET = 0x0202;
    private static final int COMMAND_TRIM_TWS_VOLUME = 0x0232;
    private static final int COMMAND_GET_CURRENT_BATTERY_LEVEL = 0x0302;
    private static final int COMMAND_GET_APPLICATION_VERSION = 0x0304;
    private static final int ACKNOWLEDGMENT_MASK = 0x8000;
    private static final int STATUS_SUCCESS = 0x00;

    // BR/EDR frame: start of frame, version, flags, payload length, then vendor, command and payload
    private static final byte SOF = (byte) 0xFF;
    private static final byte FRAME_VERSION = 0x01;
    private static final int FRAME_HEADER_LENGTH = 4;
    private static final int VENDOR_AND_COMMAND_LENGTH = 4;

    private final GaiaInformationListener listener;
    private final int transport;

    public InformationGaiaManager(GaiaInformationListener listener, int transport) {
        this.listener = listener;
        this.transport = transport;
    }

    /**
     * @param information 1 for the battery level, 2 for the firmware version; others send nothing
     */
    public void getInformation(int information) {
        switch (information) {
            case INFORMATION_BATTERY:
                sendCommand(COMMAND_GET_CURRENT_BATTERY_LEVEL);
                break;
            case INFORMATION_FIRMWARE_VERSION:
                sendCommand(COMMAND_GET_APPLICATION_VERSION);
                break;
            default:
                break;
        }
    }

    public void sendControlCommand(int control) {
        if (control == CONTROL_RESET) {
            sendCommand(COMMAND_DEVICE_RESET);
        }
    }

    /**
     * The change-volume payload is 0 for up and 1 for down.
     */
    public void sendVolumeCommand(int volume) {
        switch (volume) {
            case VOLUME_UP:
                sendCommand(COMMAND_CHANGE_VOLUME, 0);
                break;
            case VOLUME_DOWN:
                sendCommand(COMMAND_CHANGE_VOLUME, 1);
                break;
            default:
                break;
        }
    }

    /**
     * The trim payload is the earpiece (0 left, 1 right), then the direction (0 up, 1 down).
     */
    public void sendTrimVolumeCommand(boolean isLeft, int trim) {
        switch (trim) {
            case TRIM_VOLUME_UP:
                sendCommand(COMMAND_TRIM_TWS_VOLUME, isLeft ? 0 : 1, 0);
                break;
            case TRIM_VOLUME_DOWN:
                sendCommand(COMMAND_TRIM_TWS_VOLUME, isLeft ? 0 : 1, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Only acknowledgements of the information commands lead to a listener call; other packets,
     * other vendors and the acknowledgements of control commands are dropped.
     */
    public void onReceiveGAIAPacket(byte[] data) {
        if (data == null) {
            return;
        }
        int offset = 0;
        int end = data.length;
        if (transport == TRANSPORT_BR_EDR) {
            if (data.length < FRAME_HEADER_LENGTH + VENDOR_AND_COMMAND_LENGTH || data[0] != SOF) {
                return;
            }
            offset = FRAME_HEADER_LENGTH;
            end = FRAME_HEADER_LENGTH + VENDOR_AND_COMMAND_LENGTH + (data[3] & 0xFF);
            if (end > data.length) {
                return;
            }
        } else if (data.length < VENDOR_AND_COMMAND_LENGTH) {
            return;
        }
        int vendor = ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
        int command = ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
        int payload = offset + VENDOR_AND_COMMAND_LENGTH;
        // an acknowledgement carries the command with its top bit set and starts with a status
        if (vendor != VENDOR_QUALCOMM || (command & ACKNOWLEDGMENT_MASK) == 0 || payload >= end) {
            return;
        }
        command &= ~ACKNOWLEDGMENT_MASK;
        if (ByteCodeChecker.checkCode((byte) (command >> 8)) == GROUP_STATUS) {
            onInformationAcknowledged(command, data[payload] & 0xFF, data, payload + 1, end);
        }
    }

    private void onInformationAcknowledged(int command, int status, byte[] data, int start, int end) {
        int information;
        switch (command) {
            case COMMAND_GET_CURRENT_BATTERY_LEVEL:
                information = INFORMATION_BATTERY;
                break;
            case COMMAND_GET_APPLICATION_VERSION:
                information = INFORMATION_FIRMWARE_VERSION;
                break;
            default:
                return;
        }
        if (status != STATUS_SUCCESS) {
            listener.onInformationNotSupported(information);
            return;
        }
        if (information == INFORMATION_BATTERY) {
            // the level is an unsigned 16-bit value in millivolts
            if (end - start >= 2) {
                listener.onGetBatteryLevel(((data[start] & 0xFF) << 8) | (data[start + 1] & 0xFF));
            }
        } else {
            listener.onGetFirmwareVersion(new String(data, start, end - start, StandardCharsets.US_ASCII).trim());
        }
    }

    private boolean sendCommand(int command, int... payload) {
        int offset = transport == TRANSPORT_BR_EDR ? FRAME_HEADER_LENGTH : 0;
        byte[] packet = new byte[offset + VENDOR_AND_COMMAND_LENGTH + payload.length];
        if (transport == TRANSPORT_BR_EDR) {
            packet[0] = SOF;
            packet[1] = FRAME_VERSION;
            packet[2] = 0;
            packet[3] = (byte) payload.length;
        }
        packet[offset] = (byte) (VENDOR_QUALCOMM >> 8);
        packet[offset + 1] = (byte) VENDOR_QUALCOMM;
        packet[offset + 2] = (byte) (command >> 8);
        packet[offset + 3] = (byte) command;
        for (int i = 0; i < payload.length; i++) {
            packet[offset + VENDOR_AND_COMMAND_LENGTH + i] = (byte) payload[i];
        }
        return listener.sendGAIAPacket(packet);
    }
}
