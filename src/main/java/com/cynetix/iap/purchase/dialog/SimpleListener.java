/*
 * Confirm and cancel callbacks with no arguments, the same shape as ProgressListener.
 */
package com.cynetix.iap.purchase.dialog;

public interface SimpleListener {
	public void onConfirm();
	public void onCancel();
}
