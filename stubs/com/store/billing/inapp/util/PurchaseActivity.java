/*
 * Stand-in for the market's purchase screen, which is not here. It answers at once: cancelled
 * (unpaid), unless a test's own call (InAppBillingHelper.answerPaid) made it pay for the product.
 */
package com.store.billing.inapp.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		setResult(InAppBillingHelper.answer(getIntent().getStringExtra("sku"), data), data);
		finish();
	}
}
