/*
 * Handles the result of consuming an in-app purchase. On success the purchase goes to the host
 * held statically on BillingHelper; on failure the result is logged.
 */
package com.obvono.iwar;

import android.util.Log;

class BillingConsumeListener implements com.store.billing.inapp.util.InAppBillingHelper.ConsumeListener {
	final BillingHelper owner;

	BillingConsumeListener(BillingHelper billingHelper) {
		super();
		this.owner = billingHelper;
	}

	@Override
	public void onConsumeFinished(com.store.billing.inapp.util.Purchase purchase, com.store.billing.inapp.util.BillingResult billingResult) {
		if(billingResult.isSuccess())
			BillingHelper.host.processPurchase(purchase);
		else
			Log.e("WebWrapper_Billing", "Error while consuming: " + billingResult);
	}
}
