/*
 * Flips the tcash-used flag in the PaymentStateHolder singleton on each click. It relabels
 * tcashButton and makes the dialog activate or deactivate "TCASH" in step with the flag.
 */
package com.cynetix.iap.purchase.dialog;

import android.util.TypedValue;
import android.view.View;

import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;
import com.cynetix.iap.purchase.state.PaymentStateHolder;

class TcashToggleClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    TcashToggleClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        // When either view is null, the background copy is skipped but the toggle below still
        // runs.
        if (owner.bgTarget != null && owner.bgSource != null) {
            owner.bgTarget.setBackgroundDrawable(owner.bgSource.getBackground());
            owner.bgTarget.setPadding(0, 0, 0, 0);
        }

        // The label is set to the next click's action: USE after clearing the flag, USE_CANCEL
        // after setting it.
        if (PaymentStateHolder.getInstance().isTcashUsed()) {
            owner.tcashButton.setText(MessageCatalog.getMessage(MessageKey.USE));
            owner.tcashButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            owner.tcashButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setTcashUsed(false);
            owner.deactivate("TCASH");
        } else {
            owner.tcashButton.setText(MessageCatalog.getMessage(MessageKey.USE_CANCEL));
            owner.tcashButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            owner.tcashButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setTcashUsed(true);
            owner.activate("TCASH");
        }
    }

}
