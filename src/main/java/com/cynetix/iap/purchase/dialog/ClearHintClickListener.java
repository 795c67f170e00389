/*
 * Clears the given field's hint on a click, but only while the dialog's hintPending flag is set.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;
import android.widget.EditText;

class ClearHintClickListener implements View.OnClickListener {

    final PaymentDialog owner;
    private final EditText field;

    ClearHintClickListener(PaymentDialog dialog, EditText editText) {
        owner = dialog;
        field = editText;
    }

    public void onClick(View v) {
        if (owner.hintPending) {
            field.setHint("");
        }
        // Reset unconditionally, so only the first click can clear the hint.
        owner.hintPending = false;
    }

}
