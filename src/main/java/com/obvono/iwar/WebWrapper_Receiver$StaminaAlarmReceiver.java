package com.obvono.iwar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WebWrapper_Receiver$StaminaAlarmReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    WebWrapper.initPreferences(context);
    WebWrapper.loadSettings();

    WebWrapper.refillStaminaTime = 0;

    WebWrapper.saveSettings();
    WebWrapper.detectLanguage();

    if (WebWrapper.language.equals("ko"))
    {
      String str = "스태미너가 모두 충전 되었습니다.";
      WebWrapper.showNotification(context, str, 103);
    }
    else{
    	String str = "Stamina has been completely recharged.";
      WebWrapper.showNotification(context, str, 103);
    }
  }
}
