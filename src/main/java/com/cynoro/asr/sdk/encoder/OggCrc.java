package com.cynoro.asr.sdk.encoder;

/**
 * The Ogg page checksum: CRC-32 with polynomial 0x04C11DB7, initial value 0, bits processed
 * most significant first (no reflection) and no final XOR. A page's CRC is computed over the
 * whole page (header with its CRC field zeroed, then the body).
 */
public final class OggCrc {

    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = i << 24;
            for (int bit = 0; bit < 8; bit++) {
                r = (r & 0x80000000) != 0 ? (r << 1) ^ 0x04C11DB7 : r << 1;
            }
            TABLE[i] = r;
        }
    }

    private OggCrc() {
    }

    /** Continues crc over len bytes of buf from off; start with crc = 0. */
    public static int update(int crc, byte[] buf, int off, int len) {
        for (int i = off; i < off + len; i++) {
            crc = (crc << 8) ^ TABLE[((crc >>> 24) ^ buf[i]) & 0xFF];
        }
        return crc;
    }
}
