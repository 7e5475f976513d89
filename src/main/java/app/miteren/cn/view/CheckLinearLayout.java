/*
 * LinearLayout that stores a checked flag for the Checkable interface and mirrors it into the
 * view's selected state, so selectors that react to selection show it; toggle flips the flag
 * through setChecked, keeping both in step.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps a checked state, for choice rows.
 */
public class CheckLinearLayout extends LinearLayout implements Checkable {
    private boolean checked;

    public CheckLinearLayout(Context context) {
        super(context);
    }

    public CheckLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
