/*
 * Builds a sample record with DER-style helpers, sends it through FileCrypto to disk and back, and
 * parses the result with RecordParser. The tlv and field helpers and FLAG are also reused by
 * RecordParserTest through a static import.
 */
package com.e.container;

import java.io.ByteArrayOutputStream;
import java.io.File;

// Writes a record, encrypts it to a file, decrypts it and prints the parsed fields
public class ContainerExample {
    /**
     * An element with tag 0x01 and one content byte 0xFF, which field places between a field's tag
     * and its value.
     */
    static final byte[] FLAG = { 0x01, 0x01, (byte)0xFF };

    // One DER-style element: tag, short or long form length, then the parts
    static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for ( byte[] p : parts ) out.write(p, 0, p.length);
        byte[] body = out.toByteArray();
        int n = body.length;
        // The body has already been copied out, so the stream is emptied and reused for the header
        // plus the body.
        out.reset();
        out.write(tag);
        // Lengths over 127 take the long form. n=200 gives 0x81, 200. n=300 gives 0x82, 0x01, and
        // then write keeps only the low byte 0x2C.
        if ( n > 255 ) { out.write(0x82); out.write(n >> 8); } else if ( n > 127 ) out.write(0x81);
        out.write(n);
        out.write(body, 0, n);
        return out.toByteArray();
    }

    static byte[] field(byte[] tag, byte[] flag, String value) {
        // A field is a 0x30 element holding the tag bytes as given, an optional flag, and the
        // value wrapped in a 0x04 element.
        return tlv(0x30, tag, flag, tlv(0x04, value.getBytes()));
    }

    public static void main(String[] args) throws Exception {
        byte[] none = {};
        byte[] record = tlv(0x30, field(FieldTags.nameTag, none, "example"),
                field(FieldTags.ivTag, FLAG, "0123456789abcdef"),
                field(FieldTags.keyBlobTag, FLAG, "wrapped key"),
                field(FieldTags.dataTag, none, "hello, container"));
        File file = new File("target", "example-record.bin");
        FileCrypto.encryptFile(file.getPath(), record);
        // The decrypted bytes begin with the record, so it is parsed from offset 0.
        RecordParser p = new RecordParser(FileCrypto.decryptFile(file.getPath()), 0);
        System.out.println(file + ": " + file.length() + " bytes, record " + p.length + " bytes");
        System.out.println("name=" + new String(p.nameBytes) + " iv=" + new String(p.ivBytes)
                + " keyBlob=" + new String(p.keyBlob.data) + " data=" + new String(p.dataBytes)
                + " compressed=" + p.compressed + " encrypted=" + p.encrypted);
    }
}
