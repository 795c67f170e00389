/*
 * Finds which tab was clicked by searching WebWrapper.tabLayouts, selects that tab, and loads its
 * page from GameConfig.baseUrl plus the menu name.
 */
package com.obvono.iwar;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final WebWrapper webWrapper;

	TabClickListener(final WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}

	@Override
	public void onClick(View view) {

		int index = -1;

		for (int i = 0; i < GameConfig.activeMenuIconsEn.length; i++) {
			if (WebWrapper.tabLayouts[i].equals(view)) {
				index = i;
				break;
			}
		}

		// A view not found among the tabs leaves index at -1, so the click is ignored.
		if (index >= 0) {
			
			webWrapper.selectTab(index, 1);
			webWrapper.sendUpdateMessage();
			// The name is compared by reference with the "" literal, and only names that pass load
			// a page and play the click sound.
			if (GameConfig.menuNames[webWrapper.selectedTab] != "") {
				
				// Clearing history first means that back navigation does not return to the
				// previous tab's pages.
				webWrapper.webView.clearHistory();
				webWrapper.webView.loadUrl(GameConfig.baseUrl	+ GameConfig.menuNames[webWrapper.selectedTab]);
				webWrapper.playSound("click");
			}
		}

	}
}
