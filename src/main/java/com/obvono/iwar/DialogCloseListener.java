package com.obvono.iwar;

import android.content.DialogInterface;

/**
 * dialog close listener for WebWrapper dialog
 * 
 */
class DialogCloseListener implements DialogInterface.OnClickListener {
	
	final WebWrapper webWrapper;
	
	/**
	 * Constructor
	 * 
	 * @param wrapper
	 *            WebWrapper instance
	 */
	DialogCloseListener(final WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes only the clicked dialog; unlike FinishActivityListener, the activity stays open.
		dialog.dismiss();
	}
}
