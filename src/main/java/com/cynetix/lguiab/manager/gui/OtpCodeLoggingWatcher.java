/*
 * Watches a four-character code field in a PaymentAuthDialog. onTextChanged caches the field's
 * whole current text, and afterTextChanged, which Android calls next for the same edit, compares
 * that text with the code given at construction. A match sets the dialog's authDone flag, and
 * nothing in this class ever sets it back to false.
 */
package com.cynetix.lguiab.manager.gui;

import android.text.Editable;
import android.text.TextWatcher;
import com.cynetix.lguiab.util.LogUtil;

class OtpCodeLoggingWatcher implements TextWatcher
{
    private final String expectedCode;
    final PaymentAuthDialog owner;
    String enteredCode;

    OtpCodeLoggingWatcher(PaymentAuthDialog owner, String expectedCode)
    {
        this.owner = owner;
        this.expectedCode = expectedCode;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        this.enteredCode = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        // not used
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Only a length of exactly 4 is checked, so 3 or 5 characters do nothing. On a mismatch
        // only the cached string is cleared; the text in the field stays, and the next edit caches
        // it again.
        if (enteredCode.length() == 4) {
            // 인증번호를 정확히 입력시
            if (this.expectedCode.equals(enteredCode)) {
                // 편집은 막지 않고 인증만 완료한 상태로 만든다.
                LogUtil.debug("otpAuthNumber 일치");
                this.owner.authDone = true;
            } else {
                // 인증번호가 틀렸을때
                enteredCode = "";
                LogUtil.error("otpAuthNumber 불일치");
            }
        }
    }
}
