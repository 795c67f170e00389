package com.cynetix.iap.purchase.dialog;

import android.view.View;

/**
 * 재전송 버튼 클릭 시 버튼 상태를 복원하기 위해 사용
 */
class ResendEnableRunnable implements Runnable {
    private final View view;
    final ResendAuthClickListener owner;

    ResendEnableRunnable(ResendAuthClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        // Restores the button disabled by ResendAuthClickListener.
        view.setEnabled(true);
    }
}
