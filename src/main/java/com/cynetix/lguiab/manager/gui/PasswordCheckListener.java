/*
 * Checks the typed password against the activity's expected one on click. A match returns
 * resultIntent with RESULT_OK and closes the activity. Any other input keeps the screen open and
 * shows a short retry toast.
 */
package com.cynetix.lguiab.manager.gui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

class PasswordCheckListener implements View.OnClickListener
{
	final InAppLockActivity activity; 
	
	PasswordCheckListener(InAppLockActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v)
	{
        // The comparison is exact and case-sensitive; if activity.password is null, equals is
        // false and every input is rejected.
        if(activity.passwordEdit.getText().toString().equals(activity.password)) {
    		//정상 입력일경우 리턴값을 넣고 소멸
        	activity.setResult(Activity.RESULT_OK, activity.resultIntent);
    		activity.finish();        	
        } else {
    		Toast.makeText(activity  
    					 , "비밀번호를 입력하지 않았거나, 형식이 올바르지 않습니다. 다시 입력해 주세요."
    					 , Toast.LENGTH_SHORT).show();
        }
	}
}
