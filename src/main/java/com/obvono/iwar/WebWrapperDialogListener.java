package com.obvono.iwar;

import android.content.DialogInterface;

/**
 * Dialog click listener that does nothing on click
 * 
 */
class WebWrapperDialogListener implements DialogInterface.OnClickListener {
	
	/**
	 * Empty body; any closing comes from the dialog's own button handling.
	 */
	final WebWrapper_JavaScript script;
	
	WebWrapperDialogListener(WebWrapper_JavaScript javascript) {
		script = javascript;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
