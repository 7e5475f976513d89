/*
 * Shows a centered dialog with year, month and day wheels for picking a date, and counts the
 * calendar days between today and that date. The constructor loads the layout, finds the views,
 * fills the wheels and wires the buttons, in that order, because each step uses what the step
 * before set up. Each wheel listener updates selectedYear, selectedMonth or selectedDay. Year and
 * month changes also rebuild the day wheel, and every change recomputes distanceDays. Confirm
 * refuses a date before today. Otherwise it notifies whichever listeners are set and passes
 * getSelectedDate() to the select listener.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.res.ResourceIds;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends Dialog {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;

    /**
     * Reference calendar. initWheels reads today's year, month and day from it, and
     * getSelectedDate later reuses and overwrites it.
     */
    private Calendar calendar;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private TextView leftButton;
    private TextView confirmText;
    private TextView distanceText;
    /**
     * Calendar days from today to the selection, negative for past dates. It stays 0 until a wheel
     * changes, so confirming right after opening is allowed.
     */
    private int distanceDays = 0;

    private DateDialogListener listener;
    private DateSelectListener selectListener;

    public DatePickerDialog(Context context) {
        super(context, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(ResourceIds.layout.dialog_date_my);
        initViews();
        initWheels();
        bindClicks();
    }

    private void initViews() {

        yearWheel = (WheelView) findViewById(ResourceIds.id.wheelView_year);
        monthWheel = (WheelView) findViewById(ResourceIds.id.wheelView_month);
        dayWheel = (WheelView) findViewById(ResourceIds.id.wheelView_day);
        leftButton = findViewById(ResourceIds.id.tvLeft_dateDialog);
        confirmText = findViewById(ResourceIds.id.tvRight_dateDialog);
        distanceText = findViewById(ResourceIds.id.tvDistanceDayCount);

        calendar = Calendar.getInstance();
    }

    private void initWheels() {
        Calendar calendar = this.calendar;

        // 年份
        int year = calendar.get(Calendar.YEAR);
        final List<String> yearList = new ArrayList<>();
        int yearSectionLength = 5;
        // Offers only the current year and the four after it. Index 0 is the current year, which
        // is why the wheel starts there.
        for (int i = 0; i < yearSectionLength; i++) {
            yearList.add("" + (year + i));
        }
        setupWheel(yearWheel, yearList);
        // Must come after setupWheel, which turns cycling on for every wheel, so the year list
        // stops at its ends instead of wrapping.
        yearWheel.setCyclic(false);
        yearWheel.setCurrentItem(0);
        selectedYear = year;
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // The new year or month may make the kept day invalid, such as day 29 of February
                // in a non-leap year, so the day wheel is rebuilt and clamped before the distance
                // is recomputed.
                selectedYear = Integer.parseInt(yearList.get(i));
                updateDayWheel(selectedYear, selectedMonth, selectedDay);
                updateDistance();
            }
        });


        // 月份
        int month = calendar.get(Calendar.MONTH) + 1; // 月份从0 开始
        final List<String> monthList = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add("" + i);
            }
        }
        setupWheel(monthWheel, monthList);
        // Calendar.MONTH is 0-based, so month - 1 is both the calendar value and the index into
        // the 01..12 list.
        monthWheel.setCurrentItem(month - 1);
        selectedMonth = month;
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedMonth = Integer.parseInt(monthList.get(i));
                updateDayWheel(selectedYear, selectedMonth, selectedDay);
                updateDistance();
            }
        });

        // -1 tells updateDayWheel to select today's day of month. It runs after year and month are
        // set so the day list has the current month's length.
        updateDayWheel(selectedYear, selectedMonth, -1);
    }

    /**
     * 点击事件绑定
     */
    private void bindClicks() {
        //点击取消
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        //点击完成
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative distance means a day before today, so the dialog stays open and shows
                // a toast instead of confirming.
                if (distanceDays < 0) {
                    AppUtils.showToast("请选择正确的考试时间");
                } else {
                    // The plain confirm callback fires before the date callback, and either may be
                    // absent.
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    if (selectListener != null) {
                        selectListener.onSelect(getSelectedDate());
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Rebuilds the day list for the month and keeps the chosen day where it can: -1 picks today's
     * day, and a day past the month's end is clamped to the last day. For example, day 31 moving
     * to April (30 days) falls to the else branch and selects 30. selectedDay is then read back
     * from the wheel, and the item listener is replaced so that it reads the new list.
     */
    private void updateDayWheel(int year, int month, int day) {
        int count = daysInMonth(year, month);
        // Today's day of month from the reference calendar, used only when day is -1.
        int cuontT= calendar.get(Calendar.DAY_OF_MONTH);
        final List<String> dayList = new ArrayList<>();
        for (int i = 1; i < count + 1; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add("" + i);
            }
        }
        setupWheel(dayWheel, dayList);
        if (day == -1) {
            dayWheel.setCurrentItem(cuontT-1);
        } else if (day < count) {
            dayWheel.setCurrentItem(day - 1);
        } else {
            dayWheel.setCurrentItem(count - 1);
        }
        selectedDay = Integer.parseInt(dayList.get(dayWheel.getCurrentItem()));

        dayWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedDay = Integer.parseInt(dayList.get(i));
                updateDistance();
            }
        });
    }

    /**
     * Builds the selected date at 07:00 and compares it with now. daysBetween works on day-of-year
     * numbers, so the time of day does not change the result. The text shows 0 for past dates,
     * while distanceDays keeps the negative value that blocks confirm.
     */
    private void updateDistance() {
        Calendar selectedDateDate = Calendar.getInstance();
        selectedDateDate.set(Calendar.YEAR,selectedYear);
        selectedDateDate.set(Calendar.MONTH,selectedMonth - 1);
        selectedDateDate.set(Calendar.DAY_OF_MONTH,selectedDay);
        selectedDateDate.set(Calendar.HOUR_OF_DAY,7);
        selectedDateDate.set(Calendar.MINUTE,0);
        selectedDateDate.set(Calendar.SECOND,0);

        Calendar calendarCurrentDate = Calendar.getInstance();
        int days = daysBetween(calendarCurrentDate,selectedDateDate);
        distanceDays = days;
        distanceText.setText(days < 0 ? "0" : days + "");
    }

    /**
     * 计算两个日期之间天数
     */
    public static int daysBetween(Calendar startDate, Calendar endDate) {
        int day1 = startDate.get(Calendar.DAY_OF_YEAR);
        int day2 = endDate.get(Calendar.DAY_OF_YEAR);
        int year1 = startDate.get(Calendar.YEAR);
        int year2 = endDate.get(Calendar.YEAR);
        if(year1 != year2){ //不同年
            int timeDistance = 0 ;
            for(int year = year1 ; year < year2 ; year ++){
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if(year % 4 == 0 && year % 100 != 0 || year % 400 == 0) { //闰年
                    timeDistance += 366;
                } else { //不是闰年
                    timeDistance += 365;
                }
            }
            System.out.println(timeDistance + (day2 - day1)) ;
            return timeDistance + (day2 - day1) ;
        } else{ //同年
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1 ;
        }
    }

    /**
     * 指定年月获取对应月一共有多少天
     */
    public static int daysInMonth(int year, int month) {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month - 1);
        date.set(Calendar.DATE, 1);//把日期设置为当月第一天
        date.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = date.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 设置特性
     */
    private void setupWheel(WheelView wheel, List<String> items) {
        // Every wheel is made cyclic here, so a caller that wants a bounded wheel, like the year
        // wheel, must change it after this call.
        wheel.setCyclic(true);
        wheel.setTextSize(21.0f);
        wheel.setLineSpacingMultiplier(2.3f);
        wheel.setDividerColor(Color.parseColor("#FFFFFF"));
        wheel.setTextColorCenter(getContext().getResources().getColor(ResourceIds.ColorResIds.colorAccount));
        wheel.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(items));
    }


    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView()
                .setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Writes the selection into the shared calendar field at 07:00:00 and returns that same
     * instance, so a later call also changes any Calendar a caller kept. Milliseconds are left as
     * they were.
     */
    public Calendar getSelectedDate() {
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    public void setListener(DateDialogListener listener) {
        this.listener = listener;
    }

    public void setSelectListener(DateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface DateDialogListener {
        void onCancel();

        void onConfirm();

    }

    public interface DateSelectListener {

        void onSelect(Calendar calendar);
    }
}
