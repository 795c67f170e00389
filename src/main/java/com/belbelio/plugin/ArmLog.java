/*
 * Gates debug logging: messages reach Android's log only while the static enabled flag, false at
 * start, is true.
 */
package com.belbelio.plugin;

import android.util.Log;

public class ArmLog
{
    public static String tag = "Arm plug-in";
    public static boolean enabled = false;

    public static void debug(String key, String message)
    {
        if (enabled)
        {
            Log.d(key, message);
        }
    }
}
