/*
 * Handles the lock screen's cancel button: it resets the logged dialog state to "None", closes the
 * activity, then asks the shared PurchaseLogger to cancel the purchase.
 */
package com.cynetix.lguiab.manager.gui;

import android.view.View;

import com.cynetix.lguiab.PurchaseLogger;

class CancelListener implements View.OnClickListener
{
	final InAppLockActivity activity; 
	
	CancelListener(InAppLockActivity _activity)
	{
		activity = _activity;
	}
	
	@Override
	public void onClick(View v)
	{
		PurchaseLogger.setDialogState("None");
		
		activity.finish();
		PurchaseLogger.getInstance().cancelPurchase();
	}
}
