/*
 * Loads one product's details from the server and hosts the matching purchase screen in a
 * full-width window, swapping embedded child screens with a flip. onCreate reads the live-activity
 * id and admin name from the launching intent, sizes the window and calls loadProducts, whose HTTP
 * reply comes back through handler as MSG_PRODUCTS. The handler keeps the parsed bean and then
 * either embeds a child activity's decor view in the container or finishes. Flips requested
 * through onPositionUpdate run a zero-length rotation whose end posts a FlipRunnable that swaps
 * the child or closes with result 101. The back key reads and resets the shared static PageState
 * flags to choose between flipping and closing.
 */
package app.miteren.cn.fragment;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import app.miteren.cn.activity.DetailsBuyNoTimeActivity;
import app.miteren.cn.activity.DetailsBuyYesTimeActivity;
import app.miteren.cn.activity.DetailsPerfectInforActivity;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.PositionListener;
import app.miteren.cn.utils.Rotate3dAnimation;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

/**
 * Extends ActivityGroup so child activities can be started through the local activity manager and
 * their windows placed inside this screen's layout; each child receives this instance in its
 * bundle under a key named after the child class.
 */
public class DetailBuyFrament extends ActivityGroup implements PositionListener {

    /**
     * Request code handed to HttpTask and matched in handler, where msg.obj is read as the raw
     * JSON string.
     */
    private static final int MSG_PRODUCTS = 1;
    /**
     * Holds the decor views of the embedded children; only FlipRunnable clears it before adding
     * the next one.
     */
    private FrameLayout container;


    private View currentView;
    /**
     * Copied from the last successful response and left at 0 until one arrives.
     */
    private int expiresType = 0;
    private int productsType = 0;
    /**
     * Last successful response; FlipRunnable rebuilds the children from it, so it must be set by
     * the handler before any flip with action -1 or 0 runs.
     */
    private GetProductsBean productsBean;
    private CustomToast toast;
    /**
     * Both come from the launching intent; liveActivityId is forwarded to every child, and
     * adminUserName is written into the response's Data.adminName.
     */
    private String liveActivityId;
    private String adminUserName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.frament_detail_buy);
        toast = new CustomToast(this);

        container = (FrameLayout) findViewById(R.id.detail_buy_frament);
        liveActivityId = getIntent().getStringExtra("LiveActivityId");
        adminUserName = getIntent().getStringExtra("adminUserName");

        // Removes the decor padding and stretches the window to full width while its height
        // follows the content.
        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

        // The container stays empty until the product request answers.
        loadProducts();
    }

    private void loadProducts() {
        // Falls back to an empty username when none is stored; the request is still sent.
        String username = (String) SpUtils.getValue(UIUtils.getContext(), "username", "");
        String url = ApiUrls.APIMVC_API_BASE + "Course/GetProducts";
        com.squareup.okhttp.FormEncodingBuilder params = new com.squareup.okhttp.FormEncodingBuilder();
        String productourseid1;
        if (getIntent() != null) {
            productourseid1 = getIntent().getStringExtra("productID");
            DebugLog.logInfo("推送商品ID：：：：" + getIntent().getStringExtra("productID"));
        } else {
            productourseid1 = "";
        }
        // A missing productID extra is null, and the "" + concatenation turns it into the text
        // "null" rather than an empty Id.
        params.add("Id", "" + productourseid1);
        params.add("SysClassId", UIUtils.getCurrentZTKId());
        params.add("username", username);
        params.add("key", UIUtils.getLoginToken());
        params.add("version", "2.0");
        // Asynchronous; the reply is delivered to handler tagged with MSG_PRODUCTS.
        new HttpTask(this, handler, url, MSG_PRODUCTS).request(params.build());
    }


    /**
     * 接收数据
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PRODUCTS:
                    String data = (String) msg.obj;
                    DebugLog.logInfo("推送商品：" + data);

                    // Any exception in parsing or routing ends here, including a successful response
                    // without Data. The screen closes with the network message.
                    try {
                        // A null or empty body makes fromJson return null, so the field access
                        // below throws and lands in the catch.
                        GetProductsBean getProductsBean = new Gson().fromJson(data, GetProductsBean.class);

                        // A nonzero ResultCode closes the window and shows the server's Message
                        // instead.
                        if (getProductsBean.ResultCode == 0) {
                            getProductsBean.Data.adminName = adminUserName;
                            if (getProductsBean != null) {
                                if (getProductsBean.Data != null) {
                                    expiresType = getProductsBean.Data.ExpiresType;
                                    productsType = getProductsBean.Data.ProductsType;
                                    // Routing order matters: IsFrontProduct 1 wins over any
                                    // ProductsType, then types 15, 11 and 14 get the YesTime
                                    // screen, types 1, 8, 6 and 7 get the NoTime screen, and any
                                    // other type closes the window without a message. For example,
                                    // a front product of type 15 still opens NoTime.
                                    productsBean = getProductsBean;
                                    //判断是否前置商品
                                    if (getProductsBean.Data.IsFrontProduct == 1) {
                                        //跳无班次详情页面
                                        startNoTimeActivity(getProductsBean);
                                    } else if (getProductsBean.Data.ProductsType == 15 || getProductsBean.Data.ProductsType == 11
                                            || getProductsBean.Data.ProductsType == 14) {
                                        //选择班次页面
                                        Intent intent = new Intent(DetailBuyFrament.this, DetailsBuyYesTimeActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                        Bundle bundle = new Bundle();
                                        // Unlike startNoTimeActivity, LiveActivityId goes in
                                        // through putSerializable rather than putString, and no
                                        // IsHasReal flag is passed.
                                        bundle.putSerializable("DetailsBuyYesTimeActivity", DetailBuyFrament.this);
                                        bundle.putSerializable("productsBeanData", getProductsBean);
                                        bundle.putSerializable("LiveActivityId", liveActivityId);

                                        intent.putExtras(bundle);

                                        // The child's decor view is added to whatever the
                                        // container already holds.
                                        currentView = getLocalActivityManager().startActivity(
                                                "DetailsBuyYesTimeActivity", intent).getDecorView();
                                        container.addView(currentView);
                                        // Keeps the children's drawing cache after animations,
                                        // which the flip rotations run on.
                                        container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

                                    } else if (getProductsBean.Data.ProductsType == 1 ||
                                            getProductsBean.Data.ProductsType == 8 ||
                                            getProductsBean.Data.ProductsType == 6 ||
                                            getProductsBean.Data.ProductsType == 7) {
                                        //跳无班次详情页面
                                        startNoTimeActivity(getProductsBean);
                                    } else {
                                        //其他商品
                                        finish();
                                    }
                                }

                            }
                        } else {
                            finish();
                            toast.showMessage(getProductsBean.Message);
                        }
                    } catch (Exception e) {
                        finish();
                        toast.showMessage("请检查网络");
                    }

                    break;

            }

        }
    };


    /**
     * 跳无班次详情页面
     */
    public void startNoTimeActivity(GetProductsBean getProductsBean) {
        // Uses the same bundle keys as FlipRunnable's -1 branch: this instance under the child's
        // class name, IsHasReal as a boolean and LiveActivityId as a string.
        Intent intent = new Intent(DetailBuyFrament.this, DetailsBuyNoTimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        bundle.putSerializable("DetailsBuyNoTimeActivity", DetailBuyFrament.this);
        bundle.putBoolean("IsHasReal", getProductsBean.Data.IsHasReal);
        bundle.putSerializable("productsBeanData", getProductsBean);
        bundle.putString("LiveActivityId", liveActivityId);

        intent.putExtras(bundle);

        // Both child screens are started under fixed ids in the local activity manager, here and
        // in FlipRunnable.
        currentView = getLocalActivityManager().startActivity(
                "DetailsBuyNoTimeActivity", intent).getDecorView();
        container.addView(currentView);
        container.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
    }

    /**
     * Builds a Rotate3dAnimation from mCurrentDegree to degrees with the values 0, half the
     * container height, 310 and true; a duration of 0 reaches the end at once, and position
     * becomes the FlipRunnable action when it ends. The back key sends (-1, 0, -90) and (0, 0,
     * -90) to DetailsPerfectInforActivity.orderInfo.
     */
    @Override
    public void onPositionUpdate(int position, float mCurrentDegree, float degrees) {
        // 在container 设置翻转动画
        final float centerY = container.getHeight() / 2.0f;
        final Rotate3dAnimation rotation = new Rotate3dAnimation(
                mCurrentDegree, degrees, 0, centerY, 310.0f, true);
        rotation.setDuration(0);
        // fillAfter holds the container at the end angle until FlipRunnable starts its return
        // rotation.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());

        rotation.setAnimationListener(new FlipAnimationListener(position));
        container.startAnimation(rotation);
    }

    /**
     * Runs after the outgoing rotation ends: -1 rebuilds the NoTime child from productsBean, 0
     * rebuilds the YesTime child, and 1 clears and finishes with result 101. Any other action does
     * nothing and leaves the container at the end angle.
     */
    private final class FlipRunnable implements Runnable {
        private final int action;

        public FlipRunnable(int action) {
            this.action = action;
        }

        @Override
        public void run() {
            // Read when the runnable runs, so it uses the container's height at that moment.
            final float centerY = container.getHeight() / 2.0f;

            if (action == -1) {
                container.removeAllViews();

                Intent intent = new Intent(DetailBuyFrament.this, DetailsBuyNoTimeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DetailsBuyNoTimeActivity", DetailBuyFrament.this);
                bundle.putBoolean("IsHasReal", productsBean.Data.IsHasReal);
                bundle.putSerializable("productsBeanData", productsBean);
                bundle.putString("LiveActivityId", liveActivityId);
                intent.putExtras(bundle);
                currentView = getLocalActivityManager().startActivity(
                        "DetailsBuyNoTimeActivity", intent).getDecorView();
                container.addView(currentView);

                // Rotates from 90 back to 0 degrees so the new child ends face-on.
                Rotate3dAnimation rotation = new Rotate3dAnimation(90, 0, 0,
                        centerY, 310.0f, false);
                rotation.setDuration(0);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());
                container.startAnimation(rotation);
            } else if (action == 1) {
                container.removeAllViews();

                // Result code 101 marks this close apart from the back-key paths, which finish
                // without setting a result.
                setResult(101);
                finish();
            } else if (action == 0) {
                container.removeAllViews();
                Intent intent = new Intent(DetailBuyFrament.this, DetailsBuyYesTimeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                Bundle bundle = new Bundle();
                bundle.putSerializable("DetailsBuyYesTimeActivity", DetailBuyFrament.this);
                bundle.putSerializable("productsBeanData", productsBean);
                bundle.putString("LiveActivityId", liveActivityId);
                intent.putExtras(bundle);

                currentView = getLocalActivityManager().startActivity(
                        "DetailsBuyYesTimeActivity", intent).getDecorView();
                container.addView(currentView);

                Rotate3dAnimation rotation = new Rotate3dAnimation(90, 0, 0,
                        centerY, 310.0f, false);
                rotation.setDuration(0);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new DecelerateInterpolator());
                container.startAnimation(rotation);
            }
        }
    }

    /**
     * Only the end event is used; posting to the container moves the child swap out of the
     * animation callback and into a later UI message.
     */
    public class FlipAnimationListener implements Animation.AnimationListener {
        private final int action;

        public FlipAnimationListener(int action) {
            this.action = action;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Each listener carries its own action, so overlapping flips each post their own
            // runnable.
            container.post(new FlipRunnable(action));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only one branch runs per press, tested in the order buyState, perfectInfoState,
        // monthBuyState on the static PageState. For example, buyState 0 flips with action -1 and
        // sets perfectInfoState to 0, so the next back press takes the second branch and closes
        // the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了对话框上的返回按钮
            if (PositionListener.PageState.buyState == 0) {
                DebugLog.logInfo("购买 ");
                DetailsPerfectInforActivity.orderInfo.onPositionUpdate(-1, 0, -90);
                PositionListener.PageState.buyState = 1;
                PositionListener.PageState.monthBuyState = 1;
                PositionListener.PageState.perfectInfoState = 0;
            } else if (PositionListener.PageState.perfectInfoState == 0) {
                DebugLog.logInfo("完善信息");
                PositionListener.PageState.perfectInfoState = 1;
                PositionListener.PageState.buyState = 1;
                PositionListener.PageState.monthBuyState = 1;
                finish();
                overridePendingTransition(R.anim.detailsbuy_open, R.anim.detailsbuy_close2);
            } else if (PositionListener.PageState.monthBuyState == 0) {
                DebugLog.logInfo("选择月份购买");
                DetailsPerfectInforActivity.orderInfo.onPositionUpdate(0, 0, -90);
                PositionListener.PageState.perfectInfoState = 0;
                PositionListener.PageState.buyState = 1;
                PositionListener.PageState.monthBuyState = 1;
            } else {
                DebugLog.logInfo("其他");
                PositionListener.PageState.perfectInfoState = 1;
                PositionListener.PageState.buyState = 1;
                PositionListener.PageState.monthBuyState = 1;
                finish();
                overridePendingTransition(0, R.anim.detailsbuy_close2);
            }

            // Consumes the back key so the default handling does not also run.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
