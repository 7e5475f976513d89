/*
 * Shows the user's coupons on three tabs (unused, used, expired), all backed by one pager adapter.
 * initUiAndListener reads the stored username and builds the title bar, tab strip and pager.
 * initNetData sends a list request that carries that username, so it relies on initUiAndListener
 * having run first. HttpTask hands the reply string to the handler under request code 1. The
 * handler parses it into a CouponsBean and passes it to the adapter only when State is 1.
 */
package app.miteren.cn.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.miteren.cn.adapter.CouponPagerAdapter2;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.CouponsBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.PagerScrollViewpager;
import app.miteren.cn.view.PagerSlidingTabStrip;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;

/**
 * 优惠券
 */

public class CouponsActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private PagerSlidingTabStrip tabStrip;
    private PagerScrollViewpager viewPager;
    private String username;
    private CouponPagerAdapter2 adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initUiAndListener() {
        // Falls back to an empty string when no username is stored, so the request still runs but
        // with a blank user.
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        setupViews();
    }

    @Override
    protected void initBundle() {

    }

    private void setupViews() {
        titleBar = new TitleBar(this);
        titleBar.setTitle("优惠");
        titleBar.showBackButton().setOnClickListener(this);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pager_tabstrip);
        viewPager= (PagerScrollViewpager)findViewById(R.id.pager_viewpager);
        // The three titles are the tab order; the adapter must supply pages in the same order.
        tabStrip.initTabs(new String[]{"未使用", "已使用", "已过期"}, this, tabStrip);
        adapter = new CouponPagerAdapter2(this.getSupportFragmentManager());
        // 使用同一个适配器，收到数据后才能刷新页面
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);

    }

    /**
     * Request code shared by HttpTask and the handler; a reply whose what differs from it is
     * ignored.
     */
    private final int netRequestType = 1;//请求网络类型

    @Override
    public void initNetData() {
        String netUrl = ApiUrls.API_APP_BASE + "coupon.ashx";
        RequestParams params = new RequestParams();

        params.put("t", "list");
        params.put("username", username);
        params.put("key", UIUtils.getMD5());

        new HttpTask(this, handler, netUrl, netRequestType).execute(params.build());
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == netRequestType) {
                final String jsonStr = (String) msg.obj;
                DebugLog.logInfo("coup:" + jsonStr);
                try {

                    // Gson returns null for a null string, so a missing body makes the State read
                    // throw. The catch then swallows it and the tabs stay as they were.
                    CouponsBean rootBean = new Gson().fromJson(jsonStr,CouponsBean.class);
                    if (rootBean.State == 1) {
                        adapter.setCoupons(rootBean);
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

/*
 * 控件监听事件处理逻辑
 * **/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    /*
    * 结束界面
    * **/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown so SysApplication stops listing this activity.
        SysApplication.getInstance2().removeActivity(this);
    }

}
