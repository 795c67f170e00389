package com.cynetix.iap.purchase.dialog;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    ExitClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Any click goes to confirmListener.onCancel, so confirmListener must already be set.
        screen.confirmListener.onCancel();
    }
}
