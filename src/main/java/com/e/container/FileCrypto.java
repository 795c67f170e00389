/*
 * Encrypts and decrypts whole files with AesCipher, using a 16-byte key and IV taken from a
 * KeyDigest hash of a fixed passphrase. encryptFile pads the data to a multiple of 16 bytes,
 * encrypts it and writes it out. decryptFile reads the file, decrypts it and strips the same
 * padding. Both call deriveKeyAndIv, so they always use the same key and IV.
 */
package com.e.container;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCrypto {
    public static void writeFile(String outPath, byte[] buf) throws IOException {
        FileOutputStream out = new FileOutputStream(outPath);
        out.write(buf);
        if (out != null) out.close();
    }
    
    /**
     * Fills the caller's arrays, which must each hold at least 16 bytes; the two copied ranges
     * share digest bytes 4 to 15.
     */
    public static void deriveKeyAndIv(byte[] key, byte[] iv) {
        byte[] passKey = "PASSPHRASE_PLACEHOLDER".getBytes();
        KeyDigest digest = new KeyDigest();
        byte[] temp = new byte[20];
        digest.update(passKey, 0, passKey.length);
        digest.finish(temp, 0);
        // Key is digest bytes 0-15, IV is digest bytes 4-19
        System.arraycopy(temp, 0, key, 0, 16);
        System.arraycopy(temp, 4, iv, 0, 16);
    }
    
    public static byte[] readFile(String inPath) throws IOException {
        // The buffer size comes from File.length, taken before the stream is opened.
        int len = (int)new File(inPath).length();
        byte[] buf = new byte[len];
        FileInputStream in = new FileInputStream(inPath);
        in.read(buf);
        if ( in!= null ) in.close();
        return buf;
    }
    
    public static void encryptFile(String outPath, byte[] buf) throws ParseException, IOException {
        // Always adds 1 to 16 bytes, each holding the pad count: 20 bytes gives 20 % 16 = 4, so
        // twelve bytes of value 12 follow, and 32 bytes gains sixteen bytes of 16.
        int padLen = 16 - ( buf.length % 16 );
        byte[] tempBuf = new byte[buf.length + padLen];
        System.arraycopy(buf, 0, tempBuf, 0, buf.length);
        for ( int i = 0; i < padLen; i++ ) {
            tempBuf[buf.length + i] = (byte)(padLen & 0xFF);
        }
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        deriveKeyAndIv(key, iv);

        AesCipher aes = new AesCipher();
        byte[] encBuf = aes.encrypt(tempBuf, key, iv);
        
        writeFile(outPath, encBuf);
    }
    
    public static byte[] decryptFile(String inPath) throws ParseException, IOException {
        byte[] readBuf = readFile(inPath);
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        deriveKeyAndIv(key, iv);
        
        AesCipher aes = new AesCipher();
        byte[] tempBuf = aes.decrypt(readBuf, key, iv);
        
        // The last decrypted byte is the count written by encryptFile: a final byte of 12 drops
        // the last 12 bytes.
        int padLen = ( tempBuf[tempBuf.length - 1] & 0xFF );
        // Counts above 16 never come from encryptFile; the message shows the raw signed byte, so
        // 0xF0 appears as -16.
        if ( padLen > 16 ) throw new ParseException("Invalid padding. padLen = " + tempBuf[tempBuf.length - 1]);
        
        byte[] outBuf  = new byte[tempBuf.length - padLen];
        System.arraycopy(tempBuf, 0, outBuf, 0, outBuf.length);
        return outBuf;
    }
}
