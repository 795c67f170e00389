/*
 * Drives native UI from web page navigation. Each page start is matched by URL substring to pick a
 * tab, a music track or a native action, and alert, openURL and payment URLs are intercepted by
 * stopping the load. The static allowNavigation flag is shared with Main and is cleared once a
 * known game page finishes loading. After that, link clicks are loaded explicitly in the same
 * WebView instead of being left to default handling.
 */
package com.obvono.iwar;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class GameWebViewClient extends WebViewClient {
	private WebWrapper game = null;
	public static boolean allowNavigation = true;

	GameWebViewClient( WebWrapper game ) {
		this.game = game;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Any of these substrings ends the initial phase: the fade-out starts, the splash is
		// scheduled and navigation is locked.
		if( url.contains("login") || url.contains("name")
				|| url.contains("mission") || url.contains("home")
				|| url.contains("recommend") || url.contains("tutorial") || url.contains("agreement")
				|| url.contains("error")) {
			game.startFadeOut();
			game.showSplashDelayed();
			
			allowNavigation = false;
		}
				
		// History is cleared after every page, so WebView back navigation has nothing to return
		// to.
		game.webView.clearHistory();
		
		// Once locked, every finished page also ends the fade-in started in onPageStarted.
		if(!allowNavigation)
			game.startFadeOut();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		game.startFadeIn();

		// Checks run in this order and the first substring match wins. For example, a URL
		// containing both "profile" and "unit" selects tab 0, because profile is tested before
		// unit, so adding keys needs care with the order.
		if(url.contains( "alert")) {
			view.stopLoading();

			String title = game.getQueryParam(url, "title");
			String message = game.getQueryParam(url, "message");

			game.showMessageDialog(title, message);
		} else 
		if(url.contains("openURL")) {
			view.stopLoading();

			String openUrl = game.getQueryParam(url, "url");
			game.openUrl(openUrl);
		} else 
		if(url.contains("home")) {
			game.selectTab( 0, 1 );
			game.playMusic("bgm00");
		} else 
		if(url.contains("mission")) {
			// Mission pages change the tab only before navigation is locked.
			if( allowNavigation )
				game.selectTab(1, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("battle")) {
			game.selectTab(2, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("shop")) {
			// Shop, help and profile all select tab 0 with second argument 0 and call
			// sendUpdateMessage.
			game.selectTab(0, 0);
			game.sendUpdateMessage();
			game.playMusic("bgm00");
		} else 
		if(url.contains("help")) {
			game.selectTab(0, 0);
			game.sendUpdateMessage();
			game.playMusic("bgm00");
		} else 
		if(url.contains("hospital")) {
			game.selectTab(9, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("bank")) {
			game.selectTab(8, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("profile")) {
			game.selectTab(0, 0);
			game.sendUpdateMessage();
			game.playMusic("bgm00");
		} else 
		if(url.contains("unit")) {
			game.selectTab(6, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("building")) {
			game.selectTab(7, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("alliance")) {
			game.selectTab(5, 1);
			game.playMusic("bgm00");
		} else 
		if(url.contains("god")) {
			game.selectTab(4, 1);
			game.playMusic("bgm01");
		} else 
		if(url.contains("combine")) {
			game.selectTab(3, 1);
			game.playMusic("bgm01");
		} else 
		if(url.contains("option")) {
			game.selectTab(10, 1);
			game.playMusic("bgm00");
		} else
		if(url.contains("vib")) {
			game.vibrate(500);
		} else
		if(url.contains("reload")) {
			// Reload URLs match here and do nothing, which keeps them out of the payment check
			// below.
			;
		} else
		if(url.contains("payment")) {
			view.stopLoading();

			// The product ID comes from the URL's "mojo" query parameter.
			String product_id = game.getQueryParam(url, "mojo");
			game.startPurchase(product_id);

		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.e("WebWrapper_Client",  "onReceivedError(" + errorCode + "): " + failingUrl + " " + description);


		String summary = "<body bgcolor=black>"
				+ "<font color=white>" + errorCode + " Error" + "<br />"
				+ description + "</font></body>";

		// The error summary is loaded as local HTML with an empty base URL, replacing the failed
		// page.
		view.loadDataWithBaseURL("", summary, "text/html", "utf-8", null);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if( allowNavigation )
		{
			return false;
		} else {
			view.loadUrl(url);

			return true;
		}
	}
}
