/*
 * Stand-in for the push client library (its GCM broadcast receiver), which is not
 * here: hands each c2dm intent on to the app's service.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

	/** @return the class name of the service that handles the intents */
	protected abstract String getGCMIntentServiceClassName(Context context);

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setClassName(context, getGCMIntentServiceClassName(context));
		// Unlike this stub, the library's receiver takes a wake lock first.
		context.startService(intent);
	}
}
