package com.obvono.iwar;

import android.view.MotionEvent;
import android.view.View;

class ScrollBlockTouchListener implements View.OnTouchListener {
	
	final WebWrapper webWrapper;
	
	ScrollBlockTouchListener(WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Consumes only drags while scrollLocked is set; taps and other actions still pass
		// through.
		if (webWrapper.scrollLocked && event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return false;
	}
}
