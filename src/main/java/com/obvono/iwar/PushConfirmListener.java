/*
 * Handles the push dialog's confirm button. It opens Main through a PendingIntent, then cancels
 * the same notification as the cancel button, closes the dialog and finishes the dialog activity.
 */
package com.obvono.iwar;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;

import com.obvono.lib.utils.Platform;

class PushConfirmListener implements DialogInterface.OnClickListener {
	
	final PushDialog pushDialog;
	
	PushConfirmListener(PushDialog push) {
		pushDialog = push;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		
		// The branches differ only in where the launch flags go. When the platforms match,
		// FLAG_ACTIVITY_NEW_TASK is passed as getActivity's flags argument. Otherwise NEW_TASK and
		// SINGLE_TOP are set on the intent itself.
		if(Platform.current == Platform.target) {

			Intent i = new Intent(pushDialog.context, Main.class);
			PendingIntent pi = PendingIntent.getActivity(pushDialog.context, 0, 
					i, Intent.FLAG_ACTIVITY_NEW_TASK);		
			try {
				// A failed send is swallowed, so the notification is still cancelled and the
				// dialog still closes.
				pi.send();
			} catch (Exception e) { /* ignore */ }
			
		} else {
			
			Intent i = new Intent(pushDialog.context, Main.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent pi = PendingIntent.getActivity(pushDialog.context, 0, i, 0);
			try {
				pi.send();
			} catch (Exception e) { /* ignore */ }
			
		}

		WebWrapper.cancelNotification(pushDialog.context, 2115637);
		
		dialog.cancel();
		pushDialog.finish();
	}
}
