package com.obvono.iwar;

/**
 * billing helper class
 *
 */
public class BillingHelper {
	
	/**
	 * Static, so each new BillingHelper redirects every listener's host to the latest wrapper.
	 */
	static WebWrapper host;
	
	public com.a.a.a.a.o inventoryListener = new InventoryListener(this);
	public com.a.a.a.a.m purchaseListener = new PurchaseListener(this);
	public com.a.a.a.a.k consumeListener = 
			new BillingConsumeListener(this);

	
	BillingHelper(WebWrapper wrapper) {
		BillingHelper.host = wrapper;
	}
}
