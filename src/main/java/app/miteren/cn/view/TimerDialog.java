/*
 * Lets the user pick an hour and minute on two cyclic wheels and turns the pick into an epoch time
 * in milliseconds. The constructor finds the views, fills both wheels starting at the current
 * time, then wires the buttons. The wheel listeners keep the hour and minute fields current.
 * getTimeMillis converts them to the next moment that time occurs, and each button notifies the
 * callback and dismisses.
 */
package app.miteren.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.miteren.haha.res.ResourceIds;

public class TimerDialog extends Dialog {

    private WheelView minuteWheel;
    private WheelView hourWheel;
    private TextView leftText;
    private TextView rightText;

    /**
     * Read once at construction to start the wheels at the current time, then replaced with a
     * fresh instance in getTimeMillis.
     */
    private Calendar calendar;
    /**
     * A wheel index is used directly as the value, which works because item i of each list is the
     * number i.
     */
    private int hour;
    private int minute;

    private TimerDialogCallback callback;

    public interface TimerDialogCallback {
        void onLeftClick();

        void onRightClick();
    }

    public TimerDialog(Context context) {
        super(context, 0);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(ResourceIds.layout.dialog_timer_my);
        // initWheels needs the wheel views and the calendar from initViews, so the order of these
        // three calls matters.
        initViews();
        initWheels();
        setListeners();
    }

    private void initViews() {
        minuteWheel = (WheelView) findViewById(ResourceIds.id.wheelView_minute);
        hourWheel = (WheelView) findViewById(ResourceIds.id.wheelView_hour);
        leftText = (TextView) findViewById(ResourceIds.id.tvLeft_timerDialog);
        rightText = (TextView) findViewById(ResourceIds.id.tvRight_timerDialog);
        calendar = Calendar.getInstance();
    }

    private void setListeners() {
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons notify first and then dismiss, so the caller can still call
                // getTimeMillis inside the callback.
                if (callback != null) {
                    callback.onLeftClick();
                }
                dismiss();
            }
        });

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onRightClick();
                }
                dismiss();
            }
        });
    }

    private void initWheels() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads to two digits, e.g. 7 becomes "07" and 15 stays "15".
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }
        setupWheel(hourWheel, hours);
        int hourNow = calendar.get(Calendar.HOUR_OF_DAY);
        // The hour field is seeded here as well, because the listener only fires on a user scroll;
        // without this an untouched wheel would leave hour at 0.
        hourWheel.setCurrentItem(hourNow);
        hour = hourNow;
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                hour = index;
            }
        });

        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }
        setupWheel(minuteWheel, minutes);
        int minuteNow = calendar.get(Calendar.MINUTE);
        minute = minuteNow;
        minuteWheel.setCurrentItem(minuteNow);
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                minute = index;
            }
        });
    }

    private void setupWheel(WheelView wheel, List<String> items) {
        // Cyclic wheels let 23 scroll round to 00 and 59 round to 00.
        wheel.setCyclic(true);
        wheel.setTextSize(21);
        wheel.setLineSpacingMultiplier(2.3f);
        wheel.setDividerColor(Color.parseColor("#FFFFFF"));
        wheel.setTextColorCenter(getContext().getResources().getColor(ResourceIds.ColorResIds.colorAccount));
        wheel.setAdapter(new ArrayWheelAdapter<String>(items));
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * Only hour and minute are set, so the date, seconds and milliseconds come from the moment of
     * the call. E.g. at 14:30:20 a pick of 09:15 gives today 09:15:20, which is earlier than now,
     * so 86,400,000 ms are added to reach tomorrow 09:15:20.
     */
    public long getTimeMillis() {
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);

        long systemClock = System.currentTimeMillis();
        long timeInput = calendar.getTime().getTime();

        // A time already passed today refers to the same time tomorrow
        if (timeInput < systemClock) {
            timeInput += 24 * 60 * 60 * 1000;
        }

        return timeInput;
    }

    /**
     * With no callback set, the buttons still dismiss the dialog.
     */
    public void setCallback(TimerDialogCallback callback) {
        this.callback = callback;
    }
}
