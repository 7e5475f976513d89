// Stand-in for SmartRefreshLayout 1.1.x ClassicsFooter: a text line for the load-more footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
    private float drawableSize;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(REFRESH_FOOTER_LOADING);
    }

    /**
     * Size is kept but unused, as this footer draws no icon, unlike the library's, which resizes
     * it.
     */
    public ClassicsFooter setDrawableSize(float dp) {
        drawableSize = dp;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_LOADING);
        return true;
    }
}
