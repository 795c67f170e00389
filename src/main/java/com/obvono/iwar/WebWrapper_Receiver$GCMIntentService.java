package com.obvono.iwar;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.b.a.a.a;
import com.obvono.lib.utils.Platform;

public class WebWrapper_Receiver$GCMIntentService extends a
{
  public WebWrapper_Receiver$GCMIntentService()
  {
    super("YOUR_GCM_SENDER_ID");
  }

  @Override
  protected void a(Context paramContext, Intent paramIntent)
  {
	  String message = paramIntent.getExtras().getString("msg");
	  if (Platform.current == Platform.notificationPlatform)
		  WebWrapper.showNotification(paramContext, message, 2115637);
  }

  @Override
  protected void a(Context paramContext, String paramString)
  {
    String str = "GCM Error: " + paramString;
    Log.e("GCMBaseIntentService", str);
  }

  @Override
  protected void b(Context paramContext, String paramString)
  {
    WebWrapper.sendDeviceInfo(paramString);
  }

  @Override
  protected void c(Context paramContext, String paramString)
  {
  }
}
