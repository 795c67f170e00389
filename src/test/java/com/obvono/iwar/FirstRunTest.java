/*
 * Checks the first-run options fetch. Main's launch sends the device id to the server's option
 * endpoint, and a JSON reply switches on the five WebWrapper flags and marks the first run done. A
 * reply that is not JSON changes nothing. The flags are static, so tests turn them off first and
 * they are turned on again afterwards.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.obvono.iwar.network.HttpRequestThread;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First run: the options come from the game's server and are kept. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

	@After
	public void restore() {
		setFlags(true);
	}

	private static void setFlags(boolean on) {
		WebWrapper.musicEnabled = WebWrapper.soundEnabled = WebWrapper.vibrationEnabled = on;
		WebWrapper.notiFullEnabled = WebWrapper.notiNewsEnabled = on;
	}

	/**
	 * Counts how many of the five flags are on, from 0 to 5.
	 */
	private static int flagsOn() {
		boolean[] flags = { WebWrapper.musicEnabled, WebWrapper.soundEnabled, WebWrapper.vibrationEnabled,
				WebWrapper.notiFullEnabled, WebWrapper.notiNewsEnabled };
		int on = 0;
		for (boolean flag : flags)
			on += flag ? 1 : 0;
		return on;
	}

	private static SharedPreferences prefs(Main main) {
		return main.getSharedPreferences(main.getPackageName(), 0);
	}

	@Test
	public void optionsFromTheServerAreKept() throws Exception {
		setFlags(false);
		Main main = AppHost.launchMain().get();
		AppHost.awaitHttp();
		// The launch sent a GET to the option endpoint carrying the device id.
		assertTrue(AppHost.server().requests.toString().contains("GET /app/option/get?device_id="));
		// The server's reply turned all five flags on.
		assertTrue(flagsOn() == 5);
		assertFalse(WebWrapper.firstRun);
		assertFalse(prefs(main).getBoolean("isFirstRun", true));
	}

	@Test
	public void aReplyThatIsNotJsonLeavesThemAsTheyWere() throws Exception {
		setFlags(false);
		// Under "gone/" the option request gets a reply that is not JSON.
		GameConfig.baseUrl = AppHost.server().url("gone/");
		AppHost.grantPermissions();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		AppHost.awaitHttp();
		assertTrue(flagsOn() == 0);
		assertTrue(WebWrapper.firstRun);
		// The first-run flag stays set, and isFirstRun is never written to preferences.
		assertFalse(prefs(main).contains("isFirstRun"));
	}

	@Test
	public void aReplyReachesItsOwnHandlerWhenAnotherRequestStartsMeanwhile() throws Exception {
		GameConfig.baseUrl = AppHost.server().url("gone/");
		AppHost.grantPermissions();
		// The launch runs under gone/, so its own request cannot change the flags. The flags are
		// turned off only after it completes.
		Robolectric.buildActivity(Main.class).setup();
		AppHost.awaitHttp();
		setFlags(false);

		HashMap<String, String> vars = new HashMap<String, String>();
		vars.put("device_id", "d-1");
		// Started with its own SettingsResponseHandler against the option URL.
		HttpRequestThread options = new HttpRequestThread(AppHost.server().url("app/option/get"), vars, new SettingsResponseHandler());
		options.setMethod("GET");
		// Built but never started. Constructing it must not take the first request's reply away
		// from its handler.
		new HttpRequestThread(GameConfig.gcmRegistUrl, vars); // as the GCM registration does, with no handler
		options.start();
		options.join(10000);
		AppHost.idle(0);
		// The reply reached SettingsResponseHandler and turned all five flags on.
		assertTrue(flagsOn() == 5);
	}
}
