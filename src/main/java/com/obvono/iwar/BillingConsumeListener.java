package com.obvono.iwar;

import android.util.Log;

class BillingConsumeListener implements com.a.a.a.a.k {
	final BillingHelper owner;

	BillingConsumeListener(BillingHelper billingHelper) {
		super();
		this.owner = billingHelper;
	}

	@Override
	public void a(com.a.a.a.a.r purchase, com.a.a.a.a.p billingResult) {
		if(billingResult.b())
			BillingHelper.host.processPurchase(purchase);
		else
			Log.e("WebWrapper_Billing", "Error while consuming: " + billingResult);
	}
}
