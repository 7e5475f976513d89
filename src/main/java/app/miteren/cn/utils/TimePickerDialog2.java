/*
 * Shows the Value of each ExpireTime in a PickerView and, when the OK view is tapped, reports the
 * chosen Value with its matching Key to an OnTimeChooseListener before closing. The picker reports
 * selections through onSelect into selectedValue, and onClick maps that text back to a Key by
 * searching expireTimes.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.view.PickerView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog2 extends Dialog implements View.OnClickListener {
    PickerView pickerView;
    TextView okView;
    private OnTimeChooseListener listener;
    private String selectedValue;
    private List<String> displayValues;
    private List<ZhongChouZHifuBean.Data.ExpireTime> expireTimes;
    private Activity activity;
    /**
     * Starts at 0 and keeps the last matched Key, so when no entry matches the previous value is
     * reported.
     */
    private int selectedKey = 0;


    /**
     * The list is read only in onCreate, on first show, so it must be non-null by then.
     */
    public TimePickerDialog2(Activity activity, List<ZhongChouZHifuBean.Data.ExpireTime> expireTimes) {
        super(activity, R.style.customDialog);
        this.activity = activity;
        this.expireTimes = expireTimes;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhongchou_time);
        pickerView = (PickerView) findViewById(R.id.zhoongchou_time);
        okView = (TextView) findViewById(R.id.zhoongchou_ok);
        okView.setOnClickListener(this);

        displayValues = new ArrayList<>();
        // Picker order follows expireTimes, so picker row i shows entry i.
        for (int i = 0; i < expireTimes.size(); ++i) {
            displayValues.add(expireTimes.get(i).Value);
        }

        pickerView.setData(displayValues);
        pickerView.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                selectedValue = text;
            }
        });
        pickerView.setSelected(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhoongchou_ok:
                if (listener != null) {
                    if (expireTimes != null && expireTimes.size() > 0) {
                        // The first entry whose Value equals the selected text wins, so duplicate
                        // Values always resolve to the earliest Key.
                        for (int i = 0; i < expireTimes.size(); i++) {
                            if (selectedValue.equals(expireTimes.get(i).Value)) {
                                selectedKey = expireTimes.get(i).Key;
                                break;
                            }
                        }
                    }
                    DebugLog.logInfo("selectTimewKey::" + selectedKey);
                    listener.onTimeChosen(selectedValue, selectedKey);
                }
                // The dialog closes on OK even when no listener is set.
                dismissDialog();
                break;
        }
    }

    public void showDialog() {
        show();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Any exception thrown by dismiss is discarded.
     */
    public void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }


    public void setListener(OnTimeChooseListener listener) {
        this.listener = listener;
    }

    public interface OnTimeChooseListener {
        public void onTimeChosen(String time, int m);
    }
}
