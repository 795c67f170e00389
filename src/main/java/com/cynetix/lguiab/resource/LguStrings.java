package com.cynetix.lguiab.resource;

/** Texts shared by the library's screens. */
public class LguStrings {

	/** Shown beside the logo at the foot of each dialog. */
	public static final String COPYRIGHT_TEXT = "ⓒ U+앱마켓";
}
