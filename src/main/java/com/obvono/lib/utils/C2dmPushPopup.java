/*
 * Shows a pushed message in a non-cancelable dialog over a full-screen black window, waking the
 * screen and appearing above the lock screen when needed. The launching intent supplies the
 * message and a package name, which also names the preference file holding the icon name and main
 * class. Each button is handled by a separate listener class that dismisses the dialog, cancels
 * the notification, sets exitOnDestroy and finishes this activity. onDestroy then unregisters the
 * screen-off receiver and, if that flag is set, ends the process.
 */
package com.obvono.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class C2dmPushPopup extends Activity {
    /**
     * Static, so it refers to the dialog most recently shown by any instance.
     */
    static AlertDialog currentDialog = null;
    
    AlertDialog.Builder dialogBuilder = null;
    
    /**
     * The button listeners write this before they call finish, and onDestroy reads it to decide
     * whether to end the process.
     */
    boolean exitOnDestroy = false;
    
    final int notificationId = 2115637;
    
    NotificationManager notificationManager = null;
    
    PreferenceStore preferences;
    
    BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);
    
    final void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE))
                .cancel(notificationId);
    }
    
    public void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
    }
    
    public void wakeUpScreen() {
        AppLauncher.wakeScreen(this);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LibUtils.logDebug("C2dmPushPopup", "onCreate");
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        
        LinearLayout layout = new LinearLayout(getApplicationContext());
        layout.setBackgroundColor(Color.BLACK);
        
        setContentView(layout);
        
        // Paired with unregisterReceiver in onDestroy, so each instance registers exactly once.
        registerScreenOffReceiver();
        
        // Requires the launching intent to carry extras; getExtras() returns null otherwise, and
        // this call throws.
        String msg = getIntent().getExtras().getString("msg");
        String packageName = getIntent().getExtras().getString("packageName");
        LibUtils.logDebug("C2dmPushPopup", packageName);
        
        preferences = PreferenceStore.forName(this, packageName);
        
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            wakeUpScreen();
        }

        String btnPlayText = "Play";
        String btnOkText = "Ok";
        
        int appNameIdx = AppResources.create(this)
                .getResourceId("app_name", "string");
        // When the default language is "ko", the button labels switch to Korean text.
        if (AppResources.create(C2dmPushPopup.this).getLanguage()
                .equals("ko")) {
            btnPlayText = "실행";
            btnOkText = "확인";
        }

        // Uses the drawable named by GZ_ICON_NAME, falling back to "icon" when the key is absent.
        int iconIdx = AppResources.create(C2dmPushPopup.this).getResourceId(
                preferences.getString("GZ_ICON_NAME", "icon"), "drawable");

        // When these two Platform values match, Play restarts the stored main class; otherwise the
        // resume and close listeners are used.
        if (Platform.platformGoogle == Platform.platformStore) {
            LibUtils.logDebug("C2dmPushPopup", "turn on app");
            dialogBuilder = new AlertDialog.Builder(this)
                    .setIcon(iconIdx)
                    .setTitle(appNameIdx)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(btnPlayText,
                            new RestartClickListener(this))
                    .setNegativeButton(btnOkText, new ExitClickListener(this));
            currentDialog = dialogBuilder.create();
            currentDialog.show();
        } else {
            LibUtils.logDebug("C2dmPushPopup", "resume app");
            dialogBuilder = new AlertDialog.Builder(this)
                    .setIcon(iconIdx)
                    .setTitle(appNameIdx)
                    .setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton(btnPlayText,
                            new ResumeClickListener(this))
                    .setNegativeButton(btnOkText, new CloseClickListener(this));
            currentDialog = dialogBuilder.create();
            currentDialog.show();
        }

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
        if (exitOnDestroy) {
            System.exit(0);
        }
    }
}
