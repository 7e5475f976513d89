package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that measures all of its rows, so it can sit inside a scrolling parent.
 */
public class ListViewOnMeasure extends ListView {

    public ListViewOnMeasure(Context context) {
        super(context);
    }

    public ListViewOnMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewOnMeasure(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 高度不受限制，显示全部内容
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
