/*
 * Applies a settings response. It reads five flags from the JSON in the message's "result" string
 * into WebWrapper's static fields, then records in preferences that the first run is over.
 */
package com.obvono.iwar;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * handler for settings request
 * 
 */
class SettingsResponseHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		
		String result = "";
		JSONObject resultObject = null;
		
		// Interrupts the current request thread, if there is one, before using its result.
		if (WebWrapper.httpTask != null)
			WebWrapper.httpTask.interrupt();

		result = msg.getData().getString("result");
		// An empty body changes nothing. A body that is not a JSON object, such as "fail", throws
		// while parsing and also changes nothing.
		if (!result.equals("")) {
			try {
				resultObject = new JSONObject(result);
				// Only the exact string "1" turns a flag on. A missing key throws midway, leaving
				// the flags already read in place and first run unchanged.
				WebWrapper.musicEnabled = resultObject.getString("is_bgm").equals(
						"1");
				WebWrapper.soundEnabled = resultObject.getString("is_sound").equals(
						"1");
				WebWrapper.vibrationEnabled = resultObject.getString("is_vib").equals(
						"1");
				WebWrapper.notiFullEnabled = resultObject.getString("is_noti_full")
						.equals("1");
				WebWrapper.notiNewsEnabled = resultObject.getString("is_noti_news")
						.equals("1");
				WebWrapper.firstRun = false;
				WebWrapper.prefsEditor.putBoolean("isFirstRun", WebWrapper.firstRun);
				WebWrapper.prefsEditor.commit();
				// This is reached only after a successful parse and commit.
				removeMessages(msg.what);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}
}
