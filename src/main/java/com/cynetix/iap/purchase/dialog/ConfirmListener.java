/*
 * Confirm and cancel callbacks. ExitClickListener calls onCancel.
 */
package com.cynetix.iap.purchase.dialog;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();
}
