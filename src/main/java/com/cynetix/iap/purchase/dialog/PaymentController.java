/*
 * The controller that the payment dialog's click listeners call: purchase, confirm, payment-type
 * selection, the auto-purchase flag, auth requests, T store and messages.
 */
package com.cynetix.iap.purchase.dialog;

public interface PaymentController {
    void onConfirm();
    void onAction(String action);
    void showInfo(String title, String message);
    void updateState(boolean flag);
    void onClose();
    void showMessage(String message);
    void updateSelection(boolean flag);
    void onPurchase();
    void onSelectPayment(String paymentType);
    void setAutoPurchase(boolean flag);
    void openTStore();
    void onRequestAuth();
    void onRefresh();
    void onDotoriLimitExceeded();
}
