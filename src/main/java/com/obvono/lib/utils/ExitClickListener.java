/*
 * Handles the popup's Ok button in the restart variant: it dismisses the dialog, cancels the
 * notification and sets exitOnDestroy, so destroying the popup ends the process.
 */
package com.obvono.lib.utils;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final C2dmPushPopup popup;
    
    ExitClickListener(C2dmPushPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        popup.cancelNotification();
        popup.exitOnDestroy = true;
        popup.finish();
    }
}
