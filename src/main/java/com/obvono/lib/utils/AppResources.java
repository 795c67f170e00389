/*
 * Wraps a Context to look up resource ids by name within the app's own package and to report the
 * default locale's language code. The package name is read once in the constructor and reused by
 * every lookup.
 */
package com.obvono.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class AppResources {

	private Context context = null;
	private String packageName;
	private TelephonyManager telephonyManager;
	private ConnectivityManager connectivityManager;

	public static AppResources create(Context context) {
		return new AppResources(context);
	}

	private AppResources(Context context) {
		this.context = context;
		this.telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		this.connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.packageName = context.getPackageName();
	}

	public int getResourceId(String resName, String resType) {
		// Stays -1 only if the lookup throws; a name that is simply not found yields 0 from
		// getIdentifier.
		int resId = -1;
		try {
			resId = context.getResources().getIdentifier(resName, resType,
					getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}

	public String getPackageName() {
		return this.packageName;
	}

	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

}
