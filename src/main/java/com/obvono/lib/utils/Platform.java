/*
 * Static, mutable settings shared across the library: the purchase platform, the push mode, the
 * modes that gate notifications and the Run launch, and the store id.
 */
package com.obvono.lib.utils;

/**
 * The purchase platform and the push mode of the running app.
 */
public class Platform {

	/** Purchase platform: 0 until a PurchaseManager sets 16 (SKT), 17 (KT), 18 (LGT) or 19 (MK) */
	public static int currentPlatform = 0;

	/** Push modes: 0 silent (callback only), 1 popup, 2 notification and callback */
	public static final int MODE_SILENT = 0;
	public static final int MODE_POPUP = 1;
	public static final int MODE_CALLBACK = 2;

	/** The push mode in use */
	public static int current = MODE_CALLBACK;

	/** The mode in which the app's own GCM messages show a notification */
	public static int notificationPlatform = MODE_CALLBACK;

	/** The mode in which the push dialog's Run opens the game as a plain launch */
	public static int target = MODE_CALLBACK;

	/** Stores: the market (MK) is Google's */
	public static final int platformGoogle = 19;
	/**
	 * Not final, so the store can change at run time; it starts at 19.
	 */
	public static int platformStore = platformGoogle;
}
