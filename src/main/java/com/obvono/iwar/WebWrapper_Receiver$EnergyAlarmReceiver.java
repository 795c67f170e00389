package com.obvono.iwar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WebWrapper_Receiver$EnergyAlarmReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    WebWrapper.initPreferences(context);
    WebWrapper.loadSettings();

    WebWrapper.refillEnergyTime = 0;

    WebWrapper.saveSettings();

    WebWrapper.detectLanguage();

    if (WebWrapper.language.equals("ko"))
    {
      String str = "에너지가 모두 충전 되었습니다.";
      WebWrapper.showNotification(context, str, 102);
    }
    else {
    	String str = "Energy has been completely recharged.";
      WebWrapper.showNotification(context, str, 102);
    }
  }
}
