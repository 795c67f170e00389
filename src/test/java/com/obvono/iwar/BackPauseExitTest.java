/*
 * Runs Main's lifecycle under Robolectric with a WebView shadow that also tracks pauseTimers and
 * resumeTimers. Back shows a quit dialog, and pause and resume stop and restart timers and music.
 * Destroy sets the alarms, saves preferences and releases the WebView, the players and the billing
 * helper. Static flags that the tests change are restored afterwards.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.webkit.WebView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back, pause, resume and exit of Main. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackPauseExitTest.TimerWebView.class)
public class BackPauseExitTest {

	/** Also records whether the WebView's timers run. */
	@Implements(WebView.class)
	public static class TimerWebView extends AppHost.PostRecordingWebView {
		/**
		 * Starts false, so it reads true only after a pause and before the next resume.
		 */
		boolean timersPaused;

		@Implementation
		protected void pauseTimers() {
			timersPaused = true;
		}

		@Implementation
		protected void resumeTimers() {
			timersPaused = false;
		}
	}

	private ActivityController<Main> controller;
	private Main main;
	private TimerWebView web;

	@Before
	public void launch() throws Exception {
		// Media info is set up first, so MediaPlayer can open the raw sounds during launch.
		AppHost.mediaInfo();
		controller = AppHost.launchMain();
		main = controller.get();
		// The cast works because the class-level Config registers TimerWebView for WebView.
		web = (TimerWebView) AppHost.webView(main);
	}

	@After
	public void restore() {
		GameWebViewClient.allowNavigation = true;
		WebWrapper.notiFullEnabled = true;
	}

	@Test
	public void backAsksToQuitOkFinishesNoStays() {
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.quit), shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog and keeps the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void pauseStopsTimersAndMusicAndOnceLockedAsksForRefillTimeResumeStartsThem() throws Exception {
		// The first element of the game's players array, which the assertions treat as the music
		// player.
		MediaPlayer bgm = AppHost.<MediaPlayer[]>member(main, "players")[0];

		controller.pause();
		assertTrue(web.timersPaused);
		assertFalse(bgm.isPlaying());
		// Before the page reports its home URL, a pause does not ask the page for refill times.
		assertNotEquals("javascript:getRefillTime()", web.getLastLoadedUrl());
		controller.resume();
		assertFalse(web.timersPaused);
		assertTrue(bgm.isPlaying());

		// A finished load of baseUrl + "home" is what makes the next pause call getRefillTime on
		// the page.
		web.getWebViewClient().onPageFinished(main.game.webView, GameConfig.baseUrl + "home");
		controller.pause();
		assertEquals("javascript:getRefillTime()", web.getLastLoadedUrl());
	}

	/**
	 * Refill times of 600 s for energy and 1200 s for stamina are set through the page's bridge
	 * before a full pause, stop and destroy.
	 */
	@Test
	public void exitSetsTheAlarmsSavesAndReleases() throws Exception {
		((WebWrapper_JavaScript) web.getJavascriptInterface("Android")).setRefillTime(600, 1200, 30);
		// Taken after the refill times are set, so each alarm's delay is measured from this point.
		long now = System.currentTimeMillis();
		controller.pause().stop().destroy();

		Map<String, Long> alarms = AppHost.alarms(main);
		assertEquals(3, alarms.size());
		// The day alarm is three days out (259200 s). Each delay is checked to within 2 seconds.
		assertEquals(259200, (alarms.get("DayAlarmReceiver") - now) / 1000, 2);
		assertEquals(600, (alarms.get("EnergyAlarmReceiver") - now) / 1000, 2);
		assertEquals(1200, (alarms.get("StaminaAlarmReceiver") - now) / 1000, 2);

		SharedPreferences prefs = main.getSharedPreferences(main.getPackageName(), 0);
		assertEquals(1200, prefs.getInt("refillStaminaTime", 0));
		assertTrue(prefs.getLong("isOnDestroyTime", 0) >= now);
		// After destroy, the players, the WebView and the billing helper are all released to null.
		assertNull(AppHost.member(main, "players"));
		assertNull(main.game.webView);
		assertTrue(web.wasDestroyCalled());
		assertNull(WebWrapper.billingHelper);
	}

	@Test
	public void exitWithoutFullNotificationsSetsOnlyTheDayAlarm() {
		WebWrapper.refillEnergyTime = 600;
		// The energy refill time is set but full notifications are off, so only the day alarm is
		// scheduled.
		WebWrapper.notiFullEnabled = false;
		controller.pause().stop().destroy();
		assertEquals("[DayAlarmReceiver]", AppHost.alarms(main).keySet().toString());
	}
}
