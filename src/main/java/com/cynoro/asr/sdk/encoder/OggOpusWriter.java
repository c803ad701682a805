/*
 * Packages Opus packets into an Ogg stream and pushes the raw bytes to a PacketListener.
 * writeHeaders starts a stream: it resets the page buffers and counters, then sends a
 * beginning-of-stream page carrying the 19-byte OpusHead packet, then a second page carrying the
 * OpusTags packet. Each later writePacket call buffers one packet and flushes it at once as its
 * own page. Each page reaches the listener in two calls, the header first and the body second, and
 * the header already holds the CRC over both. Page sequence and granule position are shared state
 * that writeHeaders restarts from zero, while the serial number stays fixed for the writer's
 * lifetime.
 */
package com.cynoro.asr.sdk.encoder;

import java.util.Random;

public class OggOpusWriter {

    /**
     * Header-type flag bits, stored in byte 5 of a page header after the 4-byte magic and the
     * version byte; 0x02 marks the first page of a stream and 0x04 the last.
     */
    private static final int OGG_PACKET_StartOfStream = 0x02;
    private static final int OGG_PACKET_EndOfStream = 0x04;
    /**
     * Fixed header part: 4 magic + 1 version + 1 type + 8 granule + 4 serial + 4 sequence + 4 CRC
     * + 1 segment count = 27, followed by one lacing byte per segment.
     */
    private static final int OGG_PAGE_HEADER_size = 27;
    /**
     * Bytes of the OpusTags packet besides the comment text: 8 magic + 4 vendor length + 12 vendor
     * bytes + 4 comment count + 4 comment length = 32, which matches the 12-character VENDOR_NAME.
     */
    private static final int OGG_TAGS_SIZE = 32;
    private static final int OGG_SEGMENT_TABLE_size = 255;
    private static final String VENDOR_NAME = "Acme Studios";
    /**
     * Lacing value for the first page; it equals the 19 bytes that writeOpusHead fills.
     */
    private static final byte AUDIO_PACKET = 19;
    private static final byte CHANNEL_COUNT = 0x01;
    private static final byte MONO_CHANNEL_MAPPING_TABLE = 0;
    private static final int PRE_SKIP = 3840;
    private static final int OUTPUT_GAIN = 0;
    protected int sampleRate;
    protected int serialNumber;
    protected int pageSequence;
    private PacketListener listener;
    // intermediary buffer for holding the pending packet before it is delivered to the listener
    private byte[] pageBuffer;
    // count of number of bytes pending in pageBuffer
    private int pageBufferLength;
    // segment table for the pages saved in the pageBuffer
    private byte[] segmentTable;
    // index into the segment table
    private int segmentCount;
    /**
     * Segments in the pending page, written as the header's page_segments count; writePacket adds
     * one per packet and flushPage clears it.
     */
    private int packetCount;
    /**
     * Running total in 48 kHz units; writeHeaders resets it and flushPage does not, so it keeps
     * growing across the pages of one stream.
     */
    private long granulePosition;
    private int frameSize;

    // listener may be null
    public OggOpusWriter(PacketListener listener, int sampleRate, int frameSize) {
        // Fields still hold their defaults here, so a random serial is drawn; reset never touches
        // it, so every stream restarted by writeHeaders reuses it.
        if (serialNumber == 0) {
            serialNumber = new Random().nextInt();
        }

        reset();

        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.listener = listener;
    }

    // delivers a copy of the given range to the listener
    private void deliverPage(byte[] src, int off, int len) {
        // The listener gets its own copy because pageBuffer is refilled for the next page right
        // after this call.
        byte[] packet = new byte[len];
        System.arraycopy(src, off, packet, 0, len);
        if (listener != null) listener.onPacket(packet, len);
    }

    /**
     * Low byte first; e.g. 0x11223344 is stored as 44 33 22 11.
     */
    private void writeInt32LE(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value & 0xFF);
        buffer[offset + 1] = (byte) ((value >>> 8) & 0xFF);
        buffer[offset + 2] = (byte) ((value >>> 16) & 0xFF);
        buffer[offset + 3] = (byte) ((value >>> 24) & 0xFF);
    }

    /**
     * Fills exactly 19 bytes from offset: 8 magic, version, channel count, 2-byte pre-skip, 4-byte
     * rate, 2-byte gain and the mapping byte.
     */
    private void writeOpusHead(byte[] buffer, int offset, int sampleRate) {

        writeAscii(buffer, offset, "OpusHead");
        offset += 8;

        buffer[offset++] = 1; // Version

        buffer[offset++] = CHANNEL_COUNT; // Channel Count: mono = 1; stereo = 2

        writeInt16LE(buffer, offset, PRE_SKIP);
        offset += 2;

        writeInt32LE(buffer, offset, sampleRate); // Input Sample Rate (Hz)
        offset += 4;

        writeInt16LE(buffer, offset, OUTPUT_GAIN);
        offset += 2;

        buffer[offset++] = MONO_CHANNEL_MAPPING_TABLE;
    }

    private void writeInt16LE(byte[] buffer, int offset, int value) {
        buffer[offset] = (byte) (value & 0x00FF);
        buffer[offset + 1] = (byte) ((value >>> 8) & 0x00FF);
    }

    // starts a new stream: emits the OpusHead page and the OpusTags page
    public void writeHeaders(String tags) {
        // Drops any pending packet data and restarts the sequence and granule at zero, so the two
        // header pages are always pages 0 and 1.
        reset();

        // --- BEGIN OF STREAM ---
        final int segSize0 = 1;
        final byte[] segTbl0 = new byte[]{AUDIO_PACKET};
        // Granule 0 with one 19-byte segment; the post-increment makes this page 0 and leaves 1
        // for the tags page.
        final byte[] page0 = createPage(OGG_PACKET_StartOfStream, 0, serialNumber, pageSequence++, segSize0, segTbl0);

        final byte[] head = createOpusHeadPacket(sampleRate);

        // The CRC runs over the header with its checksum field still zero, then over the body, and
        // is stored at offset 22, which is where writePageHeader left that zero field.
        int crc = 0;
        crc = OggCrc.update(crc, page0, 0, page0.length);
        crc = OggCrc.update(crc, head, 0, head.length);
        writeInt32LE(page0, 22, crc);

        emit(page0);
        emit(head);

        // --- TAGS ---
        final int segSize1 = 1;
        // A single lacing value equal to the tags packet length; the 30-character default tags
        // give 30 + 32 = 62.
        final byte[] segTbl1 = new byte[]{(byte) (tags.length() + OGG_TAGS_SIZE)};
        final byte[] page1 = createPage(0, 0, serialNumber, pageSequence++, segSize1, segTbl1);

        final byte[] tagsPacket = buildOpusTagsPacket(tags);

        crc = 0;
        crc = OggCrc.update(crc, page1, 0, page1.length);
        crc = OggCrc.update(crc, tagsPacket, 0, tagsPacket.length);
        writeInt32LE(page1, 22, crc);

        emit(page1);
        emit(tagsPacket);
    }

    private byte[] buildOpusTagsPacket(String tags) {
        byte[] buffer = new byte[tags.length() + OGG_TAGS_SIZE];
        writeOpusTags(buffer, 0, tags);
        return buffer;
    }

    private void writeAscii(byte[] buffer, int offset, String content) {
        byte[] bytes = content.getBytes();
        System.arraycopy(bytes, 0, buffer, offset, bytes.length);
    }

    public void writePacket(byte[] buffer, int offset, int size) {
        if (size <= 0) return;

        // Packet bytes go after any bytes still pending in pageBuffer, and size becomes this
        // segment's lacing byte.
        System.arraycopy(buffer, offset, pageBuffer, pageBufferLength, size);
        pageBufferLength += size;

        segmentTable[segmentCount++] = (byte) size;
        packetCount++;
        // Advances by the frame length scaled to 48 kHz; e.g. frameSize 960 at 16000 Hz adds 960 *
        // 48000 / 16000 = 2880 per packet.
        granulePosition += (frameSize * 48000 / sampleRate);

        // each packet is flushed as its own page
        flushPage(false);
    }

    /**
     * Callers can also use this to end a stream: true sets the end-of-stream flag on a page built
     * from whatever is pending, which may be no packets at all.
     */
    public void flushPage(boolean isLastPacket) {
        byte headerType = (byte) (isLastPacket ? OGG_PACKET_EndOfStream : 0);

        // packetCount becomes page_segments, and only that many leading bytes of the 255-entry
        // segmentTable are copied into the header.
        final byte[] header = createPage(
                headerType,
                granulePosition,
                serialNumber,
                pageSequence++,
                packetCount,
                segmentTable
        );

        int checksum = 0;
        checksum = OggCrc.update(checksum, header, 0, header.length);
        checksum = OggCrc.update(checksum, pageBuffer, 0, pageBufferLength);
        writeInt32LE(header, 22, checksum);

        // Emit the page header, then the page body, then reset
        emit(header);
        deliverPage(pageBuffer, 0, pageBufferLength);
        // Clearing these after delivery lets the next packet start a fresh page at offset zero;
        // the granule and sequence carry on.
        pageBufferLength = 0;
        segmentCount = 0;
        packetCount = 0;
    }

    private void reset() {
        pageBuffer = new byte[65565];
        pageBufferLength = 0;
        segmentTable = new byte[OGG_SEGMENT_TABLE_size];
        segmentCount = 0;
        pageSequence = 0;
        packetCount = 0;
        granulePosition = 0;
    }


    /**
     * Unlike deliverPage, this passes the array itself, so header chunks are not copied.
     */
    private void emit(byte[] chunk) {
        if (listener != null && chunk != null) listener.onPacket(chunk, chunk.length);
    }

    private int writePageHeader(
            byte[] header,
            int offset,
            int headerType,
            long granulePosition,
            int serialNumber,
            int pageSequence,
            int count,
            byte[] segmentTable
    ) {
        writeAscii(header, offset, "OggS");
        offset += 4;

        header[offset++] = 0; // stream_structure_version
        header[offset++] = (byte) headerType;

        writeInt64LE(header, offset, granulePosition);
        offset += 8;

        writeInt32LE(header, offset, serialNumber);
        offset += 4;

        writeInt32LE(header, offset, pageSequence);
        offset += 4;

        // Zero placeholder; callers compute the CRC over the page with this field zero and then
        // patch it in at offset 22.
        writeInt32LE(header, offset, 0); // checksum
        offset += 4;

        header[offset++] = (byte) count; // page_segments
        System.arraycopy(segmentTable, 0, header, offset, count);

        // Returns the header length; createPage ignores it and sizes its array by the same sum.
        return OGG_PAGE_HEADER_size + count;
    }

    private byte[] createPage(
            int headerType,
            long granulePosition,
            int serialNumber,
            int pageSequence,
            int count,
            byte[] segmentTable
    ) {
        // allocate header buffer
        final byte[] header = new byte[OGG_PAGE_HEADER_size + count];
        writePageHeader(header, 0, headerType, granulePosition, serialNumber, pageSequence, count, segmentTable);

        return header;
    }

    /**
     * OGG_TAGS_SIZE - 13 gives the same 19 bytes that writeOpusHead fills.
     */
    private byte[] createOpusHeadPacket(int sampleRate) {
        // allocate packet buffer (19 bytes)
        final byte[] head = new byte[OGG_TAGS_SIZE - 13];
        writeOpusHead(head, 0, sampleRate);

        return head;
    }

    private void writeOpusTags(byte[] buffer, int offset, String tags) {

        writeAscii(buffer, offset, "OpusTags");
        offset += 8;

        // vendor string length, 12 bytes
        writeInt32LE(buffer, offset, VENDOR_NAME.length());
        offset += 4;

        writeAscii(buffer, offset, VENDOR_NAME);
        offset += VENDOR_NAME.length();

        // user comment entries
        writeInt32LE(buffer, offset, 1);
        offset += 4;

        // user comment length
        writeInt32LE(buffer, offset, tags.length());
        offset += 4;

        // The sizes here use String.length() while writeAscii writes getBytes(), so they agree
        // only when every character encodes to one byte.
        writeAscii(buffer, offset, tags);
    }

    private void writeInt64LE(byte[] buffer, int offset, long value) {
        buffer[offset++] = (byte) (value & 0x00FF);
        buffer[offset++] = (byte) ((value >>> 8L) & 0x00FF);
        buffer[offset++] = (byte) ((value >>> 16L) & 0x00FF);
        buffer[offset++] = (byte) ((value >>> 24L) & 0x00FF);
        buffer[offset++] = (byte) ((value >>> 32L) & 0x00FF);
        buffer[offset++] = (byte) ((value >>> 40L) & 0x00FF);
        buffer[offset++] = (byte) ((value >>> 48L) & 0x00FF);
        buffer[offset] = (byte) ((value >>> 56L) & 0x00FF);
    }

}
