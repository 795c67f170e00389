/*
 * Checks that LibUtils.startPurchase picks the carrier billing activity for the platform that
 * PurchaseManager was built with, and builds its backtick-separated sendData from that platform's
 * PurchaseItem. Platform 0 has no settings and must throw SettingsException. Platform ids 16 to 19
 * each map to one carrier activity, always started for result with request code 4097, type
 * "purchase" and the test flag. Finally the MK activity is answered unpaid, which must leave Main
 * showing no alert.
 */
package com.obvono.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.obvono.iwar.AppHost;
import com.obvono.iwar.Main;
import com.obvono.lib.InAppActivityKT;
import com.obvono.lib.InAppActivityLGT;
import com.obvono.lib.InAppActivityMK;
import com.obvono.lib.InAppActivitySKT;
import com.obvono.lib.exception.SettingsException;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CarrierPurchaseTest {

	@Test
	public void eachPlatformStartsItsCarrierActivityWithItsSendData() throws Exception {
		Main main = AppHost.launchMain().get();
		Platform.currentPlatform = 0;
		assertThrows(SettingsException.class, () -> LibUtils.startPurchase(main, true, "60", "S"));

		String[] ids = { "P10", "P60" }, codes = { "10", "60" };
		HashMap<Integer, PurchaseItem> items = new HashMap<Integer, PurchaseItem>();
		items.put(16, new PurchaseItem("A", "C", ids, new String[] { "I10", "I60" }, codes));
		items.put(17, new PurchaseItem("A", ids, codes));
		items.put(18, new PurchaseItem("A", "", ids, codes));
		items.put(19, new PurchaseItem(ids, codes));
		// Each row holds a platform id, the expected activity and the sendData expected for code
		// "60". That code matches index 1 of codes, which picks P60 and I60; "S" and "60" appear
		// only in the SKT string.
		Object[][] expected = {
				{ 16, InAppActivitySKT.class, "A`null`0`P60`I60`S`60" },
				{ 17, InAppActivityKT.class, "A`P60" },
				{ 18, InAppActivityLGT.class, "A`null`0`null`P60`null" },
				{ 19, InAppActivityMK.class, "P60" } };
		for (Object[] platform : expected) {
			// The new PurchaseManager is expected to set the current platform as a side effect;
			// the object itself is dropped.
			new PurchaseManager(main, (Integer) platform[0], items);
			LibUtils.startPurchase(main, true, "60", "S");
			ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(4097, asked.requestCode);
			assertEquals(((Class<?>) platform[1]).getName(), asked.intent.getComponent().getClassName());
			assertEquals("purchase", asked.intent.getStringExtra("type"));
			assertEquals(platform[2], asked.intent.getStringExtra("sendData"));
			assertTrue(asked.intent.getBooleanExtra("isForTest", false));
		}
		// Reset so that code run after the loop sees no carrier platform.
		Platform.currentPlatform = 0;

		// The carrier answers unpaid; Main, built for the market, does not take its carrier branch.
		ShadowActivity carrier = shadowOf(AppHost.answer(main, InAppActivityMK.class));
		assertEquals(258, carrier.getResultCode());
		assertTrue(carrier.getResultIntent().hasExtra("resultData") && carrier.getResultIntent().hasExtra("resultData_sub"));
		// No alert means Main did not act on the carrier result, which fits its market build.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
