/*
 * Robolectric tests for the daily reminder, the exam countdown and the recommended-apps list, each
 * run as a fresh user on a device set to GMT+8. Reminders are added through the page's own time
 * dialog by addReminder, and the alarm they arm is read back from the shadow AlarmManager. armed
 * reads the first row's toggle and needs the list to hold at least one row. The countdown tests
 * pick an exam date in the dialog's DatePicker and compare the day count the page shows with one
 * computed here.
 */
package cn.miteren.jlyoutiku.bank;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;
import android.widget.DatePicker;

import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import app.miteren.cn.FindPager.AlarmAlert;
import app.miteren.cn.FindPager.CallAlarm;
import app.miteren.cn.FindPager.EveryDay_remind;
import app.miteren.cn.FindPager.TuiJian;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.myself.activity.MyRemindActivity;
import cn.miteren.jlyoutiku.AppHost;
import cn.miteren.jlyoutiku.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reminders, alarms, the exam countdown and recommended apps. */
@RunWith(RobolectricTestRunner.class)
public class RemindTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    /**
     * The default zone from before the test, kept so close() can put it back; without that, later
     * test classes in the same JVM would run in GMT+8.
     */
    private TimeZone zone;

    /** The device in China's time, as AlarmScheduler sets reminders (GMT+8): in another zone "today" may be a day behind. */
    @Before
    public void signedIn() throws Exception {
        // Saved before the zone is replaced, or close() would restore GMT+8 instead of the
        // device's own zone.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Bank.freshUser();
    }

    @After
    public void close() {
        TimeZone.setDefault(zone);
        Bank.closeAll();
        Bank.forget();
    }

    /** A daily reminder set on 每日答题提醒 (我的 → 消息 → 提醒通知) is kept in the app's database, armed in AlarmManager for CallAlarm, and when due opens AlarmAlert, whose start button leads home. */
    @Test
    public void dailyReminderIsKeptArmedAndAlerts() throws Exception {
        Activity notices = Bank.fromProfile(R.id.rl_myself_notice);
        assertTrue(Bank.texts(notices).contains("提醒通知"));
        Bank.tap(Bank.shownRow((android.view.ViewGroup) notices.findViewById(R.id.mfan_recycler_view), "提醒通知").findViewById(R.id.mnil_parent_layout));
        Activity find = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(MyRemindActivity.class, find.getClass());
        AppHost.shot(find, "bank-remind-find");
        Bank.tap(find.findViewById(R.id.everyday_notice));
        Activity remind = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(EveryDay_remind.class, remind.getClass());
        assertTrue(Bank.texts(remind).contains("暂无提醒"));
        addReminder(remind, 7, 30);
        // The list holds exactly one row, showing only 07:30.
        assertEquals("07:30|\n", Bank.rowTexts((ListView) remind.findViewById(R.id.LV_View)));
        assertTrue(!armed(remind).isChecked()); // unchecked is armed: the toggle's art tells it, no ON/OFF words
        AppHost.shot(remind, "bank-remind-list");

        // The dialog's 确定 armed this alarm, and its PendingIntent keeps the intent CallAlarm will
        // receive.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager()).getNextScheduledAlarm();
        Intent due = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CallAlarm.class.getName(), due.getComponent().getClassName());
        // The id is the time as seconds after midnight: 7 h 30 min is 450 minutes, which is 27000
        // seconds.
        assertEquals((7 * 60 + 30) * 60, due.getIntExtra("_id", 0));
        // target SDK 34: a PendingIntent must state its mutability, or Android refuses to create it
        assertTrue((shadowOf(alarm.operation).getFlags() & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0);
        // Read in GMT+8, the zone set in signedIn, so 07:30 here is the 07:30 the user picked.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm lies ahead of now, so a time already passed today is armed for the next day.
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        Bank.closeAll();
        // A new instance after closeAll, so the row and its armed state must come back from
        // storage, not from the earlier page.
        Activity again = Bank.start(new Intent(RuntimeEnvironment.getApplication(), EveryDay_remind.class));
        assertEquals("07:30|\n", Bank.rowTexts((ListView) again.findViewById(R.id.LV_View)));
        assertTrue(!armed(again).isChecked());

        // Calls the receiver directly, as the alarm would when due.
        new CallAlarm().onReceive(RuntimeEnvironment.getApplication(), due);
        ShadowAlarmManager.ScheduledAlarm tomorrow = shadowOf(alarmManager()).getNextScheduledAlarm();
        assertTrue("a daily reminder is armed again for the next day", tomorrow != null
                && tomorrow.triggerAtTime > System.currentTimeMillis() + 23 * 60 * 60 * 1000L);
        // The receiver's start of AlarmAlert is the next intent started.
        Activity alert = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(AlarmAlert.class, alert.getClass());
        assertTrue(Bank.texts(alert).contains("喊你来学习！"));
        AppHost.shot(alert, "bank-remind-alert");
        Bank.tap(alert.findViewById(R.id.Btn_Start));
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** A time already in the list is not added or armed a second time. */
    @Test
    public void sameReminderTimeIsNotAddedTwice() throws Exception {
        Activity remind = Bank.start(new Intent(RuntimeEnvironment.getApplication(), EveryDay_remind.class));
        addReminder(remind, 21, 5);
        addReminder(remind, 21, 5);
        assertEquals("21:05|\n", Bank.rowTexts((ListView) remind.findViewById(R.id.LV_View)));
        // The second, identical time armed nothing, so exactly one alarm stays scheduled.
        assertEquals(1, shadowOf(alarmManager()).getScheduledAlarms().size());
    }

    /** The exam countdown counts the days to the date chosen; recommended apps are listed from the server. */
    @Test
    public void examCountdownAndRecommendedApps() throws Exception {
        Activity find = Bank.start(new Intent(RuntimeEnvironment.getApplication(), MyRemindActivity.class).putExtra("type", 1));
        Bank.idle();
        TextView countdown = (TextView) find.findViewById(R.id.TV_DaoJiShi);
        // Before a date is chosen the text has no spaces around the number; after one is set, it
        // has them.
        assertEquals("距离考试倒计时0天", countdown.getText().toString());
        Bank.tap(countdown);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppHost.idle(300);
        AppHost.shot(dialog.getWindow().getDecorView(), "bank-countdown-dialog");
        Calendar exam = Calendar.getInstance();
        int today = exam.get(Calendar.DAY_OF_MONTH);
        // Adding 5 days to a day up to the 23rd gives at most the 28th, which every month has. On
        // the 10th the exam falls on the 15th, 5 days away. On the 25th it falls on the 1st, which
        // has already passed.
        boolean later = today <= 23;
        exam.set(Calendar.DAY_OF_MONTH, later ? today + 5 : 1);
        ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(exam.get(Calendar.YEAR), exam.get(Calendar.MONTH), exam.get(Calendar.DAY_OF_MONTH));
        Bank.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Bank.idle();
        assertEquals(later ? "距离考试倒计时 5 天" : "距离考试倒计时 0 天", countdown.getText().toString());
        // A date already past sets the count to 0 and raises this toast.
        if (!later) assertEquals("时间无效，请重新设置！", ShadowToast.getTextOfLatestToast());

        Bank.tap(find.findViewById(R.id.recomm_app));
        Activity apps = Bank.start(AppHost.nextStarted());
        Bank.idle();
        assertEquals(TuiJian.class, apps.getClass());
        AppHost.shot(apps, "bank-recommended-apps");
        String rows = Bank.rowTexts((ListView) apps.findViewById(R.id.Lv_ViewA));
        // The row text comes from the app list the server returns.
        assertTrue(rows, rows.contains("示例刷题"));
    }

    /** The countdown counts calendar days to the first of each of the next twelve months, across month ends of every length and the year end. */
    @Test
    public void examCountdownCountsAcrossMonthEnds() throws Exception {
        Activity find = Bank.start(new Intent(RuntimeEnvironment.getApplication(), MyRemindActivity.class).putExtra("type", 1));
        Bank.idle();
        TextView countdown = (TextView) find.findViewById(R.id.TV_DaoJiShi);
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int j = 1; j <= 12; j++) {
            // The first of the month j months ahead. On the 20th of a 31-day month, j = 1 gives 12
            // days, and later j values cross months of 28, 29, 30 and 31 days and the year end.
            java.time.LocalDate exam = today.withDayOfMonth(1).plusMonths(j);
            Bank.tap(countdown);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((DatePicker) dialog.findViewById(R.id.datepicker)).updateDate(exam.getYear(), exam.getMonthValue() - 1, exam.getDayOfMonth());
            Bank.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            // A short idle lets the page redraw the count before it is read.
            AppHost.idle(200);
            // The failure message is the exam date, so a failing month is named.
            assertEquals(exam.toString(), "距离考试倒计时 " + java.time.temporal.ChronoUnit.DAYS.between(today, exam) + " 天", countdown.getText().toString());
        }
    }

    /** The toggle of the first reminder row shown. */
    private static ToggleButton armed(Activity remind) {
        ListView list = (ListView) remind.findViewById(R.id.LV_View);
        // Lets the ListView lay out its rows; before that, getChildAt(0) has no row to return.
        AppHost.idle(100);
        return (ToggleButton) list.getChildAt(0).findViewById(R.id.Toggle_Button);
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    /** Adds a reminder the way the page does: its add icon, the time dialog, 确定. */
    private static void addReminder(Activity remind, int hour, int minute) throws Exception {
        // The title bar's right icon opens the time dialog.
        Bank.tap(remind.findViewById(R.id.imageView_title_right));
        Bank.idle();
        Dialog d = ShadowDialog.getLatestDialog();
        TimePicker picker = (TimePicker) d.findViewById(R.id.time);
        // setHour and setMinute need API 23 or later.
        picker.setHour(hour);
        picker.setMinute(minute);
        AppHost.shot(d.getWindow().getDecorView(), "bank-remind-time-dialog");
        // 确定 is found by its text, because the dialog shows the button under no id used here.
        Bank.tap(AppHost.shownWithText(d.getWindow().getDecorView(), "确定"));
        Bank.idle();
    }
}
