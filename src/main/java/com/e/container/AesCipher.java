/*
 * Runs one AES-CBC operation per call with a new Cipher each time, so an instance holds no state
 * and the same key and IV always give the same output. Any GeneralSecurityException, from a wrong
 * key or IV size or a bad data length, is rethrown as the package's ParseException carrying the
 * original's text.
 */
package com.e.container;

import java.security.GeneralSecurityException;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

// AES-CBC without padding: FileCrypto pads and unpads itself
public class AesCipher {
    public byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws ParseException {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws ParseException {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    private static byte[] run(int mode, byte[] data, byte[] key, byte[] iv) throws ParseException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // The key must be 16, 24 or 32 bytes and the IV 16, or init throws an exception caught
            // below.
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch ( GeneralSecurityException e ) {
            // a length that is not a multiple of 16 ends here too
            throw new ParseException(e.toString());
        }
    }
}
