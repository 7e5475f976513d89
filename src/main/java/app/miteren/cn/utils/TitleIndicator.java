/*
 * init builds one equally wide TextView per tab and colours the selected one. An accent bar along
 * the bottom takes its position from the pager's scroll pixels. A tap sets the pager's current
 * item. Nothing here listens to the pager, so the owner has to feed onScrolled and onSwitched to
 * move the bar and the colours.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.IndicatorFragmentActivity;

import java.util.List;

/**
 * Tab titles of IndicatorFragmentActivity: one title per tab, a tap switches the pager, and a bar
 * under the titles follows the pager's scroll.
 */
public class TitleIndicator extends LinearLayout implements View.OnClickListener {
    private static final int SELECTED_COLOR = 0xFFFFC445;
    private final Paint barPaint = new Paint();
    private ViewPager viewPager;
    private int currentTab;
    private int scrollOffset;

    public TitleIndicator(Context context) {
        this(context, null);
    }

    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        barPaint.setColor(SELECTED_COLOR);
    }

    public void init(int startPos, List<IndicatorFragmentActivity.TabInfo> tabs, ViewPager pager) {
        // Old titles are removed first, so init can be called again with a new tab list.
        removeAllViews();
        viewPager = pager;
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTitle());
            title.setGravity(Gravity.CENTER);
            // 10dp of vertical padding, e.g. 30 px at density 3.
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            title.setPadding(0, pad, 0, pad);
            // The tab index stored as the tag is what onClick hands to setCurrentItem.
            title.setTag(i);
            title.setOnClickListener(this);
            // Width 0 with weight 1 gives every title the same share of the row.
            addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        onSwitched(startPos);
    }

    /**
     * offset: the pager's scroll in pixels.
     */
    public void onScrolled(int offset) {
        scrollOffset = offset;
        invalidate();
    }

    public void onSwitched(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : Color.DKGRAY);
        }
        if (viewPager != null) {
            // Puts the bar straight on the tab as if the pager had scrolled exactly to that page.
            // With an unmeasured pager the page size is 0, and dispatchDraw falls back to
            // currentTab.
            scrollOffset = position * (viewPager.getWidth() + viewPager.getPageMargin());
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (viewPager != null) {
            viewPager.setCurrentItem((Integer) v.getTag());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the bar is drawn over the titles.
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0 || viewPager == null) {
            return;
        }
        int tabWidth = getWidth() / count;
        int page = viewPager.getWidth() + viewPager.getPageMargin();
        // Scroll pixels are scaled from page width to tab width. With a pager 1080 px wide, no
        // margin and three tabs in a 1080 px row, each tab is 360 px, and a scroll of 1620 puts
        // the bar at 540, halfway between tabs 1 and 2.
        float left = page > 0 ? (float) scrollOffset * tabWidth / page : currentTab * tabWidth;
        // The bar is 2dp tall and flush with the bottom edge.
        canvas.drawRect(left, getHeight() - 2 * getResources().getDisplayMetrics().density, left + tabWidth, getHeight(), barPaint);
    }
}
