package com.obvono.iwar;

import android.util.Log;

// Listener that's called when we finish querying the items and
// subscriptions we own
class InventoryListener implements com.a.a.a.a.o {
	
	final BillingHelper billingHelper;
	
	InventoryListener(final BillingHelper helper) {
		this.billingHelper = helper;
	}
	
	@Override
	public void a(com.a.a.a.a.p result, com.a.a.a.a.q inventory) {
		// When c() is true this only logs; otherwise the inventory goes to the most recently set
		// BillingHelper.host.
		if (result.c()) {
			// Handle failure
			Log.e("WebWrapper_Billing", "Failed to query inventory: " + result);

		} else {

			BillingHelper.host.handleInventory(inventory);
		}
	}
}
