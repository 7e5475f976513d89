package app.miteren.cn.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class DateUtils.
 */
public class DateUtils {

    /**
     * Reformat Date object string to another
     *
     * @param date    input date String
     * @param iFormat input date format
     * @param oFormat output date String format
     * @return output date String
     */
    public static String reformatDate(String date, String iFormat, String oFormat) {

        // date must not be null. An empty string returns "" without parsing.
        if (date.isEmpty()) {
            return "";
        }

        if (iFormat == null || iFormat.isEmpty()) { // set default format
            iFormat = "yyyy-MM-dd HH:mm:ss";
        }

        if (oFormat == null || oFormat.isEmpty()) { // set default format
            oFormat = "yyyy-MM-dd HH:mm:ss";
        }

        // null here means date did not match iFormat, and the result is "".
        Date dateT = parseDate(date, iFormat);

        if (dateT != null) {
            return formatDate(dateT, oFormat);
        }

        return "";
    }

    /**
     * Format Date object and return string format date
     *
     * @param date   input Date object
     * @param format output date format
     * @return String format of the Date
     */
    public static String formatDate(Date date, String format) {

        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }

        // Uses the device's default locale and time zone. A new instance is made per call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        return sdf.format(date);
    }

    /**
     * Parse the string to date with time format
     *
     * @param date         date String
     * @param sourceFormat format of the date string
     * @return Date from the string
     */
    public static Date parseDate(String date, String sourceFormat) {

        // Returns null for null or empty input and for text that does not parse. The parser is
        // lenient, so out-of-range fields roll over: "2020-13-01 00:00:00" becomes 2021-01-01.
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        if (sourceFormat == null || sourceFormat.isEmpty()) { // set default format
            sourceFormat = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat);

        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parse the chinese string to date with time format
     *
     * @param date         date String
     * @param sourceFormat format of the date string
     * @return Date from the string
     */
    public static Date parseChineseDate(String date, String sourceFormat) {

        if (sourceFormat == null || sourceFormat.isEmpty()) { // set default format
            sourceFormat = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat(sourceFormat, Locale.CHINESE);
        // Parsed as UTC+8 whatever the device zone, so the same text gives the same instant on
        // every device. Any exception, including a null date, returns null.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        Date date1 = null;
        try {
            date1 = sdf.parse(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * Parse the Long to time format&Date display needed to be formatted
     *
     * @param data Long
     * @return format of the Date
     */
    public static String formatDuration(long data) {
        // data is a count of seconds, and hours are not wrapped at 24. Example: 3725 gives
        // "01小时02分钟05秒", and 90000 gives "25小时00分钟00秒".
        String format = "%02d小时%02d分钟%02d秒";
        long hour = data / 3600;
        long minute = (data % 3600) / 60;
        long second = data % 60;
        return String.format(format, hour, minute, second);
    }

    /**
     * Parse the data to date with time format
     *
     * @param date 需要转换的日期
     * @return format of the Date
     */
    public static String formatDateDefault(Date date,String pattern) {
        if (pattern == null || pattern.isEmpty()){
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String time = format.format(date);
        return time;
    }

    public static String formatMillis(long date, String pattern) {
        if (pattern == null || pattern.isEmpty()){
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String time = format.format(new Date(date));
        return time;
    }

    /**
     * Parse the date with time format
     *
     * @param date         input date
     * @param inputPattern entering date format
     * @return format of the Date
     */
    public static String toUnixSeconds(String date, String inputPattern) {
        // Returns "" when the text does not parse or inputPattern is invalid. The division
        // truncates milliseconds, so 1999 ms gives "1".
        String time = "";
        try {
            //注意format的格式要与日期String的格式相匹配
            SimpleDateFormat sdf = new SimpleDateFormat(inputPattern);
            Date date1 = sdf.parse(date);
            long totalSeconds = date1.getTime()/1000;
           return String.valueOf(totalSeconds);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return time;
    }

    /**
     * Format Date object and return string format date
     *
     * @param date   input Date object
     * @param days   添加的天数
     * @param format output date format
     * @return String format of the Date
     */
    public static String addDays(Date date, int days, String format) {
        if (format == null || format.isEmpty()){
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar date1 = Calendar.getInstance();
        date1.setTime(date);
        // Calendar is lenient, so the day overflows into the next month: Jan 31 plus 1 day is Feb
        // 1. Negative days go backwards.
        date1.set(Calendar.DATE, date1.get(Calendar.DATE) + days);

        Date date2 = null;
        try {
            date2 = sdf.parse(sdf.format(date1.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String newPlanDate = sdf.format(date2);
        return newPlanDate;
    }

    /**
     * Format Date object and return string format date（同日期进行增加月份）
     *
     * @param date   input Date object
     * @param months 添加的月数
     * @param format output date format
     * @return String format of the Date
     */
    public static String addMonths(Date date, int months, String format) {
        if (format == null || format.isEmpty()){
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar date1 = Calendar.getInstance();
        date1.setTime(date);
        // set() does not clamp the day to the target month's length. Jan 31 plus 1 month rolls to
        // Mar 3, or Mar 2 in a leap year.
        date1.set(Calendar.MONTH, date1.get(Calendar.MONTH) + months);

        Date date2 = null;
        try {
            date2 = sdf.parse(sdf.format(date1.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String newPlanDate = sdf.format(date2);
        return newPlanDate;
    }

    /**
     * 根据第一传进来的字符串使用第二个字符串格式化
     *
     * @param dateString 字符串
     * @param format     格式化
     */
    public static String formatDateString(String dateString, String format) {
        // dateString must be in yyyy-MM-dd form, or parseDate returns null.
        Date date = parseDate(dateString, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        return formatDate(date, format);
    }
}
