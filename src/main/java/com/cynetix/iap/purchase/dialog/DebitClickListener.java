/*
 * Forwards every click to paymentController.onSelectPayment with the code "D".
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class DebitClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    DebitClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.paymentController.onSelectPayment("D");
    }

}
