/*
 * Schedules and cancels one-shot AlarmManager broadcasts to CallAlarm, and can hand a weekday
 * alarm to the system clock app. Each reminder is a PendingIntent identified by its request code
 * and target class; extras play no part in that match, so a cancel call reaches an alarm only when
 * it rebuilds the same request code. Daily and content-keyed reminders carry a title, content and
 * repeat flag. Live reminders carry live and type data and fire ten seconds early.
 */
package app.miteren.cn.FindPager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 闹钟管理
 */

public class AlarmScheduler {
    /**
     * Fetched once in the constructor. The live-reminder method and both cancel methods use it;
     * the other two reminder methods look up their own manager.
     */
    private AlarmManager alarmManager;
    private Context context;

    // 保存当前使用的提醒调度器，供各页面共用

    /** 每日答题、考试倒计时等重复提醒 */
    public static AlarmScheduler scheduler;

    /** 直播提醒 */
    public static AlarmScheduler alarmScheduler;

    /**
     * Keeps the application context rather than the caller's, so the intents built later do not
     * hold on to an activity that has closed.
     */
    public AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * alarmId is both the request code and the _id extra, so cancelReminder with the same id
     * removes this alarm. The caller's Calendar is changed in place: its time zone, and possibly
     * its day.
     */
    public void scheduleDailyReminder(int alarmId, String alarmTitle, String alarmMessage,
                                      Calendar time) {
        time.setTimeZone(TimeZone.getTimeZone("GMT+8"));//设置提醒时区
        long selectTime = time.getTimeInMillis();//设定时间
        Intent intent = new Intent();
        intent.putExtra("_id", alarmId);
        intent.putExtra("title", UIUtils.getString(R.string.app_name) + "喊你来学习！");
        intent.putExtra("content", alarmMessage);
        intent.putExtra("isRepeat", true);
        intent.setClass(context, CallAlarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        long systemTime = System.currentTimeMillis();//获取当前时间戳
        // Example: a reminder for 08:00 requested at 09:30 is already past, so one day is added
        // and it fires at 08:00 the next morning.
        if (systemTime > selectTime) {
            time.add(Calendar.DAY_OF_MONTH, 1);
            selectTime = time.getTimeInMillis();
        }
        // set() schedules one alarm only; on recent Android versions the system may deliver it
        // somewhat after selectTime.
        am.set(AlarmManager.RTC_WAKEUP, selectTime, sender);
        DebugLog.logInfo("每日提醒成功：id:" + alarmId + ";title:" + alarmTitle + ":selectTime:" + selectTime);
    }

    /**
     * 按内容设置提醒，请求码取内容的hashCode
     *
     * @param alarmTitle    闹钟标题
     * @param alarmMessage  闹钟内容
     * @param alarmTime     闹钟时间戳
     * @param isNeedRepeat 是否重复
     */
    public void scheduleRepeatingReminder(int alarmId, String alarmTitle, String alarmMessage,
                                          long alarmTime, boolean isNeedRepeat) {
        // The request code and _id come from the message's hashCode, not alarmId, so reminders
        // with equal messages share one slot. Only FLAG_IMMUTABLE is passed, so an existing
        // matching PendingIntent is reused with its earlier extras.
        int alarmIndex = alarmMessage.hashCode();
        Intent intent = new Intent();
        intent.putExtra("_id", alarmIndex);
        intent.putExtra("title", UIUtils.getString(R.string.app_name) + "喊你来学习！");
        intent.putExtra("content", alarmMessage);
        intent.putExtra("isRepeat", isNeedRepeat);
        intent.setClass(context, CallAlarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, alarmIndex, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC_WAKEUP, alarmTime, sender);
        DebugLog.logInfo("每日提醒成功：id:" + alarmIndex + ";title:" + alarmTitle + ":selectTime:" + alarmTime);
    }

    /**
     * 预约直播通知
     *
     * @param alarmTime       闹钟提醒时间
     * @param alarmMessage    直播ID
     * @param alarmIdA        类型
     * @param studentCourseId 类型动作
     */
    public void scheduleLiveReminder(long alarmTime, String alarmMessage, String alarmIdA, String studentCourseId) {
        // The _id is the live id's hash, but the request code is alarmTime cut to an int, so
        // cancelLiveReminder needs the same alarmTime to find this alarm.
        Intent intent = new Intent();
        intent.putExtra("_id", alarmMessage.hashCode());
        intent.putExtra("title", "您在" + UIUtils.getString(R.string.app_name) + "预约的直播课程要开播啦！");
        intent.putExtra("type", alarmIdA);
        intent.putExtra("typeAction", studentCourseId);
        intent.putExtra("liveId", alarmMessage);
        intent.setClass(context, CallAlarm.class);

        // FLAG_UPDATE_CURRENT swaps in the new extras when the same alarmTime is booked again.
        PendingIntent sender = PendingIntent.getBroadcast(context, (int) alarmTime, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        //设置提前提醒10s
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime - 10000, sender);
        DebugLog.logInfo("直播预约成功");
    }

    /**
     * 取消预约直播
     *
     * @param alarmMessage 闹钟提示内容
     * @param alarmTime    闹钟时间戳
     */
    public void cancelLiveReminder(String alarmMessage, long alarmTime) {
        //闹钟取消
        Intent intent = new Intent();
        // Only the request code and the CallAlarm target decide the match. (int) alarmTime keeps
        // the low 32 bits, exactly as scheduleLiveReminder computed them.
        intent.putExtra("_id", alarmTime);
        intent.setClass(context, CallAlarm.class);
        PendingIntent sender = PendingIntent.getBroadcast(context,
                (int) alarmTime,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(sender);
        DebugLog.logInfo("取消：" + (int) alarmTime);
    }

    /**
     * @param id
     * @param title   课程名称
     * @param message
     */
    public void cancelReminder(int id, String title, String message) {
        DebugLog.logInfo("closeAlarm:" + id);
        Intent intent = new Intent();
        intent.putExtra("_id", id);
        intent.putExtra("title", title);
        intent.putExtra("content", message);
        intent.setClass(context, CallAlarm.class);
        // Matches an alarm set with the same id; title and message do not affect the match.
        PendingIntent sender = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(sender);
        DebugLog.logInfo("id:" + id + ";title:" + title);
    }

    /**
     * 设置系统闹钟
     */
    public void setSystemAlarm(Application application, int hour, int minutes, String message) {
        // Monday to Friday as Calendar constants, the form AlarmClock.EXTRA_DAYS takes.
        ArrayList<Integer> days = new ArrayList<>();
        days.add(Calendar.MONDAY);
        days.add(Calendar.TUESDAY);
        days.add(Calendar.WEDNESDAY);
        days.add(Calendar.THURSDAY);
        days.add(Calendar.FRIDAY);
        application.getPackageName();
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM).
                putExtra(AlarmClock.EXTRA_HOUR, hour).
                putExtra(AlarmClock.EXTRA_MINUTES, minutes).
                putExtra(AlarmClock.EXTRA_MESSAGE, message).
                putExtra(AlarmClock.EXTRA_VIBRATE, true).
                putExtra(AlarmClock.EXTRA_DAYS, days).
                putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // resolveActivity returns null when no app handles ACTION_SET_ALARM, which avoids an
        // ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            application.startActivity(intent);
        }
    }
}
