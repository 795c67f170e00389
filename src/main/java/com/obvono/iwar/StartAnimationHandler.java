/*
 * On any message, starts WebWrapper's spinner animation and shows the spinner image.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StartAnimationHandler extends Handler {

	final WebWrapper webWrapper;

	StartAnimationHandler(final WebWrapper wrapper) {
		super();
		this.webWrapper = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			webWrapper.spinnerAnimation.start();
			webWrapper.spinnerImage.setVisibility(View.VISIBLE);

			// This runs only if both steps succeed; if either throws, queued duplicates stay
			// pending.
			removeMessages(msg.what);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
