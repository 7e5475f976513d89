/*
 * Tabs sit in one horizontal LinearLayout inside the scroll view, and setViewPager links that row
 * to a pager. The pager listener it registers writes currentPosition and currentOffset, scrolls
 * the strip and redraws, and onDraw reads those two fields to place the underline. onPageSelected,
 * setViewPager and addTab all recolour tabs through updateSelection. Each tab's click handler
 * fixes its page index when the tab is added, and taps do nothing until setViewPager has been
 * called.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * Row of tabs over a ViewPager. Tapping a tab shows its page; paging moves the underline and
 * marks the current tab as selected. Tabs are text tabs (setTabTitles/initTabs) or any view
 * (addTab); they are kept apart from the pager's adapter.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Text colour of unselected text tabs; the selected one takes the underline's paint colour.
     */
    private static final int NORMAL_COLOR = 0xFF666666;
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight = AppUtils.dip2px(2.0F);
    private ViewPager pager;
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width when the tabs are narrower,
        // so the weight-1 tabs share the spare width.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; clearing this flag is what lets the underline be
        // drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(UIUtils.getColor(R.color.colorAccount));
    }

    public void setViewPager(ViewPager viewPager) {
        this.pager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the drag and offset runs 0 to 1 toward position +
                // 1; position 1 with offset 0.5 puts the underline halfway between tabs 1 and 2.
                currentPosition = position;
                currentOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Syncs to the pager's current page at once, so colours and underline are right before any
        // scroll event arrives.
        currentPosition = viewPager.getCurrentItem();
        currentOffset = 0;
        updateSelection(currentPosition);
    }

    /**
     * Replaces the tabs of strip with one text tab per title.
     */
    public void setTabTitles(String[] titles, Context context, PagerSlidingTabStrip strip) {
        // Works on the strip argument, not on this instance; each title's tab gets the next index
        // in title order.
        strip.removeAllTabs();
        for (String title : titles) {
            TextView tab = new TextView(context);
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setSingleLine();
            int padding = AppUtils.dip2px(12.0F);
            tab.setPadding(padding, 0, padding, 0);
            strip.addTab(tab);
        }
    }

    public void initTabs(String[] titles, Context context, PagerSlidingTabStrip strip) {
        setTabTitles(titles, context, strip);
    }

    public void addTab(View tab) {
        // The index is the child count before this add, so tabs are numbered 0, 1, 2… in the order
        // they are added.
        final int position = tabsContainer.getChildCount();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab past the adapter's page count does nothing when tapped.
                if (pager != null && pager.getAdapter() != null && position < pager.getAdapter().getCount()) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Tabs share the width equally; when they need more room the strip scrolls.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        // Recolours so the new tab shows selected if its index equals currentPosition.
        updateSelection(currentPosition);
    }

    public void removeAllTabs() {
        // With no children, onDraw finds no tab at currentPosition and draws no underline.
        tabsContainer.removeAllViews();
        invalidate();
    }

    /**
     * Removes every tab and moves the underline back to the first one.
     */
    public void resetTabs() {
        removeAllTabs();
        // No recolouring happens here; the next addTab applies the selection for position 0.
        currentPosition = 0;
        currentOffset = 0;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private void updateSelection(int position) {
        // A position with no matching tab leaves every tab unselected.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == position ? indicatorPaint.getColor() : NORMAL_COLOR);
            }
        }
        invalidate();
    }

    private void scrollToTab(int position, float offset) {
        // getChildAt gives null past the last tab, for example when the pager has more pages than
        // tabs.
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + (int) (tab.getWidth() * offset);
        // Keeps the current tab roughly in the middle of the strip.
        smoothScrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // At offset 0, or on the last tab, the underline stays on the current tab.
        if (next != null && currentOffset > 0) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The underline is as wide as the middle half of the tab.
        float inset = (right - left) / 4;
        canvas.drawRect(left + inset, getHeight() - indicatorHeight, right - inset, getHeight(), indicatorPaint);
    }
}
