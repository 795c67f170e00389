/*
 * Stand-in for the push client library (its obfuscated GCM broadcast receiver), which is not
 * here: hands each c2dm intent on to the app's service.
 */
package com.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class b extends BroadcastReceiver {

	/** @return the class name of the service that handles the intents */
	protected abstract String a(Context context);

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setClassName(context, a(context));
		context.startService(intent);
	}
}
