package com.obvono.iwar;

import android.content.Context;

public class WebWrapper_Receiver$GCMReceiver extends com.b.a.a.b
{
  @Override
  protected String a(Context paramContext)
  {
	  return paramContext.getPackageName() + ".WebWrapper_Receiver$GCMIntentService";
  }
}
