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
        owner.controller.setChecked(isChecked);

        if (isChecked && IapUtils.isPinRequired()) {
            owner.confirmButton.setBackgroundDrawable(owner.enabledBackground);
            owner.confirmDisabled = false;
            owner.confirmButton.setOnClickListener(owner.confirmClickListener);
        } else if (!isChecked && IapUtils.isPinRequired()) {
            owner.confirmButton.setBackgroundDrawable(owner.uncheckedBackground);
            owner.confirmDisabled = true;
            owner.confirmButton.setOnClickListener(null);
        }
    }

}
