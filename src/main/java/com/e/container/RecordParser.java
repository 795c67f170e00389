/*
 * Parses one tagged record from a byte buffer. A leading chunk header gives the record's content
 * length, and fields are read until that length is covered. Each field has its own chunk header
 * and a tag compared against FieldTags. A known tag is followed by an optional flag element and a
 * data element, whose bytes go into the matching public field. The constructor parses at once and
 * keeps the total bytes consumed in length.
 */
package com.e.container;

public class RecordParser {
    public ChunkReader chunkReader = new ChunkReader();
    /**
     * Built from the key-blob field's data; stays null when the record has no such field.
     */
    KeyBlob keyBlob = null;
    /**
     * This and the other byte arrays stay null unless their tag appears; a repeated tag overwrites
     * the earlier value.
     */
    public byte[] nameBytes = null;
    public byte[] keyBytes = null;
    public byte[] ivBytes = null;
    public byte[] saltBytes = null;
    public byte[] hashBytes = null;
    public byte[] dataBytes = null;
    public byte[] extraBytes = null;
    /**
     * Set only from the flag element that may precede the ivTag field's data.
     */
    boolean compressed = false;
    /**
     * Set only from the flag element that may precede the keyBlobTag field's data.
     */
    boolean encrypted = false;
    /**
     * Bytes taken by the whole record, its header included.
     */
    int length;
    
    public RecordParser(byte[] buf, int pos) throws ParseException {
        length = parseRecords(buf, pos);
    }
    
    /**
     * Returns the bytes consumed from pos. The loop ends once the count reaches the header size
     * plus the declared length: a 2-byte header declaring 30 stops at 32 or more, since a field
     * may overrun.
     */
    public int parseRecords(byte[] buf, int pos) throws ParseException {
        int curPos = pos;
        ReadResult rr = chunkReader.readChunk(buf, curPos);
        int chunkLen = rr.length;
        curPos += rr.consumed;
        while ( curPos - pos < rr.consumed + chunkLen ) {
            curPos += parseField(buf, curPos);
            // Throws only when the running position goes negative.
            if (curPos < 0 ) throw new ParseException("Invalid parse");
        }
        return curPos - pos;
    }
    
    /**
     * Returns the bytes this field took from pos: its chunk header, tag and elements, or for an
     * unknown tag the header plus the chunk's declared length.
     */
    public int parseField(byte[] buf, int pos) throws ParseException {
        int curPos = pos;
        // Read the chunk portion
        ReadResult rr = chunkReader.readChunk(buf, curPos);
        curPos += rr.consumed;
        // Tags are tried in a fixed order and the first match wins; a result of 0 from matchBytes
        // is treated as a match.
        if ( chunkReader.matchBytes(FieldTags.nameTag, 0, buf, curPos, FieldTags.nameTag.length) == 0 ) {
            curPos += FieldTags.nameTag.length;
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            nameBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, nameBytes, 0, ldr.data.length);
        } else if ( chunkReader.matchBytes(FieldTags.keyTag, 0, buf, curPos, FieldTags.keyTag.length) == 0 ) {
            curPos += FieldTags.keyTag.length;
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            keyBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, keyBytes, 0, ldr.data.length);
        } else if ( chunkReader.matchBytes(FieldTags.ivTag, 0, buf, curPos, FieldTags.ivTag.length) == 0 ) {
            curPos += FieldTags.ivTag.length;
            // An optional flag element may precede the data
            if ( buf[curPos] == 1 ) {
                ReadResult fr = chunkReader.readFlag(buf, curPos);
                compressed = fr.flag;
                curPos += fr.consumed;
            }
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            ivBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, ivBytes, 0, ldr.data.length);
        } else if ( chunkReader.matchBytes(FieldTags.keyBlobTag, 0, buf, curPos, FieldTags.keyBlobTag.length) == 0 ) {
            curPos += FieldTags.keyBlobTag.length;
            // As with the IV field, a leading 1 marks a flag element, and here its value sets
            // encrypted.
            if ( buf[curPos] == 1 ) {
                ReadResult fr = chunkReader.readFlag(buf, curPos);
                encrypted = fr.flag;
                curPos += fr.consumed;
            }
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            // Passes ldr.data straight to KeyBlob, whereas the other fields copy into a fresh
            // array.
            keyBlob = new KeyBlob(ldr.data);
        } else if ( chunkReader.matchBytes(FieldTags.saltTag, 0, buf, curPos, FieldTags.saltTag.length) == 0 ) {
            curPos += FieldTags.saltTag.length;
            // The flag is read only to step past it; its value is dropped here and in the hash,
            // data and extra fields.
            if ( buf[curPos]== 1 ) {
                ReadResult fr = chunkReader.readFlag(buf, curPos);
                curPos += fr.consumed;
            }
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            saltBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, saltBytes, 0, ldr.data.length);
        } else if ( chunkReader.matchBytes(FieldTags.hashTag, 0, buf, curPos, FieldTags.hashTag.length) == 0 ) {
            curPos += FieldTags.hashTag.length;
            if ( buf[curPos]== 1 ) {
                ReadResult fr = chunkReader.readFlag(buf, curPos);
                curPos += fr.consumed;
            }
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            hashBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, hashBytes, 0, ldr.data.length);
        } else if ( chunkReader.matchBytes(FieldTags.dataTag, 0, buf, curPos, FieldTags.dataTag.length) == 0 ) {
            curPos += FieldTags.dataTag.length;
            if ( buf[curPos]== 1 ) {
                ReadResult fr = chunkReader.readFlag(buf, curPos);
                curPos += fr.consumed;
            }
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            dataBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, dataBytes, 0, ldr.data.length);
        } else if ( chunkReader.matchBytes(FieldTags.extraTag, 0, buf, curPos, FieldTags.extraTag.length) == 0 ) {
            curPos += FieldTags.extraTag.length;
            if ( buf[curPos]== 1 ) {
                ReadResult fr = chunkReader.readFlag(buf, curPos);
                curPos += fr.consumed;
            }
            ReadResult ldr = chunkReader.readData(buf, curPos);
            curPos += ldr.consumed;
            extraBytes = new byte[ldr.data.length];
            System.arraycopy(ldr.data, 0, extraBytes, 0, ldr.data.length);
        } else {
            // Unknown field: skip over its content
            curPos += rr.length;
        }
        return curPos - pos;
    }
}
