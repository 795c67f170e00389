/*
 * Checks ChunkReader against hand-built DER-style byte runs. It covers a long-form length read in
 * full, malformed or truncated headers rejected with ParseException, and byte matching that runs
 * up to the buffer's end.
 */
package com.e.container;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChunkReaderTest {
    ChunkReader r = new ChunkReader();

    @Test public void longFormLengthIsReadWhole() throws Exception {
        byte[] buf = new byte[4 + 300];
        // 0x82 says two length bytes follow, and 0x01, 0x2C is 300, so the header takes 4 bytes
        // and the last content byte sits at index 303.
        buf[0] = 0x04; buf[1] = (byte)0x82; buf[2] = 0x01; buf[3] = 0x2C; buf[303] = 9;
        ReadResult h = r.readChunk(buf, 0);
        assertEquals(4, h.consumed);
        assertEquals(300, h.length);
        ReadResult d = r.readData(buf, 0);
        assertEquals(304, d.consumed);
        assertEquals(9, d.data[299]);
    }

    @Test public void truncatedOrBadLengthsFail() {
        // Each run is cut short or unusable: a lone tag, a length of 3 over only 2 bytes, a long
        // form missing its second length byte, 0x80 with no length bytes, a four-byte length
        // starting 0xFF, and a flag with no content.
        byte[][] bad = { { 0x30 }, { 0x04, 0x03, 1, 2 }, { 0x04, (byte)0x82, 0x01 },
                { 0x04, (byte)0x80, 0, 0 }, { 0x04, (byte)0x84, (byte)0xFF, 0, 0, 0 }, { 0x01, 0x00 } };
        for ( byte[] b : bad ) {
            try {
                // Runs that start with 0x01 go through readFlag; all others go through readData.
                if ( b[0] == 0x01 ) r.readFlag(b, 0); else r.readData(b, 0);
                fail("accepted " + b.length + " bytes");
            } catch ( ParseException expected ) {
            }
        }
    }

    @Test public void matchBytesAtBufferEnd() {
        byte[] tag = FieldTags.nameTag;
        byte[] buf = { 0x00, 0x06, 0x03, 0x2A, 0x03, 0x01 };
        // Offset 1 matches and offset 2 does not. A start at the buffer's end must return a
        // mismatch rather than throw.
        assertEquals(0, r.matchBytes(tag, 0, buf, 1, tag.length));
        assertNotEquals(0, r.matchBytes(tag, 0, buf, 2, tag.length));
        assertNotEquals(0, r.matchBytes(tag, 0, buf, 6, tag.length));
    }
}
