/*
 * Classifies the display once, in a static initializer that runs when the class is first touched,
 * from the system Resources' metrics. Shorter and longer sides are compared rather than width and
 * height, so the answers hold in either orientation; nothing recomputes them later.
 */
package com.cynetix.lguiab.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The display's class, taken from the display when the library is first used. The screens are
 * laid out in fixed pixels: the compact ones fit 320x480, the default ones need 480x800 and the
 * large ones 720x1280. Their sizes are made for 160, 240 and 320 dpi only.
 */
public class DisplayConfig {

	/** Too few pixels for the default layouts */
	public static boolean isCompact;
	/** Pixels enough for the large layouts, at a density they are made for */
	public static boolean isLargeScreen;
	/** A small screen in Android's own size classes */
	public static boolean isSmallScreen;
	private static int densityDpi;

	static {
		Resources system = Resources.getSystem();
		DisplayMetrics metrics = system.getDisplayMetrics();
		int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
		int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
		densityDpi = metrics.densityDpi;
		// Example: 480x854 gives short 480 and long 854, so not compact; 320x480 is compact.
		isCompact = shortSide < 480 || longSide < 800;
		// Example: 720x1280 at 320 dpi is large; the same pixels at 480 dpi are not, because
		// supportsWideLayout fails.
		isLargeScreen = shortSide >= 720 && longSide >= 1280 && supportsWideLayout();
		// The mask keeps only the size bits of screenLayout, so other layout flags do not affect
		// the match.
		isSmallScreen = (system.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	/** Whether the display's density is one that the sizes are made for */
	public static boolean supportsWideLayout() {
		// Exact matches only: 213 or 480 dpi give false.
		return densityDpi == 160 || densityDpi == 240 || densityDpi == 320;
	}

	/** Whether the screens may take more than the compact sizes */
	public static boolean isLargeScreen() {
		// Unlike the field of the same name, this needs only non-compact pixels and a supported
		// density: 480x800 at 240 dpi gives true here and false in the field.
		return !isCompact && supportsWideLayout();
	}
}
