/*
 * Resends the auth number through the static session and clears the reclaim flag. The button is
 * disabled until a posted runnable re-enables it.
 */
package com.cynetix.iap.purchase.dialog;

import android.os.Handler;
import android.view.View;

class ResendAuthClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        new Handler().post(new ResendEnableRunnable(this, v));
        PaymentDialog.authSession.resendAuthNumber();
        PaymentDialog.reclaimPending = false;
    }
}
