package com.obvono.iwar;

import android.util.Log;

class BillingSetupListener implements com.store.billing.inapp.util.InAppBillingHelper.SetupListener {
	
	final WebWrapper webWrapper;
	
	BillingSetupListener(WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	@Override
	public void onSetupFinished(com.store.billing.inapp.util.BillingResult result) {
		// When isSuccess() returns false, this logs and returns; otherwise a new BillingHelper replaces
		// BillingHelper.host.
		if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			Log.e("WebWrapper_Billing", "Problem setting up in-app billing: " 
					+ result);
			return;

		} else { // Hooray, IAB is fully set up!
			WebWrapper.billingHelper.queryInventoryAsync(new BillingHelper(webWrapper).inventoryListener);
		}
	}
}
