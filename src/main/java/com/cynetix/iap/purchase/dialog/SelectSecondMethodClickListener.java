/*
 * Reports payment method 2 to the payment-method listener on each click, so that listener must be
 * set beforehand.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class SelectSecondMethodClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    SelectSecondMethodClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.paymentMethodListener.onMethodSelected(2);
    }
}
