/*
 * Callbacks for phone number and auth code entry, cancel and back.
 */
package com.cynetix.iap.purchase.dialog;

public interface ResultListener {
    void onCancel();
    void onAuthCode(String code);
    void onBack();
    void onPhoneNumber(String phone);
}
