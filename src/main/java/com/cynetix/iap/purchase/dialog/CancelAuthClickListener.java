/*
 * Cancels auth through the static session and clears reclaimPending, which
 * ReclaimNumberClickListener sets when a new number is asked for.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class CancelAuthClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    CancelAuthClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        PaymentDialog.authSession.cancelAuth();
        PaymentDialog.reclaimPending = false;
    }
}
