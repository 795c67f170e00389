package com.cynetix.iap.purchase.dialog;

import android.view.View;

/**
 * 구매 버튼 클릭 시 버튼 상태를 복원하기 위해 사용
 */
class PurchaseEnableRunnable implements Runnable {
    private final View view;
    final PurchaseClickListener owner;

    PurchaseEnableRunnable(PurchaseClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // Restores the button that PurchaseClickListener disabled before posting this runnable.
        view.setEnabled(true);
    }
}
