/*
 * Auth-number request, resend, cancel and messaging hooks that click listeners reach through the
 * static PaymentDialog.authSession.
 */
package com.cynetix.iap.purchase.dialog;

public interface AuthSession {
    void requestAuthNumber();
    void showMessage(String message);
    void setAuthRequested(boolean flag);
    void resendAuthNumber();
    void cancelAuth();
    void onRequestLimited();
    String getLastRequestTime();
    void openTStore();
}
