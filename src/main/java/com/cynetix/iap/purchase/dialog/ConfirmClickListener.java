/*
 * Forwards every click to the dialog's confirmListener.onConfirm, with no state check of its own.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    ConfirmClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.confirmListener.onConfirm();
    }

}
