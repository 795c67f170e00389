/*
 * Mutable holder for a read's outcome: bytes consumed, length, data and a flag.
 */
package com.e.container;

public class ReadResult {
    int consumed;
    int length;
    byte[] data;
    boolean flag;
}
