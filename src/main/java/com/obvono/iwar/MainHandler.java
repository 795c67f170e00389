/*
 * For message 0, checks the game's connection flags. With no mobile, Wi-Fi or WiMAX link it shows
 * a warning dialog; otherwise it continues with postLogin.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	
	final Main main;
	
	MainHandler(final Main context) {
		super();
		this.main = context;
	}
	
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			if (!Main.game.mobileConnected && !Main.game.wifiConnected && !Main.game.wimaxConnected) {
				Main.game.showDialog(main, R.string.dialog_warning, R.string.dialog_3g_message);
				// Returning here skips removeMessages, so other queued 0 messages stay pending.
				return;
			} else {
				Main.game.postLogin();
			}
			break;
			
		default:
			super.handleMessage(msg);
			break;
		}
		removeMessages(msg.what);
	}
	

}
