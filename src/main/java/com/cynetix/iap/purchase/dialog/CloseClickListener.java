/*
 * Forwards every click to the dialog's closeListener.onClose.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    CloseClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        owner.closeListener.onClose();
    }

}
