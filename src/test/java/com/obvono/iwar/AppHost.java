/*
 * Supplies under Robolectric what the device and host would give the app. That covers a local
 * GameServer whose URLs are written into GameConfig, granted permissions, fake media durations,
 * activities and services launched from the intents the app records, and looper control. Tests
 * call server or launchMain first. awaitHttp and idle then run the app's background and
 * main-thread work, so results can be asserted synchronously.
 */
package com.obvono.iwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import example.server.GameServer;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's part, as Android does it for the app: the server stand-in, the manifest's
 * permissions, media for the raw sounds, launching Main and the activity it starts, the clock.
 */
public class AppHost {
	/**
	 * Static, so it lives across tests in the same JVM and the server is started only once.
	 */
	static GameServer server;

	/** Records what the page posts, which the stock ShadowWebView does not. */
	@Implements(WebView.class)
	public static class PostRecordingWebView extends ShadowWebView {
		public String postedUrl;
		public byte[] postedData;

		@Implementation
		protected void postUrl(String url, byte[] postData) {
			postedUrl = url;
			postedData = postData;
		}
	}

	/** Starts the server stand-in once and points the app at it. */
	public static GameServer server() throws Exception {
		if (server == null)
			server = GameServer.start();
		// Rewritten on every call because some tests point baseUrl elsewhere, and the next test
		// must start from the server's own URLs.
		GameConfig.baseUrl = server.url("app/");
		GameConfig.gcmRegistUrl = server.url("app/push/gcm/regist");
		return server;
	}

	public static void grantPermissions() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Grants every permission the manifest requests, so the app's permission checks pass at
		// launch.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
	}

	/** Lets MediaPlayer open the raw sounds: each plays for a second. */
	static void mediaInfo() {
		// Every data source reports a duration of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	public static ActivityController<Main> launchMain() throws Exception {
		// Order matters here: the URLs and permissions must be in place before setup runs onCreate
		// through onResume.
		server();
		grantPermissions();
		return Robolectric.buildActivity(Main.class).setup();
	}

	/** Starts the activity that the given one asked for. */
	static <T extends android.app.Activity> ActivityController<T> startNext(android.app.Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent from the shadow's queue.
		Intent next = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, next).setup();
	}

	/** Starts the activity that `from` asked a result of, and hands its result back to `from`. */
	public static <T extends android.app.Activity> T answer(android.app.Activity from, Class<T> type) {
		// The intent is only peeked, so startNext can still take it. receiveResult then needs this
		// same intent to route the result back to from.
		Intent asked = shadowOf(from).peekNextStartedActivity();
		T to = startNext(from, type).get();
		shadowOf(from).receiveResult(asked, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		return to;
	}

	/** Runs the game's GCM service that its receiver started for a c2dm intent. */
	static void runGcmService() throws Exception {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// startCommand queues the work on the IntentService's own worker looper, not the main one,
		// so nothing has run yet.
		IntentService service = Robolectric.buildService(WebWrapper_Receiver.GCMIntentService.class, started)
				.create().startCommand(0, 1).get();
		// That looper is reached by reflection and idled, which runs onHandleIntent before this
		// method returns.
		Field looper = IntentService.class.getDeclaredField("mServiceLooper");
		looper.setAccessible(true);
		shadowOf((Looper) looper.get(service)).idle();
	}

	public static void idle(double seconds) {
		// idle(0) runs only what is already due. A positive value also advances the main looper's
		// clock and runs whatever falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits for the app's HTTP request, then runs what it posted back. */
	static void awaitHttp() throws InterruptedException {
		if (WebWrapper.httpTask != null)
			WebWrapper.httpTask.join(10000);
		idle(0);
	}

	static PostRecordingWebView webView(Main main) {
		// The cast holds only when the test runs with this shadow, or a subclass of it, registered
		// for WebView.
		return (PostRecordingWebView) org.robolectric.shadow.api.Shadow.extract(main.game.webView);
	}

	public static void screenshot(View root, String name) throws Exception {
		// createBitmap throws for a zero width or height, so the view must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// FileOutputStream fails if the target directory is missing. The PNG is written at quality
		// 100.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The game's private member of that name (its players, its sound pool). */
	@SuppressWarnings("unchecked")
	static <T> T member(Main main, String name) throws Exception {
		// Reads a private field of WebWrapper on main.game. The caller's type parameter decides
		// the unchecked cast, so a wrong type fails only where the value is used.
		Field field = WebWrapper.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(main.game);
	}

	/** The resource that the view's background was made from. */
	static int image(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** When each scheduled alarm goes off, by receiver. */
	static Map<String, Long> alarms(Context context) {
		Map<String, Long> alarms = new HashMap<String, Long>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			String receiver = shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName();
			// A nested receiver such as Outer$DayAlarmReceiver is keyed DayAlarmReceiver, and a
			// name with no $ is kept whole. A second alarm for the same receiver replaces the
			// first.
			alarms.put(receiver.substring(receiver.indexOf('$') + 1), alarm.triggerAtTime);
		}
		return alarms;
	}
}
