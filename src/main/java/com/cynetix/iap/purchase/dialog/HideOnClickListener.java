/*
 * Forwards every click to paymentController.updateState(false); ShowOnClickListener does the same
 * with true.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    HideOnClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.paymentController.updateState(false);
    }

}
