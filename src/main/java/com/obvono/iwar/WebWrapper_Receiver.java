/*
 * Broadcast receivers and a GCM service, grouped as nested classes. The three alarm receivers show
 * a localized reminder; the energy and stamina ones first load saved settings, zero their refill
 * time and save it. The boot receiver works out how much of each delay remains since the last exit
 * and reschedules those alarms. The GCM classes turn push messages into notifications and pass
 * registration IDs to sendDeviceInfo.
 */
package com.obvono.iwar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMBroadcastReceiver;
import com.obvono.lib.utils.Platform;

public class WebWrapper_Receiver {
  public static class DayAlarmReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      WebWrapper.detectLanguage();

      if (WebWrapper.language.equals("ko"))
      {
        WebWrapper.showNotification(context, "3일간 접속하지 않으셨습니다. 신과 함께 영광을!", 101);
      }
      else
      {
        WebWrapper.showNotification(context, "You've NOT accessed for the 3days. I honor you my god.", 101);
      } 
    }
  }

  public static class EnergyAlarmReceiver extends BroadcastReceiver
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      WebWrapper.initPreferences(context);
      WebWrapper.loadSettings();

      // Zeroing and saving the refill time keeps a later exit or boot from scheduling this alarm
      // again, since both schedule only positive delays.
      WebWrapper.refillEnergyTime = 0;

      WebWrapper.saveSettings();

      WebWrapper.detectLanguage();

      if (WebWrapper.language.equals("ko"))
      {
        WebWrapper.showNotification(context, "에너지가 모두 충전 되었습니다.", 102);
      }
      else {
        WebWrapper.showNotification(context, "Energy has been completely recharged.", 102);
      }
    }
  }

  public static class StaminaAlarmReceiver extends BroadcastReceiver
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
        WebWrapper.showNotification(context, "스태미너가 모두 충전 되었습니다.", 103);
      }
      else{
        WebWrapper.showNotification(context, "Stamina has been completely recharged.", 103);
      }
    }
  }

  public static class AlarmBootStartReceiver extends BroadcastReceiver
  {
    private long lastExitTime = 0L;
    private long bootTime = 0L;

    @Override
    public void onReceive(Context context, Intent intent)
    {
      // Alarms and preferences are initialised here before prefs or scheduleAlarm are used.
      WebWrapper.initAlarms(context);
      WebWrapper.initPreferences(context);

      // The exit time is in milliseconds and defaults to 0. With 0 the elapsed time is decades, so
      // every computed delay is negative and no alarm is set.
      this.lastExitTime = WebWrapper.prefs.getLong("isOnDestroyTime", 0L);

      String action = intent.getAction();

      if (action != null)
      {
        if (action.equals("android.intent.action.BOOT_COMPLETED")) {
          this.bootTime = System.currentTimeMillis();

          WebWrapper.prefsEditor.putLong("isScreenOffTime", this.bootTime);
          WebWrapper.prefsEditor.commit();

          // Elapsed whole seconds since the last exit, e.g. 90,500 ms gives 90. A negative gap is
          // clamped to 0 below.
          long elapsedSeconds = Math.round((this.bootTime - this.lastExitTime) / 1000L);

          if (elapsedSeconds < 0L)
            elapsedSeconds = 0L;
        
          // Remaining part of the three-day reminder. For example, an exit 86400 s before boot
          // leaves 172800 s; once three days have passed, no alarm is set.
          int delay = 259200 - (int)elapsedSeconds;

          if (delay > 0)
            WebWrapper.scheduleAlarm("DayAlarmReceiver", delay);

          // Settings are loaded only here, just before the notification flag and refill times are
          // read.
          WebWrapper.loadSettings();

          if (WebWrapper.notiFullEnabled) {
            // A refill time of 3600 s with 1000 s elapsed is rescheduled at 2600 s. Stamina is
            // handled the same way.
            delay = WebWrapper.refillEnergyTime - (int)elapsedSeconds;
            if (delay > 0){
              WebWrapper.scheduleAlarm("EnergyAlarmReceiver", delay);
            }
            delay = WebWrapper.refillStaminaTime - (int)elapsedSeconds;
            if (delay > 0)
              WebWrapper.scheduleAlarm("StaminaAlarmReceiver", delay);
          }
        }
      }
    }
  }

  public static class GCMReceiver extends GCMBroadcastReceiver
  {
    @Override
    protected String getGCMIntentServiceClassName(Context context)
    {
	    // Uses the nested class's binary name with "$", so renaming or moving GCMIntentService
	    // breaks this lookup.
	    return context.getPackageName() + ".WebWrapper_Receiver$GCMIntentService";
    }
  }

  public static class GCMIntentService extends GCMBaseIntentService
  {
    public GCMIntentService()
    {
      super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onMessage(Context context, Intent intent)
    {
	    String message = intent.getExtras().getString("msg");
	    // The msg extra is shown only when the current platform equals the notification platform;
	    // otherwise the push is dropped.
	    if (Platform.current == Platform.notificationPlatform)
		    WebWrapper.showNotification(context, message, 2115637);
    }

    @Override
    protected void onError(Context context, String errorId)
    {
      Log.e("GCMBaseIntentService", "GCM Error: " + errorId);
    }

    @Override
    protected void onRegistered(Context context, String registrationId)
    {
      WebWrapper.sendDeviceInfo(registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId)
    {
    }
  }
}
