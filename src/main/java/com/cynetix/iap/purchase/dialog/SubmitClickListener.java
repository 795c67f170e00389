/*
 * Sends the confirm click to a step listener on the dialog. It checks resident number, phone,
 * login, auth step and purchase in that order and uses only the first non-null one. If none is
 * set, the click does nothing.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;
import android.widget.Toast;

import com.cynetix.iap.IapUtils;
import com.cynetix.iap.util.MessageCatalog;
import com.cynetix.iap.util.MessageKey;
import com.cynetix.iap.util.Utils;

/**
 * 입력 단계별 확인 버튼을 처리
 */
class SubmitClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    SubmitClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.residentNumberListener != null) {
            int front = screen.residentNumberFront.getText().length();
            int back = screen.residentNumberBack.getText().length();
            // Only the exact lengths 6 and 7 are submitted. For example, 6 and 6 shows the
            // length-error toast and sends nothing.
            if (front == 6 && back == 7) {
                screen.residentNumberListener.onSubmit(
                        screen.residentNumberFront.getText().toString(),
                        screen.residentNumberBack.getText().toString());
            } else {
                String errorMessage = MessageCatalog.getMessage(MessageKey.ERROR_JUMIN_NUMBER_LENGTH);
                Toast.makeText(screen.context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        } else if (screen.resultListener != null) {
            // The phone, id and password go through Utils.encode before they are passed on. The
            // remembered id below is stored as typed, without encoding.
            String phone = Utils.encode(screen.phoneNumber.getText().toString());
            screen.resultListener.onPhoneNumber(phone);
        } else if (screen.loginListener != null) {
            String id = Utils.encode(screen.loginId.getText().toString());
            String pw = Utils.encode(screen.loginPassword.getText().toString());
            screen.loginListener.onLogin(id, pw);
            // rememberLogin and rememberedId are static, so they outlive this dialog instance.
            // rememberedId is written only while rememberLogin is true.
            if (screen.cultureLoginChecked) {
                PaymentDialog.rememberLogin = true;
            } else {
                PaymentDialog.rememberLogin = false;
            }
            if (PaymentDialog.rememberLogin) {
                PaymentDialog.rememberedId = screen.loginId.getText().toString();
            }
        } else if (screen.authStepListener != null) {
            // The auth number is saved before onConfirm. authPending, which
            // SubmitPhoneClickListener sets, is then cleared.
            IapUtils.saveAuthNumber(screen.authNumber.getText().toString());
            screen.authStepListener.onConfirm();
            PaymentDialog.authPending = false;
        } else if (screen.purchaseListener != null) {
            // Parts are joined with no separator, so 010, 1234 and 5678 give 01012345678. No
            // length check happens here.
            String phone = screen.idPart1.getText().toString() +
                    screen.idPart2.getText().toString() +
                    screen.idPart3.getText().toString();
            String auth  = screen.residentNumberFront.getText().toString() +
                    screen.residentNumberBack.getText().toString();
            screen.purchaseListener.onPurchase(screen.selectedMethod, phone, auth);
        }
    }
}
