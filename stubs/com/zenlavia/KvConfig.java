/*
 * Stand-in for the analytics SDK's configuration, a service that is not here.
 */
package com.zenlavia;

public class KvConfig {
	static boolean debug = false;

	public static void setDebug(boolean enable) {
		debug = enable;
	}
}
