/*
 * Builds two native library paths under the app's data directory from the package name, differing
 * only in the case of the file name, and creates an ArmLoader with the same Context.
 */
package com.belbelio.plugin;

import android.content.Context;

public class ArmManager {
	private static final String logTag = ArmLog.tag;
	private final int stateIdle = 3;
	private final int stateLoading = 20;
	private final int stateReady = 30;
	private final int stateError = 40;
	private final int stateRetry = 41;
	private final int stateCancel = 42;
	private final int stateDone = 43;

	private final int errorNetwork = 10002;
	private final int errorDisk = 10001;

	private static Context context;

	private String pluginPath;

	ArmLoader loader;

	private String fallbackPluginPath;

	public ArmManager(Context context)
	{
		// ArmManager does not override toString, so this logs the class name and identity hash,
		// and only while ArmLog.enabled is true.
		ArmLog.debug(logTag, toString() + " ArmManager Create");
		// The Context is static, so the latest manager's Context replaces any earlier one.
		ArmManager.context = context;
		pluginPath = ("/data/data/" + context.getPackageName() + "/lib/libARMPlugin.so");

		fallbackPluginPath = ("/data/data/" + context.getPackageName() + "/lib/libarmplugin.so");

		loader = new ArmLoader(context);
	}
}
