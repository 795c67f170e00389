package com.cynetix.iap.purchase.dialog;

import android.view.View;

import com.cynetix.iap.message.MessageCatalog;
import com.cynetix.iap.message.MessageKey;
import com.cynetix.iap.purchase.state.PaymentStateHolder;

class CultureToggleClickListener implements View.OnClickListener {

    final PaymentDialog owner;

    CultureToggleClickListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onClick(View v) {
        if (owner.cultureTarget != null && owner.cultureSource != null) {
            android.graphics.drawable.Drawable bg = owner.cultureSource.getBackground();
            owner.cultureTarget.setBackgroundDrawable(bg);
            owner.cultureTarget.setPadding(0, 0, 0, 0);
        }

        if (PaymentStateHolder.getInstance().isCultureUsed()) {
            owner.cultureButton.setText(MessageCatalog.get(MessageKey.USE));
            owner.cultureButton.setTextSize(1, 13.0F);
            owner.cultureButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setCultureUsed(false);
            owner.deactivate("CULTURE");
        } else {
            owner.cultureButton.setText(MessageCatalog.get(MessageKey.USE_CANCEL));
            owner.cultureButton.setTextSize(1, 13.0F);
            owner.cultureButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setCultureUsed(true);
            owner.activate("CULTURE");
        }
    }

}
