/*
 * Enables the submit button only when loginId and loginPassword both hold at least one character.
 */
package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class TwoFieldsTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    TwoFieldsTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        // Both fields are read on every edit, so one instance can watch each field, and emptying
        // either one disables the button.
        if (owner.loginId.getText().length() > 0 && owner.loginPassword.getText().length() > 0) {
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
