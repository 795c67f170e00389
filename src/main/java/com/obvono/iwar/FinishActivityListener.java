package com.obvono.iwar;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * finish activity click listener for WebWrapper dialog
 * 
 */
class FinishActivityListener implements DialogInterface.OnClickListener {
	
	final WebWrapper webWrapper;
	/**
	 * Constructor
	 * 
	 * @param wrapper
	 *            WebWrapper instance
	 */
	FinishActivityListener(final WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	/**
	 * WebWrapper.context must be an Activity or the cast throws; the dialog is not dismissed
	 * explicitly.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) WebWrapper.context).finish();
	}
}
