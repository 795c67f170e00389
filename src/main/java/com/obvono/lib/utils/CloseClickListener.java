/*
 * Close button for the push popup: dismisses the dialog, cancels the popup's notification, clears
 * exitOnDestroy and finishes the popup.
 */
package com.obvono.lib.utils;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener {
    final C2dmPushPopup popup;
    
    CloseClickListener(C2dmPushPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        popup.cancelNotification();
        // Unlike ExitClickListener, the process stays.
        popup.exitOnDestroy = false;
        popup.finish();
    }
}
