/*
 * Package-private helper that adds the turn-screen-on flag to an activity's window.
 */
package com.obvono.lib.utils;

import android.app.Activity;
import android.view.WindowManager;

class AppLauncher {

	/**
	 * Turns the screen on while the activity's window shows.
	 */
	static void wakeScreen(Activity activity) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}
}
