/*
 * Handles Play in the second branch: it dismisses the dialog, cancels the notification and
 * finishes the popup with exitOnDestroy set, so the process ends.
 */
package com.obvono.lib.utils;

import android.content.DialogInterface;

class ResumeClickListener implements DialogInterface.OnClickListener {
    final C2dmPushPopup popup;
    
    ResumeClickListener(C2dmPushPopup popup) {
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
