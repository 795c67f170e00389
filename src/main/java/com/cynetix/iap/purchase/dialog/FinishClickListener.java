/*
 * Forwards every click to paymentController.onClose, whichever view was clicked.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    FinishClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.paymentController.onClose();
    }

}
