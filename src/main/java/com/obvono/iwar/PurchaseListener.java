package com.obvono.iwar;

import android.util.Log;

class PurchaseListener implements com.a.a.a.a.m {
	
	final BillingHelper billingHelper;
	
	PurchaseListener(final BillingHelper helper) {
		this.billingHelper = helper;
	}
	
	@Override
	public void a(com.a.a.a.a.p result, com.a.a.a.a.r purchase) {
		// When c() is true this logs and stops; otherwise it passes the purchase with this
		// helper's consumeListener.
		if (result.c()) {
			Log.e("WebWrapper_Billing", "Error purchasing: " + result);
			return;
		}
		
		else {
			WebWrapper.billingHelper.a(purchase, billingHelper.consumeListener);
		}
    }
}
