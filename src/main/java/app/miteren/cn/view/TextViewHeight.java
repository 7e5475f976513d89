/*
 * A TextView whose size is fixed at 80 by 60 dp, whatever its parent or its text asks for.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.miteren.cn.utils.UIUtils;

public class TextViewHeight extends TextView {
    public TextViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewHeight(Context context) {
        super(context);
    }

    public TextViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and super.onMeasure is not run, so only this fixed size,
        // converted to pixels, is reported.
        int width = UIUtils.dip2px(80);//这里固定宽
        int height = UIUtils.dip2px(60);//这里固定高
        setMeasuredDimension(width, height);
    }
}
