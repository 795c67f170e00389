// Stand-in for the carrier's billing server, which is not here. It takes the purchase
// requests and PIN checks that IapUtils sends, and answers unpaid and not verified.
package com.cynetix.iap.billing;

public final class BillingServer {

    private BillingServer() {}

    /** Returns whether the purchase was paid: never here. */
    public static boolean requestPurchase(String paymentCode, int dotoriAmount, String paymentData,
            String paymentOption) {
        return false;
    }

    /** Returns whether the server accepts the PIN: never here. */
    public static boolean verifyPin(String pin) {
        return false;
    }
}
