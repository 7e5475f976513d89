/*
 * Draws a row of equal-width text tabs with a colored indicator line under the selected one, and
 * slides that line from the old tab to the new one when the selection changes. Titles come from
 * setTabList and the selection from setCurrentIndex or a tap; both lead to a layout pass, and
 * onLayout rebuilds every child view from scratch in layoutTabs using the stored padding, sizes
 * and colors. selectedIndex and previousIndex are the shared state: setCurrentIndex records the
 * old index, and layoutTabs reads it to start the slide and then clears it to -1.
 */
package app.miteren.cn.view.tabLayout;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.utils.DensityUtils;
import cn.miteren.haha.res.ResourceIds.ColorResIds;
import cn.miteren.haha.res.ResourceIds.ResourceAttrs;

import java.util.ArrayList;
import java.util.List;

public class CustomTabLayout extends RelativeLayout {
    private List<String> tabTitles = new ArrayList<>();
    private int selectedIndex = 0;
    /**
     * -1 means no slide is pending; any other value is the tab the indicator slides away from on
     * the next layout.
     */
    private int previousIndex = -1;
    private List<TextView> tabTextViews = new ArrayList<>();
    private int paddingLeft = getPaddingLeft();
    private int paddingTop = getPaddingTop();
    private int paddingEnd = getPaddingEnd();
    private int paddingBottom = getPaddingBottom();
    private TabViewItemLine indicatorLine;
    private OnItemClickListener itemClickListener;
    private ValueAnimator animator;
    private Context context;
    private int selectedColor, normalColor, lineColor;
    /**
     * Both text sizes are held in pixels, as read from the dimension attributes.
     */
    private int selectedTextSize, normalTextSize;
    /**
     * lineWidth of -1 means no fixed width, so the indicator width follows each tab's estimated
     * text width.
     */
    private int lineHeight, lineWidth;
    private boolean showAnimator;

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Colors fall back to app color resources, text sizes to 16 sp selected and 14 sp normal,
        // line height to 10 px, and the slide animation defaults to on.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceAttrs.CustomTabLayout, defStyleAttr, 0);
        selectedColor = typedArray.getColor(ResourceAttrs.CustomTabLayout_base_tab_layout_selected_color, ContextCompat.getColor(this.context, ColorResIds.textColor1));
        normalColor = typedArray.getColor(ResourceAttrs.CustomTabLayout_base_tab_layout_normal_color,ContextCompat.getColor(this.context, ColorResIds.textColor9));
        lineColor = typedArray.getColor(ResourceAttrs.CustomTabLayout_base_tab_layout_line_color,ContextCompat.getColor(this.context, ColorResIds.textColor9));
        selectedTextSize = typedArray.getDimensionPixelSize(ResourceAttrs.CustomTabLayout_base_tab_layout_selected_size, DensityUtils.spToPx(this.context, 16));
        normalTextSize = typedArray.getDimensionPixelSize(ResourceAttrs.CustomTabLayout_base_tab_layout_normal_size, DensityUtils.spToPx(this.context, 14));
        lineHeight = typedArray.getDimensionPixelSize(ResourceAttrs.CustomTabLayout_base_tab_layout_line_height, 10);
        lineWidth = typedArray.getDimensionPixelSize(ResourceAttrs.CustomTabLayout_base_tab_layout_line_width, -1);
        showAnimator = typedArray.getBoolean(ResourceAttrs.CustomTabLayout_base_tab_layout_show_animator, true);
        typedArray.recycle();
        this.context = context;
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingEnd = getPaddingEnd();
        paddingBottom = getPaddingBottom();
        layoutTabs();
    }

    private void layoutTabs() {
        // Every layout pass discards all tabs, texts and the old indicator and builds new ones, so
        // no child view is kept from one pass to the next.
        removeAllViews();
        tabTextViews.clear();
        // With no titles the layout stays empty and no new indicator is made.
        if(tabTitles.size()<=0) return;
        // Width is split evenly; e.g. a 1000 px wide layout with 20 px padding on each side and 3
        // titles gives 320 px per tab, with any remainder dropped by integer division.
        int tabWidth = (getWidth() - paddingLeft - paddingEnd) / tabTitles.size();
        int tabLeft = paddingLeft,
                tabTop = paddingTop,
                lineLeft = 0,
                lineTop = 0,
                lineRight = 0,
                lineBottom = 0,
                moveLineLeft = 0,
                tabRight = 0;
        for (int i = 0; i < tabTitles.size(); i++) {
            final String title = tabTitles.get(i);
            final int position = i;
            // An empty View fills the tab's whole slot and takes the taps; it is added before the
            // text so the text draws above it.
            View tab = new View(context);
            addView(tab);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is updated before the listener is told, so the listener sees
                    // the new index already applied.
                    setCurrentIndex(position);
                    if (itemClickListener != null) itemClickListener.onItemClick(position);
                }
            });
            TextView itemTextView = new TextView(context);
            itemTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemTextView.setForegroundGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            }
            itemTextView.setIncludeFontPadding(false);
            addView(itemTextView);
            tabTextViews.add(itemTextView);
            itemTextView.setText(title);
            int textSize;
            if (selectedIndex == i) {
                itemTextView.setTextColor(selectedColor);
                // setTextSize(float) reads its value as sp, so the pixel size is converted back
                // through DensityUtils.pxToSp.
                itemTextView.setTextSize(DensityUtils.pxToSp(context, selectedTextSize));
                textSize = selectedTextSize;
            } else {
                itemTextView.setTextColor(normalColor);
                itemTextView.setTextSize(DensityUtils.pxToSp(context, normalTextSize));
                textSize = normalTextSize;
            }
            tabRight = tabLeft + tabWidth;
            // tabTop is reused as the full layout height, which is the bottom of each tab and of
            // the indicator.
            tabTop = getHeight();
            tab.layout(tabLeft, 0, tabRight, tabTop);
            int tabCenter = tabLeft + ((tabRight - tabLeft) / 2);
            // The text box width is estimated as title length times text size, centered in the tab
            // with 5 px slack on each side; e.g. 2 characters at 40 px give a 90 px wide box.
            itemTextView.layout(tabCenter - (title.length() * textSize) / 2 - 5, tabTop / 2 - textSize / 2 - 5, tabCenter + (title.length() * textSize) / 2 + 5, tabTop / 2 + textSize / 2 + 5);

            // Default inset of the indicator from each tab edge; e.g. a 320 px tab with 2
            // characters at 40 px gives (320 - 80) / 2 + 20 = 140, leaving a 40 px line.
            int padding = (tabWidth - title.length() * textSize) / 2 + 20;
            // A fixed lineWidth centers a line of that width instead; if it is not below the tab
            // width, lineWidth is overwritten with the tab width, so padding becomes 0 for this
            // and later layouts.
            if (lineWidth != -1) {
                if (lineWidth < tabWidth) {
                    padding = (tabWidth - lineWidth) / 2;
                } else {
                    lineWidth = tabWidth;
                    padding = (tabWidth - lineWidth) / 2;
                }
            }
            if (selectedIndex == i) {
                lineLeft = tabLeft + padding;
                // The line takes the bottom lineHeight pixels of the selected tab.
                lineTop = tabTop - lineHeight;
                lineRight = tabRight - padding;
                lineBottom = tabTop;
            }
            if (previousIndex == i) {
                // Only the old tab's line start is needed, since the slide distance is the gap
                // between the two left edges.
                moveLineLeft = tabLeft + padding;
            }
            tabLeft = tabRight;
        }
        indicatorLine = new TabViewItemLine(context);
        indicatorLine.setLineColor(lineColor);
        indicatorLine.setLineHeight(lineHeight);
        addView(indicatorLine);
        indicatorLine.layout(lineLeft, lineTop, lineRight, lineBottom);
        // The line is placed at its new tab, then translationX runs from dis back to 0; e.g.
        // moving from a line starting at 140 to one at 460 gives dis = -320, so it first draws
        // over the old tab and slides right.
        int dis = moveLineLeft - lineLeft;
        // No slide runs on the first selection (previousIndex is -1) or when animation is turned
        // off. The slide belongs to one selection change, so later layouts place the line still.
        if (previousIndex != -1 && showAnimator) {
            animateIndicator(indicatorLine, dis, 0);
        }
        previousIndex = -1;
    }
    /**
     * Only the text styling changes here. The indicator is placed again when the layout pass
     * requested here runs layoutTabs, also when both text sizes are equal.
     */
    private void refreshTabs() {
        // Before the first layout there are no views to restyle, so the tabs are built at once
        // instead.
        if (tabTextViews.size() == 0 || indicatorLine == null) {
            layoutTabs();
            return;
        }
        for (int i = 0; i < tabTextViews.size(); i++) {
            if (selectedIndex == i) {
                tabTextViews.get(i).setTextColor(selectedColor);
                tabTextViews.get(i).setTextSize(DensityUtils.pxToSp(context, selectedTextSize));
            } else {
                tabTextViews.get(i).setTextColor(normalColor);
                tabTextViews.get(i).setTextSize(DensityUtils.pxToSp(context, normalTextSize));
            }
        }
        requestLayout();
        return;
    }

    public void animateIndicator(View moveView, float index, float width) {
        new ObjectAnimator();
        // index is the start value and width the end value of translationX; the slide runs 200 ms
        // at constant speed, and the animator is kept so cancelAnimation can stop it.
        animator = ObjectAnimator.ofFloat(moveView, "translationX", index, width);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void setTabList(List<String> tabList) {
        // Keeps the caller's list itself. The tabs are built later, in the onLayout this requests.
        tabTitles = tabList;
        this.requestLayout();
    }

    public void setCurrentIndex(int pos) {
        // Reselecting the current tab does nothing, so previousIndex holds the last different
        // selection until the next layout slides the line from it.
        if (pos == selectedIndex)
            return;
        previousIndex = selectedIndex;
        selectedIndex = pos;
        refreshTabs();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener fires only for taps, not for setCurrentIndex calls made from code.
        this.itemClickListener = listener;
    }

    public void cancelAnimation() {
        if (animator != null) {
            // cancel leaves the indicator at whatever translation it had reached; dropping the
            // reference makes a second call do nothing.
            animator.cancel();
            animator = null;
        }
    }
}
