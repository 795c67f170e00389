/*
 * Stand-in for the analytics SDK's store, a service that is not here: it only logs its start.
 */
package com.zenlavia;

import android.content.Context;
import android.util.Log;

public class KvStore {

	public static void init(Context context, String appKey, String secret) {
		if (KvConfig.debug)
			Log.d("KvStore", "init " + context.getPackageName());
	}
}
