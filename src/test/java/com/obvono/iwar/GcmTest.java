/*
 * Exercises the app's own GCM path. Launching asks for a c2dm registration, and a REGISTRATION
 * intent handed to the receiver makes the service send encrypted device info to the game server. A
 * RECEIVE intent posts a notification that opens PushDialog, and a registration error is logged.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import example.server.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The game's own GCM: its receiver hands each c2dm intent to its service. */
@RunWith(RobolectricTestRunner.class)
public class GcmTest {
	final Application app = RuntimeEnvironment.getApplication();

	/** Android delivers the c2dm intent to the app's receiver, which starts the service; the service runs it. */
	private void deliver(Intent c2dm) throws Exception {
		// The app's package is added as the intent's category before the receiver sees it. The
		// service the receiver starts is then run by AppHost.runGcmService.
		new WebWrapper_Receiver.GCMReceiver().onReceive(app, c2dm.addCategory(app.getPackageName()));
		AppHost.runGcmService();
	}

	@Test
	public void launchingAsksForTheRegistrationWhoseAnswerSendsTheEncryptedDeviceInfo() throws Exception {
		GameServer server = AppHost.server();
		AppHost.launchMain();
		AppHost.awaitHttp();
		// Launching requested registration as a started service with the REGISTER action and the
		// configured sender id.
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("YOUR_GCM_SENDER_ID", register.getStringExtra("sender"));

		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-1"));
		AppHost.awaitHttp();
		String request = server.requests.get(server.requests.size() - 1);
		// device_info is hex in whole 32-digit groups, so the encrypted bytes come in 16-byte
		// blocks.
		assertTrue(request, request.matches("GET /app/push/gcm/regist\\?device_info=([0-9a-f]{32})+"));
		// The value after '=' is what the server recorded as a registered device.
		assertTrue(server.registeredDevices.contains(request.substring(request.indexOf('=') + 1)));
	}

	@Test
	public void aMessageShowsItsNotificationAndAnErrorIsLogged() throws Exception {
		deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", "Your troops are back"));
		// The message becomes the notification's text, and tapping the notification targets
		// PushDialog.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(2115637);
		assertEquals("Your troops are back", shadowOf(notification).getContentText().toString());
		assertEquals(PushDialog.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		// An error extra on REGISTRATION is logged as the first entry under the
		// GCMBaseIntentService tag.
		assertEquals("GCM Error: SERVICE_NOT_AVAILABLE", ShadowLog.getLogsForTag("GCMBaseIntentService").get(0).msg);
	}
}
