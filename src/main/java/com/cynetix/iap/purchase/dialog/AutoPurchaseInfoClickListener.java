/*
 * Shows the auto-purchase information through the payment controller on each click. Both the title
 * and the body text are looked up in MessageCatalog when the click happens, so paymentController
 * must be set by then.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;

class AutoPurchaseInfoClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    AutoPurchaseInfoClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.paymentController.showInfo(
                MessageCatalog.getMessage(MessageKey.WORK_AUTO_PURCHASE_INFONAME),
                MessageCatalog.getMessage(MessageKey.WORK_AUTO_FORM_STRING));
    }
}
