/*
 * Sends the library's messages to Android's Log under the single tag lguiab, at debug, warn or
 * error level; callers pass only the text.
 */
package com.cynetix.lguiab.util;

import android.util.Log;

/** The library's log helper: all its messages under one tag. */
public class LogUtil {

	private static final String TAG = "lguiab";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
