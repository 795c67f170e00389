/*
 * Enables the dialog's submit button only when the edited text is non-empty and the static
 * PaymentDialog.authPending flag is set, and disables it otherwise.
 */
package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonEnableTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    ButtonEnableTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        // Both conditions must hold: while authPending is false, typed text still leaves the
        // button disabled.
        if (s.length() > 0 && PaymentDialog.authPending) {
            owner.submitButton.setBackgroundDrawable(owner.enabledBackground);
            owner.submitButton.setClickable(true);
        } else {
            owner.submitButton.setBackgroundDrawable(owner.disabledBackground);
            owner.submitButton.setClickable(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
