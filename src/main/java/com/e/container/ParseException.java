/*
 * Checked exception carrying only a message.
 */
package com.e.container;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
