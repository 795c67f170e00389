/*
 * Thin wrapper over a private SharedPreferences file, named after the app package or a
 * caller-given name, that offers string reads and writes.
 */
package com.obvono.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public static PreferenceStore forApp(Context context) {
		return new PreferenceStore(context);
	}

	public static PreferenceStore forName(Context context, String name) {
		return new PreferenceStore(context, name);
	}

	private PreferenceStore(Context context) {
		preferences = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		// One editor is created per store and reused, so successive puts share it.
		editor = preferences.edit();
	}

	private PreferenceStore(Context context, String prefName) {
		preferences = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public SharedPreferences getPreferences() {
		return preferences;
	}

	public void putString(String key, String value) {
		editor.putString(key, value);
		// commit writes synchronously, so the value is on disk before putString returns.
		editor.commit();
	}

	public String getString(String key, String defValue) {
		return getPreferences().getString(key, defValue);
	}

}
