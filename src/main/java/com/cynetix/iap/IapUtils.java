/*
 * Keeps payment values as static state: a PIN flag that starts true and is cleared only when
 * BillingServer.verifyPin accepts a PIN, plus an auth number and an OTP consent stored for the
 * purchase flow. PaymentDialog reads isPinRequired while building its confirmation screen, so
 * verifyPin must succeed before that screen is built for Confirm to start enabled.
 */
package com.cynetix.iap;

import com.cynetix.iap.billing.BillingServer;
import com.cynetix.iap.util.Logger;

/**
 * 결제 서버와 주고받는 값을 보관
 */
public final class IapUtils {

    // A PIN step is needed until the billing server accepts a PIN.
    private static boolean pinRequired = true;
    // Kept for the purchase flow that follows the SMS step and the OTP consent.
    static String authNumber;
    static boolean otpAgreed;

    private IapUtils() {}

    public static boolean isPinRequired() {
        return pinRequired;
    }

    public static void verifyPin(String pin) {
        if (BillingServer.verifyPin(pin)) {
            pinRequired = false;
        }
    }

    public static void saveAuthNumber(String number) {
        authNumber = number;
    }

    public static void setOtpAgreed(boolean agreed) {
        otpAgreed = agreed;
    }

    public static void requestPurchase(String paymentCode, int dotoriAmount, String paymentData,
            String paymentOption) {
        // The result is only logged, never returned, so a caller cannot tell a paid purchase from
        // an unpaid one.
        boolean paid = BillingServer.requestPurchase(paymentCode, dotoriAmount, paymentData, paymentOption);
        Logger.info("IapUtils", "purchase " + paymentCode + (paid ? " paid" : " unpaid"));
    }
}
