package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    PhoneNumberTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        if (owner.methodSelector.current() == 1) {
            int totalPhone = owner.phonePart1.getText().length() + owner.phonePart2.getText().length() + owner.phonePart3.getText().length();
            if (totalPhone >= 10) {
                owner.confirmButton.setBackgroundDrawable(owner.enabledBackground);
                owner.confirmButton.setClickable(true);
            } else {
                owner.confirmButton.setBackgroundDrawable(owner.disabledBackground);
                owner.confirmButton.setClickable(false);
            }
        } else if (owner.methodSelector.current() == 2 || owner.methodSelector.current() == 3) {
            int totalPhone = owner.phonePart1.getText().length() + owner.phonePart2.getText().length() + owner.phonePart3.getText().length();
            if (totalPhone >= 10 && owner.cardPart1.getText().length() + owner.cardPart2.getText().length() == 13) {
                owner.confirmButton.setBackgroundDrawable(owner.enabledBackground);
                owner.confirmButton.setClickable(true);
            } else {
                owner.confirmButton.setBackgroundDrawable(owner.disabledBackground);
                owner.confirmButton.setClickable(false);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
