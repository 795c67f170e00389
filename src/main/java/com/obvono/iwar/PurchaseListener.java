package com.obvono.iwar;

import android.util.Log;

class PurchaseListener implements com.store.billing.inapp.util.InAppBillingHelper.PurchaseListener {
	
	final BillingHelper billingHelper;
	
	PurchaseListener(final BillingHelper helper) {
		this.billingHelper = helper;
	}
	
	@Override
	public void onPurchaseFinished(com.store.billing.inapp.util.BillingResult result, com.store.billing.inapp.util.Purchase purchase) {
		// When isFailure() is true this logs and stops; otherwise it passes the purchase with this
		// helper's consumeListener.
		if (result.isFailure()) {
			Log.e("WebWrapper_Billing", "Error purchasing: " + result);
			return;
		}
		
		else {
			WebWrapper.billingHelper.consumeAsync(purchase, billingHelper.consumeListener);
		}
    }
}
