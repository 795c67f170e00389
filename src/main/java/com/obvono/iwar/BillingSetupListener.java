package com.obvono.iwar;

import android.util.Log;

class BillingSetupListener implements com.a.a.a.a.n {
	
	final WebWrapper webWrapper;
	
	BillingSetupListener(WebWrapper wrapper) {
		this.webWrapper = wrapper;
	}
	
	@Override
	public void a(com.a.a.a.a.p result) {
		// When b() returns false, this logs and returns; otherwise a new BillingHelper replaces
		// BillingHelper.host.
		if (!result.b()) {
			// Oh noes, there was a problem.
			Log.e("WebWrapper_Billing", "Problem setting up in-app billing: " 
					+ result);
			return;

		} else { // Hooray, IAB is fully set up!
			WebWrapper.billingHelper.a(new BillingHelper(webWrapper).inventoryListener);
		}
	}
}
