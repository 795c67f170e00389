/*
 * Switches dotori use on or off on the payment screen, keeping the button label, the
 * PaymentStateHolder flag and the screen's activate or deactivate calls in step. Each click first
 * copies bgSource's background onto bgTarget when both exist. It then turns dotori off, greys the
 * button out, or turns dotori on.
 */
package com.cynetix.iap.purchase.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.cynetix.iap.purchase.state.PaymentStateHolder;
import com.cynetix.iap.util.Logger;
import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;

class DotoriClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    DotoriClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Runs before the branch on every click, and is skipped when either view is null.
        if (screen.bgTarget != null && screen.bgSource != null) {
            screen.bgTarget.setBackgroundDrawable(screen.bgSource.getBackground());
            screen.bgTarget.setPadding(0, 0, 0, 0);
        }

        // When isDotoriUsed is set, it is cleared and the label shows USE before deactivate
        // runs.
        if (PaymentStateHolder.getInstance().isDotoriUsed()) {
            screen.dotoriButton.setText(MessageCatalog.getMessage(MessageKey.USE));
            screen.dotoriButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            screen.dotoriButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setDotoriUsed(false);
            screen.deactivate("DOTORI");
        } else if (PaymentStateHolder.getInstance().getPaymentAmount() < 100 && PaymentStateHolder.getInstance().getDotoriAmount() == 0) {
            screen.dotoriButton.setBackgroundDrawable(screen.dotoriDisabledBackground);
            screen.dotoriButton.setTextColor(Color.parseColor("#8B8B8B"));
            screen.dotoriButton.setClickable(false);
            screen.dotoriButton.setPadding(0, 0, 0, 0);
        } else {
            // Both values must be above 100000: a payment of 150000 with a limit of 200000 calls
            // onDotoriLimitExceeded. The button still switches to use-cancel and activate still
            // runs afterwards. At exactly 100000 nothing is reported.
            if (PaymentStateHolder.getInstance().getPaymentAmount() > 100000 &&
                    screen.options.limitAmount > 100000) {
                Logger.info("ParserXML", "도토리 사용액, 후불결제금액 10만원 초과");
                Logger.info("ParserXML", "후불 결제 금액: " + PaymentStateHolder.getInstance().getPaymentAmount());
                screen.paymentController.onDotoriLimitExceeded();
            }
            screen.dotoriButton.setText(MessageCatalog.getMessage(MessageKey.USE_CANCEL));
            screen.dotoriButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
            screen.dotoriButton.setPadding(0, 0, 0, 0);
            PaymentStateHolder.getInstance().setDotoriUsed(true);
            screen.activate("DOTORI");
        }
    }
}
