/*
 * Round-trips bytes through FileCrypto.encryptFile and decryptFile in temporary files. It also
 * checks that decryption rejects a file whose size does not fit the block layout.
 */
package com.e.container;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCryptoTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test public void encryptThenDecryptGivesBackTheBytes() throws Exception {
        for ( int n : new int[] { 0, 16, 21 } ) {
            byte[] plain = new byte[n];
            for ( int i = 0; i < n; i++ ) plain[i] = (byte)(i * 7 + 1);
            String path = tmp.newFile().getPath();
            FileCrypto.encryptFile(path, plain);
            byte[] onDisk = FileCrypto.readFile(path);
            // The file always grows to the next whole 16-byte block past the input: 0 gives 16, 16
            // gives 32, and 21 gives 32.
            assertEquals(n / 16 * 16 + 16, onDisk.length);
            // Skipped for n=0, where both arrays would be empty and equal.
            if ( n > 0 ) assertFalse(Arrays.equals(plain, Arrays.copyOf(onDisk, n)));
            assertArrayEquals(plain, FileCrypto.decryptFile(path));
        }
    }

    @Test(expected = ParseException.class) public void fileOfWrongLengthFails() throws Exception {
        File f = tmp.newFile();
        // 17 raw bytes are not a multiple of 16, so decryptFile must throw ParseException.
        FileCrypto.writeFile(f.getPath(), new byte[17]);
        FileCrypto.decryptFile(f.getPath());
    }
}
