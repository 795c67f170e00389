/*
 * Forwards every click to the owning dialog's toggleListener.onReset, whichever view was clicked.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    AgreeClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.toggleListener.onReset();
    }

}
