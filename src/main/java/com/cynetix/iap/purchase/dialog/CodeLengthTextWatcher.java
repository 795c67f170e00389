/*
 * Enables the submit button only while the dialog's codeField holds at least six characters.
 */
package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class CodeLengthTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    CodeLengthTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        // Reads codeField rather than s: five characters disable the button, six or more enable
        // it.
        if (owner.codeField.getText().length() < 6) {
            owner.submitButton.setBackgroundDrawable(owner.disabledBackground);
            owner.submitButton.setClickable(false);
        } else {
            owner.submitButton.setBackgroundDrawable(owner.enabledBackground);
            owner.submitButton.setClickable(true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
