/*
 * Forwards every click to paymentController.updateState(true).
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class ShowOnClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    ShowOnClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.paymentController.updateState(true);
    }

}
