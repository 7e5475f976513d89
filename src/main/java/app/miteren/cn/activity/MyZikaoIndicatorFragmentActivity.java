/*
 * Abstract host that shows fragment tabs in a ViewPager under a title indicator, with a radio
 * switch between an order-list layout and a protocol view. Subclasses give the initial tab and may
 * replace the layout. They add tabs with addTab or addTabs, which notify TabPagerAdapter, and the
 * adapter creates each fragment from its TabInfo class by reflection. Page callbacks keep the
 * indicator, currentTab and settledTab in step. indicator, listener and
 * AppConstants.orderProtocolTab are static, so they are shared with other instances and screens.
 * onDestroy clears indicator, and leaving by the back button or key resets orderProtocolTab to 0.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.interf.ZhongChouDinDanInterface;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.MyZikaoDindanTitleIndicator;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public abstract class MyZikaoIndicatorFragmentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "DxFragmentActivity";
    /**
     * 跳转到第几个tab
     */
    public static final String TAB_EXTRA = "tab";
    public static final String EXTRA_QUIT = "extra.quit";
    private static final String BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY";
    private static final String BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE";
    /**
     * Static, so getIndicator returns the indicator of the most recently created instance, or null
     * once onDestroy has run.
     */
    protected static MyZikaoDindanTitleIndicator indicator = null;// 标题栏
    protected ViewPager pager;
    protected int currentTab = 0;
    /**
     * The page that was current when scrolling last came to rest; it stays -1 until initViews sets
     * it.
     */
    protected int settledTab = -1;
    protected ArrayList<TabInfo> tabs = new ArrayList<>();
    protected TabPagerAdapter adapter = null;
    private Object mNavLock;
    private LoadingDialog activityHelper;
    private CustomToast statusHelper;
    int type;
    RadioButton orderRadio, protocolRadio;
    private LinearLayout orderLayout;
    private View protocolView;
    /**
     * Static and set through setDinDanListener; onNewIntent calls it with type 3 while the
     * protocol view is shown.
     */
    static ZhongChouDinDanInterface listener;

    public static MyZikaoDindanTitleIndicator getIndicator() {
        return indicator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(getLayoutResId());
        activityHelper = new LoadingDialog(this);
        statusHelper = new CustomToast(this);

        // 初始化UI
        initViews();

        // pager is assigned inside initViews, so these calls must come after it.
        pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
        pager.setPageMarginDrawable(R.color.white);
    }

    protected int getLayoutResId() {
        return R.layout.titled_zikaodindanfragment_tab_activity;
    }

    @Override
    protected void onDestroy() {
        // The tabs are emptied and the adapter is notified before it is detached, so the pager
        // sees zero pages before the references are dropped.
        tabs.clear();
        tabs = null;
        adapter.notifyDataSetChanged();
        adapter = null;
        pager.setAdapter(null);
        pager = null;

        indicator = null;
        super.onDestroy();
    }

    /**
     * activity中接受通知
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Stores the new intent so that later getIntent calls read its extras.
            setIntent(intent);
            // The default type is 1. Type 3 while the protocol view is shown
            // (orderProtocolTab == 1) goes to the listener instead of paging; otherwise type is
            // used directly as a page index.
            type = getIntent().getIntExtra("type", 1);
            LogUtil.logInfo("type数据：：" + type);
            if (type == 3 && AppConstants.orderProtocolTab == 1) {
                if (listener != null) {
                    listener.zhongChouListTyoe(type);
                }
            } else {
                // For example, an intent with no type extra selects index 1, the second page.
                pager.setCurrentItem(type);
            }
        }
    }

    /**
     * 初始化UI
     */
    private final void initViews() {
        orderLayout = (LinearLayout) findViewById(R.id.my_order_ll);
        protocolView = findViewById(R.id.my_protocol_fragment);
        protocolView.setVisibility(View.GONE);
        // 获取当前当前选项卡
        currentTab = getInitialTab(tabs);

        Intent intent = getIntent();
        if (intent != null) {
            currentTab = intent.getIntExtra(TAB_EXTRA, currentTab);
        }

        Log.d(TAG, "mTabs.size() == " + tabs.size() + ", cur: " + currentTab);
        // 适配器
        adapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabs);

        // 页面适配器
        pager = (ViewPager) findViewById(R.id.zikaodindan_pager);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // Uses the tab count at initialization, so tabs added later are not covered by this limit.
        pager.setOffscreenPageLimit(tabs.size());// 设置预加载

        // 标题栏
        indicator = (MyZikaoDindanTitleIndicator) findViewById(R.id.zikaodindan_pagerindicator);
        // The indicator is bound to the tabs and pager before the starting page is selected.
        indicator.bindTabs(currentTab, tabs, pager);

        // 当前页面
        pager.setCurrentItem(currentTab);
        settledTab = currentTab;

        // 返回
        findViewById(R.id.order_back_imageview).setOnClickListener(this);

        orderRadio = (RadioButton) findViewById(R.id.my_order_rb);
        protocolRadio = (RadioButton) findViewById(R.id.my_protocol_rb);
        // When logLevel is 1, the order button is restyled and the protocol button is hidden.
        if (LogUtil.logLevel == 1) {
            orderRadio.setBackgroundResource(R.drawable.zhijiao_zhuti_bg);
            orderRadio.setTextColor(getResources().getColorStateList(R.color.white));
            // 协议
            protocolRadio.setVisibility(View.GONE);
        }

        // orderProtocolTab is a static flag shared with other screens: 1 opens on the protocol view
        // and 0 on the order list.
        if (AppConstants.orderProtocolTab == 1) {
            orderRadio.setChecked(false);
            protocolRadio.setChecked(true);
            orderLayout.setVisibility(View.GONE);
            protocolView.setVisibility(View.VISIBLE);
        }

        RadioGroup radioG = (RadioGroup) findViewById(R.id.my_orderprotcol_manager);
        // 设置按钮点击事件
        radioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Writes the static flag, so onNewIntent and the next initViews see the last choice.
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                switch (arg1) {
                    case R.id.my_order_rb:
                        AppConstants.orderProtocolTab = 0;
                        orderLayout.setVisibility(View.VISIBLE);
                        protocolView.setVisibility(View.GONE);
                        break;
                    case R.id.my_protocol_rb:
                        AppConstants.orderProtocolTab = 1;
                        orderLayout.setVisibility(View.GONE);
                        protocolView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    protected abstract int getInitialTab(List<TabInfo> tabs);

    public void addTab(TabInfo tab) {
        tabs.add(tab);
        adapter.notifyDataSetChanged();
    }

    public void addTabs(ArrayList<TabInfo> tab) {
        tabs.addAll(tab);
        adapter.notifyDataSetChanged();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Absolute offset in pixels: with a page width of 1080, a margin of 20, position 1 and 300
        // pixels into the swipe, the result is 1400.
        indicator.setScrollOffset(position * (pager.getWidth() + pager.getPageMargin()) + positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        indicator.selectTab(position);
        currentTab = position;
    }

    public void onPageScrollStateChanged(int state) {
        // settledTab changes only once a scroll has come to rest.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settledTab = currentTab;
        }
    }

    /**
     * Linear search by tab id; returns null when tabs has been cleared by onDestroy or when no tab
     * has that id.
     */
    protected TabInfo getTabInfo(int id) {
        if (null == this.tabs) {
            return null;
        }

        int count = this.tabs.size();

        for (int i = 0; i < count; i++) {
            TabInfo tab = this.tabs.get(i);
            if (tab.getTabId() == id) {
                return tab;
            }
        }

        return null;
    }

    /**
     * The loop does not stop at a match, so with duplicate ids the last match wins; an unknown id
     * leaves the page unchanged.
     */
    public void selectTab(int id) {
        int count = this.tabs.size();
        for (int i = 0; i < count; i++) {
            TabInfo tab = this.tabs.get(i);
            if (tab.getTabId() == id) {
                pager.setCurrentItem(i);
            }
        }
    }

    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Puts a fixed key and value into the saved state before the superclass saves its own
        // data.
        outState.putString(BUG_19917_KEY, BUG_19917_VALUE);
        super.onSaveInstanceState(outState);
    }

    /**
     * Only tabId, title, width and selected are written to a parcel, so a TabInfo rebuilt from one
     * has no fragmentClass, no fragment and keepAlive false.
     */
    public static class TabInfo implements Parcelable {
        public static final Creator<TabInfo> CREATOR = new Creator<TabInfo>() {

            @Override
            public TabInfo[] newArray(int size) {
                return new TabInfo[size];
            }

            @Override
            public TabInfo createFromParcel(Parcel source) {
                return new TabInfo(source);
            }
        };

        private int tabId;
        private String title = null;
        private int width;
        public boolean keepAlive = false;
        public Fragment fragment = null;
        public boolean selected = false;
        public Class fragmentClass = null;

        public TabInfo(int id, String title, int width, Class fragmentClass) {
            this.title = title;
            this.tabId = id;
            this.width = width;
            this.fragmentClass = fragmentClass;
        }

        /**
         * The read order must match the write order in writeToParcel.
         */
        public TabInfo(Parcel in) {
            tabId = in.readInt();
            title = in.readString();
            width = in.readInt();
            selected = in.readInt() == 1;
        }

        public TabInfo(int id, String title, Class fragmentClass) {
            this(id, title, 0, fragmentClass);
        }

        public TabInfo(int id, String title, boolean keepAlive, Class fragmentClass) {
            this(id, title, 0, fragmentClass);
            this.keepAlive = keepAlive;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Created once through the public no-argument constructor and cached; if creation fails
         * the exception is printed and null is returned.
         */
        public Fragment getFragment() {
            if (fragment == null) {
                try {
                    fragment = (Fragment) fragmentClass.getConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return fragment;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(tabId);
            dest.writeString(title);
            dest.writeInt(width);
            dest.writeInt(selected ? 1 : 0);
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        ArrayList<TabInfo> tabs = null;
        Context context = null;

        public TabPagerAdapter(Context context, FragmentManager fm, ArrayList<TabInfo> list) {
            super(fm);

            tabs = list;
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment item = null;

            // A position at or past the tab count yields a null fragment.
            if (tabs != null && (position < tabs.size())) {
                TabInfo info = tabs.get(position);
                if (info == null) {
                    return null;
                }

                item = info.getFragment();
            }

            return item;
        }

        @Override
        public int getCount() {
            if (tabs != null && tabs.size() > 0) {
                return tabs.size();
            }

            return 0;
        }

        // 记录实际创建的fragment
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TabInfo tabInfo = tabs.get(position);
            // Records the fragment that FragmentPagerAdapter actually returns, which can be one
            // the FragmentManager already holds, so TabInfo.fragment points at the live instance.
            tabInfo.fragment = (Fragment) super.instantiateItem(container, position);
            return tabInfo.fragment;
        }

        @Override
        public int getItemPosition(Object object) {

            // POSITION_NONE makes the pager treat every page as changed on each
            // notifyDataSetChanged, so pages are rebuilt after addTab or addTabs.
            return POSITION_NONE;
        }
    }

    /**
     * 返回按钮
     */
    public void onClick(View v) {
        if (v.getId() == R.id.order_back_imageview) {
            finish();
            // The protocol flag is reset so the next opening starts on the order list.
            AppConstants.orderProtocolTab = 0;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Handled the same way as the back button, and returning true stops the default back
            // handling.
            AppConstants.orderProtocolTab = 0;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 众筹订单监听
     */
    public static void setDinDanListener(ZhongChouDinDanInterface liste) {
        listener = liste;
    }
}
