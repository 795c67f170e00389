/*
 * Hides WebWrapper's overlay image on any message.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class OverlayHideHandler extends Handler {

	final WebWrapper webWrapper;

	OverlayHideHandler(final WebWrapper wrapper) {
		super();
		this.webWrapper = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {

		// While no overlay image exists, nothing happens and queued messages with this what are
		// kept.
		if(webWrapper.overlayImage != null) {
			webWrapper.overlayImage.setVisibility(View.INVISIBLE);
			
			removeMessages(msg.what);
		}
	}
}
