package com.obvono.iwar;

import android.util.Log;

// Listener that's called when we finish querying the items and
// subscriptions we own
class InventoryListener implements com.store.billing.inapp.util.InAppBillingHelper.InventoryListener {
	
	final BillingHelper billingHelper;
	
	InventoryListener(final BillingHelper helper) {
		this.billingHelper = helper;
	}
	
	@Override
	public void onQueryInventoryFinished(com.store.billing.inapp.util.BillingResult result, com.store.billing.inapp.util.Inventory inventory) {
		// When isFailure() is true this only logs; otherwise the inventory goes to the most recently set
		// BillingHelper.host.
		if (result.isFailure()) {
			// Handle failure
			Log.e("WebWrapper_Billing", "Failed to query inventory: " + result);

		} else {

			BillingHelper.host.handleInventory(inventory);
		}
	}
}
