/*
 * Two static helpers: the seconds between two timestamps in one fixed pattern, and one-line Base64
 * of a string's UTF-8 bytes.
 */
package com.cynetix.iap.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class Utils {

    private Utils() {}

    /**
     * Whole seconds from one "yyyyMMddHHmmss" time to another. A time that cannot be read counts
     * as long ago, as a missing one does.
     */
    public static long elapsedSeconds(String from, String to) {
        // A new format per call, as SimpleDateFormat keeps mutable parse state; both times are
        // read in the default time zone. Example: two times one minute and thirty seconds apart
        // give 90, and a to earlier than from gives a negative count.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            return (format.parse(to).getTime() - format.parse(from).getTime()) / 1000;
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Base64 of the UTF-8 text, on one line. */
    public static String encode(String s) {
        // NO_WRAP leaves out the line breaks that Base64.DEFAULT puts every 76 characters.
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
