/*
 * Tests the library's push handling by sending c2dm broadcasts to the app. A REGISTRATION
 * broadcast must lead to a device registration request, sent from a worker thread to the URL
 * stored under GZ_GCM_URL; the id is stored only when the registry's answer is accepted. A RECEIVE
 * broadcast becomes a notification, a log line or a wake-up popup, depending on Platform.current.
 * The popup's buttons start the main class or close the popup, depending on
 * Platform.platformStore, and a screen-off broadcast closes it. registerDevice must start the
 * REGISTER service with the sender and the app's PendingIntent.
 */
package com.obvono.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.PowerManager;
import android.view.WindowManager;

import com.obvono.iwar.AppHost;
import com.obvono.iwar.Main;
import com.obvono.lib.gcm.GcmReceiver;

import example.server.GameServer;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The library's push: its C2DM receiver, the popup and the device registration. */
@RunWith(RobolectricTestRunner.class)
public class LibPushTest {
	final Application app = RuntimeEnvironment.getApplication();
	final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	@After
	public void restorePlatform() {
		// Puts the statics back to callback mode, the Google store and no callback, since tests
		// here change them and later tests read them.
		Platform.current = Platform.MODE_CALLBACK;
		Platform.platformStore = Platform.platformGoogle;
		GcmReceiver.setCallback(null);
	}

	private void push(String msg) {
		// Sent with this app's package as category and the text in msg; idling then lets the
		// receiver handle it.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtra("msg", msg));
		AppHost.idle(0);
	}

	private static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			msgs.add(item.msg);
		return msgs;
	}

	/**
	 * Delivers the registration id and waits for the registry's answer to be handled. Android allows
	 * no network on the main thread: the request must come from another one.
	 */
	private void register(String registrationId) throws Exception {
		// A one-slot array lets the anonymous selector record the thread it runs on.
		final Thread[] asking = new Thread[1];
		ProxySelector direct = ProxySelector.getDefault();
		// Java URL connections consult the default ProxySelector before connecting, so this
		// selector notes which thread opens the registry request while still connecting directly.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asking[0] = Thread.currentThread();
				return List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").addCategory(app.getPackageName())
					.putExtra("registration_id", registrationId));
			AppHost.idle(0);
			// Waits up to 200 times 50 ms, about 10 s, for the request to start; if none starts,
			// asking[0] stays null and the join below fails the test with a NullPointerException.
			for (int i = 0; i < 200 && asking[0] == null; i++)
				Thread.sleep(50);
			assertNotSame(Thread.currentThread(), asking[0]);
			// Joining the requesting thread, for up to 10 s, makes sure the registry's answer has
			// been handled before the caller reads the stored id.
			asking[0].join(10000);
		} finally {
			// Restored in finally so that a failed wait does not leave the recording selector in
			// place for other tests.
			ProxySelector.setDefault(direct);
		}
	}

	@Test
	public void registrationRegistersTheDeviceWithTheRegistry() throws Exception {
		GameServer server = AppHost.server();
		AppHost.grantPermissions();
		PreferenceStore.forApp(app).putString("GZ_GCM_URL", server.url("aplatform/gcm/registDevice"));

		register("reg-2");
		String request = server.requests.get(server.requests.size() - 1);
		// The request must be a POST whose device_info is one or more 32-digit lowercase hex
		// groups; the space and ".*" allow the HTTP version after the path.
		assertTrue(request, request.matches("POST /aplatform/gcm/registDevice\\?device_info=([0-9a-f]{32})+ .*"));
		assertEquals("reg-2", PreferenceStore.forApp(app).getString("registration_id", null));

		PreferenceStore.forApp(app).putString("GZ_GCM_URL", server.url("aplatform/gcm/unknown")); // no "0000": not kept
		register("reg-3");
		// An answer that is not accepted leaves the earlier id in place rather than clearing it.
		assertEquals("reg-2", PreferenceStore.forApp(app).getString("registration_id", null));
	}

	@Test
	public void aMessageIsShownAndReachesTheGameByMode() throws Exception {
		AppHost.launchMain();
		push("Raid tonight");
		Notification notification = shadowOf(notifications).getNotification(2115637);
		assertEquals("Raid tonight", shadowOf(notification).getContentText().toString());
		assertEquals(Main.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(logs("test").contains("background message!!!!!!!!!"));

		notifications.cancelAll();
		Platform.current = Platform.MODE_SILENT;
		push("Silent");
		assertTrue(logs("test").contains("foreground message!!!!!!!!!"));
		assertEquals(0, shadowOf(notifications).size());

		GcmReceiver.setCallback(null);
		Platform.current = Platform.MODE_POPUP;
		// With the screen off, popup mode is expected to post one notification and also start
		// C2dmPushPopup with the text in msg.
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		push("Wake up");
		assertEquals(1, shadowOf(notifications).size());
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(C2dmPushPopup.class.getName(), popup.getComponent().getClassName());
		assertEquals("Wake up", popup.getStringExtra("msg"));
	}

	/**
	 * Builds a fresh popup through setup, that is create, start and resume, with the msg and
	 * packageName extras, so its dialog is showing at once.
	 */
	private C2dmPushPopup popup() {
		Intent intent = new Intent(app, C2dmPushPopup.class).putExtra("msg", "Raid tonight")
				.putExtra("packageName", app.getPackageName());
		return Robolectric.buildActivity(C2dmPushPopup.class, intent).setup().get();
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppHost.idle(0);
	}

	@Test
	public void thePopupPlaysOrClosesByStoreAndClosesWhenTheScreenGoesOff() throws Exception {
		// The popup is expected to find the activity to open under GZ_MAIN_CLASS, which is why
		// Play below starts Main.
		PreferenceStore.forApp(app).putString("GZ_MAIN_CLASS", Main.class.getName());
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
		C2dmPushPopup popup = popup();
		// Because the screen is off, the popup window must ask to turn it on.
		assertTrue((popup.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Raid tonight", shadowOf(dialog).getMessage().toString());
		assertEquals("Play", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		click(DialogInterface.BUTTON_POSITIVE);
		// With the Google store, Play starts Main and finishes without exitOnDestroy, while the
		// negative button finishes with exitOnDestroy set.
		assertEquals(Main.class.getName(), shadowOf(popup).getNextStartedActivity().getComponent().getClassName());
		assertTrue(popup.isFinishing());
		assertFalse(popup.exitOnDestroy);

		popup = popup();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(popup.isFinishing() && popup.exitOnDestroy);

		// Store 0 reverses the buttons: positive closes with exitOnDestroy set, and negative
		// closes without it and starts nothing.
		Platform.platformStore = 0;
		popup = popup();
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(popup.isFinishing() && popup.exitOnDestroy);
		popup = popup();
		click(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(popup.isFinishing());
		assertFalse(popup.exitOnDestroy);
		assertNull(shadowOf(popup).getNextStartedActivity());

		popup = popup();
		// A screen-off broadcast must finish the popup and dismiss currentDialog, the static
		// dialog the popup keeps.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		AppHost.idle(0);
		assertTrue(popup.isFinishing());
		assertFalse(C2dmPushPopup.currentDialog.isShowing());
	}

	@Test
	public void registerDeviceAsksForARegistrationWithItsAppAndSender() {
		new LibUtils(app).registerDevice("sender-1");
		Intent register = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", register.getAction());
		assertEquals("sender-1", register.getStringExtra("sender"));
		assertTrue(register.getParcelableExtra("app") instanceof PendingIntent);
	}
}
