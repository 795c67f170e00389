/*
 * Calls the WebView's "Android" JavaScript interface directly, as the page would, and checks each
 * command's effect on Main. Covered are the spinner, sounds, vibration, logging and touch lock,
 * plus dialogs and what their buttons load. It also checks the mail, browser, billing and
 * clipboard actions, and option switches saved to preferences. Effects posted to the main thread
 * are run with AppHost.idle(0) before asserting.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The page's bridge: the "Android" interface that the app adds to its WebView. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
	private Main main;
	private WebView view;
	private WebWrapper_JavaScript page;

	@Before
	public void launch() throws Exception {
		AppHost.mediaInfo();
		main = AppHost.launchMain().get();
		view = main.game.webView;
		// The object the app registered under "Android", taken from the WebView's shadow.
		page = (WebWrapper_JavaScript) shadowOf(view).getJavascriptInterface("Android");
		// Drops activities started during launch, so each test sees only the ones its commands
		// start.
		shadowOf(main).clearNextStartedActivities();
	}

	@After
	public void restore() {
		// The option commands flip these static flags, which would otherwise carry over into later
		// tests.
		WebWrapper.musicEnabled = WebWrapper.soundEnabled = WebWrapper.vibrationEnabled = true;
		WebWrapper.notiFullEnabled = WebWrapper.notiNewsEnabled = true;
	}

	/**
	 * Checks the latest dialog's title and message, and returns the dialog so its buttons can be
	 * pressed.
	 */
	private static AlertDialog dialog(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void indicatorSoundVibLogLockAndCommandsThatDoNothing() throws Exception {
		page.showData("indicator/start", "");
		// Visibility changes run on the main thread, so the looper must be idled before checking.
		AppHost.idle(0);
		assertEquals(View.VISIBLE, main.game.spinnerImage.getVisibility());
		page.showData("indicator/stop", "");
		AppHost.idle(0);
		assertEquals(View.INVISIBLE, main.game.spinnerImage.getVisibility());

		page.showData("sound", "win");
		assertTrue(shadowOf((SoundPool) AppHost.member(main, "soundPool")).wasResourcePlayed(R.raw.win));
		page.showData("vib", "300");
		// vib takes its duration in milliseconds as a string.
		assertEquals(300, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		page.showData("log", "page says hi");
		// Log lines go out under the interface's class name as the tag. The last one must be the
		// page's message.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WebWrapper_JavaScript");
		assertEquals("page says hi", logs.get(logs.size() - 1).msg);

		MotionEvent drag = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0);
		page.showData("lock", "on");
		// While locked, the touch listener consumes a move and returns true. Once unlocked, it
		// returns false and lets the move through.
		assertTrue(shadowOf(view).getOnTouchListener().onTouch(view, drag));
		page.showData("lock", "off");
		assertFalse(shadowOf(view).getOnTouchListener().onTouch(view, drag));

		String url = shadowOf(view).getLastLoadedUrl();
		page.showData("hidemenu", "");
		// hidemenu and an empty command do nothing: no new URL is loaded and no dialog is shown.
		page.showData("", "x");
		AppHost.idle(0);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void alertsConfirmAndAlertExit() {
		page.showAlert("Notice", "Welcome back");
		dialog("Notice", "Welcome back");
		// Arguments form a URL-encoded query, and %20 becomes a space in the shown text.
		page.showData("alert", "title=Mail&message=You%20have%20mail");
		dialog("Mail", "You have mail");

		page.showData("confirm", "title=Reset%20the%20game%3F&mob_id=7&user_code=u1");
		// confirm titles its dialog "Confirm" and shows the title argument as the message. OK
		// loads reset.php under baseUrl with the other arguments passed through.
		dialog("Confirm", "Reset the game?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(0);
		assertEquals(GameConfig.baseUrl + "reset.php?mob_id=7&user_code=u1", shadowOf(view).getLastLoadedUrl());

		page.showData("alertexit", "title=Closed&message=Server%20closed");
		// OK on an alertexit dialog finishes Main.
		dialog("Closed", "Server closed").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.idle(0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void mailOpenUrlPaymentAndCopy() {
		page.showData("mailto", "email=cs%40example.com&cs_code=AB12");
		// The started activity carries the mail intent in its EXTRA_INTENT. The address has %40
		// decoded to @, and the support code appears in the text.
		Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "cs@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(":AB12"));

		page.showData("openURL", "http://example.com/event");
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/event", browser.getDataString());

		page.showData("payment", "140");
		// "140" becomes the SKU iwar.item.0140, sent to an activity started for a result.
		assertEquals("iwar.item.0140", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("sku"));

		page.showData("copy", "CODE-42");
		// copy puts the text on the clipboard and also shows it in a toast.
		assertEquals("CODE-42", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		assertEquals("CODE-42", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsSwitchTheSettingsAndSaveThem() throws Exception {
		MediaPlayer bgm = AppHost.<MediaPlayer[]>member(main, "players")[0];
		assertTrue(bgm.isPlaying());
		// Settings 1 to 5, all set to 0.
		for (int id = 1; id <= 5; id++)
			page.showData("option", "setting_id=" + id + "&setting_value=0");
		// Turning music off stops the player. All five flags and the three saved keys must now be
		// false.
		assertFalse(bgm.isPlaying());
		assertFalse(WebWrapper.musicEnabled || WebWrapper.soundEnabled || WebWrapper.vibrationEnabled
				|| WebWrapper.notiFullEnabled || WebWrapper.notiNewsEnabled);
		SharedPreferences prefs = main.getSharedPreferences(main.getPackageName(), 0);
		assertFalse(prefs.getBoolean("useSound", true) || prefs.getBoolean("useNotiFull", true)
				|| prefs.getBoolean("useNotiNews", true));

		// Setting 1 back to 1 turns music on again and restarts playback.
		page.showData("option", "setting_id=1&setting_value=1");
		assertTrue(WebWrapper.musicEnabled);
		assertTrue(bgm.isPlaying());
	}
}
