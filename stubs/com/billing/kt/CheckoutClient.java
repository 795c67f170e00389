/*
 * Stand-in for the KT carrier's checkout client, a billing service that is not here. The app only
 * creates it; it holds the context.
 */
package com.billing.kt;

import android.content.Context;

public class CheckoutClient {
	private final Context context;

	public CheckoutClient(Context context) {
		this.context = context;
	}
}
