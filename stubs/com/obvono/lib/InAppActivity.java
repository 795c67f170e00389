/*
 * Stand-in for the carrier billing activities, a billing service that is not here. Each answers
 * unpaid: it finishes with result code 258 and the extras resultData and resultData_sub. Only a
 * test's own call (answerPaid) makes it answer 256, paid: go on.
 */
package com.obvono.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class InAppActivity extends Activity {
	private static boolean paid = false;

	/** For a test: the next purchase is paid (true) or unpaid (false). */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		result.putExtra("sendData", getIntent().getStringExtra("sendData"));
		if (paid) {
			setResult(256, result);
		} else {
			// no carrier billing here: error 1, status 0
			result.putExtra("resultData", 1);
			result.putExtra("resultData_sub", 0);
			setResult(258, result);
		}
		finish();
	}
}
