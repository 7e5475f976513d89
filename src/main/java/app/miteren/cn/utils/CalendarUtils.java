/*
 * Writes events with alarm reminders into the device calendar provider, under a calendar owned by
 * an account named after the app package. getOrCreateCalendarId finds that calendar by account
 * name and type, or inserts it as a sync adapter and queries again. Each add method then inserts
 * the event row, then a reminder row linked to the new event id. Each add method also stores the
 * reminder row's id under "eventId". replaceEvent first deletes every event row whose title and
 * description equal the given ones, then calls addEvent.
 */
package app.miteren.cn.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import app.miteren.cn.base.BaseApplication;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 系统日历工具类
 * <uses-permission android:name="android.permission.WRITE_CALENDAR" />
 * <uses-permission android:name="android.permission.READ_CALENDAR" />
 * <p>
 */

public class CalendarUtils {

    /**
     * Each query and insert parses these strings into content URIs for the provider's calendars,
     * events and reminders tables.
     */
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String EVENTS_URI = "content://com.android.calendar/events";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";


    /**
     * The names are built from the package name. queryCalendarId matches on ACCOUNT_NAME and
     * ACCOUNT_TYPE, so changing either makes the code create a new calendar and stop finding the
     * one it made before.
     */
    private static final String CALENDAR_NAME = AppUtils.getPackageName() + "_calendarsName";
    private static final String ACCOUNT_NAME = AppUtils.getPackageName() + "_accountName";
    private static final String ACCOUNT_TYPE = AppUtils.getPackageName() + "accountType";
    private static final String DISPLAY_NAME = AppUtils.getPackageName() + "displayName";

    /**
     * Passing FLAG_ON as isReputEvent adds a daily recurrence rule; any other value, not just
     * FLAG_OFF, gives a one-time event.
     */
    public static final int FLAG_ON = 1;

    public static final int FLAG_OFF = 0;


    /**
     * Returns the app calendar's _ID, creating the calendar on first use. After an insert it
     * queries again for the id instead of using the insert result. Returns -1 when the query finds
     * nothing and the insert fails.
     */
    private static int getOrCreateCalendarId(Context context) {
        final int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            return calendarId;
        }
        if (insertCalendar(context) >= 0) {
            return queryCalendarId(context);
        } else {
            return -1;
        }
    }

    /**
     * Only calendars owned by the app's account count. The first such row's _ID is returned.
     * Returns -1 when the cursor is null or empty.
     */
    private static int queryCalendarId(Context context) {
        Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDARS_URI), null,
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{ACCOUNT_NAME, ACCOUNT_TYPE}, null);
        // The finally block closes the cursor on every return path, including the null and empty
        // cases.
        try {
            if (cursor == null) {
                return -1;
            }
            int count = cursor.getCount();
            if (count > 0) {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds a visible, synced, owner-level calendar row in the device's default time zone.
     * Returns the new row id parsed from the result URI, or -1 when the provider returns null.
     */
    private static long insertCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();

        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, DISPLAY_NAME);

        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);

        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The calendar row is inserted through a URI that flags the caller as a sync adapter for
        // this account; buildSyncAdapterUri builds the same form for events.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }


    /**
     * Adds an event that starts at startTimer (epoch millis) and lasts two hours, with one alert
     * reminder set hour hours before the start. It returns silently if no calendar id can be had
     * or either insert returns null.
     */
    public static void addEvent(String title, String message, long startTimer, int hour, int isReputEvent) {
        Context context = BaseApplication.getContext();
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) {
            return;
        }

        // 设置日历提醒事件
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTimer);
        long start = mCalendar.getTime().getTime();
        // Adds 2 * 60 * 60 * 1000 = 7,200,000 ms, so a 09:00 start gives an 11:00 end. The round
        // trip through Calendar and Date leaves the millis unchanged.
        mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() + 2 * 60 * 60 * 1000);
        long end = mCalendar.getTime().getTime();

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, message);
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        // The rule has no COUNT or UNTIL part, so the event repeats every day with no end.
        if (isReputEvent == FLAG_ON) {
            values.put(
                    CalendarContract.Events.RRULE,
                    "FREQ=DAILY;WKST=SU");
        }
        values.put(CalendarContract.Events.DTSTART, start);//开始时间
        values.put(CalendarContract.Events.DTEND, end);//结束时间
        values.put(CalendarContract.Events.HAS_ALARM, 1);//设置有提醒
        // The event zone is fixed. DTSTART and DTEND are absolute epoch millis, and insertCalendar
        // uses the device's default zone instead.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        // The event is inserted through the plain events URI as an ordinary caller, unlike in
        // addEventWithSyncData.
        Uri event = context.getContentResolver().insert(Uri.parse(EVENTS_URI), values);
        if (event == null) {
            return;
        }
        // 事件提醒的设定
        ContentValues reminders = new ContentValues();
        // The reminder is linked to the event through the id parsed from the URI the event insert
        // returned.
        reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(event));
        // Converts hours to minutes before the start: hour 1 gives 60, and hour 0 gives an alert
        // at the start time.
        reminders.put(CalendarContract.Reminders.MINUTES, hour * 60);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminder = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), reminders);
        if (reminder == null) {
            return;
        }
        // Stores the reminder row's id, not the event's id, taken from the last path segment. Each
        // call overwrites the previous value, so only the latest one is kept.
        SpUtils.put("eventId", Long.parseLong(reminder.getLastPathSegment()));
    }

    /**
     * Works like addEvent, but also writes syncData1 and syncData2 into the event's sync columns.
     * The event insert goes through buildSyncAdapterUri with the app account; the reminder insert
     * still uses the plain URI.
     */
    public static void addEventWithSyncData(String title, String message, long startTimer, int hour, int isReputEvent,
                                            String syncData2, String syncData1) {
        Context context = BaseApplication.getContext();
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) {
            return;
        }

        // 设置日历提醒事件
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTimer);
        long start = mCalendar.getTime().getTime();
        mCalendar.setTimeInMillis(mCalendar.getTimeInMillis() + 2 * 60 * 60 * 1000);
        long end = mCalendar.getTime().getTime();

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.DESCRIPTION, message);
        values.put(CalendarContract.Events.CALENDAR_ID, calId);
        values.put(CalendarContract.Events.SYNC_DATA2, syncData2);
        values.put(CalendarContract.Events.SYNC_DATA1, syncData1);
        values.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, 6);
        if (isReputEvent == FLAG_ON) {
            values.put(
                    CalendarContract.Events.RRULE,
                    "FREQ=DAILY;WKST=SU");
        }
        values.put(CalendarContract.Events.DTSTART, start);//开始时间
        values.put(CalendarContract.Events.DTEND, end);//结束时间
        values.put(CalendarContract.Events.HAS_ALARM, 1);//设置有提醒
        values.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri event = context.getContentResolver().insert(buildSyncAdapterUri(Uri.parse(EVENTS_URI), ACCOUNT_NAME, ACCOUNT_TYPE), values);
        if (event == null) {
            return;
        }
        // 事件提醒的设定
        ContentValues reminders = new ContentValues();
        reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(event));
        reminders.put(CalendarContract.Reminders.MINUTES, hour * 60);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri reminder = context.getContentResolver().insert(Uri.parse(REMINDERS_URI), reminders);
        if (reminder == null) {
            return;
        }
        SpUtils.put("eventId", Long.parseLong(reminder.getLastPathSegment()));
    }


    /**
     * Scans every event row the events URI returns, not only rows in the app calendar. It deletes
     * each row whose title and description both equal the non-empty arguments, then adds a fresh
     * event. If title or message is empty, nothing is deleted but a new event is still added.
     */
    public static void replaceEvent(String title, String message, long startTimer, int hour, int isReputEvent) {
        Context context = BaseApplication.getContext();
        Cursor cursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, null, null, null);
        try {
            if (cursor != null) {
                int count = cursor.getCount();
                if (count > 0) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        String st1 = cursor.getString(cursor.getColumnIndex("title"));
                        String st2 = cursor.getString(cursor.getColumnIndex("description"));
                        if (!TextUtils.isEmpty(title)
                                && title.equals(st1)
                                && !TextUtils.isEmpty(message)
                                && message.equals(st2)) {
                            //获得id
                            int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events._ID));
                            // Deletes a single row through an id-appended URI. The loop stops at
                            // the first delete that returns -1.
                            Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                            int num = context.getContentResolver().delete(deleteUri, null, null);
                            if (num == -1) {
                                break;
                            }
                        }
                        cursor.moveToNext();
                    }
                }
            }
            // This runs whether or not the cursor was null and before the cursor is closed, so the
            // new event is always attempted.
            addEvent(title, message, startTimer, hour, isReputEvent);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Adds the sync-adapter flag and the account name and type as query parameters to the given
     * URI; addEventWithSyncData uses it for event inserts.
     */
    static Uri buildSyncAdapterUri(Uri uri, String accountName,
                                   String accountType) {
        return uri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType).build();
    }

}
