/*
 * Switches OCB use on or off on the payment screen, like the dotori toggle but with no disabled
 * state and no amount limit. The flag lives in the shared PaymentStateHolder, and the screen's
 * activate or deactivate is called with "OCB".
 */
package com.cynetix.iap.purchase.dialog;

import android.util.TypedValue;
import android.view.View;

import com.cynetix.iap.purchase.state.PaymentStateHolder;
import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;

class OcbClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    OcbClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Runs before the toggle whichever branch follows, and is skipped when either view is
        // null.
        if (screen.bgTarget != null && screen.bgSource != null) {
            screen.bgTarget.setBackgroundDrawable(screen.bgSource.getBackground());
            screen.bgTarget.setPadding(0, 0, 0, 0);
        }

        // When isOcbUsed is set, it is cleared, the label shows USE and deactivate runs.
        // Otherwise the flag is set, the label shows USE_CANCEL and activate runs.
        if (PaymentStateHolder.getInstance().isOcbUsed()) {
            screen.ocbButton.setText(MessageCatalog.getMessage(MessageKey.USE));
            screen.ocbButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            screen.ocbButton.setPadding(0, 0, 0, 0);
            // The flag is cleared before deactivate runs, so anything deactivate reads from the
            // holder already sees OCB as unused. The use branch likewise sets the flag before
            // activate.
            PaymentStateHolder.getInstance().setOcbUsed(false);
            screen.deactivate("OCB");
        } else {
            screen.ocbButton.setText(MessageCatalog.getMessage(MessageKey.USE_CANCEL));
            screen.ocbButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            screen.ocbButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setOcbUsed(true);
            screen.activate("OCB");
        }
    }
}
