/*
 * Receives the scheduled reminder broadcast. It cancels the matching pending alarm, re-arms it one
 * day later when isRepeat is set, and forwards the same intent, extras included, to AlarmAlert.
 */
package app.miteren.cn.FindPager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.miteren.cn.utils.DebugLog;

public class CallAlarm extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    DebugLog.logInfo("CallAlarm收到广播");
    // Request code _id (0 if absent) plus the incoming intent rebuild a PendingIntent that matches
    // the scheduled one.
    PendingIntent sender = PendingIntent.getBroadcast(context, intent.getIntExtra(
            "_id", 0), intent, PendingIntent.FLAG_IMMUTABLE);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    alarmManager.cancel(sender);

    boolean isRepeat = intent.getBooleanExtra("isRepeat", false);

    if (isRepeat) {
      // 24*60*60*1000 = 86,400,000 ms, measured from now.
      alarmManager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis()+24*60*60*1000), sender);
    }

    intent.setClass(context, AlarmAlert.class);
    // NEW_TASK is required because the start comes from a receiver context, not an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
