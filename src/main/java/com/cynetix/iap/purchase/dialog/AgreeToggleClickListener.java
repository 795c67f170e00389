/*
 * On each click, reads the first element of the dialog's agreed array and passes its current value
 * to toggleListener.onToggle.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

class AgreeToggleClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    AgreeToggleClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        if (owner.agreed[0]) {
            owner.toggleListener.onToggle(true);
        } else {
            owner.toggleListener.onToggle(false);
        }
    }

}
