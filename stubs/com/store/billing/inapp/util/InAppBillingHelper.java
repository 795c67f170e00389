/*
 * Stand-in for the market's in-app billing helper library. The store is not here, so it answers
 * unpaid: set-up succeeds, the inventory holds nothing and a purchase flow ends as cancelled.
 * Only a test's own call (own, answerPaid) makes it hold or answer a paid purchase.
 */
package com.store.billing.inapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InAppBillingHelper {

	public interface SetupListener {
		void onSetupFinished(BillingResult result);
	}

	public interface InventoryListener {
		void onQueryInventoryFinished(BillingResult result, Inventory inventory);
	}

	public interface PurchaseListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface ConsumeListener {
		void onConsumeFinished(Purchase purchase, BillingResult result);
	}

	/** What the store holds for this user: nothing unless a test puts it there */
	private static final Inventory owned = new Inventory();
	/** The purchase the store hands back from the next purchase flow: none unless a test sets it */
	private static Purchase paidAnswer = null;

	private boolean debug = false;
	private boolean disposed = false;
	private int pendingRequestCode = -1;
	private PurchaseListener pendingListener = null;

	public InAppBillingHelper(Context context, String base64PublicKey) {
	}

	/** For a test: the store holds this purchase. */
	public static void own(Purchase purchase) {
		owned.purchases.put(purchase.getSku(), purchase);
	}

	/** For a test: the next purchase flow is paid with this purchase (null: unpaid). */
	public static void answerPaid(Purchase purchase) {
		paidAnswer = purchase;
	}

	public void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	public void startSetup(SetupListener listener) {
		listener.onSetupFinished(new BillingResult(BillingResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(InventoryListener listener) {
		Inventory inventory = new Inventory();
		inventory.purchases.putAll(owned.purchases);
		listener.onQueryInventoryFinished(new BillingResult(BillingResult.OK, "Inventory refresh successful."), inventory);
	}

	/**
	 * Starts a purchase flow: the store's purchase screen (PurchaseActivity) is started for result;
	 * its answer reaches the activity's onActivityResult, which hands it to handleActivityResult.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener) {
		if (debug)
			Log.d("InAppBillingHelper", "purchase flow: " + sku);
		pendingRequestCode = requestCode;
		pendingListener = listener;
		activity.startActivityForResult(new Intent(activity, PurchaseActivity.class).putExtra("sku", sku), requestCode);
	}

	/** The store's answer to a purchase of this product: cancelled, unless a test set it paid. */
	static int answer(String sku, Intent data) {
		if (paidAnswer == null || !paidAnswer.getSku().equals(sku))
			return Activity.RESULT_CANCELED;
		own(paidAnswer);
		data.putExtra("INAPP_PURCHASE_DATA", paidAnswer.getOriginalJson());
		data.putExtra("INAPP_DATA_SIGNATURE", paidAnswer.getSignature());
		paidAnswer = null;
		return Activity.RESULT_OK;
	}

	/**
	 * @return false when the result is not for the pending purchase flow
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (disposed || pendingListener == null || requestCode != pendingRequestCode)
			return false;

		PurchaseListener listener = pendingListener;
		pendingListener = null;
		String json = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		if (resultCode != Activity.RESULT_OK || json == null) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "User cancelled."), null);
			return true;
		}
		try {
			listener.onPurchaseFinished(new BillingResult(BillingResult.OK, "Success"),
					new Purchase(json, data.getStringExtra("INAPP_DATA_SIGNATURE")));
		} catch (Exception e) {
			listener.onPurchaseFinished(new BillingResult(BillingResult.USER_CANCELED, "Bad purchase data: " + e), null);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, ConsumeListener listener) {
		if (owned.purchases.remove(purchase.getSku()) != null)
			listener.onConsumeFinished(purchase, new BillingResult(BillingResult.OK, "Successful consume of sku " + purchase.getSku()));
		else
			listener.onConsumeFinished(purchase, new BillingResult(BillingResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
	}

	public void dispose() {
		disposed = true;
		pendingListener = null;
	}
}
