/*
 * Collects purchase-screen events in memory, each prefixed with the screen name current when it
 * was noted, and writes them through LogUtil.debug on flush. The screen name is static and the
 * list belongs to the single instance, so the static and the instance methods work on the same
 * state.
 */
package com.cynetix.lguiab;

import java.util.ArrayList;
import java.util.List;

import com.cynetix.lguiab.util.LogUtil;

/**
 * The purchase screens' log: the screen now shown, and the buy and cancel events noted on it
 * until flush writes them through the library's log helper or reset drops them.
 */
public class PurchaseLogger {

	private static final PurchaseLogger instance = new PurchaseLogger();
	/** The screen now shown: "PurchaseDlg", "PayAuth" or "None". */
	private static String dialogState = "None";
	private final List<String> events = new ArrayList<String>();

	public static PurchaseLogger getInstance() {
		return instance;
	}

	public static void setDialogState(String state) {
		dialogState = state;
	}

	/** Buy was pressed; specialNotice tells that the product's notice was the special one. */
	public static void onPurchaseClicked(boolean specialNotice) {
		instance.note("buy specialNotice=" + specialNotice);
	}

	/** Back to the start: no screen shown and no events noted. */
	public static void reset() {
		dialogState = "None";
		instance.events.clear();
	}

	public void cancelPurchase() {
		note("cancel");
	}

	/** Writes the noted events to the log and forgets them. */
	public void flush() {
		for (String event : events)
			LogUtil.debug(event);
		// Cleared after writing, so a second flush with nothing noted in between writes nothing.
		events.clear();
	}

	private void note(String event) {
		// The prefix is read when the event is noted, so setDialogState must come first; after
		// setDialogState("PayAuth"), cancelPurchase stores "PayAuth: cancel".
		events.add(dialogState + ": " + event);
	}
}
