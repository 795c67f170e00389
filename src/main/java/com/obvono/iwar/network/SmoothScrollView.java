/*
 * Makes animated scrolls drive HorizontalScrollView's own OverScroller, taken by reflection from
 * its private mScroller field. Each scroll lasts 500 ms and is clamped to the child's range. Below
 * Gingerbread, or when the field lookup fails, scrollByAnimated falls back to smoothScrollBy.
 */
package com.obvono.iwar.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.HorizontalScrollView;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * Smooth scroll view
 * 
 */
public class SmoothScrollView extends HorizontalScrollView {

	private OverScroller scroller;

	public SmoothScrollView(Context context) {
		super(context);
		initScroller();
	}

	private void initScroller() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			this.scroller = null;
		else
			try {

				Class scrollViewClass = getClass();
				// Walks up from the runtime class to HorizontalScrollView itself, because
				// getDeclaredField only sees fields declared on that exact class.
				do {
					scrollViewClass = scrollViewClass.getSuperclass();

				} while (!scrollViewClass.getName().equals(
						"android.widget.HorizontalScrollView"));

				Field scrollerField = scrollViewClass
						.getDeclaredField("mScroller");
				scrollerField.setAccessible(true);
				this.scroller = (OverScroller) scrollerField.get(this);

			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@SuppressLint("NewApi")
	public void scrollByAnimated(int dx, int dy) {
		if (this.scroller == null
				|| Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD)
			smoothScrollBy(dx, dy);
		else {
			// With no child there is nothing to scroll, so the call does nothing.
			if (getChildCount() == 0) {
				return;
			}

			int width = getWidth() - getPaddingRight() - getPaddingLeft();
			int right = getChildAt(0).getWidth();
			// maxX is how far the first child can scroll. For example, a child 1000 wide in a
			// 400-wide view with 20 padding on each side gives 1000 - 360 = 640.
			int maxX = Math.max(0, right - width);

			int scrollX = getScrollX();

			// Clamps the target to 0..maxX and turns it back into a delta. For example, at scrollX
			// 600 with dx 100, the target 700 becomes 640, so dx becomes 40. Vertical movement is
			// always passed as 0.
			dx = Math.max(0, Math.min(scrollX + dx, maxX)) - scrollX;
			scroller.startScroll(scrollX, getScrollY(), dx, 0, 500);
			// Requests a redraw so the view's computeScroll advances the started animation frame
			// by frame.
			invalidate();
		}
	}
}
