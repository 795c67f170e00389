/*
 * Passes the click and its view straight to the dialog's delegateListener, which must be non-null
 * at click time.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class DelegateClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    DelegateClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.delegateListener.onClick(v);
    }
}
