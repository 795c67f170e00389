/*
 * Method choice, action and cancel callbacks. The select listeners pass methods 1 to 3.
 */
package com.cynetix.iap.purchase.dialog;

public interface PaymentMethodListener {
	void onMethodSelected(int method);
	void onAction(String action);
    void onCancel();
}
