package com.obvono.iwar;

import android.content.DialogInterface;

/**
 * dismisses the clicked dialog
 * 
 */
class AlertDismissListener implements DialogInterface.OnClickListener {
	
	final WebWrapper webWrapper;
	
	/**
	 * Constructor with WebWrapper instance
	 * 
	 * @param wrapper
	 *            WebWrapper instance
	 */
	AlertDismissListener(final WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses just the clicked dialog and leaves the activity running.
		dialog.dismiss();
	}
}
