/*
 * Compares a four-character entry with the dialog's expectedPin. A match calls
 * confirmListener.onConfirm; a mismatch clears the field and sets an error hint.
 */
package com.cynetix.iap.purchase.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PinTextWatcher implements TextWatcher {

    final PaymentDialog owner;
    private final EditText pinField;
    /**
     * Set in onTextChanged, which Android calls before afterTextChanged, so it holds the current
     * text when compared.
     */
    String lastInput;

    PinTextWatcher(PaymentDialog dialog, EditText field) {
        owner = dialog;
        pinField = field;
    }

    public void afterTextChanged(Editable s) {
        if (lastInput.length() == 4) {
            if (owner.expectedPin.equals(lastInput)) {
                owner.confirmListener.onConfirm();
            } else {
                lastInput = "";
                // Clearing the text fires this watcher again with an empty string, whose length is
                // not four, so nothing more happens.
                pinField.setText("");
                pinField.setHint("잘못된 인증번호를 입력하셨습니다.");
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastInput = s.toString();
    }
}
