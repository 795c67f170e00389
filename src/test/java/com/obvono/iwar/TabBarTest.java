/*
 * Checks the tab bar by clicking the static tab layouts on a freshly launched Main. Each click is
 * expected to swap in the tab's selected icon, give the previous tab back its menu icon, load the
 * tab's page and play the click sound once. Badge counts come in through the JavaScript bridge as
 * noti and noti2 and show in badge slots 0 and 1. Opening the tab that levelBadges names for a
 * slot hides that badge and zeroes its slotStates entry, and a count of "0" also hides it.
 */
package com.obvono.iwar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** The tab bar: tab clicks and the badges. */
@RunWith(RobolectricTestRunner.class)
public class TabBarTest {

	@Test
	public void eachTabClickSelectsItLoadsItsPageAndPlaysTheClick() throws Exception {
		Main main = AppHost.launchMain().get();
		ShadowSoundPool sounds = shadowOf((SoundPool) AppHost.member(main, "soundPool"));
		for (int i = 0; i < GameConfig.menuNames.length; i++) {
			WebWrapper.tabLayouts[i].performClick();
			assertEquals(GameConfig.activeSelectedIconsEn[i], AppHost.image(WebWrapper.tabLayouts[i]));
			if (i > 0)
				assertEquals(GameConfig.activeMenuIconsEn[i - 1], AppHost.image(WebWrapper.tabLayouts[i - 1]));
			assertEquals(GameConfig.baseUrl + GameConfig.menuNames[i], shadowOf(main.game.webView).getLastLoadedUrl());
			// Click playbacks add up over the loop: after tab i there are i + 1, e.g. 3 after the
			// third tab.
			assertEquals(i + 1, sounds.getResourcePlaybacks(R.raw.click).size());
		}
	}

	@Test
	public void badgesShowThePagesCountsAndHideOnTheirOwnTab() throws Exception {
		Main main = AppHost.launchMain().get();
		WebWrapper_JavaScript page = (WebWrapper_JavaScript) shadowOf(main.game.webView).getJavascriptInterface("Android");
		page.showData("noti", "3");
		page.showData("noti2", "12");
		AppHost.idle(0);
		assertBadge(0, "3");
		assertBadge(1, "12");

		WebWrapper.tabLayouts[GameConfig.levelBadges[0]].performClick();
		AppHost.idle(0);
		assertBadge(0, null);
		assertBadge(1, "12");
		assertEquals(0, WebWrapper.slotStates[0]);

		WebWrapper.tabLayouts[GameConfig.levelBadges[1]].performClick();
		// Slot 1 was hidden by its tab click; a count of "0" must keep slot 0 hidden as well.
		page.showData("noti", "0");
		AppHost.idle(0);
		assertBadge(0, null);
		assertBadge(1, null);
	}

	/** The badge shows that count, or is hidden (null). */
	private static void assertBadge(int slot, String count) {
		// A null count means hidden, and in that case the text is not compared.
		int shown = count == null ? View.INVISIBLE : View.VISIBLE;
		assertEquals(shown, WebWrapper.badgeImages[slot].getVisibility());
		assertEquals(shown, WebWrapper.badgeTexts[slot].getVisibility());
		if (count != null)
			assertEquals(count, WebWrapper.badgeTexts[slot].getText().toString());
	}
}
