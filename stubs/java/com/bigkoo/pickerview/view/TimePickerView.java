// Stand-in for Android-PickerView 4.1.x TimePickerView: year/month/day wheels inside a dialog
// (isDialog) or over the activity's content; returnData() hands the picked date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar startDate, Calendar endDate,
                          Calendar date, boolean isDialog, float lineSpacingMultiplier, int layoutRes,
                          CustomListener customListener) {
        this.context = context;
        this.listener = listener;
        this.startDate = startDate != null ? startDate : calendar(1900, 0, 1);
        this.endDate = endDate != null ? endDate : calendar(2100, 11, 31);
        rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, contentContainer, false);
            contentContainer.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            bar.addView(button("取消", false), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button("确定", true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            contentContainer.addView(bar);
        }
        // This stub builds only year, month and day wheels, whatever type the app wants, while the
        // library can also show hour, minute and second wheels.
        LinearLayout wheels = new LinearLayout(context);
        yearWheel = wheel(wheels, lineSpacingMultiplier);
        monthWheel = wheel(wheels, lineSpacingMultiplier);
        dayWheel = wheel(wheels, lineSpacingMultiplier);
        contentContainer.addView(wheels);
        int startYear = this.startDate.get(Calendar.YEAR);
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(startYear, this.endDate.get(Calendar.YEAR), "年")));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12, "月")));
        Calendar selected = date != null ? date : Calendar.getInstance();
        yearWheel.setCurrentItem(selected.get(Calendar.YEAR) - startYear);
        monthWheel.setCurrentItem(selected.get(Calendar.MONTH));
        updateDays(selected.get(Calendar.DAY_OF_MONTH) - 1);
        OnItemSelectedListener daysFollow = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays(dayWheel.getCurrentItem());
            }
        };
        yearWheel.setOnItemSelectedListener(daysFollow);
        monthWheel.setOnItemSelectedListener(daysFollow);
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
        } else {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month, day);
        return c;
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(i + unit);
        return list;
    }

    private TextView button(String text, final boolean submit) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(submit ? Gravity.RIGHT : Gravity.LEFT);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submit) returnData(v);
                dismiss();
            }
        });
        return button;
    }

    private WheelView wheel(LinearLayout parent, float lineSpacingMultiplier) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void updateDays(int dayIndex) {
        Calendar c = calendar(startDate.get(Calendar.YEAR) + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, max, "日")));
        dayWheel.setCurrentItem(Math.max(0, Math.min(dayIndex, max - 1)));
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null && context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void returnData() {
        returnData(null);
    }

    private void returnData(View clickView) {
        Calendar c = calendar(startDate.get(Calendar.YEAR) + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
                dayWheel.getCurrentItem() + 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The month wheel always runs 1 to 12 and the day wheel covers the whole month, so a date
        // outside the range is pulled back to startDate or endDate only when it is returned. For
        // example, with a range starting 15 March 2020, picking 1 January 2020 returns 15 March
        // 2020. The library instead narrows the month and day wheels in the first and last year of
        // the range.
        if (c.before(startDate)) c.setTimeInMillis(startDate.getTimeInMillis());
        if (c.after(endDate)) c.setTimeInMillis(endDate.getTimeInMillis());
        if (listener != null) listener.onTimeSelect(c.getTime(), clickView);
    }
}
