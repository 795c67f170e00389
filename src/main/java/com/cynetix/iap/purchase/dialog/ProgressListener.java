/*
 * Confirm and cancel callbacks with no arguments, the same shape as SimpleListener.
 */
package com.cynetix.iap.purchase.dialog;

public interface ProgressListener {
	public void onConfirm();
	public void onCancel();
}
