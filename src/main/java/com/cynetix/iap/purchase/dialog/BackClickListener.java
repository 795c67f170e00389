/*
 * Sends a back click to the first non-null step listener on the dialog, checked in a fixed order.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    BackClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The order matters: if several listeners are set, only the resident-number one gets
        // onBack, and if none is set the click does nothing.
        if (screen.residentNumberListener != null) {
            screen.residentNumberListener.onBack();
        } else if (screen.resultListener != null) {
            screen.resultListener.onBack();
        } else if (screen.loginListener != null) {
            screen.loginListener.onBack();
        } else if (screen.authStepListener != null) {
            screen.authStepListener.onBack();
        }
    }
}
