package com.obvono.iwar;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * dismisses the dialog and finishes the given activity
 * 
 */
class DismissAndFinishListener implements DialogInterface.OnClickListener {
	
	/**
	 * This activity, not WebWrapper.context, is the one that gets finished.
	 */
	private final Activity activity;
	
	final WebWrapper webWrapper;
	
	/**
	 * Constructor with WebWrapper instance
	 * 
	 * @param wrapper
	 *            WebWrapper instance
	 */
	DismissAndFinishListener(final WebWrapper wrapper, final Activity activity) {
		this.webWrapper = wrapper;
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismiss first, so the dialog does not outlive its finishing activity's window.
		dialog.dismiss();
		activity.finish();
	}
}
