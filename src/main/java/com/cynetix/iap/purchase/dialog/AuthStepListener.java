/*
 * SubmitClickListener calls onConfirm, SubmitPhoneClickListener calls onRequestAuthNumber and
 * BackClickListener calls onBack.
 */
package com.cynetix.iap.purchase.dialog;

public interface AuthStepListener {
    void onConfirm();
    void onBack();
    void onRequestAuthNumber();
}
