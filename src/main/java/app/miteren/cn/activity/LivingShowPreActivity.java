/*
 * Acts as a short bridge that builds a tabbed placeholder screen and then hands off to
 * LivingActivity. When network data starts, a non-empty live id shows the loading dialog, starts
 * LivingActivity with the same live and product ids, and finishes this screen with no animation.
 * An error dialog offers a retry of that step or closing the page, and the back key is consumed
 * while the screen is up.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.dialogfragment.NetErrorDialogFragment;
import app.miteren.cn.interf.OnLivingPreErrorListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import rx.Subscription;

//直播准备页面，加载后跳转到直播页面
public class LivingShowPreActivity extends BaseActivity {

    private String liveId;
    private String productId;

    private NetErrorDialogFragment errorDialog;
    private Subscription subscription;
    TabLayout tabLayout;
    ViewPager viewPager;

    //返回启动本页面的意图
    public static Intent newIntent(String liveId, String productID) {
        Intent intent = new Intent(UIUtils.getContext(), LivingShowPreActivity.class);
        intent.putExtra("liveId", liveId);
        intent.putExtra("productID", productID);
        return intent;
    }

    @Override
    protected void initBundle() {
        liveId = getIntent().getStringExtra("liveId");
        productId = getIntent().getStringExtra("productID");
    }

    @Override
    public void initUiAndListener() {
        //初始化视图
        tabLayout = (TabLayout) findViewById(R.id.living_tablayout);
        viewPager = (ViewPager) findViewById(R.id.living_viewpager);
        tabLayout.addTab(tabLayout.newTab().setText("聊天室"));
        tabLayout.addTab(tabLayout.newTab().setText("目录"));
        tabLayout.addTab(tabLayout.newTab().setText("相关推荐"));
        //绑定标签和viewpage的
        tabLayout.setupWithViewPager(viewPager);

        //网络错误dialog
        errorDialog = NetErrorDialogFragment.newInstance(new OnLivingPreErrorListener() {
            // A retry simply repeats the hand-off in initNetData.
            @Override
            public void retryGetData() {
                initNetData();
            }

            @Override
            public void backThisView() {
                finish();
            }
        });

        //按16:9配置高度
        RelativeLayout ll_big = (RelativeLayout) findViewById(R.id.living_rll_big);
        ViewGroup.LayoutParams layoutParams = ll_big.getLayoutParams();
        // The header is sized to 16:9 of the screen width minus 20dp, e.g. width 1080 gives
        // (int)607.5 = 607, then minus 60px at 3x density gives 547. The change is made in place
        // on the existing params.
        layoutParams.height = (int) (UIUtils.getScWidth(this) * 9.0f / 16) - UIUtils.dip2px(20);

    }

    //初始化数据
    @Override
    protected void initNetData() {
        // With an empty or missing live id nothing happens and this screen stays up.
        if(!TextUtils.isEmpty(liveId)) {
            dialogLoad.showIfActive();
            dialogLoad.setCancelable(false);
            LivingActivity.start(this, liveId, productId);
            // Zero animations keep the switch from this screen to the live screen from showing a
            // transition.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, and doing so gives it no effect here; all other keys get
        // the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_play_no_skin;
    }
}
