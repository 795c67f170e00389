/*
 * Stand-in for the push client library (its GCM base service), which is not here:
 * dispatches the c2dm REGISTRATION and RECEIVE intents that its receiver hands on.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {
	protected final String[] senderIds;

	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
		this.senderIds = senderIds;
	}

	/** A message arrived. */
	protected abstract void onMessage(Context context, Intent intent);

	/** Registration failed. */
	protected abstract void onError(Context context, String errorId);

	/** The device was registered. */
	protected abstract void onRegistered(Context context, String registrationId);

	/** The device was unregistered. */
	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String error = intent.getStringExtra("error");
			String unregistered = intent.getStringExtra("unregistered");
			if (error != null)
				onError(this, error);
			else if (unregistered != null)
				onUnregistered(this, unregistered);
			else
				onRegistered(this, intent.getStringExtra("registration_id"));
		} else if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			// Every RECEIVE reaches onMessage here, unlike the GCM library, which hands
			// deleted-messages notices to onDeletedMessages.
			onMessage(this, intent);
		}
	}
}
