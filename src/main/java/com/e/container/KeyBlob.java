/*
 * Holds a key blob's bytes by reference; the array is not copied.
 */
package com.e.container;

public class KeyBlob {
    final byte[] data;

    public KeyBlob(byte[] data) {
        this.data = data;
    }
}
