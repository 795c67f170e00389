/*
 * Decodes tag-length-value elements from a byte array at a given offset. readChunk reads just the
 * header, readData builds on it to copy the content, and readFlag on readData to require one
 * content byte. Each read checks bounds and fails with ParseException instead of an array index
 * error. The tag byte is skipped, never compared, so callers must know which element comes next.
 */
package com.e.container;

import java.util.Arrays;

// Reads DER-style elements: one tag byte, a short or long form length, the content
public class ChunkReader {
    // The header only: consumed is the header's size, length the content's
    public ReadResult readChunk(byte[] buf, int pos) throws ParseException {
        // pos points at the tag byte; the length begins one past it.
        int p = pos + 1;
        int len = byteAt(buf, p++);
        // Example: 0x82 0x01 0x00 gives n=2 and len=256, with consumed 4 counting the tag; a short
        // form byte such as 0x05 gives len 5 and consumed 2.
        if ( len > 0x7F ) {
            int n = len & 0x7F;
            // n of 0 is the indefinite form, and more than four bytes cannot fit an int.
            if ( n == 0 || n > 4 ) throw new ParseException("Unsupported length form at " + pos);
            len = 0;
            for ( int i = 0; i < n; i++ ) len = (len << 8) | byteAt(buf, p++);
        }
        // With four length bytes and a first byte of 0x80 or more, len wraps negative and is
        // rejected here; otherwise the content must fit in what is left of buf.
        if ( len < 0 || len > buf.length - p ) throw new ParseException("Truncated element at " + pos);
        ReadResult rr = new ReadResult();
        rr.consumed = p - pos;
        rr.length = len;
        return rr;
    }

    // A whole element, with a copy of its content
    public ReadResult readData(byte[] buf, int pos) throws ParseException {
        ReadResult rr = readChunk(buf, pos);
        int start = pos + rr.consumed;
        rr.data = Arrays.copyOfRange(buf, start, start + rr.length);
        // consumed now covers header and content, so pos plus consumed is where the next element
        // starts.
        rr.consumed += rr.length;
        return rr;
    }

    // A whole BOOLEAN element
    public ReadResult readFlag(byte[] buf, int pos) throws ParseException {
        ReadResult rr = readData(buf, pos);
        if ( rr.length != 1 ) throw new ParseException("Bad flag at " + pos);
        // Any nonzero byte counts as true.
        rr.flag = rr.data[0] != 0;
        return rr;
    }

    // 0 when the len bytes are equal; 1 when they differ or b ends first
    public int matchBytes(byte[] a, int aOff, byte[] b, int bOff, int len) {
        // Returns 1 also when a has fewer than len bytes past aOff.
        if ( aOff + len > a.length || bOff + len > b.length ) return 1;
        for ( int i = 0; i < len; i++ ) {
            if ( a[aOff + i] != b[bOff + i] ) return 1;
        }
        return 0;
    }

    private static int byteAt(byte[] buf, int i) throws ParseException {
        if ( i < 0 || i >= buf.length ) throw new ParseException("Truncated element at " + i);
        return buf[i] & 0xFF;
    }
}
