/*
 * Receiver bound to one push popup. It ignores the intent's action, dismisses the popup's shared
 * current dialog when one exists, and finishes the popup.
 */
package com.obvono.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenOffReceiver extends BroadcastReceiver {
    final C2dmPushPopup popup;

    ScreenOffReceiver(C2dmPushPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The screen went off: close the popup.
        if (C2dmPushPopup.currentDialog != null)
            C2dmPushPopup.currentDialog.dismiss();
        popup.finish();
    }
}
