package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class ButtonEnableTextWatcher implements TextWatcher {

    final PaymentDialog owner;

    ButtonEnableTextWatcher(PaymentDialog dialog) {
        owner = dialog;
    }

    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && PaymentDialog.inputValidated) {
            owner.confirmButton.setBackgroundDrawable(owner.enabledBackground);
            owner.confirmButton.setClickable(true);
        } else {
            owner.confirmButton.setBackgroundDrawable(owner.disabledBackground);
            owner.confirmButton.setClickable(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
