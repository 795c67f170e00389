/*
 * On any message, stops WebWrapper's spinner animation and hides the spinner image.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class StopAnimationHandler extends Handler {

	final WebWrapper webWrapper;

	StopAnimationHandler(final WebWrapper wrapper) {
		super();
		this.webWrapper = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			webWrapper.spinnerAnimation.stop();
			webWrapper.spinnerImage.setVisibility(View.INVISIBLE);

			// This runs only if both steps succeed; if either throws, queued duplicates stay
			// pending.
			removeMessages(msg.what);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
