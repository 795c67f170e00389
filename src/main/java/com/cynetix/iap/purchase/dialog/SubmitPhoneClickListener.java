/*
 * On the auth-number step, one of two things happens. If a result listener is set, the four code
 * fields are joined into screen.authCode and handed to it. If only an auth step listener is set,
 * authPending is marked and a number is requested.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

/**
 * 인증번호 입력 단계의 제출 버튼을 처리
 */
class SubmitPhoneClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    SubmitPhoneClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.resultListener != null) {
            // Parts are joined in order with no separator, so 12, 34, 56 and 78 give 12345678. The
            // result is also kept on the screen.
            StringBuilder builder = new StringBuilder();
            builder.append(screen.authCodePart1.getText().toString());
            builder.append(screen.authCodePart2.getText().toString());
            builder.append(screen.authCodePart3.getText().toString());
            builder.append(screen.authCodePart4.getText().toString());
            screen.authCode = builder.toString();
            screen.resultListener.onAuthCode(screen.authCode);
        } else if (screen.authStepListener != null) {
            // Set before the call so the flag is up while onRequestAuthNumber runs.
            // SubmitClickListener clears it.
            PaymentDialog.authPending = true;
            screen.authStepListener.onRequestAuthNumber();
        }
    }
}
