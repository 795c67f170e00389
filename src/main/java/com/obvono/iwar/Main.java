/*
 * Main activity that owns the single static WebWrapper the other classes reach as Main.game.
 * onCreate builds it, starts Intro, sets up views, alarms, analytics and push registration, and
 * posts a delayed message to MainHandler. Lifecycle callbacks pause and resume WebView timers and
 * music. onDestroy re-arms reminder alarms and saves settings before releasing resources.
 */
package com.obvono.iwar;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;

import com.obvono.lib.activity.GameActivity;
import com.obvono.lib.utils.LibUtils;

public class Main extends GameActivity {
	public static WebWrapper game = null;
	
	@Override
	public void onPushMessage( int mode, String message )
	{
		if( mode == 0 ) LibUtils.logDebug( "test", "foreground message!!!!!!!!!" );
		else LibUtils.logDebug( "test", "background message!!!!!!!!!" );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// With the MKT market type, a result whose request code equals notificationId is first
		// parsed as a purchase intent. Every result then goes to the billing helper, and only
		// results it does not handle reach the superclass.
		if(GameConfig.marketType == Carrier.MKT.getCode()) {
			if( requestCode == GameConfig.notificationId) { 
				WebWrapper.readPurchaseIntent(data);
			}
			if( !WebWrapper.billingHelper.handleActivityResult( requestCode, resultCode, data ) ) {
				super.onActivityResult( requestCode, resultCode, data );
			}
		} else {
			super.onActivityResult( requestCode, resultCode, data );
			
			// 256 continues the payment, 258 shows the returned error codes
			if ( resultCode == 256 ) {
				try {
					game.requestPayment(resultCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} 
			else 
			if ( resultCode == 257 ) {
				
			} 
			else
			if ( resultCode != 258 ) {
				
			} 
			else {
				// Only result code 258 reaches this alert; data must be non-null here for
				// getIntExtra.
				LibUtils.showAlert(this, "error", "resultCode : " + data.getIntExtra("resultData",  0) + " status : " + data.getIntExtra("resultData_sub", 0), false); 
			}
		}
	}

	@Override
	public void onBackPressed(){
		game.showQuitDialog();
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game is assigned before Intro starts because Intro's onCreate reads Main.game and
		// finishes if it is null.
		game = new WebWrapper(this);
		startActivity(new Intent(this, Intro.class)); 
		game.initViews();

		WebWrapper.scheduleAlarms();
		game.cancelAlarms();
		game.initAnalytics();
		game.initTracker();		
		new LibUtils(this).registerDevice("YOUR_GCM_SENDER_ID");
		game.playMusic("bgm00");
		
		Handler mainHandler = new MainHandler(this);
		Message msg = mainHandler.obtainMessage(0);
		// MainHandler receives message 0 five seconds after creation.
		mainHandler.sendMessageDelayed(msg, 5000);
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// The day reminder is always re-armed for 259200 s. Energy and stamina reminders are
		// re-armed only when full notifications are on and the page reported a positive refill
		// time.
		WebWrapper.scheduleAlarm("DayAlarmReceiver", 259200);
		if(WebWrapper.notiFullEnabled) {
			if(WebWrapper.refillEnergyTime > 0)
				WebWrapper.scheduleAlarm("EnergyAlarmReceiver", WebWrapper.refillEnergyTime);
			if(WebWrapper.refillStaminaTime > 0)
				WebWrapper.scheduleAlarm("StaminaAlarmReceiver", WebWrapper.refillStaminaTime);
		}
		WebWrapper.saveSettings();
		CookieManager.getInstance().removeSessionCookie();

		game.saveExitTime();
		game.releaseResources();

		((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(getPackageName());
		System.gc();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if(game.webView != null) {
			game.webView.pauseTimers();
			game.webView.stopLoading();
			game.stopMusic();
			
			// Once navigation is locked, the page's getRefillTime function is run. setRefillTime
			// on the JavaScript bridge is where refill times are stored.
			if(!GameWebViewClient.allowNavigation) {
				game.webView.loadUrl("javascript:getRefillTime()");
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		if(game.webView != null) {
			game.webView.resumeTimers();
		}

		// FullscreenHandler gets a message one second after resuming, only on API levels below
		// Honeycomb.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			new FullscreenHandler(this).sendEmptyMessageDelayed(0, 1000);
		}
		
		game.resumeMusic();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
