/*
 * Checks the app's cold start under Robolectric: launching Main starts Intro, and two 2.5 s steps
 * of virtual time move the screens along. After the first step the intro is finishing, the overlay
 * has gone, the background shows and the tab bar is built with no badge, but nothing has been
 * posted yet. After the second step the WebView has recorded a POST of a device id to the login
 * page. The second test clears both mobile and Wi-Fi network info and expects the network warning
 * dialog in place of any post.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PostRecordingWebView.class)
public class MainStartTest {

	@Test
	public void startShowsIntroThenGameScreenAndPostsLogin() throws Exception {
		Main main = AppHost.launchMain().get();
		Intro intro = AppHost.startNext(main, Intro.class).get();
		assertNotNull(intro.findViewById(android.R.id.content));
		assertEquals(View.VISIBLE, main.game.overlayImage.getVisibility());

		AppHost.idle(2.5);
		assertTrue(intro.isFinishing());
		assertEquals(View.INVISIBLE, main.game.overlayImage.getVisibility());
		assertEquals(View.VISIBLE, main.game.backgroundImage.getVisibility());
		assertEquals(View.INVISIBLE, main.game.spinnerImage.getVisibility());
		assertEquals(11, ((android.view.ViewGroup) WebWrapper.tabLayouts[0].getParent()).getChildCount());
		assertEquals(View.INVISIBLE, WebWrapper.badgeImages[0].getVisibility());
		assertNull(AppHost.webView(main).postedUrl);

		AppHost.idle(2.5);
		AppHost.PostRecordingWebView web = AppHost.webView(main);
		assertEquals(GameConfig.baseUrl + "login", web.postedUrl);
		// The pattern accepts one or more groups of 32 lowercase hex digits, so a 32- or 64-digit
		// device id passes, but uppercase digits or dashes fail.
		assertTrue(new String(web.postedData).matches("device=([0-9a-f]{32})+"));
	}

	@Test
	public void withoutNetworkWarnsInsteadOfLogin() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With both network types set to null there is no connection, so after 5 s the dialog must
		// carry dialog_3g_message and the login must not be posted.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		Main main = AppHost.launchMain().get();

		AppHost.idle(5);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_3g_message), shadowOf(dialog).getMessage().toString());
		assertNull(AppHost.webView(main).postedUrl);
	}
}
