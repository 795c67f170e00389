/*
 * Copies a checkbox's checked state, picked by the view's String tag, into the agreement flags on
 * the shared PaymentDialog. For some tags it also passes the state on to the payment controller,
 * the IMEI button or IapUtils. The info slot is chosen first, and then each later tag test runs on
 * its own, so one event sets an info slot and may also match one of the later blocks.
 */
package com.cynetix.iap.purchase.dialog;

import android.widget.CompoundButton;

import com.cynetix.iap.IapUtils;
import com.cynetix.iap.util.Logger;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PaymentDialog screen;

    AgreementCheckListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // A tag that is not a String throws ClassCastException. A null tag matches none of the
        // tests and falls to the last info slot.
        String tag = (String) view.getTag();
        // Any tag other than the two info tags, including every tag tested below, writes
        // infoAgreed[2]. JoinClickListener needs all three slots true.
        if ("info_checkbox1".equals(tag)) {
            screen.infoAgreed[0] = isChecked;
        } else if ("info_checkbox2".equals(tag)) {
            screen.infoAgreed[1] = isChecked;
        } else {
            screen.infoAgreed[2] = isChecked;
        }

        if ("purchase_checkbox".equals(tag)) {
            Logger.info("ParserXML", "autoPurchase flag: " + isChecked);
            // In toggle mode isChecked is ignored: each event flips autoPurchaseChecked and sets
            // autoPurchaseAgreed[0] and the controller to the new value, so false becomes true and
            // true becomes false.
            if (screen.options.toggleMode) {
                if (screen.autoPurchaseChecked) {
                    screen.autoPurchaseAgreed[0] = false;
                    screen.autoPurchaseChecked = false;
                    screen.paymentController.setAutoPurchase(false);
                } else if (!screen.autoPurchaseChecked) {
                    screen.autoPurchaseAgreed[0] = true;
                    screen.autoPurchaseChecked = true;
                    screen.paymentController.setAutoPurchase(true);
                }
            } else if (!screen.options.toggleMode) {
                screen.autoPurchaseAgreed[0] = isChecked;
                screen.paymentController.setAutoPurchase(isChecked);
            }
        }

        if ("auto_purchase_checkbox".equals(tag)) {
            Logger.info("ParserXML", "autoPurchaseForm flag: " + isChecked);
            screen.autoPurchaseAgreed[0] = isChecked;
        }

        if ("imei_auth_checkbox".equals(tag)) {
            Logger.info("ParserXML", "imei_auth_checkbox flag: " + isChecked);
            screen.imeiAgreed[0] = isChecked;
            // The IMEI button holds dotoriClickListener only while agreed. Clearing the box also
            // removes the listener, so taps then do nothing.
            if (screen.imeiAgreed[0]) {
                screen.imeiButton.setBackgroundDrawable(screen.imeiEnabledBackground);
                screen.imeiButton.setOnClickListener(screen.dotoriClickListener);
            } else {
                screen.imeiButton.setBackgroundDrawable(screen.imeiDisabledBackground);
                screen.imeiButton.setOnClickListener(null);
            }
        }

        // The OTP choice is kept in IapUtils, not on the screen.
        if ("otp_checkbox".equals(tag)) {
            Logger.info("ParserXML", "setOTPAgree flag: " + isChecked);
            if (isChecked) {
                IapUtils.setOtpAgreed(true);
            } else if (!isChecked) {
                IapUtils.setOtpAgreed(false);
            }
        }

        // SubmitClickListener reads this to set the static rememberLogin.
        if ("culture_login_checkbox".equals(tag)) {
            Logger.info("ParserXML", "culture_login_checkbox flag: " + isChecked);
            if (isChecked) {
                screen.cultureLoginChecked = true;
            } else {
                screen.cultureLoginChecked = false;
            }
        }
    }
}
