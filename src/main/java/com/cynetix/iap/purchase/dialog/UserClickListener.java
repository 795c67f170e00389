/*
 * Forwards every click to paymentController.onSelectPayment with the code "U".
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class UserClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    UserClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.paymentController.onSelectPayment("U");
    }

}
