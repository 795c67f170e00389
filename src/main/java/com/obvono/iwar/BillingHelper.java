/*
 * Holds one inventory, one purchase and one consume callback, each pointing back at this helper.
 */
package com.obvono.iwar;

/**
 * billing helper class
 *
 */
public class BillingHelper {
	
	/**
	 * This field is static, so constructing any new helper replaces the host that
	 * InventoryListener reports to.
	 */
	static WebWrapper host;
	
	public com.store.billing.inapp.util.InAppBillingHelper.InventoryListener inventoryListener = new InventoryListener(this);
	public com.store.billing.inapp.util.InAppBillingHelper.PurchaseListener purchaseListener = new PurchaseListener(this);
	public com.store.billing.inapp.util.InAppBillingHelper.ConsumeListener consumeListener = 
			new BillingConsumeListener(this);

	
	BillingHelper(WebWrapper wrapper) {
		BillingHelper.host = wrapper;
	}
}
