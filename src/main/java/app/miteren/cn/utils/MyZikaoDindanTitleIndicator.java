/*
 * Draws a row of order tabs with a sliding underline bar and keeps it in step with a ViewPager.
 * bindTabs inflates one child view per TabInfo, giving each an id of its index plus idOffset, and
 * then selects the default tab. Clicks and focus on a child map back to that index and go through
 * setCurrentTab, which restyles the old and new tabs, refreshes the count badge on tab 1, records
 * the tab in AppConstants and moves the pager. The pager's scroll reaches onDraw through
 * setScrollOffset, which slides the bar between tab slots.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.MyZikaoIndicatorFragmentActivity;

import cn.miteren.jlyoutiku.R;
import cn.miteren.zhuntiku.res.Styleable;

import java.util.List;

public class MyZikaoDindanTitleIndicator extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String TAG = "TitleFlowIndicator";
    private Context context;
    private Paint strokePaint;  //打底
    private Paint fillPaint; //打底
    private static final float DEFAULT_HEIGHT = 4.0f;
    private static final int DEFAULT_COLOR = 0xFFFFC445;
    private static final float DEFAULT_PADDING = 10.0f;
    private LayoutInflater inflater;
    private List<MyZikaoIndicatorFragmentActivity.TabInfo> tabInfos;
    private ViewPager viewPager;
    private float indicatorHeight;
    private float indicatorPadding;

    private float normalTextSize;
    private float selectedTextSize;
    private boolean pendingFlag = false;//未决标志
    /**
     * Static, so it is shared by all instances and kept across rebinding; it indexes both the
     * child views and the pager pages.
     */
    private static int currentTab; //当前标签
    /**
     * Pager scroll in pixels, where page n starts at n times (width + page margin); onDraw divides
     * the part beyond the current page by the tab count.
     */
    private int scrollOffset = 0; //偏移量
    private Path path = new Path(); //路径
    /**
     * Added to each tab's index to form its view id; onClick subtracts it to get the index back.
     */
    private final int idOffset = 0x00FFFF00;
    private boolean changeOnClick = true;
    private int nextId = 0;
    private int tabWidth = 0; //每个标签的宽度：即控件的宽度/标签数量

    private int tabCount = 0; //标签数量


    public MyZikaoDindanTitleIndicator(Context context) {
        super(context);
        this.context = context;
        //初始化画笔
        initPaints(DEFAULT_HEIGHT, DEFAULT_COLOR);
    }

    /**
     * Reads the bar colour, bar sizes and text sizes from the TitleIndicator attributes; the
     * selected size falls back to the normal size, and a normal size of 0 makes addTab keep the
     * layout's own text size.
     */
    public MyZikaoDindanTitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获得属性
        setFocusable(true); //true 获得焦点
        setOnFocusChangeListener(this);//监听焦点变化
        this.context = context;
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TitleIndicator);
        final int indicatorColor = typedArray.getColor(R.styleable.TitleIndicator_ti_1_indicatorColor, DEFAULT_COLOR);
        normalTextSize = typedArray.getDimension(R.styleable.TitleIndicator_ti_4_normalTextSize, 0); //正常字体大小 ：默认 0
        selectedTextSize = typedArray.getDimension(R.styleable.TitleIndicator_ti_5_selectedTextSize, normalTextSize); //选中的字符串大小

        indicatorHeight = typedArray.getDimension(R.styleable.TitleIndicator_ti_2_indicatorHeight, DEFAULT_HEIGHT); //指示器的高度
        indicatorPadding = typedArray.getDimension(R.styleable.TitleIndicator_ti_3_indicatorPadding, DEFAULT_PADDING); //padding 默认是10

        //初始化paints
        initPaints(indicatorHeight, indicatorColor);

        typedArray.recycle(); //回收属性数组

    }

    //初始化画笔
    private void initPaints(float lineHeight, int lineColor) {
        strokePaint = new Paint(); //边框
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE); //填充表示 和 边框
        strokePaint.setStrokeWidth(lineHeight);
        strokePaint.setColor(lineColor);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(lineColor); //fillPaint的颜色填充
        // The inflater is fetched here, so addTab can only run after a constructor has called
        // initPaints.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //得到布局
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draw底下的线
        if (tabCount != 0) {
            // Each tab gets an equal slot, and the bar moves one tab width per page scrolled.
            // Example: width 600, 3 tabs, no page margin, currentTab 1, scrollOffset 900 (halfway
            // to page 2): tabWidth 200, currentOffset (900 - 600) / 3 = 100, so the bar spans x
            // 300 to 500. Integer division drops any remainder.
            tabWidth = getWidth() / tabCount;

            int currentOffset = (scrollOffset - (currentTab * (getWidth() + viewPager.getPageMargin()))) / tabCount;
            float xScrollOffset = currentOffset;

            path.rewind();
            float left = xScrollOffset + (currentTab * tabWidth) + 0;
            float right = xScrollOffset + ((currentTab + 1) * tabWidth) - 0;
            // The bar is indicatorPadding tall and sits indicatorHeight above the bottom edge,
            // shifted down by 1 pixel.
            float top = getHeight() - indicatorHeight - indicatorPadding;
            float bottom = getHeight() - indicatorHeight;
            path.moveTo(left, top + 1);
            path.lineTo(right, top + 1);
            path.lineTo(right, bottom + 1);
            path.lineTo(left, bottom + 1);
            path.close(); //封闭路径
            canvas.drawPath(path, fillPaint);
        } else {
            // With no tabs bound, the whole width is one slot and scrollOffset is used without
            // scaling.
            tabWidth = getWidth();
            float xScroffset = (scrollOffset);

            path.rewind();
            float left = xScroffset + (currentTab * tabWidth) + 0;
            float right = xScroffset + ((currentTab + 1) * tabWidth) - 0;
            float top = getHeight() - indicatorHeight - indicatorPadding;
            float bottom = getHeight() - indicatorHeight;
            path.moveTo(left, top + 1);
            path.lineTo(right, top + 1);
            path.lineTo(right, bottom + 1);
            path.lineTo(left, bottom + 1);
            path.close(); //封闭路径
            canvas.drawPath(path, fillPaint);
        }

    }

    // 各自的标签名字
    private String getTabTitle(int position) {
        // Falls back to a placeholder title when the list is missing or shorter than position.
        String resId = "title " + position;
        if (tabInfos != null && tabInfos.size() > position) {
            resId = tabInfos.get(position).getTitle(); //获得到title 信息
        }
        return resId;
    }

    //获得各自的标签图标
    private int getTabIcon(int position) {
        int resId = 0;
        if (tabInfos != null && tabInfos.size() > position) {
            // The TabInfo width value is used as a drawable resource id; 0 means no icon.
            resId = tabInfos.get(position).getWidth();
        }
        return resId;
    }

    //获得各自的标签提示 tip
    private boolean getTabTip(int position) {
        boolean showTip = false;
        if (tabInfos != null && tabInfos.size() > position) {
            showTip = tabInfos.get(position).keepAlive;
        }
        return showTip;
    }

    //偏移量
    public void setScrollOffset(int offset) {
        // Only the bar is redrawn; the selected tab does not change here.
        scrollOffset = offset;
        invalidate(); //刷新重画
    }

    //选中的位置
    public synchronized void selectTab(final int position) {
        // Returns early when position is already current, so repeated page callbacks do not
        // restyle the tabs or move the pager again.
        if (currentTab == position) {
            return;
        }
        setCurrentTab(position);
        invalidate(); //重画
    }

    public void bindTabs(int defaultPosition, List<MyZikaoIndicatorFragmentActivity.TabInfo> tabInfo, ViewPager target) {
        // Clears old children and restarts ids at 0, so each child's id again equals its index
        // plus idOffset.
        this.removeAllViews(); //移除所有view
        nextId = 0;
        viewPager = target;
        tabInfos = tabInfo;
        tabCount = tabInfos.size();

        for (int i = 0; i < tabCount; i++) {
            final String title = getTabTitle(i);
            final int tabIcon = getTabIcon(i);
            boolean tab = getTabTip(i);

            addTab(i, title, tabIcon, tab);
        }
        // setCurrentTab ignores an out-of-range defaultPosition, leaving the previous currentTab
        // in place.
        setCurrentTab(defaultPosition);
        invalidate();
    }

    public void setTabTipVisible(int current, boolean isShow) {
        // Expects the index of a bound tab; the tip image is looked up inside that child.
        final View tabLayout = getChildAt(current);
        final ImageView tabImage = (ImageView) tabLayout.findViewById(R.id.tab_title_tips); //标题提示
        if (isShow) {
            tabImage.setVisibility(VISIBLE);
        } else {
            tabImage.setVisibility(GONE);
        }
    }

    //增加Tab
    protected void addTab(int index, String title, int iconResId, boolean tip) {
        // titleindicator item
        View tabView;
        // The first two tabs use one layout and later tabs the v2 layout; both must contain
        // tab_title, tab_shuzi and tab_title_tips.
        if (index < 2) {
            tabView = inflater.inflate(R.layout.title_flow_indicator, this, false);
        } else {
            tabView = inflater.inflate(R.layout.title_flow_indicator_v2, this, false);
        }

        TextView tab_title = (TextView) tabView.findViewById(R.id.tab_title);
        // After bindTabs, numberView points at the badge of the last tab added.
        numberView = (TextView) tabView.findViewById(R.id.tab_shuzi);
        ImageView tab_title_tip = (ImageView) tabView.findViewById(R.id.tab_title_tips); //提示
        if (normalTextSize > 0) {
            tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize);
        }

        if (index == 1) {
            // Only tab 1 shows a count, read from the stored MySelfDindan value (default 0); a
            // zero count keeps the badge invisible but still taking space.
            Integer wrong = (Integer) SpUtils.get(UIUtils.getContext(), "MySelfDindan", 0);

            if (wrong > 0) {
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(wrong + "");
            } else {
                numberView.setVisibility(View.INVISIBLE);
            }
        } else {
            numberView.setVisibility(View.INVISIBLE);
        }
        tab_title.setText(title);
        if (iconResId > 0) {
            tab_title.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }
        if (tip) {
            tab_title_tip.setVisibility(View.VISIBLE);
        } else {
            tab_title_tip.setVisibility(View.GONE);
        }

        tabView.setId(nextId++ + idOffset);
        tabView.setOnClickListener(this);
        tabView.setOnFocusChangeListener(this);
        ((LinearLayout.LayoutParams) tabView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        addView(tabView);
    }

    public void setDisplayedPage(int pos) {
        // Only stores the index; no restyling, pager move or redraw follows.
        currentTab = pos;
    }

    // 标签Title字体选择器
    public void setChangeOnClick(boolean changeOnClick) {
        this.changeOnClick = changeOnClick;
    }

    public boolean getChangeOnClick() {
        return changeOnClick;
    }

    public TextView numberView;

    @Override
    public void onClick(View v) {
        // Recovers the tab index from the id set in addTab.
        int current = v.getId() - idOffset; //标签标志
        setCurrentTab(current);
    }

    public int getTabCount() {
        return getChildCount();
    }


    //当前选择的标签
    public synchronized void setCurrentTab(final int pos) {
        // The tab count is the child count, so this returns at once before bindTabs has added
        // children.
        if (pos < 0 || pos >= getTabCount()) {
            return;
        }
        // currentTab may still hold an index from another instance or an earlier binding, so the
        // old child can be null.
        View oldTab = getChildAt(currentTab); //默认 当前tab
        if (oldTab != null) {
            oldTab.setSelected(false);  //选中状态
            setTabTextSelected(oldTab, false);
        }

        currentTab = pos;
        View newTab = getChildAt(currentTab);
        newTab.setSelected(true);
        setTabTextSelected(newTab, true);
        final View tabImage = newTab.findViewById(R.id.tab_title_tips); //标题提示
        // Selecting a tab hides its tip marker.
        tabImage.setVisibility(GONE);

        //数字的选中  currentTab 就是我们的选中的选择器
        TextView numberView = (TextView) newTab.findViewById(R.id.tab_shuzi);
        // Repeats the badge rule from addTab, so the count on tab 1 shows the stored value at the
        // moment of selection.
        if (currentTab == 1) {
            Integer wrong = (Integer) SpUtils.get(UIUtils.getContext(), "MySelfDindan", 0);
            if (wrong > 0) {
                numberView.setVisibility(View.VISIBLE);
                numberView.setText(wrong + "");
            } else {
                numberView.setVisibility(View.INVISIBLE);
            }
        } else {
            numberView.setVisibility(View.INVISIBLE);
        }
        DebugLog.logInfo("当前选择的位置：：" + currentTab);

        AppConstants.selectedOrderTab = currentTab;
        // viewPager must already have been set by bindTabs.
        viewPager.setCurrentItem(currentTab); //根据当前标签切换viewpager
        invalidate();
    }

    private void setTabTextSelected(View oldTab, boolean isSelected) {
        TextView textView = ((TextView) oldTab.findViewById(R.id.tab_title));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                isSelected ? selectedTextSize : normalTextSize);

    }

    //当焦点改变时
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the indicator itself gains focus, focus passes to the current tab, whose own focus
        // callback then selects it.
        if (v == this && hasFocus && getTabCount() > 0) {
            getChildAt(currentTab).requestFocus(); //切换焦点
            return;
        }
        // A tab child that gains focus becomes the selected tab.
        if (hasFocus) {
            int i = 0;
            int numTags = getTabCount();
            while (i < numTags) {
                if (getChildAt(i) == v) {
                    setCurrentTab(i);
                    break;
                }
                i++;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Gives a fresh offset a value that matches a non-zero starting tab, so onDraw's
        // currentOffset is 0 and the bar sits under that tab before any scroll arrives. Example:
        // width 600, margin 0, currentTab 2 gives 1200.
        if (scrollOffset == 0 && currentTab != 0) {
            scrollOffset = currentTab * (getWidth() + viewPager.getPageMargin());
        }
    }
}
