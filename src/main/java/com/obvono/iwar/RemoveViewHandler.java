/*
 * Removes the background image for good on any message. It hides the image, detaches it from the
 * root layout and clears WebWrapper's reference.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RemoveViewHandler extends Handler {

	final WebWrapper webWrapper;

	RemoveViewHandler(final WebWrapper wrapper) {
		super();
		this.webWrapper = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			webWrapper.backgroundImage.setVisibility(View.INVISIBLE);
			webWrapper.rootLayout.removeView(webWrapper.backgroundImage);
			// After this, a later message throws on the null image, and the catch only prints the
			// trace.
			webWrapper.backgroundImage = null;
			
			removeMessages(msg.what);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
