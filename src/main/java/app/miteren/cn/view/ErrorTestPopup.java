/*
 * Popup holding one checkbox bound to the auto-remove-error-test setting in AppUtils. The box
 * starts from the stored value, and each click flips the stored value and sets the box's selected
 * state from the value read back.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.res.ResourceIds;

public class ErrorTestPopup extends PopupWindow{
    private View contentView;
    private Context context;
    private CheckBox checkBox;
    public ErrorTestPopup(Context context){
        super(context);
        this.context = context;
        initView();
    }
    private void initView() {
        contentView= LayoutInflater.from(context).inflate(ResourceIds.layout.error_test_setting_popu_layout, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setTouchable(true);
        checkBox = (CheckBox) contentView.findViewById(ResourceIds.id.error_test_checkbox_btn);
        boolean autoRemoveErrorTest = AppUtils.isAutoRemoveErrorTest();
        checkBox.setChecked(autoRemoveErrorTest);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored flag itself rather than reading the box; the CheckBox toggles
                // its own checked state on a click, so the two stay in step because both started
                // from the stored value.
                AppUtils.setIsAutoRemoveErrorTest(!AppUtils.isAutoRemoveErrorTest());
                checkBox.setSelected(AppUtils.isAutoRemoveErrorTest());
            }
        });
    }

}
