/*
 * Selects card payment on each click by passing the code "C" to the payment controller's
 * onSelectPayment.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class CardPaymentClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    CardPaymentClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.paymentController.onSelectPayment("C");
    }
}
