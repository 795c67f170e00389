/*
 * Flips the culture-used flag in the PaymentStateHolder singleton on each click. It also relabels
 * cultureButton and makes the dialog activate or deactivate "CULTURE" to match the new flag.
 */
package com.cynetix.iap.purchase.dialog;

import android.util.TypedValue;
import android.view.View;

import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;
import com.cynetix.iap.purchase.state.PaymentStateHolder;

class CultureToggleClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    CultureToggleClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        // The background is copied only when both views exist; the padding is reset afterwards
        // because setting a background drawable can apply that drawable's padding.
        if (owner.bgTarget != null && owner.bgSource != null) {
            owner.bgTarget.setBackgroundDrawable(owner.bgSource.getBackground());
            owner.bgTarget.setPadding(0, 0, 0, 0);
        }

        // The flag is read before it changes, and the label names the next action: USE after
        // cancelling, USE_CANCEL after enabling.
        if (PaymentStateHolder.getInstance().isCultureUsed()) {
            owner.cultureButton.setText(MessageCatalog.getMessage(MessageKey.USE));
            owner.cultureButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            owner.cultureButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setCultureUsed(false);
            owner.deactivate("CULTURE");
        } else {
            owner.cultureButton.setText(MessageCatalog.getMessage(MessageKey.USE_CANCEL));
            owner.cultureButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
            owner.cultureButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setCultureUsed(true);
            owner.activate("CULTURE");
        }
    }

}
