/*
 * Opens T store when the screen reports it installed, and otherwise shows a not-installed message.
 * Either action goes to the payment controller when one is set, and to the static authSession
 * otherwise.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;

class TStoreClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    TStoreClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.tstoreInstalled) {
            // With no controller the static session is used instead, so authSession must be set in
            // that case.
            if (screen.paymentController != null) {
                screen.paymentController.openTStore();
            } else {
                PaymentDialog.authSession.openTStore();
            }
        } else {
            String message = MessageCatalog.getMessage(MessageKey.DLG_TSTORE_NOT_INSTALLED_STRING);
            if (screen.paymentController != null) {
                screen.paymentController.showMessage(message);
            } else {
                PaymentDialog.authSession.showMessage(message);
            }
        }
    }
}
