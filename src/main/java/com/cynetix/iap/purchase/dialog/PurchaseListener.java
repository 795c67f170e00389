/*
 * Receives the chosen method (1 to 3), the joined id text and the resident number on submit.
 */
package com.cynetix.iap.purchase.dialog;

public interface PurchaseListener {
    void onPurchase(int payMethod, String phoneId, String residentId);
}
