/*
 * Reports each checkbox change to the dialog and its paymentController, then rewires the submit
 * button only when IapUtils.isPinRequired() is true.
 */
package com.cynetix.iap.purchase.dialog;

import android.widget.CompoundButton;

import com.cynetix.iap.IapUtils;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final PaymentDialog owner;

    CheckedChangeListener(PaymentDialog dialog) {
        owner = dialog;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.notifyAgreeChanged(Boolean.valueOf(isChecked));
        owner.paymentController.updateSelection(isChecked);

        // When no PIN is required, neither branch runs, so the button, confirmDisabled and the
        // click listener keep their earlier state.
        if (isChecked && IapUtils.isPinRequired()) {
            owner.submitButton.setBackgroundDrawable(owner.enabledBackground);
            owner.confirmDisabled = false;
            owner.submitButton.setOnClickListener(owner.confirmClickListener);
        } else if (!isChecked && IapUtils.isPinRequired()) {
            owner.submitButton.setBackgroundDrawable(owner.disabledBackground);
            owner.confirmDisabled = true;
            owner.submitButton.setOnClickListener(null);
        }
    }

}
