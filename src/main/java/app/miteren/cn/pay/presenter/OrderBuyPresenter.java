/*
 * Drives payment on the order purchase screen, reaching that screen by casting the view to
 * OrderBuyActivity and reading the activity's fields directly. requestPayData picks exactly one
 * route: wallet balance, the PayMethodFactory SDK route, an Alipay H5 page whose links become
 * Alipay SDK calls, WeChat H5 through the inherited helper, or a WeChat SDK request. Server steps
 * are Rx subscriptions added to mSubList, and most of them call showLoading first. After payment,
 * checkOrderIsPaySuccess queries the server once after a delay. detachView releases the factory
 * and clears the activity reference, so methods that read activity must not run after it.
 */
package app.miteren.cn.pay.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.IsPaySuccessBean;
import app.miteren.cn.bean.ShowUserPayMethodBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.pay.IPayMethodInterface;
import app.miteren.cn.pay.PayMethodFactory;
import app.miteren.cn.pay.contract.OrderBuyContract;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OrderBuyPresenter extends BasePayPresenter<OrderBuyContract.View> implements IPayMethodInterface {

    /**
     * Created from the activity in the constructor; it handles SDK initialisation, the SDK pay
     * route and forwarded activity results.
     */
    PayMethodFactory payMethodFactory;
    private OrderBuyActivity activity;

    public OrderBuyPresenter(OrderBuyContract.View view) {
        super(view);
        // The cast requires the view to be an OrderBuyActivity; any other View implementation
        // throws ClassCastException here.
        activity = (OrderBuyActivity) view;
        payMethodFactory = new PayMethodFactory(activity);
    }

    /**
     * 初始化支付相关sdk
     */
    @Override
    public void initPaySDK() {
        // Configures the activity's single order_webview, which both the Alipay H5 route and the
        // WeChat H5 route later load their pages into.
        WebSettings webSettings = activity.order_webview.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the current value, e.g. a minimum of 8 becomes
        // 16.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        webSettings.setAllowFileAccess(false);
        webSettings.setTextZoom(100);
        payMethodFactory.initPaySDK();
    }

    @Override
    public void signIn() {

    }


    /**
     * 检查订单支付是否成功
     */
    public void checkOrderIsPaySuccess(String orderNumber) {
        mView.showLoading();
        // The timer fires once, 1500 ms after subscription, and its callback runs on the main
        // thread, where the status query is started and its subscription is added to the same
        // list.
        mSubList.add(rx.Observable.timer(1500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mSubList.add(ApiRequests.getPaySuccess(orderNumber).subscribe(new HttpResultSubscriber<IsPaySuccessBean>(mView) {
                            @Override
                            public void onSuccessData(IsPaySuccessBean data) {
                                // Only State 1 moves on to checkIsTurnToDingdan; any other state
                                // does nothing, and no second query is made.
                                if (data.State == 1) {
                                    //支付成功
                                    mView.checkIsTurnToDingdan();
                                }

                            }
                        }));
                    }
                }));

    }

    /**
     * 提交订单页面支付方式选择
     */
    public void getShowUserPayMethod(String orderNumber) {
        mView.showLoading();
        // Results are observed on the main thread because the callback updates the view.
        mSubList.add(ApiRequests.getPayMethods(orderNumber).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResultSubscriber<ShowUserPayMethodBean>(mView) {
            @Override
            public void onSuccessData(ShowUserPayMethodBean bean) {
                // A non-zero ResultCode leaves the pay-for-another option as it was.
                if (bean.ResultCode == 0) {
                    mView.showPayAnotherMethod(bean.isUseLeaguePay());
                }

            }
        }));

    }


    /**
     * 请求显示合作方支付
     */
    public void requestShowUserPayMethod(String orderNumber) {
        // The server is asked only when logLevel is 2, or when logLevel is 1 and isHuaWeiShenHeing
        // returns 0. Every other case, e.g. logLevel 1 with isHuaWeiShenHeing returning 1, just
        // shows payway_ll without a request.
        if (DebugLog.logLevel == 2 ||
                (DebugLog.logLevel == 1 && UIUtils.isHuaWeiShenHeing()==0)) {
            getShowUserPayMethod(orderNumber);
        } else {
            activity.payway_ll.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 请求支付接口
     */
    @Override
    public void requestPayData(String orderNumber, int payMethod,int payFor) {
        // The order of checks sets priority: a sufficient balance wins, then the factory route,
        // then Alipay H5, then WeChat. Each route maps payFor 1 to code 14 and any other payFor to
        // 1, so payFor 0 or 2 sends 1.
        if (activity.userBalanceEnough) {  //用户钱包余额足够，则调用用户这个接口
            useUserBalancePay(orderNumber,payFor == 1?14:1);
            return;
        } else {
            // The factory route needs both a nonzero logLevel and payForAnotherShown; otherwise
            // control falls through to the Alipay and WeChat checks below.
            if (DebugLog.logLevel != 0 &&
                    activity.payForAnotherShown) {//走sdk支付
                payMethodFactory.requestPayData(orderNumber,payMethod,payFor == 1?14:1);
                return;
            }
        }

        //如果是支付宝h5支付
        if (activity.isAlipayH5) {
            userAliPay(orderNumber,payFor == 1?14:1);
            return;
        }

        // Both WeChat routes require the app to be installed; without it only a toast is shown and
        // no payment starts.
        if (activity.wxApi.isWXAppInstalled()) {
            //如果是使用微信h5支付
            if (UIUtils.isUseWXH5Pay()) {
                userWeiXinH5Pay(orderNumber, activity.order_webview, activity,payFor == 1?14:1);
            } else {
                //使用微信sdk支付
                useWeiXinSDKPay(orderNumber,payFor == 1?14:1);
            }

        } else {
            mView.showToast("请先安装微信...");
        }
    }

    /**
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed to the factory unchanged, so the SDK route sees the results
        // of activities it started.
        payMethodFactory.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * 用户钱包余额支付
     */
    private void useUserBalancePay(String orderNumber,int PayFor) {
        mView.showLoading();
        // The wallet payment is a single server call; State 1 goes straight to
        // checkIsTurnToDingdan without the delayed status check, and any other state shows the
        // server message.
        mSubList.add(ApiRequests.openPayOrder(orderNumber,PayFor).subscribe(new HttpResultSubscriber<BaseBean>(mView) {
            @Override
            public void onSuccessData(BaseBean data) {
                if (data.State == 1) {
                    //支付成功
                    activity.checkIsTurnToDingdan();
                } else {
                    mView.showToast("" + data.Message);
                }
            }

        }));
    }


    /**
     * 支付宝h5支付
     */
    private void userAliPay(String orderNumber,int payFor) {
        mView.showLoading();
        // The page is loaded into the shared WebView with MyWebViewClient, which turns its Alipay
        // links into SDK payments and hides the loading indicator on the first intercepted link.
        String url = ApiUrls.PAY_ALI_URL + "?ordernumber=" + orderNumber + "&payfor=" + payFor;
        activity.order_webview.setVerticalScrollbarOverlay(true);
        MyWebViewClient client = new MyWebViewClient();
        activity.order_webview.setWebViewClient(client);
        activity.order_webview.loadUrl(url);
    }

    /**
     * 自家微信支付
     */
    private void useWeiXinSDKPay(String orderNumber,int payFor) {
        mView.showLoading();
        mSubList.add(ApiRequests.getWeixinPay(orderNumber,payFor).subscribe(new HttpResultSubscriber<WeixinPayBean>(mView) {
            @Override
            public void onSuccessData(WeixinPayBean data) {
                // Payment fields from the reply are copied one to one into a PayReq, and
                // packageValue is the fixed value the WeChat SDK uses for app payments. A State
                // other than 1 or a null Data shows the server message instead.
                if (data.State == 1 && data.Data != null) {
                    PayReq request = new PayReq();
                    request.appId = data.Data.appid;
                    request.partnerId = data.Data.partnerid;
                    request.prepayId = data.Data.prepayid;
                    request.packageValue = "Sign=WXPay";
                    request.nonceStr = data.Data.noncestr;
                    request.timeStamp = data.Data.timestamp;
                    request.sign = data.Data.sign;
                    // When wxApi is null the request is dropped without any message.
                    if (activity.wxApi != null)
                        activity.wxApi.sendReq(request);
                } else {
                    mView.showToast("" + data.Message);
                }
            }

        }));

    }


    //获取用户信息以便显示可用余额
    public void requestUserInfo() {
        // This subscriber is built without the view, unlike the others here, and no loading is
        // shown; the balance is passed on only when ResultCode is 0.
        mSubList.add(ApiRequests.getUserAllInfo().subscribe(new HttpResultSubscriber<UserAllInfoBean>() {
            @Override
            public void onSuccessData(UserAllInfoBean data) {
                if (data.ResultCode == 0) {
                    mView.dealUserBalance(data);
                }
            }
        }));
    }

    //合作方提交订单信息,拿取合作方订单号，分享至第三方
    public void requestPayForAnother(String orderNumber){
        mView.showLoading();
        // Sends the order with the literal "2" and three nulls; the reply comes back as a raw JSON
        // string and is parsed with Gson in the callback.
        mSubList.add(ApiRequests2.submitOrderInfo(orderNumber,"2",null,null,null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<String>(mView) {
                    @Override
                    public void onSuccessData(String jsonData) {
                        ZhongChouZHifuFaQiBean bean = new Gson().fromJson(jsonData, ZhongChouZHifuFaQiBean.class);
                        if (bean.ResultCode == 0){
                            // The ProjectId from the parsed Data is the value handed to the share
                            // step.
                            mView.sharePayForAnother(bean.Data.ProjectId);
                        }
                    }
                }));
    }


    @Override
    public void detachView() {
        // The factory is detached while it still exists, the activity reference is dropped, and
        // the base detach runs last.
        if (payMethodFactory != null)
            payMethodFactory.detachView();
        activity = null;
        super.detachView();
    }

    //拦截支付宝h5支付链接，交给支付宝sdk处理
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            if (mView != null) {
                mView.hideLoading();
            }


            // Links that are not http(s) are swallowed: returning true keeps the WebView from
            // handling them and nothing is loaded.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            // A new PayTask is created for each intercepted link, with the activity as its
            // context.
            final PayTask task = new PayTask(activity);

            String payParams = task.fetchOrderInfoFromH5PayUrl(url);
            // A non-empty result from fetchOrderInfoFromH5PayUrl means the task handles this URL.
            // An empty one falls through to a normal load.
            if (!TextUtils.isEmpty(payParams)) {
                System.out.println("paytask:::::" + url);
                final String finalPayParams = payParams;
                // task.h5Pay runs on a new thread. Its returned URL, when non-empty, is loaded back
                // on the UI thread because WebView calls must happen there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("payTask:::" + finalPayParams);
                        final H5PayResultModel result = task.h5Pay(finalPayParams, true);
                        if (!TextUtils.isEmpty(result.getReturnUrl())) {
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(result.getReturnUrl());
                                }
                            });
                        }

                    }
                }).start();

            } else {
                // Links that carry no payment data load normally in the same WebView; both
                // branches return true so the client, not the WebView, decides every load.
                view.loadUrl(url);
            }
            return true;

        }
    }

}
