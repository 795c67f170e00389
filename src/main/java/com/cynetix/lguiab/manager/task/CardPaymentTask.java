/*
 * Runs one payment request off the main thread: doInBackground passes method(), the order fields
 * and userKey to PaymentServer.pay, and onPostExecute, back on the main thread, logs the result
 * and opens the URL that matches it. The arguments given to execute are ignored; every input comes
 * from the constructor, and subclasses change only method().
 */
package com.cynetix.lguiab.manager.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.billing.lgu.PaymentServer;
import com.cynetix.lguiab.util.LogUtil;

/**
 * Asks the carrier's billing server for the card payment of an order, then reports the answer:
 * it logs it and opens successUrl when the order is paid, failUrl when not.
 */
public class CardPaymentTask extends AsyncTask<String, Void, Boolean> {

	private final Context context;
	private final String orderNo;
	private final String itemName;
	private final String userPhone;
	private final int payAmount;
	private final String successUrl;
	private final String failUrl;
	private final String userKey;

	public CardPaymentTask(Context context, String orderNo, String itemName, String userPhone,
			int payAmount, String successUrl, String failUrl, String userKey) {
		this.context = context;
		this.orderNo = orderNo;
		this.itemName = itemName;
		this.userPhone = userPhone;
		this.payAmount = payAmount;
		this.successUrl = successUrl;
		this.failUrl = failUrl;
		this.userKey = userKey;
	}

	/** The payment method asked for */
	String method() {
		return "card";
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return PaymentServer.pay(method(), orderNo, itemName, userPhone, payAmount, userKey);
	}

	@Override
	protected void onPostExecute(Boolean paid) {
		LogUtil.debug(method() + " payment " + orderNo + (paid ? ": paid" : ": unpaid"));
		// A true result opens successUrl, false opens failUrl. The intent carries no
		// FLAG_ACTIVITY_NEW_TASK, so context should be an Activity, and a URL no app can view ends
		// in ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(paid ? successUrl : failUrl)));
	}
}
