/*
 * Handles a reclaim click by showing a grey reclaimed notice and setting the static reclaimPending
 * flag. It then either asks the static authSession for a new auth number or reports that requests
 * are limited. The limit is measured from authSession.getLastRequestTime() to the current time.
 */
package com.cynetix.iap.purchase.dialog;

import android.graphics.Color;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.cynetix.iap.util.Logger;
import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;
import com.cynetix.iap.util.Utils;

/**
 * SMS 재발송 버튼 클릭 시 재발송 처리를 수행
 */
class ReclaimNumberClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    ReclaimNumberClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        PaymentDialog.reclaimText.setText(MessageCatalog.getMessage(MessageKey.MENT_NUMBER_RECLAIMED));
        PaymentDialog.reclaimText.setTextColor(Color.parseColor("#999999"));
        // CancelAuthClickListener and ResendAuthClickListener clear this flag again. It stays set
        // even when the request is limited.
        PaymentDialog.reclaimPending = true;

        // With no recorded time the request goes ahead at once.
        if (PaymentDialog.authSession.getLastRequestTime() != null) {
            long now = System.currentTimeMillis();
            // Formats the current time as yyyyMMddHHmmss, the form passed with the stored time to
            // Utils.elapsedSeconds.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            String currTime = formatter.format(new Date(now));
            String oldTime = PaymentDialog.authSession.getLastRequestTime();
            Logger.info("ParserXML", "currTime: " + currTime);
            Logger.info("ParserXML", "oldTime: " + oldTime);
            long diff = Utils.elapsedSeconds(oldTime, currTime);
            // A result under 180 calls onRequestLimited, while 180 or more requests a new number
            // and marks auth as requested. For example, 179 is limited and 180 is not.
            if (diff < 180L) {
                PaymentDialog.authSession.onRequestLimited();
                Logger.error("ParserXML", "LguSmsAuthNumberReq Fail");
            } else {
                PaymentDialog.authSession.requestAuthNumber();
                Logger.info("ParserXML", "LguSmsAuthNumberReq Flow1 Start ");
                PaymentDialog.authSession.setAuthRequested(true);
            }
        } else {
            // Makes the same request and sets the same flag as the branch above; only the log text
            // differs.
            PaymentDialog.authSession.requestAuthNumber();
            Logger.info("ParserXML", "LguSmsAuthNumberReq Flow2 Start ");
            PaymentDialog.authSession.setAuthRequested(true);
        }
    }
}
