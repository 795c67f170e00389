/*
 * Makes three radio buttons act as one group and records the choice in screen.selectedMethod as 1,
 * 2 or 3. Each click checks the clicked radio, unchecks the other two, and shows or hides the
 * card-info layout. It then disables the submit button and re-enables it only when the entered
 * text is long enough. All three radios must be bound before onClick runs, because the fields
 * start null and are used without checks.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;
import android.widget.RadioButton;

/**
 * 결제수단 선택을 수행
 */
public class PaymentMethodSelector implements View.OnClickListener {
    final PaymentDialog screen;

    private RadioButton firstRadio;
    private RadioButton secondRadio;
    private RadioButton thirdRadio;

    public PaymentMethodSelector(PaymentDialog screen) {
        this.screen = screen;
    }

    /**
     * Returns 1, 2 or 3 for the first checked radio and 0 when none is checked. A match also
     * attaches screen.textWatcher to that radio, once however often it is called.
     */
    public int getSelectedIndex() {
        if (firstRadio.isChecked()) {
            firstRadio.removeTextChangedListener(screen.textWatcher);
            firstRadio.addTextChangedListener(screen.textWatcher);
            return 1;
        } else if (secondRadio.isChecked()) {
            secondRadio.removeTextChangedListener(screen.textWatcher);
            secondRadio.addTextChangedListener(screen.textWatcher);
            return 2;
        } else if (thirdRadio.isChecked()) {
            thirdRadio.removeTextChangedListener(screen.textWatcher);
            thirdRadio.addTextChangedListener(screen.textWatcher);
            return 3;
        }
        return 0;
    }

    /**
     * Binding the first radio also checks it and sets selectedMethod to 1, so method 1 is the
     * default before any click.
     */
    public void bindFirstRadio(RadioButton r) {
        firstRadio = r;
        firstRadio.setChecked(true);
        screen.selectedMethod = 1;
    }

    /**
     * Only stores the radio and leaves its checked state as it is.
     */
    public void bindSecondRadio(RadioButton r) {
        secondRadio = r;
    }

    public void bindThirdRadio(RadioButton r) {
        thirdRadio = r;
    }

    @Override
    public void onClick(View v) {
        // Radios are compared by identity, so a view that is none of the three bound radios
        // changes nothing.
        if (v == firstRadio) {
            firstRadio.setChecked(true);
            secondRadio.setChecked(false);
            thirdRadio.setChecked(false);
            // Method 1 hides the card info, while methods 2 and 3 show it.
            PaymentDialog.cardInfoLayout.setVisibility(View.GONE);

            screen.selectedMethod = 1;
            // Submit is disabled first and re-enabled only if the check passes, so an enabled
            // state left from another method does not carry over.
            screen.submitButton.setBackgroundDrawable(screen.disabledBackground);
            screen.submitButton.setClickable(false);
            // Method 1 needs only the three id parts to total at least 10 characters. For example,
            // 3+4+4 = 11 enables submit, while 3+3+3 = 9 does not.
            if (screen.idPart1.getText().length() + screen.idPart2.getText().length() + screen.idPart3.getText().length() >= 10) {
                screen.submitButton.setBackgroundDrawable(screen.enabledBackground);
                screen.submitButton.setClickable(true);
            }
        } else if (v == secondRadio) {
            firstRadio.setChecked(false);
            secondRadio.setChecked(true);
            thirdRadio.setChecked(false);
            PaymentDialog.cardInfoLayout.setVisibility(View.VISIBLE);

            screen.selectedMethod = 2;
            screen.submitButton.setBackgroundDrawable(screen.disabledBackground);
            screen.submitButton.setClickable(false);
            // Method 2 also needs the resident-number parts to total exactly 13, such as 6+7. A
            // total of 12 or 14 leaves submit disabled.
            if (screen.idPart1.getText().length() + screen.idPart2.getText().length() + screen.idPart3.getText().length() >= 10 &&
                    screen.residentNumberFront.getText().length() + screen.residentNumberBack.getText().length() == 13) {
                screen.submitButton.setBackgroundDrawable(screen.enabledBackground);
                screen.submitButton.setClickable(true);
            }
        } else if (v == thirdRadio) {
            firstRadio.setChecked(false);
            secondRadio.setChecked(false);
            thirdRadio.setChecked(true);
            PaymentDialog.cardInfoLayout.setVisibility(View.VISIBLE);

            // Uses the same rules as method 2; only the stored number differs.
            screen.selectedMethod = 3;
            screen.submitButton.setBackgroundDrawable(screen.disabledBackground);
            screen.submitButton.setClickable(false);
            if (screen.idPart1.getText().length() + screen.idPart2.getText().length() + screen.idPart3.getText().length() >= 10 &&
                    screen.residentNumberFront.getText().length() + screen.residentNumberBack.getText().length() == 13) {
                screen.submitButton.setBackgroundDrawable(screen.enabledBackground);
                screen.submitButton.setClickable(true);
            }
        }
    }
}
