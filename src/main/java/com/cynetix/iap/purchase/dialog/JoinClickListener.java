/*
 * Lets a join go ahead only when all three info checkboxes are agreed, as AgreementCheckListener
 * records them, and otherwise reports "error".
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class JoinClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    JoinClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.infoAgreed[0] && screen.infoAgreed[1] && screen.infoAgreed[2]) {
            screen.paymentMethodListener.onAction("join");
            // A fresh all-false array means a later join needs new check events for all three
            // boxes.
            screen.infoAgreed = new boolean[3];
        } else {
            screen.paymentMethodListener.onAction("error");
        }
    }
}
