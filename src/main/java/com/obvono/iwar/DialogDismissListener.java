package com.obvono.iwar;

import android.content.DialogInterface;

/**
 * dismisses the clicked dialog
 * 
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	
	final WebWrapper webWrapper;
	
	/**
	 * Constructor with WebWrapper instance
	 * 
	 * @param wrapper WebWrapper instance
	 */
	DialogDismissListener(WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the dialog is dismissed; the activity and webWrapper are left untouched.
		dialog.dismiss();
	}
}
