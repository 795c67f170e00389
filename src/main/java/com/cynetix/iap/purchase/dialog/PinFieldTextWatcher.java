/*
 * Serves the dialog's segmented input fields, with one instance tied to each field. For the auth
 * code, it records the lengths of the first three parts in the dialog and moves focus forward once
 * a part reaches four characters. It enables pinButton when the three recorded lengths total
 * twelve. For the phone fields, it moves focus on after three characters in the first part and
 * after four in the second.
 */
package com.cynetix.iap.purchase.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class PinFieldTextWatcher implements TextWatcher {

    final PaymentDialog owner;
    private EditText field;
    /**
     * Sum of the three recorded part lengths from the latest edit, used only for the enable check.
     */
    private int total;

    PinFieldTextWatcher(PaymentDialog dialog, EditText editText) {
        owner = dialog;
        field = editText;
    }

    public void afterTextChanged(Editable s) {
        // The auth-code handling runs only when the dialog has a pinButton.
        if (owner.pinButton != null) {
            owner.pinButton.setPadding(0, 0, 0, 0);

            // authCodePart4 has no branch, so its length is never recorded and never counts toward
            // the total.
            if (s.length() >= 4) {
                if (field == owner.authCodePart1) {
                    owner.authCodePart2.requestFocus();
                    owner.pinLength1 = s.length();
                } else if (field == owner.authCodePart2) {
                    owner.authCodePart3.requestFocus();
                    owner.pinLength2 = s.length();
                } else if (field == owner.authCodePart3) {
                    owner.authCodePart4.requestFocus();
                    owner.pinLength3 = s.length();
                }
            } else {
                if (field == owner.authCodePart1) {
                    owner.pinLength1 = s.length();
                } else if (field == owner.authCodePart2) {
                    owner.pinLength2 = s.length();
                } else if (field == owner.authCodePart3) {
                    owner.pinLength3 = s.length();
                }
            }

            // The lengths are stored on the dialog, so the other instances' latest values count
            // too: 4+4+3 gives 11 and keeps the button disabled, while 4+4+4 gives 12.
            total = owner.pinLength1 + owner.pinLength2 + owner.pinLength3;

            if (total >= 12) {
                owner.pinButton.setBackgroundDrawable(owner.pinEnabledBackground);
                owner.pinButton.setClickable(true);
                owner.pinButton.setTextColor(Color.parseColor("#DDDDDD"));
                owner.pinButton.setPadding(0, 0, 0, 0);
            } else {
                owner.pinButton.setBackgroundDrawable(owner.pinDisabledBackground);
                owner.pinButton.setClickable(false);
                owner.pinButton.setTextColor(Color.parseColor("#8B8B8B"));
                owner.pinButton.setPadding(0, 0, 0, 0);
            }
        }

        // Independent of the PIN branch, so one instance acts on both when both views exist.
        if (owner.phoneLayout != null) {
            if (field == owner.idPart1 && s.length() >= 3) {
                owner.idPart2.requestFocus();
            } else if (field == owner.idPart2 && s.length() >= 4) {
                owner.idPart3.requestFocus();
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

}
