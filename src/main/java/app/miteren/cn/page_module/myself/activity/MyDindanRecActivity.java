/*
 * Hosts an order list screen with two fragments stacked in one container and switched by a radio
 * group. Switching uses hide and show rather than replace, so only one fragment is visible at a
 * time and each keeps its state. The active tab is tracked in the shared static
 * AppConstants.orderProtocolTab. Two static listeners, registered from outside, receive the "type"
 * extra of the launching or newest intent, and the active tab decides which one gets it. onDestroy
 * resets the tab to 0 and drops both listeners, because static fields otherwise outlive the
 * activity.
 */
package app.miteren.cn.page_module.myself.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.interf.ZhongChouDinDanInterface;
import app.miteren.cn.page_module.myself.fragment.MyDindanOrderFrament;
import app.miteren.cn.page_module.myself.fragment.ZhongchouDindanRcyFragment;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;

import cn.miteren.jlyoutiku.R;

public class MyDindanRecActivity extends BaseAbstractActivity {
    public static String TAG = "MyDindanRecActivity";
    ImageView orderBackImageview;
    RadioGroup myOrderprotcolManager;
    RadioButton myOrderRb;
    RadioButton myProtocolRb;
    RadioButton myFenqiRb;
    FrameLayout dindanVgmain;
    public MyDindanOrderFrament orderFragment;
    public Fragment zhongchouFragment;
    int type;
    /*内部的监听*/
    static ZhongChouDinDanInterface orderListener;
    /**
     * Static, so each keeps whatever object registered it beyond this activity's lifetime until
     * onDestroy clears it. The setters simply overwrite, so only the latest registration in each
     * slot is kept.
     */
    static ZhongChouDinDanInterface protocolListener;

    /**
     * 外部调用的设置监听的方法
     */
    public static void setOrderListener(ZhongChouDinDanInterface orderListener1) {
        orderListener = orderListener1;
    }

    public static void setProtocolListener(ZhongChouDinDanInterface protocoolListener1) {
        protocolListener = protocoolListener1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent must come before getType, because getType reads getIntent(), which would
            // otherwise still return the original intent.
            setIntent(intent);
            getType();
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_dindan_main;
    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("我的订单");
        titleBar.showBackButton();
        orderBackImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Looks up the fragments by tag first, so a recreated activity reuses the instances the
        // fragment manager restored instead of adding duplicates to the same container.
        orderFragment = (MyDindanOrderFrament) getSupportFragmentManager().findFragmentByTag("order");
        zhongchouFragment = getSupportFragmentManager().findFragmentByTag("zhongchou");
        // commit() runs later but keeps the order, so both fragments are added before the
        // hide/show leaves the order list visible. Restored fragments are kept.
        if (orderFragment == null) {
            orderFragment = new MyDindanOrderFrament();
            getSupportFragmentManager().beginTransaction().add(R.id.dindan_vgmain, orderFragment, "order").commit();
        }
        if (zhongchouFragment == null) {
            zhongchouFragment = new ZhongchouDindanRcyFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.dindan_vgmain, zhongchouFragment, "zhongchou").commit();
        }
        getSupportFragmentManager().beginTransaction().hide(zhongchouFragment).show(orderFragment).commit();
        // At debug log levels 1 and 2 the protocol tab is hidden and the order button is restyled,
        // so the user sees only the order tab.
        if (DebugLog.logLevel == 1 || DebugLog.logLevel == 2) {
            myOrderRb.setBackgroundResource(R.drawable.zhijiao_zhuti_bg);
            myOrderRb.setTextColor(getResources().getColorStateList(R.color.white));
            myProtocolRb.setVisibility(View.GONE);
        }
        myOrderprotcolManager.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each branch posts a key on the RxBus, records the tab in the shared static and
                // swaps visibility. The static must be updated so that a later getType routes the
                // type to the listener of the visible tab.
                switch (i) {
                    case R.id.my_order_rb:
                        RxBus.getInstance().post(AppConstants.orderPutongKey);
                        AppConstants.orderProtocolTab = 0;
                        getSupportFragmentManager().beginTransaction().hide(zhongchouFragment).show(orderFragment).commit();
                        break;
                    case R.id.my_protocol_rb:
                        RxBus.getInstance().post(AppConstants.orderZhongchouKey);
                        AppConstants.orderProtocolTab = 1;
                        getSupportFragmentManager().beginTransaction().hide(orderFragment).show(zhongchouFragment).commit();
                        break;
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result pair 666 and 100 triggers a refresh, and it refreshes only
        // the order fragment, not the other tab.
        if (requestCode == 666 && resultCode == 100) {
            //刷新订单列表
            if (orderFragment != null) {
                orderFragment.refreshCurrentTab();
            }
        }
    }

    @Override
    protected void initNetData() {
    }


    /*得到Intent传来的类型*/
    public int getType() {
        // Defaults to 1 when the intent has no "type" extra. Example: on tab 1, with a protocol
        // listener registered and no extra, the protocol listener receives 1. On tab 0 with no
        // order listener, nothing is sent, because the else branch also requires tab 1.
        type = getIntent().getIntExtra("type", 1);
        DebugLog.logInfo("主界面得到的type：" + type);
        if (orderListener != null && AppConstants.orderProtocolTab == 0) {
            orderListener.zhongChouListTyoe(type);
        } else if (protocolListener != null && AppConstants.orderProtocolTab == 1) {
            protocolListener.zhongChouListTyoe(type);
        }
        return type;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so that a later instance agrees with initUiAndListener, which shows the order
        // fragment first. Clearing the listeners stops these statics from referencing objects
        // after this screen is gone.
        AppConstants.orderProtocolTab = 0;
        orderListener = null;
        protocolListener = null;
    }
}
