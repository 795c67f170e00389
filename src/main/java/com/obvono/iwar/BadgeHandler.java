/*
 * Refreshes the tab badges from the shared counts in WebWrapper.slotStates on any message. Each
 * index i links slotStates[i], badgeImages[i], badgeTexts[i] and GameConfig.levelBadges[i], and
 * all of these must be at least as long as notificationIcons.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class BadgeHandler extends Handler {

	final WebWrapper webWrapper;

	BadgeHandler(final WebWrapper wrapper) {
		super();
		this.webWrapper = wrapper;
	}

	@Override
	public void handleMessage(Message msg) {

		try {
			
			for (int i = 0; i < GameConfig.notificationIcons.length; i++) {

				if (WebWrapper.slotStates[i] > 0) {
					// A badge for the tab that is currently selected is hidden and its count reset
					// to zero. For example, a count of 3 shows "3" only while some other tab is
					// selected.
					if (webWrapper.selectedTab != GameConfig.levelBadges[i]) {
						WebWrapper.badgeImages[i].setVisibility(View.VISIBLE);
						WebWrapper.badgeTexts[i].setText(String.valueOf(WebWrapper.slotStates[i]));
						WebWrapper.badgeTexts[i].setVisibility(View.VISIBLE);
						
					} else {
						WebWrapper.slotStates[i] = 0;
						WebWrapper.badgeImages[i].setVisibility(View.INVISIBLE);
						WebWrapper.badgeTexts[i].setVisibility(View.INVISIBLE);
					}
				} else {
					
					WebWrapper.badgeImages[i].setVisibility(View.INVISIBLE);
					WebWrapper.badgeTexts[i].setVisibility(View.INVISIBLE);
				}
			}
			
			// This is skipped if any badge update throws, because it sits inside the try.
			removeMessages(msg.what);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
