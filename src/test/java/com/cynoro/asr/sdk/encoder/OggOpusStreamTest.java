/*
 * Encodes three seconds of synthetic PCM through OpusPcmEncoder, records every sink call, then
 * walks the captured bytes page by page. Each page's header fields, lacing, CRC, sequence number,
 * serial and granule position are checked against the Ogg layout. The test also checks that each
 * page reaches the sink as exactly two calls: its header, then its body. A second test pins OggCrc
 * to a bit-by-bit CRC and checks that its running value can be carried between calls.
 */
package com.cynoro.asr.sdk.encoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

/** The Ogg/Opus stream the app's recorder path writes (OpusPcmEncoder → OggOpusWriter) is valid Ogg. */
public class OggOpusStreamTest {

    /**
     * Sample rate for both the generated signal and the encoder. RATE * 3 gives 48000 samples,
     * which makes 50 audio pages of 960.
     */
    private static final int RATE = 16000;

    /** 3 s of loud noise with a tone: uncapped, Concentus makes packets of up to 274 bytes of it at 24 kbps. */
    private static short[] loudSignal() {
        // A fixed seed gives the same noise on every run, so page sizes and counts are
        // reproducible.
        Random random = new Random(7);
        short[] pcm = new short[RATE * 3];
        for (int i = 0; i < pcm.length; i++) {
            // A peak of 12000 plus a 3σ noise value of 27000 reaches 39000, which is why the next
            // line clamps the result into the short range.
            double v = 12000 * Math.sin(2 * Math.PI * 440 * i / RATE) + random.nextGaussian() * 9000;
            pcm[i] = (short) Math.max(-32768, Math.min(32767, v));
        }
        return pcm;
    }

    /** Bit-by-bit Ogg CRC (poly 0x04C11DB7, init 0, unreflected, no final XOR), independent of OggCrc's table. */
    private static int bitwiseCrc(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            // Moves the byte into the top eight bits. Each inner step shifts one bit out
            // MSB-first, and a set top bit (a negative int) XORs in the polynomial.
            crc ^= (b & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /**
     * Reads n bytes as a little-endian unsigned value by starting at the highest byte, so bytes
     * 0x01 0x02 give 0x0201.
     */
    private static long le(byte[] b, int off, int n) {
        long v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (b[off + i] & 0xFF);
        return v;
    }

    @Test
    public void encoderPathWritesValidOggPages() {
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        final List<Integer> chunkSizes = new ArrayList<>();
        // The sink stores the bytes and records one length per call, which the header/body pairing
        // below checks.
        OpusPcmEncoder encoder = new OpusPcmEncoder((payload, length) -> {
            stream.write(payload, 0, length);
            chunkSizes.add(length);
        }, RATE, 1, 960);
        // Called before any encode, so the first two pages are the headers that pages 0 and 1 are
        // checked against.
        encoder.writeEncoderTag();
        short[] pcm = loudSignal();
        // 48000 samples give 25 reads of 1920 samples, that is 50 frames of 960.
        for (int off = 0; off < pcm.length; off += 1920) {   // as VoiceRecorder reads: 1920 samples at a time
            encoder.encode(pcm, off, 1920);
        }
        encoder.close();

        byte[] ogg = stream.toByteArray();
        int pos = 0;
        int page = 0;
        long granule = 0;
        long serial = 0;
        int maxPacket = 0;
        while (pos < ogg.length) {
            assertEquals("capture pattern", "OggS", new String(ogg, pos, 4, StandardCharsets.US_ASCII));
            // Byte 26 is the segment count, and the lacing table starts at byte 27.
            int segments = ogg[pos + 26] & 0xFF;
            int body = 0;
            for (int i = 0; i < segments; i++) {
                int lace = ogg[pos + 27 + i] & 0xFF;
                // A lacing value of 255 would carry a packet on into the next segment. Requiring
                // less than 255 keeps each packet whole on its page and lets maxPacket track
                // packet size.
                assertTrue("one packet per page, lacing value " + lace, lace < 255);
                body += lace;
                maxPacket = Math.max(maxPacket, lace);
            }
            // A page is the 27-byte fixed header, then its lacing table, then its body.
            int length = 27 + segments + body;
            // Chunks arrive as header, then body.
            assertEquals(27 + segments, (int) chunkSizes.get(2 * page));
            assertEquals(body, (int) chunkSizes.get(2 * page + 1));

            byte[] bytes = Arrays.copyOfRange(ogg, pos, pos + length);
            int stored = (int) le(bytes, 22, 4);
            // The Ogg CRC is computed with its own four bytes set to zero, so they are cleared on
            // the copy before recomputing.
            bytes[22] = bytes[23] = bytes[24] = bytes[25] = 0;
            assertEquals("CRC (app's OggCrc) of page " + page, stored, OggCrc.update(0, bytes, 0, bytes.length));
            assertEquals("CRC (bitwise) of page " + page, stored, bitwiseCrc(bytes));

            assertEquals("page sequence", page, le(ogg, pos + 18, 4));
            long pageSerial = le(ogg, pos + 14, 4);
            // The first page's serial becomes the one every later page must carry.
            if (page == 0) serial = pageSerial;
            assertEquals("serial", serial, pageSerial);
            long pageGranule = le(ogg, pos + 6, 8);
            int flags = ogg[pos + 5];
            // Math.min keeps the read inside bodies shorter than eight bytes.
            String magic = new String(ogg, pos + 27 + segments, Math.min(8, body), StandardCharsets.US_ASCII);
            if (page == 0) {
                assertEquals("beginning of stream", 0x02, flags);
                assertEquals("OpusHead", magic);
                assertEquals(19, body);
                assertEquals(0, pageGranule);
            } else if (page == 1) {
                assertEquals(0, flags);
                assertEquals("OpusTags", magic);
                assertEquals(0, pageGranule);
            } else {
                // 960 samples at 16 kHz = 60 ms = 2880 at 48 kHz.
                assertEquals("granule of page " + page, granule + 2880, pageGranule);
                assertTrue(body > 0);
            }
            // Page 1 leaves granule at 0, so the first audio page must carry 2880 and each later
            // page 2880 more.
            granule = pageGranule;
            pos += length;
            page++;
        }
        // The walk must end exactly at the last byte, with no partial page left over.
        assertEquals(pos, ogg.length);
        // 2 + 48000 / 960 = 52 pages.
        assertEquals("two header pages and one page per 60 ms frame", 2 + pcm.length / 960, page);
        assertEquals(2 * page, chunkSizes.size());
        assertTrue("packets stay within one lacing byte: " + maxPacket, maxPacket <= 254);
    }

    @Test
    public void crcMatchesTheBitwiseDefinition() {
        // The customary CRC check input.
        byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(bitwiseCrc(data), OggCrc.update(0, data, 0, data.length));
        // CRC-32/CKSUM's check value 0x765E7680 without its final XOR.
        assertEquals(0x89A1897F, OggCrc.update(0, data, 0, data.length));
        // Updating in pieces gives the same result as in one go.
        int split = OggCrc.update(OggCrc.update(0, data, 0, 4), data, 4, 5);
        assertEquals(OggCrc.update(0, data, 0, 9), split);
    }
}
