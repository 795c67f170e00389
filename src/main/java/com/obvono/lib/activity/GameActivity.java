/*
 * Base activity that, when created, stores its concrete class name under GZ_MAIN_CLASS and
 * registers itself as GcmReceiver's static push callback. Each onMessage the receiver then
 * delivers goes unchanged to the subclass's onPushMessage.
 */
package com.obvono.lib.activity;

import android.app.Activity;
import android.os.Bundle;

import com.obvono.lib.gcm.GcmReceiver;
import com.obvono.lib.gcm.PushCallback;
import com.obvono.lib.utils.PreferenceStore;

/**
 * Base activity of a game: receives the library's push messages.
 */
public abstract class GameActivity extends Activity implements PushCallback {

	/**
	 * Called when a push message arrives while the callback is set.
	 * @param mode 0 for a silent push, 1 for a popup or notification push
	 * @param message the pushed message
	 */
	public abstract void onPushMessage(int mode, String message);

	@Override
	public void onMessage(int mode, String msg) {
		// Subclasses implement only onPushMessage; mode and message pass through as they are.
		onPushMessage(mode, msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GcmReceiver's notification and the popup's restart open the class stored here.
		PreferenceStore.forApp(this).putString("GZ_MAIN_CLASS", getClass().getName());
		GcmReceiver.setCallback(this);
	}
}
