/*
 * Forwards each click to the payment controller's onRequestAuth, so the controller must be set
 * before any click.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class RequestAuthClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    RequestAuthClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.paymentController.onRequestAuth();
    }
}
