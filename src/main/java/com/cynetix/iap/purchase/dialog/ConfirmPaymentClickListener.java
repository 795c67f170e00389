/*
 * PaymentStateHolder is the singleton that the dotori, OCB and purchase listeners also read and
 * write. Each click resets it first and only then calls the controller's onConfirm.
 */
package com.cynetix.iap.purchase.dialog;

import android.view.View;

import com.cynetix.iap.purchase.state.PaymentStateHolder;

/**
 * 결제 상태를 초기화한 뒤 확인을 알림
 */
class ConfirmPaymentClickListener implements View.OnClickListener {
    final PaymentDialog screen;

    ConfirmPaymentClickListener(PaymentDialog screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        PaymentStateHolder.getInstance().reset();
        screen.paymentController.onConfirm();
    }
}
