/*
 * Stores the given Context in a static field, so each new instance replaces it for every instance.
 */
package com.belbelio.plugin;

import android.content.Context;

import javax.net.ssl.HostnameVerifier;

public class ArmLoader
{
  private static final HostnameVerifier verifier = new PluginHostnameVerifier();
  private static Context context;
  public static String sessionId = "";

  public ArmLoader(Context paramContext)
  {
    context = paramContext;
  }
}
