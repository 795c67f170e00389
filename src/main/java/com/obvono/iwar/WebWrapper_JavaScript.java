/*
 * Object exposed to page JavaScript: its annotated methods let the page show dialogs, report
 * refill timers and send string commands. showData dispatches on an exact command string; param is
 * either a plain value or a query string parsed with getQueryParam. It writes shared static state
 * on WebWrapper (slot states, sound and notification settings, refill times) that Main and the
 * alarm receivers read later.
 */
package com.obvono.iwar;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

public class WebWrapper_JavaScript {
    Context context;
    WebWrapper game;

    WebWrapper_JavaScript( WebWrapper game, Context context) {
        this.context = context;
        this.game = game;
    }

    @JavascriptInterface
    public void showAlert(String title, String text) {
        game.showMessageDialog(title, text);
    }

    @JavascriptInterface
    public void setRefillTime(int energy, int stamina, int coins) {
        // Stored as seconds until refill: Main.onDestroy schedules alarms with these values and
        // the boot receiver subtracts elapsed seconds from them. The coins argument is not used.
        WebWrapper.refillEnergyTime = energy;
        WebWrapper.refillStaminaTime = stamina;
    }

    @JavascriptInterface
    public void showData(String data, String param) {
        // Commands are compared exactly, unlike the substring matching in GameWebViewClient.
        if (data.equals("")) return;

        if (data.equals("indicator/start")) {
            game.startFadeIn();
        } else
        if(data.equals("indicator/stop")) {
            game.startFadeOut();
        } else
        if(data.equals("hidemenu")) {
            ;
        } else
        if(data.equals("noti")) {
            // param must parse as an int, or Integer.parseInt throws NumberFormatException. The
            // value goes into slot 0 (noti2 uses slot 1), then sendUpdateMessage is called.
            WebWrapper.slotStates[0] = Integer.parseInt(param);
            game.sendUpdateMessage();
        } else
        if(data.equals("noti2")) {
            WebWrapper.slotStates[1] = Integer.parseInt(param);
            game.sendUpdateMessage();
        } else
        if(data.equals("sound")) {
            game.playSound(param);
        } else
        if ( data.equals("vib")) {
            game.vibrate(Integer.parseInt(param));
        } else
        if(data.equals("mailto")) {
            // Here param is a query string, so fields are pulled out by name.
            String email = game.getQueryParam(param, "email");
            String cs_code = game.getQueryParam(param, "cs_code");

            game.sendMail(email, cs_code);
        } else
        if(data.equals("log")) {
            Log.i("WebWrapper_JavaScript", param);
        } else
        if(data.equals("lock")) {
            // Any value other than "on" unlocks scrolling.
            game.scrollLocked = param.equals("on") ? true : false;
        } else
        if(data.equals("alert")) {
            String title = game.getQueryParam(param, "title");
            String message = game.getQueryParam(param, "message");

            game.showMessageDialog(title, message);
        } else
        if(data.equals("alertexit")) {
            String title = game.getQueryParam(param, "title");
            String message = game.getQueryParam(param, "message");
            // context must be an Activity, or this cast throws ClassCastException.
            game.showActivityDialog((Activity)context, title, message );
        } else
        if(data.equals("openURL")) {
            game.openUrl(param);
        } else
        if(data.equals("option")) {
            // Setting IDs 1 to 5 map to music, sound, vibration, full notifications and news
            // notifications. A value of "1" enables and anything else disables, so
            // setting_id=1&setting_value=0 stops the music. Unknown IDs change nothing, but
            // settings are still saved.
            String option_id = game.getQueryParam(param, "setting_id");
            String value = game.getQueryParam(param, "setting_value");

            if(option_id.equals("1")) {
                WebWrapper.musicEnabled = value.equals("1") ? true : false;
                if(WebWrapper.musicEnabled)
                    game.playMusic("bgm00");
                else
                    game.stopMusic();
            } else
            if(option_id.equals("2")) {
                WebWrapper.soundEnabled = value.equals("1") ? true : false;
            } else
            if(option_id.equals("3")) {
                WebWrapper.vibrationEnabled = value.equals("1") ? true : false;
            } else
            if(option_id.equals("4")) {
                // This flag decides whether Main.onDestroy and the boot receiver schedule the
                // energy and stamina alarms.
                WebWrapper.notiFullEnabled = value.equals("1") ? true : false;
            } else
            if(option_id.equals("5")) {
                WebWrapper.notiNewsEnabled = value.equals("1") ? true : false;
            }

            WebWrapper.saveSettings();
        } else
        if(data.equals("payment")) {
            game.startPurchase(param);
        } else
        if(data.equals("copy")) {
            game.copyToClipboard(param);
        } else
        if(data.equals("confirm")) {
            String title = game.getQueryParam(param, "title");
            String mob_id = game.getQueryParam(param, "mob_id");
            String user_code = game.getQueryParam(param, "user_code");

            ResetConfirmListener listener = new ResetConfirmListener(this, mob_id, user_code);
            WebWrapperDialogListener cancelListener = new WebWrapperDialogListener(this);
            // The button label follows WebWrapper.language: Korean for "ko", English otherwise.
            // Confirming runs ResetConfirmListener.
            String confirm = WebWrapper.language.equals("ko") ? "확인" : "Confirm";
            game.showConfirmDialog(confirm,title, listener, cancelListener);
        }
    }
}
