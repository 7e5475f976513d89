/*
 * Subclasses NumberPicker so that each inner EditText is shown at text size 14, the wheel cannot
 * be edited by hand, and the selection divider is recoloured through reflection every time the
 * displayed values change.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import cn.miteren.jlyoutiku.R;

import java.lang.reflect.Field;

public class SelectZoneNumberPicker extends NumberPicker {
    public SelectZoneNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SelectZoneNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectZoneNumberPicker(Context context) {
        super(context);
    }

    @Override
    public void addView(View child) {
        // Both shorter overloads route to the three-argument one, so every child added by
        // NumberPicker passes through setNumberPicker.
        addView(child, null);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child,-1,params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setNumberPicker(child);
    }

    public void setNumberPicker(View child){
        if (child instanceof EditText) {//设置数字的大小
            ((EditText)child).setTextSize(14f);

        }
    }

    /**
     * Clears the old values before changing the maximum, so setMaxValue never indexes an older,
     * shorter array. For example, three strings give a range of 0 to 2 with 0 selected. With null,
     * only the values are cleared and the maximum stays as it was.
     */
    public void setMyselfDisplayedValues(String[] numberStrings) {
        setDisplayedValues(null);
        if(numberStrings!=null){
            setMaxValue(numberStrings.length - 1);
        }
        setDisplayedValues(numberStrings);
        setValue(0);
    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        super.setDisplayedValues(displayedValues);
        // Blocking descendant focus keeps the inner EditText from taking focus and opening the
        // keyboard.
        setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置不可编辑
        setNumberPickerDividerColor(this);
    }

    public void setNumberPickerDividerColor(NumberPicker picker) {
        // Only the first field named mSelectionDivider is replaced; if the platform class has no
        // such field, the loop ends with the divider unchanged. Reflection errors are printed and
        // otherwise ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {//mSelectionDivider这个属性的名字
                pf.setAccessible(true);

                try {
                    pf.set(picker, new ColorDrawable(getResources().getColor(R.color.colorEE)));//线的颜色
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }
}
