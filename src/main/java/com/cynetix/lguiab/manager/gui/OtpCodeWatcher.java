/*
 * Checks a four-character code field in a PaymentAuthDialog. onTextChanged keeps a copy of the
 * field's full text, and afterTextChanged, which Android calls right after it for the same edit,
 * compares that copy with the code passed to the constructor. A match sets the dialog's authDone
 * flag, and this class never clears it.
 */
package com.cynetix.lguiab.manager.gui;

import android.text.Editable;
import android.text.TextWatcher;

class OtpCodeWatcher implements TextWatcher
{
    private final String expectedCode;
    final PaymentAuthDialog owner;
    String enteredCode;

    OtpCodeWatcher(PaymentAuthDialog owner, String expectedCode)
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
        // Only exactly 4 characters trigger the comparison. A wrong code is logged at debug level,
        // and only the cached copy is emptied; the text the user typed remains in the field.
        if (enteredCode.length() == 4) {
            // 인증번호를 정확히 입력했을때
            if (this.expectedCode.equals(enteredCode)) {
                // 편집은 막지 않고 인증만 완료한 상태로 만든다.
                com.cynetix.lguiab.util.LogUtil.debug("otpAuthNumber 일치");
                this.owner.authDone = true;
            }
            // 인증번호가 틀렸을때
            else {
                enteredCode = "";
                com.cynetix.lguiab.util.LogUtil.debug("otpAuthNumber 불일치");
            }
        }
    }
}
