/*
 * Reads the two extras and builds a password field with confirm and cancel buttons in code; the
 * check and the finish happen in PasswordCheckListener and CancelListener, which get this activity
 * and can reach password, resultIntent and passwordEdit through package access.
 */
package com.cynetix.lguiab.manager.gui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Lock screen. The starting intent carries the expected password (extra "password") and the
 * intent handed back on success (extra "resultIntent"). The right password finishes with
 * RESULT_OK and that intent; cancel finishes with RESULT_CANCELED.
 */
public class InAppLockActivity extends Activity {

	EditText passwordEdit;
	String password;
	Intent resultIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getStringExtra and getParcelableExtra return null for a missing extra, and nothing here
		// checks for it.
		password = getIntent().getStringExtra("password");
		resultIntent = getIntent().getParcelableExtra("resultIntent");

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);

		passwordEdit = new EditText(this);
		// The password variation of the text class masks what is typed.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		passwordEdit.setHint("비밀번호");
		layout.addView(passwordEdit);

		Button confirmButton = new Button(this);
		confirmButton.setText("확인");
		confirmButton.setOnClickListener(new PasswordCheckListener(this));
		layout.addView(confirmButton);

		Button cancelButton = new Button(this);
		cancelButton.setText("취소");
		cancelButton.setOnClickListener(new CancelListener(this));
		layout.addView(cancelButton);

		setContentView(layout);
	}
}
