/*
 * Stand-in for the push client library (its obfuscated GCM base service), which is not here:
 * dispatches the c2dm REGISTRATION and RECEIVE intents that its receiver hands on.
 */
package com.b.a.a;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class a extends IntentService {
	protected final String[] senderIds;

	protected a(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	/** A message arrived. */
	protected abstract void a(Context context, Intent intent);

	/** Registration failed. */
	protected abstract void a(Context context, String errorId);

	/** The device was registered. */
	protected abstract void b(Context context, String registrationId);

	/** The device was unregistered. */
	protected abstract void c(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String error = intent.getStringExtra("error");
			String unregistered = intent.getStringExtra("unregistered");
			if (error != null)
				a(this, error);
			else if (unregistered != null)
				c(this, unregistered);
			else
				b(this, intent.getStringExtra("registration_id"));
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			a(this, intent);
		}
	}
}
