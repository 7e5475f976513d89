/*
 * Drives an order's payment from the choice of method through to the after-payment dialogs, on
 * behalf of a PaymentView whose WebView and context it borrows. loadOrder, startPay and
 * startPayWithSensors feed startPayFlow. startPayFlow stores the order, payfor and flags in fields
 * that later callbacks read, then settles a free order, asks the server which flow applies, or
 * opens the reused PaymentDialog. The dialog's choice goes to handlePayChoice, which hands off to
 * the pay-method factory, an HTML payment page, WeChat H5 pay or Alipay H5 pay. When control
 * returns, resumeAfterWeixinReturn asks the user about the outcome and checkPayStatus confirms it.
 * The nested AddWeixinPresenter then answers through getAddWei, which shows follow-up dialogs
 * before calling mView.setStartActivity(1).
 */
package app.miteren.cn.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.miteren.cn.FindPager.AlarmScheduler;
import app.miteren.cn.FindPager.ReminderHolder;
import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.IsPaySuccessBean;
import app.miteren.cn.bean.PayStyleBean;
import app.miteren.cn.bean.ShowUserPayMethodBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.selectexam.SelectSubjectPresenter;
import app.miteren.cn.pay.IPayMethodInterface;
import app.miteren.cn.pay.PayMethodFactory;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CalendarUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.DatePickerDialog;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.dialog.PaySuccessDialog;
import app.miteren.cn.view.dialog.PaymentDialog;

import cn.miteren.jlyoutiku.R;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 支付主P
 */
public class PayPresenter extends BasePresenter<PaymentView> implements AddWeiXinContract.View2, IPayMethodInterface {

    public static final int PAY_MODE_ONLINE = 1;

    public static final int PAY_MODE_LEAGUE = 14;

    public static final int PAY_MODE_OFFLINE = 15;
    /**
     * Order being paid, set by startPayFlow and read later by showPayMethods and by the pay-status
     * dialog's confirm button, so those must not run before a flow has started.
     */
    private CreateNewOrderBean order;
    /**
     * Payment purpose code sent with server requests; it stays 1 until startPayFlow overwrites it.
     */
    private int payfor = 1;
    /**
     * Set in the constructor from the log level; it sends paid orders through payByType and forces
     * order info to show in the method dialog.
     */
    private boolean leaguePayEnabled = false;
    /**
     * Chooses the after-payment request: true sends loadAddWeixin(16) and leads to
     * AddWeixinDialog, false sends 15 and leads to PaySuccessDialog.
     */
    private boolean finishAfterPay = true;
    private boolean payByLeague = true;
    private ContentDialog payStatusDialog;
    /**
     * Set while an after-payment dialog or the pay-status dialog is up; showPayStatusDialog2
     * returns early while it is set, so the prompts don't stack.
     */
    private boolean dialogShowing = false;
    /**
     * Set when control is handed to the WeChat app or to Alipay H5 pay; resumeAfterWeixinReturn
     * consumes it to ask the user about the outcome.
     */
    public boolean waitingWeixinReturn = false;
    private long examTimeMillis;//倒计时提醒时间
    private PaymentDialog payMethodDialog;
    /**
     * Fetches the add-WeChat info after a successful payment; the constructor attaches this
     * presenter as its view, so its result arrives in getAddWei.
     */
    private AddWeixinPresenter orderPresenter = new AddWeixinPresenter();
    private PayMethodFactory payMethodFactory;//支付方式工厂类
    public IWXAPI wxApi;//微信支付
    private String sensorsModule;//神策-功能模块
    private String sensorsPage;//神策-现在所在页面
    private String sensorsCourse;//神策-课程


    /**
     * Order matters here: payMethodFactory must exist before initPaySDK runs, because initPaySDK
     * ends by calling the factory's own initPaySDK. The WeChat app id is read from
     * SharedPreferences key WXAppID and registered at once; detachView undoes the registration.
     */
    public PayPresenter(PaymentView mView) {
        super(mView);
        orderPresenter.attachView(this);
        payMethodDialog = new PaymentDialog(mView.getContext());
        // Any log level above 0 turns this on, e.g. logLevel 0 gives false, so paid orders go
        // straight to showPayMethods(4, null).
        leaguePayEnabled = DebugLog.logLevel > 0;
        //初始化微信支付
        String WXAppID = (String) SpUtils.get(UIUtils.getContext(), "WXAppID", "");
        wxApi = WXAPIFactory.createWXAPI(UIUtils.getContext(), WXAppID, false);
        wxApi.registerApp(WXAppID);
        //初始化第三方支付
        payMethodFactory = new PayMethodFactory(mView);
        initPaySDK();
    }

    /**
     * 初始化各个支付sdk
     */
    @Override
    public void initPaySDK() {
        // Configures the shared payment WebView for all later loads: script on, script-opened
        // windows allowed, text zoom fixed at 100, minimum font size raised by 8 from its current
        // value, file access off.
        WebSettings gs = mView.getPayWebView().getSettings();
        gs.setRenderPriority(WebSettings.RenderPriority.HIGH);
        gs.setSupportMultipleWindows(true);
        gs.setJavaScriptEnabled(true);
        gs.setSavePassword(false);
        gs.setJavaScriptCanOpenWindowsAutomatically(true);
        gs.setMinimumFontSize(gs.getMinimumFontSize() + 8);
        gs.setAllowFileAccess(false);
        gs.setTextZoom(100);
        // setMixedContentMode exists only from Lollipop (API 21), hence the guard; it blocks plain
        // HTTP content inside HTTPS payment pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            gs.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        payMethodFactory.initPaySDK();
    }

    /**
     * 把返回结果交给第三方支付处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pay-SDK activity results reach the factory only if the hosting screen forwards its
        // onActivityResult here.
        payMethodFactory.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 加载订单信息,支付订单
     *
     * @param orderId
     */
    public void loadOrder(String orderId) {
        // Fetches the order by id and, on success with data, starts the flow with payByLeague true
        // and finishAfterPay true only when getIsPackage() is 0, e.g. 1 gives false and the
        // PaySuccessDialog path follows. Success without data and server failures only show a
        // toast.
        mView.showLoading();
        mSubList.add(ApiRequests.getCreateOrderInfo(orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpResultSubscriber() {

                    @Override
                    public void onSuccessData(Object result) {
                        handleResult((BaseBean<CreateNewOrderBean>) result);
                    }

                    public void handleResult(BaseBean<CreateNewOrderBean> result) {
                        mView.hideLoading();
                        if (result.isSuccess()) {
                            if (result.Data != null) {
                                startPayFlow(result.Data, result.Data.getPayfor(),
                                        result.Data.getIsPackage() == 0, true);
                            } else {
                                mView.showToast("未查询到订单信息");
                            }
                        } else {
                            mView.showToast(result.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        // Loading must be hidden here too, since handleResult is never reached on
                        // error.
                        mView.hideLoading();
                        mView.showToast("订单信息错误");
                    }
                }));
    }

    /**
     * 普通的支付
     *
     * @param order
     * @param payfor
     */
    public void startPay(CreateNewOrderBean order, int payfor) {
        // Same as startPayFlow with both flags true; the tracking fields keep whatever an earlier
        // startPayWithSensors call stored on this presenter.
        startPayFlow(order, payfor, true, true);
    }

    /**
     * 带神策参数的支付流程,逻辑与上面那个的一样
     *
     * @param order            创建的订单
     * @param payfor           支付类型
     * @param finishAfterPay   支付完成时是否在本activity完成finish()
     * @param payByLeague      是否走联盟分成的支付流程
     * @param sensorsModule    神策-所在模块
     * @param sensorsPage      神策-所在页面
     * @param sensorsCourse    神策-所在课程或直播
     */
    public void startPayWithSensors(CreateNewOrderBean order, int payfor, boolean finishAfterPay,
                                    boolean payByLeague, String sensorsModule, String sensorsPage, String sensorsCourse) {
        // These three values are read only by loadPayStyles, which folds them into the
        // sensorsParams request field; they persist across later startPay calls.
        this.sensorsModule = sensorsModule;
        this.sensorsPage = sensorsPage;
        this.sensorsCourse = sensorsCourse;
        startPayFlow(order, payfor, finishAfterPay, payByLeague);
    }

    /**
     * State is stored before the null check, so a null order still overwrites payfor and the
     * flags, then nothing more happens.
     */
    public void startPayFlow(CreateNewOrderBean order, int payfor, boolean finishAfterPay,
                             boolean payByLeague) {
        this.order = order;
        this.payfor = payfor;
        this.finishAfterPay = finishAfterPay;
        this.payByLeague = payByLeague;

        if (order == null) {
            return;
        }

        // Free orders (amount 0 or less) never reach a payment method: with payByLeague the dialog
        // opens in mode 0, whose confirm leads to queryPayResult; without it the order is opened
        // on the server at once.
        if (order.getPayMoney() <= 0) {//免费订单
            if (payByLeague) {
                showPayMethods(0, null);
            } else {
                queryPayResult(order.getOrderNumber(), payfor);
            }
            return;
        }

        //普通流程
        if (leaguePayEnabled) {//联盟分成流程
            // Paid orders: with leaguePayEnabled, payByType picks the mode from the log level;
            // otherwise mode 4 with null data makes showPayMethods fetch the method list first.
            payByType(order.getOrderNumber());
        } else {
            showPayMethods(4, null);
        }
    }

    /**
     * 拉取支付方式
     *
     * @param orderId   订单号
     * @param payfor    支付type
     * @param payType   支付方式
     */
    private void loadPayStyles(String orderId, int payfor, int payType) {
        // Requests the pay-style list for the order. On success it calls showPayMethods in mode 4
        // with the returned list, so the dialog is built rather than fetched again. A non-success
        // result only hides loading.
        mView.showLoading();
        Map<String, String> maps = new HashMap<>();
        maps.put("fk", orderId);
        maps.put("payfor", String.valueOf(payfor));
        // Tracking module, page and course travel to the server here, joined by
        // TrackingEvents.buildEventKey; they are null unless startPayWithSensors set them.
        maps.put("sensorsParams", TrackingEvents.buildEventKey(sensorsModule, sensorsPage, sensorsCourse));//保存神策埋点的参数
        mSubList.add(ApiRequests.getPayStyleList(maps).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object result) {
                        handleResult((BaseBean<List<PayStyleBean>>) result);
                    }

                    public void handleResult(BaseBean<List<PayStyleBean>> result) {
                        mView.hideLoading();
                        if (result.isSuccess()) {
                            showPayMethods(4, result.Data);
                        }
                    }
                }));
    }

    /**
     * 不同版本区分支付的接入的方式
     */
    public void payByType(String orderId) {
        // Routing by DebugLog.logLevel: 2 always asks the server; 1 asks only when
        // UIUtils.isHuaWeiShenHeing() returns 0; 3 opens the dialog in mode 3. Any other value,
        // including 1 with a non-zero check, uses the mode-4 list.
        if (DebugLog.logLevel == 2 || (DebugLog.logLevel == 1 && UIUtils.isHuaWeiShenHeing() == 0)) {
            checkUserPayMethod(orderId);
        } else if (DebugLog.logLevel == 3) {
            showPayMethods(3, null);
        } else {
            showPayMethods(4, null);
        }
    }

    /**
     * 检查用户当前是否应该使用联盟分成支付
     */
    public void checkUserPayMethod(String orderId) {
        // Asks the server whether this order should use league pay. With ResultCode 0, league pay
        // opens the dialog with the current log level as mode (e.g. level 2 gives mode 2, which
        // handlePayChoice sends to payMethodFactory); otherwise the mode-4 list is fetched. Any
        // other ResultCode only hides loading.
        mView.showLoading();
        mSubList.add(ApiRequests.getPayMethods(orderId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object result) {
                        handleResult((ShowUserPayMethodBean) result);
                    }

                    public void handleResult(ShowUserPayMethodBean result) {
                        mView.hideLoading();
                        if (result.ResultCode == 0) {
                            if (result.isUseLeaguePay()) {//联盟分成
                                showPayMethods(DebugLog.logLevel, null);
                            } else {//普通流程
                                showPayMethods(4, null);
                            }
                        }
                    }
                }));
    }

    /**
     * 显示支付方式列表
     *
     * @param payMode
     * @param datas
     */
    public void showPayMethods(int payMode, List<PayStyleBean> datas) {

        // Mode 4 with no list fetches the list and comes back here with it; every other call
        // builds the dialog at once. order must already be set, since its number is read. The one
        // PaymentDialog is reused after reset(), so settings from an earlier order don't carry
        // over.
        if (payMode == 4 && datas == null) {
            loadPayStyles(order.getOrderNumber(), payfor, payMode);
            return;
        }
        PaymentDialog dialog = payMethodDialog.reset()
                .setOrder(order, payMode)
                .setShowOrderInfo(leaguePayEnabled || payByLeague);

        dialog.setPayStyles(datas);
        // On confirm, the payment path starts first and the view is told about the click
        // afterwards, with price, discount and the extra amount passed through.
        dialog.setPayListener(new PaymentDialog.PayListener() {
                    @Override
                    public void onPay(String orderId, int payMode, int payType, String url, double price, double discount, double tepm) {
                        //支付主流程
                        handlePayChoice(orderId, payMode, payType, url);

                        //普通支付流程回调
                        mView.onPaymentBtnClickListener(orderId, payMode, payType, price, discount, tepm);

                    }
                }).show()
                .show();
    }

    /**
     * 支付流程
     */
    private void handlePayChoice(String orderId, int payMode, int payType, String url) {

        // Dispatch by mode, then type. Mode 0 settles a free order, and modes 1 to 3 go to
        // payMethodFactory.requestPayData. Any other mode (e.g. 4) uses payType: 1 or 3 load the
        // url in the payment WebView, 2 opens WeChat H5 pay and 4 opens Alipay H5 pay. Other types
        // do nothing.
        if (payMode == 0) {//免费订单
            queryPayResult(orderId, payfor);
        } else if (payMode != 1 && payMode != 2 && payMode != 3) {//普通流程
            if (payType == 1 || payType == 3) {
                loadPayWebPage(url);
                return;
            }
            if (payType == 2) {
                if (wxApi.isWXAppInstalled()) {
                    openWeixinH5Pay(url, mView.getContext());
                    return;
                }
                // Without WeChat installed the user only gets a toast and the return flag is
                // cleared, so a later resume won't ask about a payment that never started.
                mView.showToast("请先安装微信...");
                waitingWeixinReturn = false;
            }
            if (payType == 4) {
                openAlipayUrl(url, mView.getContext());
            }
        } else {
            payMethodFactory.requestPayData(orderId, payType, payfor);
        }
    }

    /**
     * Opens the order on the server with no payment step, as used for free orders. State 1 starts
     * the after-payment request (16 with finishAfterPay, else 15), whose answer arrives in
     * getAddWei; any other state shows the server message.
     */
    private void queryPayResult(String orderId, int payfor) {
        mView.showLoading();
        mSubList.add(ApiRequests.openPayOrder(orderId, payfor).subscribe(
                new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object result) {
                        handleResult((BaseBean) result);
                    }

                    public void handleResult(BaseBean result) {
                        if (result.State == 1) {
                            if (finishAfterPay) {
                                orderPresenter.loadAddWeixin(16);
                            } else {
                                orderPresenter.loadAddWeixin(15);
                            }
                        } else {
                            mView.showToast("" + result.Message);
                        }
                    }
                }));
    }


    //--------------------------------------------------------------------------------------第三方支付

    /**
     * 加载网页
     *
     * @param url
     */
    private void loadPayWebPage(String url) {
        // PayWebClient is installed before loading, so navigations the page starts pass through
        // its http filter and Alipay check; that client hides loading when it intercepts one.
        mView.showLoading();
        mView.getPayWebView().setVerticalScrollbarOverlay(true);
        mView.getPayWebView().setWebViewClient(new PayWebClient());
        mView.getPayWebView().loadUrl(url);
    }

    /**
     * 微信H5支付
     */
    public void openWeixinH5Pay(String url, Context context) {
        // Loads the WeChat H5 pay url in the shared WebView, with a client that catches the
        // navigations the page starts.
        mView.showLoading();
        mView.getPayWebView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mView != null) {
                    mView.hideLoading();
                }

                Log.i("ytt", "链接url:" + url);
                if (url.startsWith("weixin://wap/pay?")) {
                    waitingWeixinReturn = true;

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } else {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    DebugLog.logInfo("\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u3001\u5305\u540d"
                            + AppUtils.getPackageName());
                    // Other pages are reloaded by hand so that a Referer header can be added; the
                    // ApiUrls value it carries depends on whether the running package name equals
                    // this one value. Returning true stops the WebView from also loading the url
                    // without the header.
                    if ("cn.miteren.ykmf".equals(AppUtils.getPackageName())) {
                        extraHeaders.put("Referer", ApiUrls.PAY_BASE);
                    } else {
                        extraHeaders.put("Referer", ApiUrls.WAP_H5_PAY_URL);
                    }
                    view.loadUrl(url, extraHeaders);
                    return true;
                }

            }

        });
        WebSettings webSettings = mView.getPayWebView().getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本

        mView.getPayWebView().getSettings().setUserAgentString(UIUtils.getUserAgent());

        //添加JS接口
        mView.getPayWebView().addJavascriptInterface(new PayJsInterface(), "android");
        // PayJsInterface is injected under the name android before loading, so the page's script
        // can call showPayStatusDialog.
        mView.getPayWebView().loadUrl(url);
    }

    /**
     * 支付宝支付
     */
    public void openAlipayUrl(String url, final Context context) {
        // Uses the same shared WebView, but AlipayWebClient decides for each navigation whether
        // the Alipay SDK takes over.
        mView.showLoading();
        mView.getPayWebView().getSettings().setJavaScriptEnabled(true); // 设置支持javascript脚本

        mView.getPayWebView().getSettings().setUserAgentString(UIUtils.getUserAgent());
        mView.getPayWebView().setWebViewClient(new AlipayWebClient());
        mView.getPayWebView().loadUrl(url);
    }

    /**
     * 微信APP支付
     */
    private void requestWeixinPay(String orderId, int payfor) {
        // Fetches signed app-pay parameters and passes them to the WeChat SDK. Every PayReq field
        // comes from the server except packageValue, a fixed value the WeChat app-pay request
        // uses. A result without State 1 or without data only shows its message.
        mView.showLoading();
        mSubList.add(ApiRequests.getWeixinPay(orderId, payfor).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object result) {
                handleResult((WeixinPayBean) result);
            }

            public void handleResult(WeixinPayBean result) {
                if (result.State == 1 && result.Data != null) {
                    PayReq payReq = new PayReq();
                    payReq.appId = result.Data.appid;
                    payReq.partnerId = result.Data.partnerid;
                    payReq.prepayId = result.Data.prepayid;
                    payReq.packageValue = "Sign=WXPay";
                    payReq.nonceStr = result.Data.noncestr;
                    payReq.timeStamp = result.Data.timestamp;
                    payReq.sign = result.Data.sign;
                    // wxApi is null after detachView, so a late response is dropped rather than
                    // sent.
                    if (wxApi != null) {
                        wxApi.sendReq(payReq);
                    }
                } else {
                    mView.showToast("" + result.Message);
                }
            }
        }));
    }

    /**
     * Methods called by page script. Android runs JavascriptInterface calls on a WebView
     * background thread, not the UI thread, which is why showPayStatusDialog posts to the main
     * thread before touching dialogs. showMessage and dealPay only log.
     */
    class PayJsInterface {

        /**
         * 微信支付js调用显示信息
         *
         * @param msg 消息
         */
        @JavascriptInterface
        public void showMessage(String msg) {
            DebugLog.logInfo("微信h5支付显示的信息:" + msg);
        }

        /**
         * 微信h5支付显示弹框提示用户是否支付成功
         */
        @JavascriptInterface
        public void showPayStatusDialog() {
            DebugLog.logInfo("微信h5支付弹框");
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    showPayStatusDialog2();
                }
            });
        }

        /**
         * 微信h5支付的支付状态
         *
         * @param status 支付状态
         */
        @JavascriptInterface
        public void dealPay(int status) {
            DebugLog.logInfo("微信h5支付的状态:" + status);
        }

    }

    //支付宝H5支付拦截
    private class AlipayWebClient extends WebViewClient {
        /**
         * The SDK extracts an order from each navigated url. When it finds one, the flag is set
         * and h5Pay runs on a new thread, and any return url is loaded back through view.post
         * because the WebView must be used on the UI thread. Urls with no order open in
         * CourseNewDetailActivity. Returning true means the WebView never loads the url itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mView != null) {
                mView.hideLoading();
            }
            final PayTask alipayTask = new PayTask(mView.getContext());
            final String tradeNo = alipayTask.fetchOrderInfoFromH5PayUrl(url);
            if (!TextUtils.isEmpty(tradeNo)) {
                waitingWeixinReturn = true;
                System.out.println("paytask:::::" + url);
                new Thread(new Runnable() {
                    public void run() {
                        System.out.println("payTask:::" + tradeNo);
                        final H5PayResultModel result = alipayTask.h5Pay(tradeNo, true);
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
                mView.getContext().startActivity(new Intent(mView.getContext(), CourseNewDetailActivity.class)
                        .putExtra("courseUrl", url).putExtra("title", "京东支付"));
            }
            return true;
        }
    }

    //网页支付拦截,只处理http链接
    private class PayWebClient extends WebViewClient {

        /**
         * Non-http schemes are swallowed: true is returned and nothing loads. Http urls carrying
         * an Alipay order take the same background h5Pay path as AlipayWebClient; all others load
         * in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (mView != null) {
                mView.hideLoading();
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }

            final PayTask alipayTask = new PayTask(mView.getContext());
            final String tradeNo = alipayTask.fetchOrderInfoFromH5PayUrl(url);

            if (!TextUtils.isEmpty(tradeNo)) {
                waitingWeixinReturn = true;
                System.out.println("paytask:::::" + url);
                new Thread(new Runnable() {
                    public void run() {
                        System.out.println("payTask:::" + tradeNo);
                        final H5PayResultModel result = alipayTask.h5Pay(tradeNo, true);
                        if (!TextUtils.isEmpty(result.getReturnUrl())) {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    webView.loadUrl(result.getReturnUrl());
                                }
                            });
                        }
                    }
                }).start();
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

    }

    //--------------------------------------------------------------------------------------第三方支付

    //--------------------------------------------------------------------------------------网校支付完成之后的流程

    /**
     * 加微信信息返回后的处理
     *
     * @param mResponse
     */
    @Override
    public void getAddWei(AddWeiXinBean mResponse) {
        // Final step after a confirmed payment. With finishAfterPay, an AddWeixinDialog shows when
        // ResultCode is 0 and IsShow is set, and setStartActivity(1) waits for its dismissal;
        // otherwise it runs at once. Without finishAfterPay, a PaySuccessDialog with the QR code
        // shows when WchatInfo is present. Each branch ends in setStartActivity(1), now or on
        // dismiss.
        if (finishAfterPay) {
            if (mResponse.ResultCode == 0 && mResponse.Data.IsShow) {
                AddWeixinDialog mAddWeixinDialog = new AddWeixinDialog(mView.getContext(), mResponse, true);
                mAddWeixinDialog.setDismissCallback(new AddWeixinDialog.DismissCallback() {
                    @Override
                    public void onDismiss() {
                        dialogShowing = false;
                        mView.setStartActivity(1);
                    }
                });
                mAddWeixinDialog.showDialog();
                // Marked as showing, so a pay-status prompt can't open on top of it.
                dialogShowing = true;
            } else {
                mView.setStartActivity(1);
            }
        } else if (mResponse.ResultCode == 0 && mResponse.Data != null && mResponse.Data.WchatInfo != null) {
            new PaySuccessDialog(mView.getContext())
                    .setImageUrl(mResponse.Data.WchatInfo.QrCodeUrl)
                    .setListener(new PaySuccessDialog.PaySuccessListener() {
                        @Override
                        public void onAttentionClick() {
                            // Opens the mini program only when both its url and id are non-empty;
                            // otherwise it copies the WeChat id and opens WeChat with a message.
                            if (!TextUtils.isEmpty(mResponse.Data.WchatInfo.appletUrl)&&
                                    !TextUtils.isEmpty(mResponse.Data.WchatInfo.appletId))
                                UIUtils.startType(UIUtils.getContext(),mResponse.Data.WchatInfo.appletId,"7","0"
                                        ,mResponse.Data.WchatInfo.appletUrl,"","",true);
                            else {
                                UIUtils.fuZhiContext(UIUtils.getContext(), mResponse.Data.WchatInfo.Weixin);
                                UIUtils.startActivityWeiXin(UIUtils.getContext(), mView.getDialogLoad(), mView.getMyToast(), mResponse.Data.WchatInfo.Weixin + "复制成功，正在为您打开微信...");
                            }
                        }

                        @Override
                        public void onSetTimeClick() {
                            showExamReminderPicker();
                        }

                        @Override
                        public void onDismissed() {
                            dialogShowing = false;
                            mView.setStartActivity(1);
                        }
                    })
                    .show()
                    .show();
            dialogShowing = true;
        } else {
            mView.setStartActivity(1);
        }
    }

    /**
     * 倒计时控件，添加提醒，或创建提醒
     */
    private void showExamReminderPicker() {
        // The picked time is kept in examTimeMillis, which both add methods read. From Android M
        // the calendar write is not done here: only the two calendar permissions are requested,
        // with request code 0, so addExamReminderToCalendar has to be called after they are
        // granted. Earlier versions write immediately.
        DatePickerDialog datePickerDialog = new DatePickerDialog(mView.getContext());
        datePickerDialog.setSelectListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public void onSelect(Calendar calendar) {
                //保存选择的毫秒数
                examTimeMillis = calendar.getTimeInMillis();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mView.getContext().requestPermissions(new String[]{"android.permission.WRITE_CALENDAR", "android.permission.READ_CALENDAR"}, 0);
                } else {
                    addExamReminderToCalendar();
                }
            }
        });
        datePickerDialog.show();
    }

    public void addExamReminderToCalendar() {
        // Writes a calendar event at examTimeMillis; if no date has been picked yet, the field is
        // still 0.
        CalendarUtils.addEvent("距考试倒计时提醒", "Hi~今天是考试日，请及时参加考试，不要迟到哦！", examTimeMillis, 0, CalendarUtils.FLAG_OFF);
        AppUtils.showToast("添加成功");
    }

    /**
     * 添加倒计时通知
     */
    public void addExamReminderNotification() {
        // Replaces the shared ReminderHolder scheduler with a new one built on the application
        // context, then schedules id 0 at examTimeMillis with the last flag false.
        ReminderHolder.alarmScheduler = new AlarmScheduler(BaseApplication.getContext());
        ReminderHolder.alarmScheduler.scheduleRepeatingReminder(0, "距考试倒计时提醒", "Hi~今天是考试日，请及时参加考试，不要迟到哦！", examTimeMillis, false);
        AppUtils.showToast("添加成功");
    }

    /**
     * View callbacks from AddWeixinPresenter and the interface other than getAddWei are left
     * empty; only getAddWei acts on results.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void signIn() {

    }

    @Override
    public void finishThisActivity(int type) {

    }

    @Override
    public void requestPayData(String orderId, int payType, int payfor) {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 询问用户订单是否支付成功的弹框
     */
    public void showPayStatusDialog2() {
        // Asks whether the payment succeeded, and returns at once while any tracked dialog is
        // showing. The dialog is built once and reused by later calls. Paid runs checkPayStatus
        // for the stored order; failed calls setStartActivity(2) without asking the server.
        if (dialogShowing) {
            return;
        }
        if (payStatusDialog == null) {
            View v = UIUtils.inflate(R.layout.submit_dialog);
            payStatusDialog = new ContentDialog(mView.getContext(), R.style.customDialog, v);

            TextView contentTextView = (TextView) v.findViewById(R.id.submit_dialog_content);
            TextView cancelBtn = (TextView) v.findViewById(R.id.submit_cancel);
            TextView sureBtn = (TextView) v.findViewById(R.id.submit_submit);
            // The layout's extra close control is hidden, so only the two answers remain.
            v.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);

            contentTextView.setText("订单是否支付成功");
            sureBtn.setText("支付成功");
            cancelBtn.setText("支付失败");

            cancelBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (payStatusDialog != null && payStatusDialog.isShowing())
                        payStatusDialog.dismiss();
                    mView.setStartActivity(2);
                }
            });

            sureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (payStatusDialog != null && payStatusDialog.isShowing())
                        payStatusDialog.dismiss();
                    checkPayStatus(order.getOrderNumber());
                }
            });

            // Clears the showing flag however the dialog closes, including through both buttons,
            // which dismiss it first.
            payStatusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    dialogShowing = false;
                }
            });
        }
        // Shows only while the host activity is alive; when skipped, dialogShowing stays false, so
        // a later resume can try again.
        if (null != mView && null != mView.getContext() && !mView.getContext().isFinishing()) {
            payStatusDialog.show();
            dialogShowing = true;
        }
    }

    /**
     * Confirms the answer with the server. State 1 posts resetUserInfoEvent on RxBus, reloads
     * subject data through a new SelectSubjectPresenter with no view, then starts the same
     * after-payment request as queryPayResult. Other states lead to setStartActivity(2), as
     * pressing failed does.
     */
    private void checkPayStatus(String orderId) {
        mView.showLoading();
        mSubList.add(ApiRequests.getPaySuccess(orderId).subscribe(
                new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object result) {
                        handleResult((IsPaySuccessBean) result);
                    }

                    public void handleResult(IsPaySuccessBean result) {
                        mView.hideLoading();
                        if (result.State == 1) {
                            RxBus.getInstance().post(EventKeys.resetUserInfoEvent, true);
                            SelectSubjectPresenter selectSubjectPresenter = new SelectSubjectPresenter(null);
                            selectSubjectPresenter.loadData();
                            if (finishAfterPay) {
                                orderPresenter.loadAddWeixin(16);
                            } else {
                                orderPresenter.loadAddWeixin(15);
                            }
                        } else {
                            mView.setStartActivity(2);
                        }
                    }
                })
        );
    }

    public void dismissPayMethodDialog() {
        if (payMethodDialog != null) {
            payMethodDialog.dismissDialog();
        }
    }

    /**
     * Meant for the host's resume: the flag is cleared before showing, so each hand-off to WeChat
     * or Alipay prompts at most once.
     */
    public void resumeAfterWeixinReturn() {
        if (waitingWeixinReturn) {
            waitingWeixinReturn = false;
            showPayStatusDialog2();
        }
    }

    /**
     * Releases the WeChat API after the base detach and nulls it; requestWeixinPay checks for
     * null, so later responses are ignored.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi.detach();
            wxApi = null;
        }
    }
}
