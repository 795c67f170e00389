/*
 * Stand-in for the carrier's billing server behind com.cynetix.lguiab, a billing service that is
 * not here. It takes a payment request and answers unpaid, always.
 */
package com.billing.lgu;

public class PaymentServer {

	/** Asks for the payment of an order by the given method; true if it is paid. */
	public static boolean pay(String method, String orderNo, String itemName, String userPhone,
			int payAmount, String userKey) {
		return false;
	}
}
