/*
 * A ListView that measures itself to the full height of all its rows, ignoring the height its
 * parent offers.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollViewAndList extends ListView {
    public ScrollViewAndList(Context context) {
        super(context);
    }

    public ScrollViewAndList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewAndList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollViewAndList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a measure spec hold the mode, so Integer.MAX_VALUE >> 2 is the
        // largest size one can carry. AT_MOST with that size lets every row be measured.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
