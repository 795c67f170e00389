/*
 * Runs one full start of the app and prints what the screen shows rather than asserting. The
 * stages are the intro, the game screen after 2.5 s, and the game screen after the posted login
 * URL is replayed as started and finished. Each stage is dumped as an indented view tree and saved
 * as a screenshot. The test then goes through push registration: it reads the service the app
 * started, points the GCM URL at the local server, sends a registration broadcast, runs the GCM
 * service and lists the requests the server received. NATIVE graphics mode makes the screenshots
 * real rendered pixels.
 */
package com.obvono.iwar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvono.lib.utils.PreferenceStore;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with the game's server stand-in answering, and prints what the
 * screen shows: mvn -q test -Dtest=StartApp. Screenshots go to target/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PostRecordingWebView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.mediaInfo();
		Main main = AppHost.launchMain().get();
		Intro intro = AppHost.startNext(main, Intro.class).get();
		System.out.println("== Intro screen");
		describe(intro.getWindow().getDecorView(), "");
		AppHost.screenshot(intro.getWindow().getDecorView(), "start-intro");

		AppHost.idle(2.5);
		AppHost.awaitHttp();
		System.out.println("== after 2.5 s: intro finished: " + intro.isFinishing());
		System.out.println("== Game screen (music " + music(main) + ")");
		describe(main.getWindow().getDecorView(), "");
		AppHost.screenshot(main.getWindow().getDecorView(), "start-game");

		AppHost.idle(2.5);
		AppHost.PostRecordingWebView web = AppHost.webView(main);
		System.out.println("== after 5 s: login posted to " + web.postedUrl + " ("
				+ (web.postedData == null ? 0 : web.postedData.length) + " bytes)");
		// The posted URL is replayed through the client's start and finish hooks, as the WebView
		// would report that page; the finish of the login page is what removes the splash.
		web.getWebViewClient().onPageStarted(main.game.webView, web.postedUrl, null);
		web.getWebViewClient().onPageFinished(main.game.webView, web.postedUrl);
		AppHost.idle(0.5);
		System.out.println("== the login page loaded: splash removed");
		describe(main.getWindow().getDecorView(), "");
		AppHost.screenshot(main.getWindow().getDecorView(), "start-game-loaded");

		Intent register = shadowOf(main.getApplication()).getNextStartedService();
		System.out.println("== the app asked for its push registration: " + register.getAction()
				+ " (sender " + register.getStringExtra("sender") + ")");
		// The registry URL is stored before the registration broadcast so that the device
		// registration request is sent to the local server.
		PreferenceStore.forApp(main).putString("GZ_GCM_URL", AppHost.server().url("aplatform/gcm/registDevice"));
		// A random id per run shows that the id printed below is the one this broadcast carried.
		String registrationId = UUID.randomUUID().toString();
		main.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION")
				.addCategory(main.getPackageName()).putExtra("registration_id", registrationId));
		AppHost.idle(0);
		AppHost.runGcmService();
		AppHost.awaitHttp();
		// Polls up to 200 times at 50 ms, about 10 s, because the request comes from another
		// thread and may arrive after awaitHttp returns.
		for (int i = 0; i < 200 && !AppHost.server().requests.toString().contains("/registDevice"); i++)
			Thread.sleep(50); // the library asks its registry from a thread of its own
		System.out.println("== answered with the registration id " + registrationId);
		System.out.println("== the server stand-in got:");
		for (String request : AppHost.server().requests)
			System.out.println("  " + request);
	}

	/** Which music tracks play. */
	private static String music(Main main) throws Exception {
		// Player i is named by musicTracks[i * 2], so the track list is read in pairs, and null
		// players are skipped; e.g. if only player 1 plays, the result is musicTracks[2] followed
		// by " playing".
		MediaPlayer[] players = AppHost.member(main, "players");
		String playing = "";
		for (int i = 0; i < players.length; i++) {
			if (players[i] != null && players[i].isPlaying())
				playing += GameConfig.musicTracks[i * 2] + " ";
		}
		return playing.isEmpty() ? "none playing" : playing.trim() + " playing";
	}

	/**
	 * Prints one line per visible view, depth first, indented two more spaces per level; a view
	 * that is not VISIBLE is skipped together with its whole subtree.
	 */
	private static void describe(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName()
				+ " " + view.getWidth() + "x" + view.getHeight() + " at " + view.getLeft() + "," + view.getTop());
		// The background names the image first; an ImageView's own drawable is used only when
		// there is no background.
		String image = drawableName(view, view.getBackground());
		if (view instanceof ImageView && image == null)
			image = drawableName(view, ((ImageView) view).getDrawable());
		if (image != null)
			line.append(" image ").append(image);
		if (view instanceof TextView)
			line.append(" \"").append(((TextView) view).getText()).append('"');
		if (view instanceof android.webkit.WebView)
			line.append(" url ").append(shadowOf((android.webkit.WebView) view).getLastLoadedUrl());
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				describe(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}

	private static String drawableName(View view, Drawable drawable) {
		if (drawable == null)
			return null;
		// A drawable not built from a resource reports id 0 and is named by its class instead.
		int id = shadowOf(drawable).getCreatedFromResId();
		return id == 0 ? drawable.getClass().getSimpleName() : view.getResources().getResourceEntryName(id);
	}
}
