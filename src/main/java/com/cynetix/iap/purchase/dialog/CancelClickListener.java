/*
 * Forwards each click to the payment-method listener's onCancel, so that listener must be set
 * before any click.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    CancelClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.paymentMethodListener.onCancel();
    }
}
