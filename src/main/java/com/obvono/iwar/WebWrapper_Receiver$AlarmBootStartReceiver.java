package com.obvono.iwar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WebWrapper_Receiver$AlarmBootStartReceiver extends BroadcastReceiver
{
  private long lastExitTime = 0L;
  private long bootTime = 0L;

  @Override
  public void onReceive(Context context, Intent intent)
  {
    WebWrapper.initAlarms(context);
    WebWrapper.initPreferences(context);

    this.lastExitTime = WebWrapper.prefs.getLong("isOnDestroyTime", 0L);

    String str = intent.getAction();

    if (str != null)
    {
      if (str.equals("android.intent.action.BOOT_COMPLETED")) {
        this.bootTime = System.currentTimeMillis();

        WebWrapper.prefsEditor.putLong("isScreenOffTime", this.bootTime);
        WebWrapper.prefsEditor.commit();

        long l1 = Math.round((this.bootTime - this.lastExitTime) / 1000L);

        if (l1 < 0L)
          l1 = 0L;
        
        int n1 = 259200 - (int)l1;

        if (n1 > 0)
          WebWrapper.scheduleAlarm("DayAlarmReceiver", n1);

        WebWrapper.loadSettings();

        if (WebWrapper.notiFullEnabled) {
          n1 = WebWrapper.refillEnergyTime - (int)l1;
          if (n1 > 0){
            WebWrapper.scheduleAlarm("EnergyAlarmReceiver", n1);
          }
          n1 = WebWrapper.refillStaminaTime - (int)l1;
          if (n1 > 0)
            WebWrapper.scheduleAlarm("StaminaAlarmReceiver", n1);
        }
      }
    }
  }
}
