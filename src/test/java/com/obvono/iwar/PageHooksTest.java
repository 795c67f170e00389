/*
 * Calls GameWebViewClient's hooks the way the WebView would. onPageStarted with a page name under
 * the base URL triggers that page's action: an alert, the browser, a purchase, vibration, or the
 * choice of tab and music. onReceivedError writes an error page, and onPageFinished on login
 * removes the splash and locks navigation. Each test launches a fresh Main and takes the client
 * from its WebView's shadow. allowNavigation is a static flag, so it is reset after every test, or
 * a lock set in one test would carry into the next.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The page hooks of GameWebViewClient, reached as the WebView calls them. */
@RunWith(RobolectricTestRunner.class)
public class PageHooksTest {
	private Main main;
	private WebView view;
	private WebViewClient client;

	@Before
	public void launch() throws Exception {
		AppHost.mediaInfo();
		main = AppHost.launchMain().get();
		view = main.game.webView;
		client = shadowOf(view).getWebViewClient();
		// Drops the activities started by the launch itself, so getNextStartedActivity below sees
		// only what the hooks start.
		shadowOf(main).clearNextStartedActivities();
	}

	@After
	public void unlock() {
		GameWebViewClient.allowNavigation = true;
	}

	/**
	 * Feeds a page name under the base URL to the start hook, then idles so that any work the hook
	 * posted has run before the caller checks.
	 */
	private void start(String page) {
		client.onPageStarted(view, GameConfig.baseUrl + page, null);
		AppHost.idle(0);
	}

	@Test
	public void alertOpenUrlAndPaymentPages() {
		// Query values arrive URL-encoded; the message check needs %20 decoded to a space and
		// %3A%2F%2F decoded back to "://".
		start("alert?title=Notice&message=Energy%20is%20full");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle().toString());
		assertEquals("Energy is full", shadowOf(dialog).getMessage().toString());

		start("openURL?url=http%3A%2F%2Fexample.com%2Fnews");
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/news", browser.getDataString());

		start("payment?mojo=60");
		assertEquals("iwar.item.0060", shadowOf(main).getNextStartedActivityForResult().intent.getStringExtra("sku"));
	}

	@Test
	public void eachPageSelectsItsTabAndMusic() throws Exception {
		MediaPlayer[] players = AppHost.member(main, "players");
		String[] subPages = { "shop", "help", "profile" };
		// Walks the menu pages, whose index is their tab, and then three sub-pages that all select
		// tab 0; e.g. i = menuNames.length + 1 is "help", which expects tab 0.
		for (int i = 0; i < GameConfig.menuNames.length + subPages.length; i++) {
			boolean menu = i < GameConfig.menuNames.length;
			String name = menu ? GameConfig.menuNames[i] : subPages[i - GameConfig.menuNames.length];
			start(name);
			int tab = menu ? i : 0;
			assertEquals(name, tab, main.game.selectedTab);
			// A menu page shows its tab's selected icon, while a sub-page leaves tab 0 with the
			// plain menu icon, e.g. "shop" expects activeMenuIconsEn[0].
			int[] images = menu ? GameConfig.activeSelectedIconsEn : GameConfig.activeMenuIconsEn;
			assertEquals(name, images[tab], AppHost.image(WebWrapper.tabLayouts[tab]));
			// Only god and combine play track 1; every other page plays track 0. In both cases the
			// other player must be stopped.
			int track = name.equals("god") || name.equals("combine") ? 1 : 0;
			assertTrue(name, players[track].isPlaying());
			assertFalse(name, players[1 - track].isPlaying());
		}
	}

	@Test
	public void vibAndErrorPages() {
		start("vib");
		assertEquals(500, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// -2 is WebViewClient.ERROR_HOST_LOOKUP; the page loaded in its place must show both the
		// code and the description.
		client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", GameConfig.baseUrl + "home");
		String page = shadowOf(view).getLastLoadDataWithBaseURL().data;
		assertTrue(page, page.contains("-2 Error") && page.contains("net::ERR_NAME_NOT_RESOLVED"));
	}

	@Test
	public void aFinishedLoginPageTakesTheSplashAwayAndLocksNavigation() {
		// A finished page other than login keeps the splash and leaves navigation open, so
		// shouldOverrideUrlLoading returns false.
		client.onPageFinished(view, GameConfig.baseUrl + "shop");
		AppHost.idle(0.2);
		assertNotNull(main.game.backgroundImage);
		assertFalse(client.shouldOverrideUrlLoading(view, GameConfig.baseUrl + "unit"));

		client.onPageFinished(view, GameConfig.baseUrl + "login");
		AppHost.idle(0.2);
		assertNull(main.game.backgroundImage);
		assertFalse(GameWebViewClient.allowNavigation);
		// Once locked, the client handles the load itself: it returns true, and the view's last
		// loaded URL is the one that was asked for.
		assertTrue(client.shouldOverrideUrlLoading(view, GameConfig.baseUrl + "unit"));
		assertEquals(GameConfig.baseUrl + "unit", shadowOf(view).getLastLoadedUrl());
		// While locked, starting another page is also expected to leave the selected tab other
		// than 1.
		start("mission");
		assertNotEquals(1, main.game.selectedTab);
	}
}
