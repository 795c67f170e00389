/*
 * On any message, sets the fullscreen flag on the held Main window.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

class FullscreenHandler extends Handler {
	
	final Main main;
	
	FullscreenHandler(final Main context) {
		super();
		this.main = context;
	}
	
	@Override
	public void handleMessage(Message msg) {

		try {
			main.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
			        WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This runs even when setting the flag threw, so queued messages with the same what are
		// always cleared.
		removeMessages(msg.what);
	}
	

}
