/*
 * Shows a push message as a non-cancelable alert that can appear over the lock screen and keeps
 * the screen on. The text comes from the launching intent's "message" extra, and the two buttons
 * go to PushConfirmListener and PushCancelListener.
 */
package com.obvono.iwar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;

public class PushDialog extends Activity {
	AlertDialog dialog = null;
	String message = "";
	Context context = null;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);

		int dialogNoBarFocus = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

		getWindow().addFlags(dialogNoBarFocus);

		Bundle bundle = this.getIntent().getExtras();
		context = this;
		if( bundle != null ) {
			// Without extras the message stays an empty string and the dialog still shows.
			message = bundle.getString("message");
		}

		try 
		{
			dialog = new AlertDialog.Builder(this).create();
			dialog.setTitle(getString(R.string.app_name));
			dialog.setCancelable(false);
			dialog.setMessage(message);
			dialog.setIcon(R.drawable.icon);
			dialog.setButton( DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_run), new PushConfirmListener(this) );
			dialog.setButton( DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_ok), new PushCancelListener(this) );
			dialog.show();
		} catch( Exception ex) { }

		return;
	}
}
