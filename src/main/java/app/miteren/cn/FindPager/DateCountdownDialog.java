/*
 * Shows a date picker dialog for an exam countdown, counts whole days from today to the chosen
 * date, and stores the result through SpUtils. showCountdownDialog restores the last picked year,
 * month and day and builds the dialog. On confirm it calls calculateDaysDiff, which fills the day
 * count and the yyyyMMdd text fields that the handler then saves and writes into the given
 * TextView. Right after show() it calls onDateChanged, which replaces the title. That method and
 * onTimeChanged both read the dialog field, so they need showCountdownDialog to have run first.
 */
package app.miteren.cn.FindPager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.jlyoutiku.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间选择弹框
 */

public class DateCountdownDialog implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener{
    private AlertDialog dialog;
    private DatePicker datePicker;
    private String savedDays;
    /**
     * Today's and the picked date parts with one-based months, unlike DatePicker.getMonth().
     * diffDays keeps the unclamped, possibly negative day count.
     */
    private int year,month,dayOfMonth,diffDays, selectedYear,selectedMonth,selectedDay;
    private String timeText;
    private String yearText,dayText,monthText,selectedYearText,selectedDate;
    private String daysText,monthPadded,dayPadded;
    /**
     * Day count after negatives are clamped to zero.
     */
    private  long daysDiff;

    private int maxMonths = 12;
    private String targetDate;
    private int daysLeft;
    private Activity activity;

    /**
     * targetDate may be null or empty; initDate then builds a title from today's month and day.
     */
    public DateCountdownDialog(Activity activity, String targetDate){
        this.activity = activity;
        this.targetDate = targetDate;
    }
    /**
     * Uses the one-based month (Calendar.MONTH + 1) when it builds the title. A given targetDate
     * goes through parseDate, which throws if its parts are not numbers.
     */
    public void initDate(DatePicker datePicker){
        Calendar calendar = Calendar.getInstance();
        if(targetDate != null && !"".equals(targetDate)){
            calendar = parseDate(targetDate);
        }else{
            //取系统当前时间
            this.targetDate = (calendar.get(Calendar.MONTH) + 1) + "\ufffd\ufffd"+calendar.get(Calendar.DAY_OF_MONTH);
        }
        calendar.set(2016, 12, 11);
    }
    public AlertDialog showCountdownDialog(final TextView timeView){
        final LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) view.findViewById(R.id.datepicker);

        //读取已保存的日期
        final String  yiDate = (String)SpUtils.get(view.getContext(),"DateYear","");
        final String  erData = (String)SpUtils.get(view.getContext(),"DateMonth","");
        final String  sanData = (String)SpUtils.get(view.getContext(),"DateDay","");

        // A saved value that is not a number makes parseInt throw NumberFormatException.
        if (yiDate!=""&&erData!=""&&sanData!=""){
            int ra=Integer.parseInt(yiDate);
            int  raa= Integer.parseInt(erData);
            int  rata= Integer.parseInt(sanData);

            datePicker.init(ra, raa, rata, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                }
            });
        }


        initDate(datePicker);

        dialog = new AlertDialog.Builder(activity)
                .setTitle(targetDate)
                .setView(view)
                .setPositiveButton("确 认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Must run first: it sets daysDiff, diffDays and selectedDate, which the
                        // rest of this handler reads.
                        calculateDaysDiff();
                        daysText=String.valueOf(daysDiff);
                        daysLeft = Integer.parseInt(daysText);

                        String content=String.valueOf(daysLeft);

                        // contentday holds the clamped count as text. contentdayA holds the chosen
                        // date as yyyyMMdd, or "0" when that text is empty.
                        SpUtils.put(view.getContext(),"contentday",content);
                        if (!selectedDate.isEmpty()){
                            SpUtils.put(view.getContext(),"contentdayA",selectedDate);
                        }else{
                            SpUtils.put(view.getContext(),"contentdayA","0");
                        }
                        savedDays=(String)SpUtils.get(view.getContext(),"contentdayA","");


                        String da= String.valueOf(Integer.parseInt(content));

                        timeView.setText("距离考试倒计时 "+da+" 天");

                        int yearText = datePicker.getYear();
                        int monthText = datePicker.getMonth();
                        int dayText = datePicker.getDayOfMonth();

                        String ya=String.valueOf(yearText);
                        String ma=String.valueOf(monthText);
                        String da1=String.valueOf(dayText);
                        //保存时间到本地
                        SpUtils.put(view.getContext(),"DateYear", ya);
                        SpUtils.put(view.getContext(),"DateMonth", ma);
                        SpUtils.put(view.getContext(),"DateDay", da1);

                        // A past date still saves 0 days and then shows this toast. Example: a
                        // date three days ago gives diffDays -3 and daysDiff 0, so the text reads
                        // 距离考试倒计时 0 天.
                        if (diffDays<0){
                            Toast.makeText(view.getContext(),"时间无效，请重新设置！",Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("取 消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
        // Runs after show() so that dialog is assigned. It sets the title to 设置考试倒计时, replacing
        // the targetDate title from the builder.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Ignores the time values and reuses onDateChanged, so dialog must already be set.
        onDateChanged(null, 0, 0, 0);
    }
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int dayOfMonth) {
        // Ignores every argument: it formats the current date (yyyyMMdd plus a trailing space)
        // into timeText, logs it, and resets the title.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd ");
        Date date = calendar.getTime();
        timeText = sdf.format(date);
        DebugLog.logInfo("测试数据:"+date);
        dialog.setTitle("设置考试倒计时");
    }
    /**
     * Cuts the text into parts with splitAt and reads year, month and day from them as integers,
     * subtracting 1 from the month for Calendar's zero-based months. A part that is not a number
     * throws NumberFormatException.
     */
    private Calendar parseDate(String targetDate){

        Calendar calendar = Calendar.getInstance();
        String datePart = splitAt(targetDate, "", "index", "front");

        String yearPart = splitAt(datePart, "", "index", "front");
        String remainingPart = splitAt(datePart, "", "index", "back");
        String monthPart = splitAt(remainingPart, "", "index", "front");
        String dayPart = splitAt(remainingPart, "", "index", "back");
        calendar.set(Integer.valueOf(yearPart.trim()),
                Integer.valueOf(monthPart.trim())-1,
                Integer.valueOf(dayPart.trim()));
        return calendar;
    }
    /**
     * Finds the first occurrence of seperator when by is "index", otherwise the last. It returns
     * the text before the match for "front", otherwise the text from one character past the match.
     * Example: splitAt("a-b-c", "-", "last", "back") finds '-' at 3 and returns "c". If the
     * separator is absent, it returns an empty string.
     */
    public static String splitAt(String phrase, String seperator, String by, String split) {
        String result = "";

        int pos = 0;
        if (by.equalsIgnoreCase("index")) {
            pos = phrase.indexOf(seperator);
        } else {
            pos = phrase.lastIndexOf(seperator);
        }
        if (split.equalsIgnoreCase("front")) {
            if (pos != -1) {
                result = phrase.substring(0, pos);
            }
        } else {
            if (pos != -1) {
                result = phrase.substring(pos + 1, phrase.length());
            }
        }
        return result;
    }

    /**
     * Builds yyyyMMdd strings for the picked date and for today, then parses both with one format.
     * Each becomes local midnight, so the difference counts calendar days and ignores the current
     * hour.
     */
    public void calculateDaysDiff(){

        selectedYear=datePicker.getYear();
        selectedMonth=datePicker.getMonth()+1;
        selectedDay=datePicker.getDayOfMonth();

        selectedYearText=String.valueOf(selectedYear);
        // Pads to two digits: 9 becomes "09" and 10 stays "10", so the string always fits
        // yyyyMMdd.
        if (selectedMonth>9){
            monthText=String.valueOf(selectedMonth);
        }else {
            monthText="0"+String.valueOf(selectedMonth);
        }
        if (selectedDay>9){
            dayText=String.valueOf(selectedDay);
        }else {
            dayText="0"+String.valueOf(selectedDay);
        }
        selectedDate=selectedYearText+monthText+dayText;

        Calendar cal  = Calendar.getInstance();
       // 当前年月日
         year = cal.get(Calendar.YEAR);
         month = cal.get(Calendar.MONTH)+1;
         dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);


        yearText=String.valueOf(year);
        if (month>9){
            monthPadded=String.valueOf(month);
        }else {
            monthPadded="0"+String.valueOf(month);
        }
        if (dayOfMonth>9){
            dayPadded=String.valueOf(dayOfMonth);
        }else {
            dayPadded="0"+String.valueOf(dayOfMonth);
        }

        String currentDate = yearText+monthPadded+dayPadded;

        Date dateA = null;
        Date dateB = null;
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        try {
            dateA = sf.parse(currentDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            dateB = sf.parse(selectedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        GregorianCalendar calA = new GregorianCalendar();
        GregorianCalendar calB = new GregorianCalendar();
        calA.setTime(dateA);
        calB.setTime(dateB);

        long aSecond = calA.getTimeInMillis();
        long bSecond = calB.getTimeInMillis();
        // 86,400,000 ms per day; the int product fits without overflow. Example: a date five days
        // ahead gives 432,000,000 / 86,400,000 = 5. Integer division drops any partial day.
        double dayMillions = 1000 * 3600 * 24;
        daysDiff =(bSecond - aSecond) / (long) dayMillions;
        diffDays =  Integer.parseInt(String.valueOf(daysDiff));
        // Only daysDiff is clamped; diffDays keeps the sign for the confirm handler's check.
        if (diffDays<0) {
        daysDiff=0;
        }

        System.out.println("\n"+"相差"+daysDiff+"天");
    }
}
