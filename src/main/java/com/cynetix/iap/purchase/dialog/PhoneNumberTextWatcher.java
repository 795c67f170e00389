/*
 * Recomputes the submit button state after each edit, based on the selected method. Index 1 needs
 * only a phone number split over three fields. Indexes 2 and 3 also need a 13-character resident
 * number split over two fields.
 */
package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    PhoneNumberTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        if (owner.methodSelector.getSelectedIndex() == 1) {
            // Only the sum matters, so the split is free: 3+4+3 and 3+3+4 both reach 10 and enable
            // the button.
            int totalPhone = owner.idPart1.getText().length() + owner.idPart2.getText().length() + owner.idPart3.getText().length();
            if (totalPhone >= 10) {
                owner.submitButton.setBackgroundDrawable(owner.enabledBackground);
                owner.submitButton.setClickable(true);
            } else {
                owner.submitButton.setBackgroundDrawable(owner.disabledBackground);
                owner.submitButton.setClickable(false);
            }
        } else if (owner.methodSelector.getSelectedIndex() == 2 || owner.methodSelector.getSelectedIndex() == 3) {
            int totalPhone = owner.idPart1.getText().length() + owner.idPart2.getText().length() + owner.idPart3.getText().length();
            // The resident number must total exactly 13: 6+7 enables the button, while 6+6 or 6+8
            // disables it.
            if (totalPhone >= 10 && owner.residentNumberFront.getText().length() + owner.residentNumberBack.getText().length() == 13) {
                owner.submitButton.setBackgroundDrawable(owner.enabledBackground);
                owner.submitButton.setClickable(true);
            } else {
                owner.submitButton.setBackgroundDrawable(owner.disabledBackground);
                owner.submitButton.setClickable(false);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
