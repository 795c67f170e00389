package com.obvono.iwar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WebWrapper_Receiver$DayAlarmReceiver extends BroadcastReceiver
{
  @Override
  public void onReceive(Context context, Intent intent)
  {
    WebWrapper.detectLanguage();

    if (WebWrapper.language.equals("ko"))
    {
      String str = "3일간 접속하지 않으셨습니다. 신과 함께 영광을!";
      WebWrapper.showNotification(context, str, 101);
    }
    else
    {
      String str = "You've NOT accessed for the 3days. I honor you my god.";
      WebWrapper.showNotification(context, str, 101);
    } 
  }
}
