/*
 * Stand-in for the install tracker SDK, an attribution service that is not here: it keeps its
 * user key and session count in the app's preferences and logs the events.
 */
package com.tracker.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class InstallTracker {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);
	}

	public static void initialize(Context context) {
		Log.d("InstallTracker", "initialize " + context.getPackageName());
	}

	public static void startSession(Context context) {
		SharedPreferences p = prefs(context);
		p.edit().putInt("sessions", p.getInt("sessions", 0) + 1).commit();
	}

	/** @return the user key, "" until the first event is tracked */
	public static String getUserKey(Context context) {
		return prefs(context).getString("userKey", "");
	}

	public static void trackEvent(Context context, String event) {
		if (getUserKey(context).equals(""))
			prefs(context).edit().putString("userKey", UUID.randomUUID().toString()).commit();
		Log.d("InstallTracker", "event '" + event + "' of " + getUserKey(context));
	}

	public static void updateSession(Context context) {
		prefs(context).edit().putLong("lastSession", System.currentTimeMillis()).commit();
	}
}
