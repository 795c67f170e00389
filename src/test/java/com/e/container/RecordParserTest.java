/*
 * Feeds RecordParser records built with ContainerExample's helpers. It checks each field the
 * parser pulls out, the total length it reports, and where it stops.
 */
package com.e.container;

import static com.e.container.ContainerExample.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class RecordParserTest {
    static final byte[] NONE = {};

    @Test public void walksEveryFieldAnUnknownOneAndALongLength() throws Exception {
        // 300 characters push the data field, and so the whole record, past 255 bytes, which
        // forces the two-byte long-form length.
        String big = new String(new char[300]).replace('\0', 'd');
        // Besides the known fields, one 0x30 element carries a tag not in FieldTags, which the
        // parser has to step over without losing its place.
        byte[] record = tlv(0x30, field(FieldTags.nameTag, NONE, "n"), field(FieldTags.keyTag, NONE, "k"),
                field(FieldTags.ivTag, FLAG, "i"), tlv(0x30, tlv(0x06, new byte[] { 0x2A, 0x04 }), tlv(0x04, new byte[3])),
                field(FieldTags.keyBlobTag, FLAG, "b"), field(FieldTags.saltTag, NONE, "s"),
                field(FieldTags.hashTag, NONE, "h"), field(FieldTags.dataTag, NONE, big),
                field(FieldTags.extraTag, NONE, "x"));
        // One spare byte on each side, so the parser must begin at its offset and stop at the
        // record's end rather than the buffer's.
        byte[] buf = new byte[record.length + 2];
        System.arraycopy(record, 0, buf, 1, record.length);
        RecordParser p = new RecordParser(buf, 1);
        // The record's length byte, at buffer index 2, confirms that the long form was used.
        assertEquals(0x82, buf[2] & 0xFF);
        assertEquals(record.length, p.length);
        assertEquals("n k i b s h x", new String(p.nameBytes) + " " + new String(p.keyBytes) + " "
                + new String(p.ivBytes) + " " + new String(p.keyBlob.data) + " " + new String(p.saltBytes)
                + " " + new String(p.hashBytes) + " " + new String(p.extraBytes));
        assertEquals(big, new String(p.dataBytes));
        // Both flags end up set, although FLAG appears only after the iv and key blob tags.
        assertTrue(p.compressed && p.encrypted);
    }

    @Test public void flagAfterTheTagIsSkippedInSaltHashDataAndExtra() throws Exception {
        byte[] record = tlv(0x30, field(FieldTags.saltTag, FLAG, "s"), field(FieldTags.hashTag, FLAG, "h"),
                field(FieldTags.dataTag, FLAG, "d"), field(FieldTags.extraTag, FLAG, "x"));
        // Here the flag sits right after the tag in salt, hash, data and extra, and it must not be
        // taken as the value.
        RecordParser p = new RecordParser(record, 0);
        assertEquals(record.length, p.length);
        assertEquals("shdx", new String(p.saltBytes) + new String(p.hashBytes)
                + new String(p.dataBytes) + new String(p.extraBytes));
    }

    @Test public void aRecordWithNoFieldsEndsAtItsHeader() throws Exception {
        byte[] next = tlv(0x30, field(FieldTags.nameTag, NONE, "n"));
        byte[] buf = new byte[2 + next.length];
        // A 0x30 header whose length is 0 (buf[1] keeps its default zero), followed by a full
        // record that does not belong to it.
        buf[0] = 0x30;
        System.arraycopy(next, 0, buf, 2, next.length);
        RecordParser p = new RecordParser(buf, 0);
        // Only the two header bytes are counted, and the following record's name is never read.
        assertEquals(2, p.length);
        assertNull(p.nameBytes);
    }
}
