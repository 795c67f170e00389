/*
 * Handles the push dialog's cancel button. It cancels notification 2115637, cancels the dialog and
 * finishes the dialog activity.
 */
package com.obvono.iwar;

import android.content.DialogInterface;

class PushCancelListener implements DialogInterface.OnClickListener {
	
	final PushDialog pushDialog;
	
	PushCancelListener(PushDialog push) {
		pushDialog = push;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int id) {
		
		WebWrapper.cancelNotification(pushDialog.context, 2115637);
		
		dialog.cancel();
		pushDialog.finish();
	}
}
