/*
 * Handles Play in the restart variant: it launches the activity named by GZ_MAIN_CLASS in the
 * app's package, then finishes the popup.
 */
package com.obvono.lib.utils;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

class RestartClickListener implements DialogInterface.OnClickListener {
    final C2dmPushPopup popup;
    
    RestartClickListener(C2dmPushPopup popup) {
        this.popup = popup;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        popup.cancelNotification();
        // False keeps the process alive for the activity just started.
        popup.exitOnDestroy = false;
        Intent i = new Intent();
        ComponentName cn = new ComponentName(AppResources.create(popup)
                .getPackageName(),
                popup.preferences.getString("GZ_MAIN_CLASS", null));
        i.setComponent(cn);
        popup.startActivity(i);
        popup.finish();
    }
}
