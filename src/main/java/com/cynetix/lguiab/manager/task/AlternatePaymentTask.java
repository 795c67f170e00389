/*
 * Reuses CardPaymentTask unchanged except for method(), so both the server request and the log
 * line carry "alternate" instead of "card".
 */
package com.cynetix.lguiab.manager.task;

import android.content.Context;

/** The card payment task's request and report, for the other payment method. */
public class AlternatePaymentTask extends CardPaymentTask {

	public AlternatePaymentTask(Context context, String orderNo, String itemName, String userPhone,
			int payAmount, String successUrl, String failUrl, String userKey) {
		super(context, orderNo, itemName, userPhone, payAmount, successUrl, failUrl, userKey);
	}

	@Override
	String method() {
		return "alternate";
	}
}
