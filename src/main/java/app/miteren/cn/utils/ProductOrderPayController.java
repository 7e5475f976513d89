/*
 * Drives one purchase, from the protocol check to payment, for the product given at construction.
 * Construction stores the order details, builds the dialogs, presenters and WeChat API, then calls
 * submitOrder. submitOrder first asks the server whether a purchase protocol must be signed; the
 * answer arrives on the shared handler and either opens the signing screen or runs submitOrder
 * again. By productsType, the order is then created through a presenter, created as a
 * front-product order, or passed to the confirm-order screen. Once an order number, the balance
 * and the amount due are known, startPayment picks balance payment, web Alipay or the presenter's
 * payment flow.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BuyProductsBean;
import app.miteren.cn.bean.BuyProductsInfo;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.EstimateBuyBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.buy.activity.SureOrderFiveActivity;
import app.miteren.cn.page_module.buy.contract.PaymentContract;
import app.miteren.cn.page_module.buy.presenter.BuyOrderPresenter;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.pay.contract.BaseOrderPayContract;
import app.miteren.cn.pay.presenter.BasePayPresenter;
import app.miteren.cn.presenter.CreateOrderPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.CreateOrderView;
import app.miteren.cn.view.PaymentView;

import cn.miteren.jlyoutiku.R;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 功能:商品下单及支付流程
 */

public class ProductOrderPayController implements ThirdLoginView, PaymentContract.PaymentView, BaseOrderPayContract.View,CreateOrderView, PaymentView {

    private Activity activity;
    /**
     * Selects the order path in submitOrder and checkSignProtocol: 15, 11 and 14 form one group,
     * and 1, 8, 6 and 7 form the other. Any other value makes submitOrder do nothing after the
     * protocol check.
     */
    private int productsType;
    private String productId;
    private GetProductsBean productsBean;
    private String address;
    private String consignee;
    private String mobile;
    private String postcode;
    private String couponNumber;
    private String useCoupon;
    private WebView payWebView;
    /**
     * When true and the balance is short, startPayment loads the Alipay page in payWebView and
     * closes this screen, instead of calling payPresenter.userWeiXinH5Pay.
     */
    private boolean useWebPay;
    private RelativeLayout rootLayout;
    /**
     * Sent unchanged as the month count in buyPresenter.createOrder and in the BuyDeal request of
     * pushFrequencyPurchase.
     */
    private int buyMonthCount;
    private LoadingDialog loadingDialog;
    private CustomToast toast;
    private CreateOrderPresenter createOrderPresenter;
    private BasePayPresenter payPresenter;
    private BuyOrderPresenter buyPresenter;
    private PayPresenter orderPayHandler;
    private String examId;
    private IWXAPI wxApi;
    /**
     * User balance paired with needMoney; both are set from each server response before
     * startPayment or startPayFlow is reached.
     */
    private Double hasMoney;
    /**
     * Amount the order costs. startPayment pays from the balance only when hasMoney is at least
     * this value.
     */
    private Double needMoney;
    private String liveActivityId;

    /**
     * The what codes below must stay distinct, because one handler routes every HttpTask response
     * by this value alone.
     */
    private final int MSG_WEIXIN_PAY = 1;
    private final int MSG_OPEN_WXAPP = 2;
    private static final int MSG_PUSH_PRODUCTS = 3;
    private final int MSG_ESTIMATE = 4;
    private final int MSG_BALANCE_PAY = 5;
    private ContentDialog payStatusDialog;

    /**
     * Ids of chosen gifts. They are copied into a String array for front-product orders and into
     * ProductsFrontGiftIdList by pushBuyProducts. The second constructor can replace this default
     * empty set.
     */
    private Set<String> frontGiftIds= new HashSet<>();//赠品 id

    public ProductOrderPayController(Activity activity, WebView payWebView, boolean useWebPay, int productsType,
                                     String productId, GetProductsBean clickGoodsBean, String address,
                                     String consignee, String mobile, String postcode, String couponNumber,
                                     String useCoupon, RelativeLayout rootLayout, int buyMonthCount, String liveActivityId) {

        // Field initializers such as handler, frontGiftIds and isSignProtocol have already run at
        // this point, so init can post HTTP results to the handler.
        init(activity, payWebView, useWebPay, productsType, productId, clickGoodsBean, address, consignee,
                mobile, postcode, couponNumber, useCoupon, rootLayout, buyMonthCount, liveActivityId);
    }

    public ProductOrderPayController(Activity activity, WebView payWebView, boolean useWebPay, int productsType,
                                     String productId, GetProductsBean clickGoodsBean, String address,
                                     String consignee, String mobile, String postcode, String couponNumber,
                                     String useCoupon, RelativeLayout rootLayout, int buyMonthCount, String liveActivityId,Set<String> frontGiftIds) {
        // Assigned before init so that the gift ids are set before init calls submitOrder.
        this.frontGiftIds=frontGiftIds;
        init(activity, payWebView, useWebPay, productsType, productId, clickGoodsBean, address, consignee,
                mobile, postcode, couponNumber, useCoupon, rootLayout, buyMonthCount, liveActivityId);
    }

    /**
     * Copies every order detail into fields, then creates the helpers. It is public, so a caller
     * can reuse the controller for another order, and each call starts submitOrder again.
     */
    public void init(Activity activity, WebView payWebView, boolean useWebPay, int productsType,
                     String productId, GetProductsBean clickGoodsBean, String address,
                     String consignee, String mobile, String postcode, String couponNumber,
                     String useCoupon,RelativeLayout rootLayout, int buyMonthCount, String liveActivityId){
        this.activity=activity;
        this.payWebView = payWebView;
        this.useWebPay = useWebPay;
        this.productsType = productsType;
        this.productId = productId;
        this.productsBean = clickGoodsBean;
        this.address = address;
        this.consignee = consignee;
        this.mobile = mobile;
        this.postcode = postcode;
        this.couponNumber = couponNumber;
        this.useCoupon = useCoupon;
        this.buyMonthCount=buyMonthCount;
        this.rootLayout=rootLayout;
        this.liveActivityId = liveActivityId;

        loadingDialog = new LoadingDialog(activity);
        toast = new CustomToast(activity);
        payPresenter = new BasePayPresenter(this);

        // Read from preferences with an empty-string default.
        examId = (String) SpUtils.get(UIUtils.getContext(),"examId","");

        //微信的初始化
        String appId = (String) SpUtils.get(UIUtils.getContext(), "WXAppID", "");
        // The WeChat app id also comes from preferences. registerApp must run before wxApi.sendReq
        // or openWXApp in the handler.
        wxApi = WXAPIFactory.createWXAPI(activity, appId, false);
        wxApi.registerApp(appId);
        // This first call always returns at checkSignProtocol, because isSignProtocol starts true.
        // buyPresenter and createOrderPresenter are therefore created below before any later
        // submitOrder call reaches them.
        submitOrder();
        buyPresenter = new BuyOrderPresenter(this);
        orderPayHandler = new PayPresenter(this);
        createOrderPresenter=new CreateOrderPresenter(this);
    }

    /**
     * Re-entered after each protocol answer. It goes past the check only once isSignProtocol is
     * false, set either from the server response or through onSignProtocolChecked.
     */
    private void submitOrder() {

        // A true result means a protocol request is in flight, so the order waits for the
        // handler's MSG_SIGN_PROTOCOL branch.
        if (checkSignProtocol()) {
            return;
        }

        //提交订单
        switch (productsType) {
            case 15:
            case 11:
            case 14:
                loadingDialog.showWithMessageRes(R.string.msg_load_ing);
                // The loading dialog shown above stays up until a presenter callback such as
                // hideLoading dismisses it.
                buyPresenter.createOrder(productsType,"-1",productId,0,buyMonthCount,0,productsBean.Data.adminName);
                break;
            case 1:
            case 8:
            case 6:
            case 7:
                // Front products are ordered directly with their gifts. All other products in this
                // group open the confirm-order screen with a list of one product.
                if (productsBean.Data.IsFrontProduct==1) {

                    // Stays empty when there are no gifts, so the request always carries an array
                    // and never null.
                    String[] frontGiftArr=new String[0];

                    if (frontGiftIds!=null&&frontGiftIds.size()>0)
                    {
                        // For example, a set of two ids gives an array of length 2, filled in the
                        // set's iteration order, which a HashSet does not define.
                        frontGiftArr=new String[frontGiftIds.size()];
                        // 依次填入所有赠品 id
                        int index = 0;
                        for (String id : frontGiftIds) {
                           frontGiftArr[index++]=id;
                        }
                    }
                    createFrontProductOrder(productId,frontGiftArr,productsBean.Data.adminName);
                } else {

                    List<RequestSureOrderParamsBean> productsList = new ArrayList<>();
                    // One entry for productId; the meaning of the two numeric arguments depends on
                    // RequestSureOrderParamsBean.
                    RequestSureOrderParamsBean paramsBean = new RequestSureOrderParamsBean(1,
                            0, productId);
                    productsList.add(paramsBean);

                    //跳转到确认订单页面
                    SureOrderFiveActivity.startWithAdmin(activity, productsList, false, "",productsBean.Data.adminName);
                    // Notifies RxBus subscribers of livingOpenKey with value 1 once the
                    // confirm-order screen is launched.
                    RxBus.getInstance().post(AppConstants.livingOpenKey,1);
                }
                break;
        }
    }

    /**
     *  提交前台新增
     */
    private void createFrontProductOrder(String productsId,String[] productsFrontGiftId,String adminName) {

        // Builds a request for one product with count 1, no add-price products and an empty coupon
        // number. The created order is handled in createOrderSuccess, which reads its amounts.
        RequestCreateNewOrderBean requestBean = new RequestCreateNewOrderBean();
        String [] addPriceProductsIds = new String[0];
        requestBean.setAddPriceProductsIds(addPriceProductsIds);
        requestBean.setFrontGiftProducts(productsFrontGiftId);
        requestBean.setOrderFromType(1);
        requestBean.setReceiptDemand(0);
        requestBean.setShareState(0);
        requestBean.setYhNumber("");
        requestBean.setAdminName(adminName);

        // The list is attached to the request before it is filled, so products added afterwards
        // are still part of the request.
        List<RequestCreateNewOrderBean.ProductsBean>products=new ArrayList<>();
        //创建订单商品
        requestBean.setProducts(products);

        RequestCreateNewOrderBean.ProductsBean productBean=new RequestCreateNewOrderBean.ProductsBean();
        productBean.setCount(1);
        productBean.setOrderCreateType(1);
        productBean.setProductId(productsId);
        products.add(productBean);
        //创建前台新增的 订单
        createOrderPresenter.createOrder(requestBean);
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * this controller. Every HttpTask in this class reports here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String obj;

            switch (msg.what) {
                case MSG_WEIXIN_PAY:
                    // Dismisses the loading dialog before the response is parsed, so it closes
                    // whether parsing succeeds or fails.
                    UIUtils.isDismissDialog(loadingDialog);
                    obj = (String) msg.obj;
                    DebugLog.logInfo("OrderBuy微信:" + obj);
                    try {
                        WeixinPayBean bean = new Gson().fromJson(obj, WeixinPayBean.class);
                        // Only State 1 sends a WeChat pay request. Any other state, or a parse
                        // error, ends silently, apart from the stack trace.
                        if (bean.State == 1) {
                            PayReq request = new PayReq();
                            request.appId = bean.Data.appid;
                            request.partnerId = bean.Data.partnerid;
                            request.prepayId = bean.Data.prepayid;
                            // Fixed package value used for WeChat app payment; the other fields
                            // are copied from the server's prepay data.
                            request.packageValue = "Sign=WXPay";
                            request.nonceStr = bean.Data.noncestr;
                            request.timeStamp = bean.Data.timestamp;
                            request.sign = bean.Data.sign;
                            if (wxApi != null) {
                                wxApi.sendReq(request);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // No code in this class posts this message; startPayment only removes any pending
                // copy.
                case MSG_OPEN_WXAPP:
                    UIUtils.isDismissDialog(loadingDialog);
                    DebugLog.logInfo("msgApi.openWXApp():" + wxApi.openWXApp());
                    // When WeChat cannot be opened, a toast is shown and the screen stays open.
                    // Otherwise the same zero-length close animation used elsewhere runs and
                    // finishes the activity.
                    if (!wxApi.openWXApp()) {
                        toast.showMessage("请检查是否安装微信/是否已经支付成功");
                    } else {
                        Animation anim = AnimationUtils.loadAnimation(activity,R.anim.detailsbuy_close);
                        // A zero duration makes onAnimationEnd, and so activity.finish, follow
                        // almost at once.
                        anim.setDuration(0);
                        rootLayout.startAnimation(anim);
                        anim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                activity.finish();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                    break;
                // Response of pushBuyProducts. ResultCode 0 supplies the balance, the amount due
                // and the order number, and the flow goes on to startPayment. Other codes show the
                // server message.
                case MSG_PUSH_PRODUCTS:
                    //推送商品
                    UIUtils.isDismissDialog(loadingDialog);
                    obj = (String) msg.obj;
                    DebugLog.logInfo("推送商品订单返回："+obj);
                    try {
                        BuyProductsBean bean = new Gson().fromJson(obj,BuyProductsBean.class);
                        if (bean.ResultCode == 0) {
                            hasMoney = bean.Data.Hasmoney;
                            needMoney = bean.Data.NeedMoney;
                            startPayment(bean.Data.OrderNumber);
                        } else {
                            toast.showMessage(bean.Message);
                        }
                    } catch (Exception e) {
                        toast.showMessage("请检查网络");
                    }
                    break;
                // Response of pushFrequencyPurchase, handled like MSG_PUSH_PRODUCTS but parsed as
                // EstimateOrderBean.
                case MSG_ESTIMATE:
                    UIUtils.isDismissDialog(loadingDialog);
                    obj = (String) msg.obj;
                    DebugLog.logInfo("EstimateBuyActivity obj高频数据:" + obj);
                    try {
                        EstimateOrderBean bean = new Gson().fromJson(obj,EstimateOrderBean.class);
                        if (bean.ResultCode==0)
                        {
                            hasMoney = bean.Data.Hasmoney;
                            needMoney = bean.Data.NeedMoney;
                            startPayment(bean.Data.OrderNumber);
                        } else {
                            toast.showMessage(bean.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage("请检查网络");
                    }
                    break;
                // Response of the balance-payment request made in startPayment. This branch does
                // not dismiss the loading dialog.
                case MSG_BALANCE_PAY:
                    obj = (String) msg.obj;
                    DebugLog.logInfo("余额支付返回信息:" + obj);
                    try {
                        AppointmentInfo bean = new Gson().fromJson(obj,AppointmentInfo.class);
                        if (bean.State == 1) {
                            if (productsBean.Data.IsFrontProduct==1)
                            {
                                // Tells RxBus subscribers of live_buy_shop which kind of purchase
                                // finished: 3 for a front product, 2 for any other.
                                RxBus.getInstance().post("live_buy_shop",3);
                            } else {
                                RxBus.getInstance().post("live_buy_shop",2);
                            }
                            Toast.makeText(activity,"使用学币支付成功",Toast.LENGTH_LONG).show();
                            //关闭动画
                            Animation anim = AnimationUtils.loadAnimation(activity,R.anim.detailsbuy_close);
                            anim.setDuration(0);
                            rootLayout.startAnimation(anim);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {

                                    //最后结束当前Activity
                                    activity.finish();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        } else {
                            toast.showMessage(bean.Message + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage("请检查网络");
                    }
                    break;
                // Response of checkSignProtocol. If a protocol is required, the signing screen
                // opens with the server result and the request bean. If none is required,
                // isSignProtocol becomes false and submitOrder runs again, this time past the
                // check.
                case MSG_SIGN_PROTOCOL:

                    UIUtils.isDismissDialog(loadingDialog);
                    obj = (String) msg.obj;
                    DebugLog.logInfo("签署协议:" + obj);
                    try {
                        Gson gson = new Gson();
                        UserSignResultBean bean = gson.fromJson(obj, UserSignResultBean.class);
                        if (bean.ResultCode == 0) {
                            isSignProtocol = bean.Data.IsSignProtocol;
                            if (bean.Data.IsSignProtocol) {
                                Intent intent = new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
                                intent.putExtra("UserSignResultBean", bean);
                                intent.putExtra("submitBean", signSubmitBean);
                                // MSG_SIGN_PROTOCOL doubles as the request code, so the host
                                // activity's onActivityResult can recognise this result.
                                activity.startActivityForResult(intent, MSG_SIGN_PROTOCOL);
                            } else {
                                ProductOrderPayController.this.submitOrder();
                            }
                        } else {
                            // Both a non-zero ResultCode and a parse error end the flow here with
                            // a retry message and no order.
                            toast.showMessage("下单失败，请稍后再试~");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toast.showMessage("下单失败，请稍后再试~");
                    }
                    break;
            }
        }
    };


    /**
     * Chooses the payment route by comparing the balance with the amount due. For example,
     * hasMoney 20.0 and needMoney 50.0 need an external payment, while 50.0 and 50.0 are paid
     * fully from the balance.
     */
    private void startPayment(String OrderNumber) {

        if (hasMoney < needMoney) {

            // The payfor value is 14 for front products and 1 otherwise; the same rule is used in
            // all three routes.
            if (useWebPay) {
                //使用支付宝网页支付
                String aliPayUrl = ApiUrls.PAY_ALI_URL + "?ordernumber="
                        + OrderNumber + "&payfor="
                        + (productsBean.Data.IsFrontProduct == 1 ? 14 : 1);
                DebugLog.logInfo("支付宝支付url:" + aliPayUrl);
                payWebView.setVerticalScrollbarOverlay(true);
                payWebView.setWebViewClient(new AlipayWebViewClient());
                payWebView.loadUrl(aliPayUrl);
                //关闭支付弹框界面
                handler.removeMessages(MSG_OPEN_WXAPP);
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.detailsbuy_close);
                anim.setDuration(0);
                rootLayout.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        activity.finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            } else {
                //用户正常的微信支付/支付宝支付
                payPresenter.userWeiXinH5Pay(OrderNumber, payWebView,
                        activity, productsBean.Data.IsFrontProduct == 1 ? 14 : 1);
            }
        } else {
            // The username is URL-encoded because it becomes a query value, while the order number
            // is appended as is.
            String username = (String) SpUtils.get(UIUtils.getContext(), "username", "");//用户名
            //使用余额全额支付
            String openUrl = ApiUrls.API_APP_BASE + "user.ashx?t=open&" +
                    "username=" + Uri.encode(username) + "&ordernumber=" + OrderNumber +
                    "&payfor=" + (productsBean.Data.IsFrontProduct == 1 ? 14 : 1);
            DebugLog.logInfo("余额支付链接url:" + openUrl);
            // The GET result comes back as MSG_BALANCE_PAY on the handler.
            new HttpTask(UIUtils.getContext(), handler, openUrl, MSG_BALANCE_PAY).get();
        }
    }

    //网页内点击支付宝支付
    private class AlipayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {

            // URLs that do not start with http, such as custom schemes, are swallowed: returning
            // true without loading means the WebView ignores them.
            if (!url.startsWith("http") && !url.startsWith("https")) {
                return true;
            }
            // fetchOrderInfoFromH5PayUrl gives non-empty order info only for URLs the Alipay SDK
            // can pay natively.
            final PayTask alipayTask = new PayTask(activity);
            final String payInfo = alipayTask.fetchOrderInfoFromH5PayUrl(url);
            // A non-empty result from fetchOrderInfoFromH5PayUrl is handled off the UI thread. Any
            // non-empty URL it yields is loaded back on the UI thread, because WebView may only be
            // touched there. An empty result falls back to loading the URL normally.
            if (!TextUtils.isEmpty(payInfo)) {
                System.out.println("paytask:::::" + url);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("payTask:::" + payInfo);
                        final com.alipay.sdk.util.H5PayResultModel h5PayResultModel = alipayTask.h5Pay(payInfo,
                                true);
                        if (!TextUtils.isEmpty(h5PayResultModel.getReturnUrl())) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    view.loadUrl(h5PayResultModel.getReturnUrl());
                                }
                            });
                        }
                    }
                }).start();

            } else {
                view.loadUrl(url);
            }
            // Returns true on every path, so the WebView never loads a URL itself; this method
            // loads it or starts h5Pay.
            return true;
        }
    }

    /**
     * Starts true so that the first submitOrder always asks the server. It changes only through
     * the server answer or onSignProtocolChecked.
     */
    private boolean isSignProtocol=true;
    /**
     * Kept after the request so the handler can pass the same bean to the signing screen.
     */
    private UserSignProtocolSubmitBean signSubmitBean;
    private final int MSG_SIGN_PROTOCOL= 7;
    /**
     * 检查订单购买时是否需要展示协议
     */
    private boolean checkSignProtocol() {

        if (!isSignProtocol) {
            return false;
        }
        loadingDialog.showIfActive();
        String mUrl = ApiUrls.APIMVC_API_BASE + "Protocol/GetProductsProtocol";

        signSubmitBean = new UserSignProtocolSubmitBean();
        // The first group sends type and id; the second sends a one-element id array. Other types
        // post a bean with none of these fields set.
        switch (productsType) {
            case 15:
            case 11:
            case 14:
                signSubmitBean.ProductsType = productsType;
                signSubmitBean.Id = productId;
                DebugLog.logInfo("高频数据签署协议:" + new Gson().toJson(signSubmitBean));
                break;
            case 1:
            case 8:
            case 6:
            case 7:
                signSubmitBean.ProductsId = new String[]{productId};
                DebugLog.logInfo("商品签署协议:" + new Gson().toJson(signSubmitBean));
                break;
        }
        new HttpTask(UIUtils.getContext(), handler, mUrl, new Gson().toJson(signSubmitBean), MSG_SIGN_PROTOCOL).post();
        return true;
    }

    /**
     * 签署完成
     */
    public void onSignProtocolChecked(boolean isSignProtocol) {
        // Passing false lets submitOrder place the order now. Passing true makes submitOrder check
        // with the server again.
        this.isSignProtocol = isSignProtocol;
        submitOrder();
    }

    //---------------------- 订单支付状态相关 start -----------------
    @Override
    public void showLoading() {
        loadingDialog.showIfActive();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(loadingDialog);
    }

    /**
     * Left empty, so messages sent through this callback are not shown; showToast is the path that
     * displays text.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showToast(String msg) {
        // Appending an empty string turns a null message into the text null instead of passing
        // null to the toast.
        toast.showMessage(msg+"");
    }

    /**
     * Asks the user whether the payment went through. Failure only closes this dialog and leaves
     * the activity open; success finishes the activity.
     */
    @Override
    public void showPayStatusDialog() {
        UIUtils.isDismissDialog(loadingDialog);
        View dialogView = UIUtils.inflate(R.layout.submit_dialog);
        payStatusDialog = new ContentDialog(activity, R.style.customDialog, dialogView);
        TextView submitDialogContent = (TextView) dialogView.findViewById(R.id
                .submit_dialog_content);
        TextView cancelText = (TextView) dialogView.findViewById(R.id
                .submit_cancel);
        TextView submitText = (TextView) dialogView.findViewById(R.id
                .submit_submit);
        // The dialog's own cancel control is hidden, leaving the two answer buttons.
        dialogView.findViewById(R.id.login_dialog_cancel).setVisibility(View.GONE);
        submitDialogContent.setText("订单是否支付成功");
        submitText.setText("支付成功");
        cancelText.setText("支付失败");
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭状态对话框
                if (payStatusDialog!=null&&payStatusDialog.isShowing()){
                    payStatusDialog.dismiss();
                }
            }
        });
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        payStatusDialog.show();
    }

    @Override
    public void leagueThirdLogin(String unionId, String nickName, String type) {

    }

    @Override
    public Activity getActivityContext() {
        return activity;
    }

    //---------------------- 订单支付状态相关 end -----------------

    @Override
    public String getOrderNo() {
        // Always null; this controller keeps no order number after a payment starts.
        return null;
    }

    @Override
    public void finishThisActivity(int result) {

    }

    /**
     * Opens the order list screen with the given type, then detaches this view from
     * orderPayHandler so it sends no further callbacks here.
     */
    @Override
    public void setStartActivity(int type) {
        Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
        orderPayHandler.detachView();
    }

    @Override
    public WebView getPayWebView() {
        return payWebView;
    }

    @Override
    public CustomToast getMyToast() {
        return toast;
    }

    @Override
    public LoadingDialog getDialogLoad() {
        return loadingDialog;
    }

    @Override
    public Activity getContext() {
        return activity;
    }


    /**
     * Takes the balance and the order amount from the created order and passes it to
     * PayPresenter.startPayFlow. The third argument is true only when IsPackage is 0.
     */
    @Override
    public void createOrderSuccess(CreateNewOrderBean createNewOrderBean) {

        try {
            UIUtils.isDismissDialog(loadingDialog);
            hasMoney = createNewOrderBean.getMoney();
            needMoney = createNewOrderBean.getOrderMoney();
            if (orderPayHandler!=null) {
                orderPayHandler.startPayFlow(createNewOrderBean, createNewOrderBean.getPayfor(), createNewOrderBean.getIsPackage() == 0, true);
            }

        } catch (Exception e) {
            // Any exception raised in this block, including one from startPayFlow, becomes a
            // network toast.
            toast.showMessage("请检查网络");
        }

    }

    /**
     * Posts a BuyProducts request whose result arrives as MSG_PUSH_PRODUCTS. BuyType is 1 for
     * front products and 0 otherwise.
     */
    public void pushBuyProducts(String productId,Boolean isGiftFronet) {

        loadingDialog.show();
        String mUrl = ApiUrls.APIMVC_API_BASE + "Course/BuyProducts";
        BuyProductsInfo bean = new BuyProductsInfo();
        bean.ProductsId = productId;
        bean.OrderFromType = 1;
        bean.username = (String) SpUtils.get(UIUtils.getContext(),"username","");
        bean.AppSign = (String) SpUtils.get(UIUtils.getContext(),"sign","");
        bean.AppSysClassID = UIUtils.getCurrentZTKId();
        bean.LiveActivityId = liveActivityId;

        bean.BuyType = 0;
        // Copies every selected gift id into the request.
        bean.ProductsFrontGiftIdList.addAll(frontGiftIds);
        if (productsBean.Data.IsFrontProduct == 1) {
            bean.BuyType = 1;
        }

        // The mailing address is attached only when isGiftFronet is true; otherwise UserAddress
        // keeps its default.
        if (isGiftFronet) {
            //邮寄地址相关
            BuyProductsInfo.UserAddress userAddress = new BuyProductsInfo.UserAddress();
            userAddress.Address = address;
            userAddress.Consignee = consignee;
            userAddress.Mobile = mobile;
            userAddress.Postcode = postcode;
            bean.UserAddress = userAddress;
        }

        // The coupon is applied only when useCoupon is exactly the string true; any other value,
        // such as TRUE, sends no YhNumber.
        if (useCoupon.equals("true")) {
            bean.YhNumber = couponNumber;
        }
        DebugLog.logInfo("推送商品有地址：:"+new Gson().toJson(bean));
        new HttpTask(activity, handler, mUrl, new Gson().toJson(bean), MSG_PUSH_PRODUCTS).post();
    }
    //推送商品
    public void pushFrequencyPurchase(int productType, String id) {

        loadingDialog.show();
        String mUrl = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/BuyDeal";
        FrequencyPurchaseBean bean = new FrequencyPurchaseBean();
        FrequencyPurchaseBean.FrequencyPurchaseBeanData beanData = new FrequencyPurchaseBean.FrequencyPurchaseBeanData();
        beanData.username = (String) SpUtils.get(UIUtils.getContext(),"username","");
        beanData.ProductsType = productType;
        beanData.LiveActivityId = liveActivityId;
        beanData.Id = id;
        beanData.BuyMonthCount = buyMonthCount;
        beanData.AppSign = (String) SpUtils.get(UIUtils.getContext(),"sign","");
        beanData.AppSysClassID = UIUtils.getCurrentZTKId();
        bean.Data = beanData;

        DebugLog.logInfo("推送商品:"+new Gson().toJson(bean));
        DebugLog.logInfo("推送商品地址:"+mUrl);
        new HttpTask(UIUtils.getContext(), handler, mUrl, new Gson().toJson(bean), MSG_ESTIMATE).post();
    }

    @Override
    public void setLoadStatus(LoadStatus loadStatus) {

    }

    /**
     * Left empty; this controller starts purchases itself and does not act on payment button
     * clicks.
     */
    @Override
    public void onPaymentBtnClickListener(String productId, int productType, int rprice, double price, double originalPrice, double soundPrice) {

    }

    @Override
    public void showEstimate(EstimateBuyBean data) {

    }

    /**
     * Left empty; protocol results are handled by the handler's MSG_SIGN_PROTOCOL branch.
     */
    @Override
    public void showSignProtocol(UserSignResultBean userSignResultBean, UserSignProtocolSubmitBean signProtocolSubmitBean) {

    }
}
