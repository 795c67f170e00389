/*
 * Incremental SHA-1: feed bytes with update, then finish writes the 20-byte digest into the
 * caller's array.
 */
package com.e.container;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyDigest {
    private final MessageDigest md;

    public KeyDigest() {
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch ( NoSuchAlgorithmException e ) {
            throw new IllegalStateException(e);
        }
    }

    public void update(byte[] in, int off, int len) {
        md.update(in, off, len);
    }

    /**
     * digest() resets md for reuse; out needs 20 bytes free from outOff.
     */
    public void finish(byte[] out, int outOff) {
        System.arraycopy(md.digest(), 0, out, outOff, 20);
    }
}
