/*
 * A single callback, onClose, with no arguments.
 */
package com.cynetix.iap.purchase.dialog;

public interface CloseListener {
	public void onClose();
}
