/*
 * Sends the input to IapUtils.verifyPin once each time it reaches six characters. The static
 * PaymentDialog.awaitingCode flag, shared by all dialogs, prevents repeat sends.
 */
package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynetix.iap.IapUtils;

class SixDigitTextWatcher implements TextWatcher {

    final PaymentDialog owner;
    String lastInput;

    SixDigitTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        // Any other length rearms the flag: deleting a digit and retyping it sends the code again,
        // while an edit that keeps six characters does not.
        if (lastInput.length() != 6) {
            PaymentDialog.awaitingCode = true;
        }

        if (PaymentDialog.awaitingCode && lastInput.length() == 6) {
            PaymentDialog.awaitingCode = false;
            IapUtils.verifyPin(lastInput);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastInput = s.toString();
    }
}
