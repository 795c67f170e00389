/*
 * Starts a purchase from the payment screen, branching on whether the options are in auto-purchase
 * mode.
 */
package com.cynetix.iap.purchase.dialog;

import android.os.Handler;
import android.view.View;

import com.cynetix.iap.IapUtils;
import com.cynetix.iap.purchase.state.PaymentStateHolder;

class PurchaseClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    PurchaseClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled and a re-enable is posted to this thread's Handler. It comes back
        // only after this handler returns and the queued message runs, which stops a second tap
        // within the same message.
        v.setEnabled(false);
        new Handler().post(new PurchaseEnableRunnable(this, v));

        // Auto-purchase needs the agreement. On success the agreement array is reset to all false
        // and toggleMode is turned off, so the next purchase needs a new agreement.
        if (screen.options.autoPurchaseMode) {
            if (screen.autoPurchaseAgreed[0]) {
                screen.paymentController.onPurchase();
                screen.autoPurchaseAgreed = new boolean[1];
                screen.options.toggleMode = false;
            } else {
                screen.paymentController.onAction("error");
            }
        } else {
            // The controller is told first, and then the request is sent with the code, dotori
            // amount, data and option from PaymentStateHolder.
            screen.paymentController.onPurchase();
            IapUtils.requestPurchase(
                    PaymentStateHolder.getInstance().getPaymentCode(),
                    PaymentStateHolder.getInstance().getDotoriAmount(),
                    PaymentStateHolder.getInstance().getPaymentData(),
                    PaymentStateHolder.getInstance().getPaymentOption());
        }
    }
}
