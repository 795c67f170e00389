/*
 * Forwards every click to stepListener.onPrevious, stepping the dialog back.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    RetryClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.stepListener.onPrevious();
    }

}
