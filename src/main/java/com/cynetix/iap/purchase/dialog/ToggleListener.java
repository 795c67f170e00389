/*
 * A toggle callback with the new checked state, plus a reset.
 */
package com.cynetix.iap.purchase.dialog;

public interface ToggleListener {
	void onToggle(boolean checked);
	void onReset();
}
