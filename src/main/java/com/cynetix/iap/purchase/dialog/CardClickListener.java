/*
 * Forwards every click to paymentController.onSelectPayment with the code "C".
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class CardClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    CardClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.paymentController.onSelectPayment("C");
    }

}
