package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class TwoFieldsTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    TwoFieldsTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        if (owner.firstField.getText().length() > 0 && owner.secondField.getText().length() > 0) {
            owner.dualSubmitButton.setBackgroundDrawable(owner.enabledBackground);
            owner.dualSubmitButton.setClickable(true);
        } else {
            owner.dualSubmitButton.setBackgroundDrawable(owner.disabledBackground);
            owner.dualSubmitButton.setClickable(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
