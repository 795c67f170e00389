/*
 * Eight constant field tags, each a full five-byte DER OID built by oid.
 */
package com.e.container;

// Field tags: DER-encoded OIDs 1.2.3.1 to 1.2.3.8, this project's own choice
public class FieldTags {
    static final byte[] nameTag = oid(1);
    static final byte[] keyTag = oid(2);
    static final byte[] ivTag = oid(3);
    static final byte[] keyBlobTag = oid(4);
    static final byte[] saltTag = oid(5);
    static final byte[] hashTag = oid(6);
    static final byte[] dataTag = oid(7);
    static final byte[] extraTag = oid(8);

    /**
     * Tag 0x06, length 3, then the fixed arcs and arc, which must stay below 128 to fit its one
     * byte.
     */
    private static byte[] oid(int arc) {
        return new byte[] { 0x06, 0x03, 0x2A, 0x03, (byte)arc };
    }
}
