/*
 * OK button that dismisses its dialog and then finishes the activity that was passed in as a
 * Context.
 */
package com.obvono.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

class ContextOkClickListener implements DialogInterface.OnClickListener {
	final Context context;

	ContextOkClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The context must be an Activity, or the cast throws.
		((Activity) context).finish();
	}
}
