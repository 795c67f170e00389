/*
 * Reports payment method 3 to the payment-method listener on each click, so that listener must be
 * set beforehand.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class SelectThirdMethodClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    SelectThirdMethodClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.paymentMethodListener.onMethodSelected(3);
    }
}
