/*
 * Shows a date picker at the bottom of the screen, as a DialogFragment whose Dialog comes from the
 * pickerview TimePickerBuilder. onCreateDialog builds that dialog, and onCreateView then styles
 * its window before returning the default view. The window spans the full width, wraps its height,
 * dims what is behind it to 0.5 and closes on an outside tap. The back key does not close it.
 */
package app.miteren.cn.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.miteren.jlyoutiku.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatePickerDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog() is already set here because DialogFragment calls onCreateDialog before
        // onCreateView, so the window can be styled at this point.
        setupWindow();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 设置弹窗窗口样式
     */
    private void setupWindow() {
        // 设为无标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 让空白区域透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key, so the dialog does not close on back;
                // every other key is left to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        Window window = getDialog().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //底部显示
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogShowStyle);
        // Clearing the decor padding lets the MATCH_PARENT width set below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置背景变暗程度及窗口宽高
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The picker's own dialog is returned as this fragment's dialog, so the picker library
        // supplies the content view.
        return new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                format.format(date);
            }
        }).build().getDialog();
    }
}
