/*
 * Routes a click by the dialog's hasError flag: when it is set, sends action "error" to
 * paymentController; otherwise advances with stepListener.onNext.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class ErrorOrConfirmClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    ErrorOrConfirmClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        if (owner.hasError) {
            owner.paymentController.onAction("error");
        } else {
            owner.stepListener.onNext();
        }
    }

}
