/*
 * Shows one order's details, loading them for the "OrderNumber" intent extra on every onResume and
 * rebuilding the screen in showOrderDetails. That callback hides each action button and price row,
 * then shows the right ones from OrderType, OrderStatus, ReFundStatus and the tail-payment flag.
 * It also caches orderNumber, money, projectId and allowTailPay for the click handlers. Clicks go
 * to three presenters: OrderDetailsPresenter cancels or restores the order, CrowdfundPresenter
 * starts a pay-for-me project whose result is shared, and PayPresenter loads the order for payment
 * and gets activity and permission results. A DepositCountDownTimer shows the remaining deposit
 * time and is cancelled in onDestroy along with the adapter timers and the presenters.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.Activity_Tuikuan_Apply;
import app.miteren.cn.activity.OrderBuyActivity;
import app.miteren.cn.adapter.MyDindanDetailsZhongChouAdapter;
import app.miteren.cn.adapter.OrderListAdapter;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.bean.MyOrderDetailsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.myself.presenter.CrowdfundPresenter;
import app.miteren.cn.page_module.myself.data.view.ZhongChouPayContract;
import app.miteren.cn.page_module.myself.details.OrderDetailsPresenter;
import app.miteren.cn.page_module.myself.details.OrderViews;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ToastUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ListViewOnMeasure;
import app.miteren.cn.view.PaymentView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.app.find_view.AskDialog;
import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements three view contracts so OrderDetailsPresenter, CrowdfundPresenter and PayPresenter
 * can each call back into this screen with results.
 */
public class MyDindanDetailsRcyActivity extends BaseLoadAbstractActivity

        implements OrderViews.OrderDetailsView, ZhongChouPayContract.ZhongChouPayView, PaymentView {
    @BindView(R.id.tv_details_zhuangtai)
    TextView tvDetailsZhuangtai;
    @BindView(R.id.tvgo_details_fukuan)
    TextView tvgoDetailsFukuan;
    @BindView(R.id.tvgo_details_delect)
    TextView tvgoDetailsDelect;
    @BindView(R.id.tvgo_details_lianxi)
    TextView tvgoDetailsLianxi;
    @BindView(R.id.tvgo_details_huifu)
    TextView tvgoDetailsHuifu;
    @BindView(R.id.an_details_tuikuan)
    TextView anDetailsTuikuan;
    @BindView(R.id.tv_details_zhifufangshi)
    TextView tvDetailsZhifufangshi;
    @BindView(R.id.tvgo_details_daifu)
    TextView tvgoDetailsDaifu;
    @BindView(R.id.imageview_title_right_left)
    ImageView imageviewTitleRightLeft;
    @BindView(R.id.tv_details_ordernumber)
    TextView tvDetailsOrdernumber;
    @BindView(R.id.tv_details_create_time)
    TextView tvDetailsCreateTime;
    @BindView(R.id.tv_details_completiontime)
    TextView tvDetailsCompletiontime;
    @BindView(R.id.tv_details_invoice)
    TextView tvDetailsInvoice;
    @BindView(R.id.tv_details_rise)
    TextView tvDetailsRise;
    @BindView(R.id.tv_details_shuwu)
    TextView tvDetailsShuwu;
    @BindView(R.id.item_lv_zikao_details)
    ListViewOnMeasure itemlvZikaoDetails;
    @BindView(R.id.tv_details_oddnum)
    TextView tvDetailsOddnum;
    @BindView(R.id.tv_details_odd_receiving)
    TextView tvDetailsOddReceiving;
    @BindView(R.id.tv_details_consignee)
    TextView tvDetailsConsignee;
    @BindView(R.id.tv_details_telephone)
    TextView tvDetailsTelephone;
    @BindView(R.id.tv_details_number)
    TextView tvDetailsNumber;
    @BindView(R.id.tv_details_shopnum)
    TextView tvDetailsShopnum;
    @BindView(R.id.tv_details_shopPrice)
    TextView tvDetailsShopPrice;
    @BindView(R.id.tv_details_logisticsPrice)
    TextView tvDetailsLogisticsPrice;
    @BindView(R.id.tv_details_wuliutitle)
    TextView tvDetailsWuliutitle;
    @BindView(R.id.tv_details_price)
    TextView tvDetailsPrice;
    @BindView(R.id.an_details_jishi)
    TextView anDetailsJishi;
    @BindView(R.id.an_details_zhuangtai)
    TextView anDetailsZhuangtai;
    @BindView(R.id.order_heat)
    LinearLayout orderHeat;
    @BindView(R.id.fenqi_fangshi)
    TextView fenqiFangshi;
    @BindView(R.id.fenqi_zhuantai)
    TextView fenqiZhuantai;
    @BindView(R.id.fenqi_lianxi)
    TextView fenqiLianxi;
    @BindView(R.id.fenqi_huankuan)
    TextView fenqiHuankuan;
    @BindView(R.id.fenqi_shibai)
    TextView fenqiShibaitv;
    @BindView(R.id.fenqi_daishenghe)
    TextView fenqiDaishenghe;
    @BindView(R.id.fenqi_shenghezhong)
    TextView fenqiShenghezhong;
    @BindView(R.id.fenqi_shengheyes)
    TextView fenqiShengheyes;
    @BindView(R.id.fenqi_lianxirl)
    RelativeLayout fenqiLianxirl;
    @BindView(R.id.fenqi_head)
    LinearLayout fenqiHead;
    @BindView(R.id.fenqi_view1)
    View fenqiview1;
    @BindView(R.id.fenqi_view2)
    View fenqiview2;
    @BindView(R.id.fenqi_jixushenghe)
    TextView fenqiJixushenghe;
    @BindView(R.id.fenqi_quxiaoshenghe)
    TextView fenqiQuxiaoshenghe;
    @BindView(R.id.details_shouhuo_info)
    LinearLayout detailsShouhuoInfo;
    @BindView(R.id.order_dinjin_details_countdown_time)
    TextView order_dinjin_details_countdown_time;
    @BindView(R.id.linear_dingjinprice)
    LinearLayout linearDingJinPrice;
    @BindView(R.id.tv_dingjinprice)
    TextView tvDingJinPrice;
    @BindView(R.id.linear_dikouprice)
    LinearLayout linearDiKouPrice;
    @BindView(R.id.linear_finalprice)
    LinearLayout linearFinalPrice;
    @BindView(R.id.linear_shifukuan)
    LinearLayout linearShiFuKuan;
    @BindView(R.id.tv_dikouprice)
    TextView tvDiKouPrice;
    @BindView(R.id.tv_finalprice)
    TextView tvFinalPrice;
    // 众筹相关的控件
    @BindView(R.id.zhongchou_canyuren)
    TextView zhongchouCanyuren;

    @BindView(R.id.zhongchou_detail_bar)
    ProgressBar zhongchouDetailBar;
    @BindView(R.id.zhongchou_detail_morey)
    TextView zhongchouDetailMorey;
    @BindView(R.id.zhongchou_detail_pople)
    TextView zhongchouDetailPople;
    @BindView(R.id.zhongchou_detail_youxiao)
    TextView zhongchouDetailYouxiao;

    @BindView(R.id.zhongcho_detai_zhifu)
    TextView zhongchoDetaiZhifu;
    @BindView(R.id.ll_zhongcho_but)
    LinearLayout llZhongchoBut;
    @BindView(R.id.zhongcho_detai_zhaoren)
    TextView zhongchoDetaiZhaoren;
    @BindView(R.id.ll_zhongchou_detail_bar)
    LinearLayout llZhongchouDetailBar;

    @BindView(R.id.ll_zhongchou_pop)
    LinearLayout llZhongchouPop;
    @BindView(R.id.zhongchou_poplist)
    ListViewOnMeasure zhongchouPoplist;
    // 标题栏控件
    @BindView(R.id.imageview_title_back)
    ImageView imageviewTitleBack;
    @BindView(R.id.textview_title_bar)
    TextView textviewTitleBar;
    @BindView(R.id.imageview_title_right)
    ImageView imageViewTitleRight;
    @BindView(R.id.tv_title_right_top)
    TextView tvTitleRightTop;
    @BindView(R.id.textview_title_right)
    TextView textviewTitleRight;
    @BindView(R.id.titlebar_rootview_fl)
    FrameLayout titlebarRootviewFl;
    @BindView(R.id.WV_pay)
    WebView payWebView;
    /**
     * intentOrderNumber is only used to load the details, while orderNumber is copied from each
     * successful response and used by every action; until the first load succeeds, orderNumber is
     * null.
     */
    private String orderNumber,intentOrderNumber;
    /**
     * Rebuilt on each load to hold exactly the one order shown in itemlvZikaoDetails.
     */
    List<MyOrderDataBean> orderList = new ArrayList<>();
    private OrderListAdapter orderAdapter;
    /**
     * Handles the pay-for-me launch; its result comes back through showLaunchResult.
     */
    private CrowdfundPresenter detailsPresenter;
    private OrderDetailsPresenter orderPresenter;
    private AskDialog confirmDialog;
    private int orderStatus;//订单状态
    /**
     * Refreshed from every details response and checked by onViewClicked before a tail payment is
     * started.
     */
    private boolean allowTailPay;//是否允许支付尾款
    private String tailPayTime;
    /**
     * String form of ProductsPrice, passed to OrderBuyActivity as the "money" extra.
     */
    private String money;
    private String tailMoney;
    /**
     * Project id from the last loaded details, used when sharing with friends.
     */
    private String projectId;
    private MyDindanDetailsZhongChouAdapter zhongChouAdapter;
    private boolean needCompleteInfo;
    private PayPresenter paymentPresenter;
    private MyOrderDetailsBean orderDetails;
    /**
     * At most one deposit timer runs; a new one is only created after cancelCountDown stops the
     * previous one.
     */
    private DepositCountDownTimer countDownTimer;

    @Override
    public int initContentView() {
        return R.layout.activity_zikao_rcydetails;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No base presenter is used; the three presenters this screen needs are built in
        // initUiAndListener instead.
        return null;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        //创建取消订单询问弹窗并设置弹窗回调
        confirmDialog = new AskDialog(this);
        // The left button cancels with type 0, which makes onCancelResult finish the screen; the
        // right button only closes the dialog.
        confirmDialog.setButtons("取消订单", "再看看", "确认取消订单吗？", new AskDialog.AskDialogListener() {
            @Override
            public void onLeftClick() {
                // Uses the order number from the last loaded details, not the intent extra.
                orderPresenter.cancelOrder(orderNumber, 0);
                confirmDialog.dismiss();
            }

            @Override
            public void onRightClick() {
                confirmDialog.dismiss();
            }
        });
        imageviewTitleBack.setVisibility(View.VISIBLE);
        textviewTitleBar.setText("订单详情");
        //获取传递的订单号
        if (getIntent() != null) {
            // If the extra is missing, intentOrderNumber stays null and is passed to
            // loadOrderDetails as is.
            intentOrderNumber = getIntent().getStringExtra("OrderNumber");
        }
        // Receives the single-order list built in showOrderDetails.
        orderAdapter = new OrderListAdapter(this, 2);
        itemlvZikaoDetails.setAdapter(orderAdapter);
        detailsPresenter = new CrowdfundPresenter();
        detailsPresenter.attachView(this);
        // Must exist before onResume runs, because reloadOrderDetails and the dialog callbacks
        // call it without a null check.
        orderPresenter = new OrderDetailsPresenter(this);

        // 订单详情布局初始状态
        anDetailsZhuangtai.setVisibility(View.GONE);
        tvgoDetailsFukuan.setVisibility(View.GONE);
        tvgoDetailsDelect.setVisibility(View.GONE);
        tvgoDetailsLianxi.setVisibility(View.GONE);
        tvgoDetailsHuifu.setVisibility(View.GONE);
        anDetailsTuikuan.setVisibility(View.GONE);
        tvDetailsZhifufangshi.setVisibility(View.GONE);
        tvgoDetailsDaifu.setVisibility(View.GONE);
        anDetailsJishi.setVisibility(View.GONE);
        fenqiHead.setVisibility(View.GONE);
        orderHeat.setVisibility(View.GONE);
        fenqiQuxiaoshenghe.setVisibility(View.GONE);
        fenqiJixushenghe.setVisibility(View.GONE);
        zhongChouAdapter = new MyDindanDetailsZhongChouAdapter();
        llZhongchouDetailBar.setVisibility(View.GONE);
        llZhongchoBut.setVisibility(View.GONE);
        llZhongchouPop.setVisibility(View.GONE);
        order_dinjin_details_countdown_time.setVisibility(View.GONE);
        // The participant list gets its adapter here, but its container stays hidden because
        // showOrderDetails always hides it again.
        zhongchouPoplist.setAdapter(zhongChouAdapter);
        // Created last; onResume, onDestroy and onActivityResult guard against it being null.
        paymentPresenter = new PayPresenter(this);
    }



    /**
     * Asks the presenter for details of the order passed in the intent; the answer arrives in
     * showOrderDetails, which redraws the whole screen.
     */
    public void reloadOrderDetails() {
        orderPresenter.loadOrderDetails(intentOrderNumber);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the status is fresh after returning from the refund,
        // payment or share screens.
        reloadOrderDetails();
        if (paymentPresenter != null) {
            // Lets PayPresenter finish a payment flow that returns control to this screen.
            paymentPresenter.resumeAfterWeixinReturn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailsPresenter != null) {
            detailsPresenter.detachView();
        }

        if (orderPresenter != null) {
            orderPresenter.detachView();
        }

        // Stops the deposit timer so it does not keep writing into views after the activity is
        // gone.
        cancelCountDown();

        if (orderAdapter != null) {
            orderAdapter.cancelAllTimers();
        }

        if (paymentPresenter != null) {
            paymentPresenter.detachView();
        }

    }

    @Override
    protected void onLoadRetry() {

    }

    @Override
    protected void initNetData() {

    }

    @OnClick({
            R.id.an_details_zhuangtai,
            R.id.imageview_title_back,
            R.id.tvgo_details_fukuan,
            R.id.tvgo_details_delect,
            R.id.tvgo_details_lianxi,
            R.id.tvgo_details_huifu,
            R.id.an_details_tuikuan,
            R.id.tvgo_details_daifu,
            R.id.zhongcho_detai_zhaoren,
            R.id.zhongcho_detai_zhifu,
    })
    public void onViewClicked(View view) {
        // Each case acts on fields cached by the last showOrderDetails call, so actions taken
        // before details load use null values.
        switch (view.getId()) {
            case R.id.an_details_tuikuan:
                // The refund screen receives the order number under the same "OrderNumber" key
                // this screen reads.
                Intent Intent_tuikuan = new Intent(UIUtils.getContext(), Activity_Tuikuan_Apply.class);
                Intent_tuikuan.putExtra("OrderNumber", orderNumber);
                startActivity(Intent_tuikuan);
                break;
            case R.id.imageview_title_back:
                // Posts the same RxBus event as the hardware back key and a confirmed cancel
                // before closing.
                RxBus.getInstance().post(AppConstants.orderPutongKey + "3");
                finish();
                break;
            case R.id.tvgo_details_fukuan:
            case R.id.an_details_zhuangtai:
                //立即支付
                CharSequence payType = tvgoDetailsFukuan.getText();

                // Example: OrderStatus 3 with IsAllowPayTailMoney false sets the text to "支付尾款",
                // so the click shows a toast with AllowTailMoneyPayTime; "去付款" or "支付定金" always
                // reach loadOrder, whatever allowTailPay is.
                if ("支付尾款".equals(payType) && !allowTailPay) {
                    //暂未到尾款支付时间
                    ToastUtils.showToast(tailPayTime + "才可进行支付");
                } else {
                    paymentPresenter.loadOrder(orderNumber);
                }
                break;
            case R.id.tvgo_details_delect:
                //取消订单
                confirmDialog.show();
                break;
            case R.id.tvgo_details_lianxi:
                //联系客服
                Intent intentCC = new Intent(UIUtils.getContext(), Activity_WebView.class);
                // The customer-service URL comes from shared preferences under "CCUrl", with an
                // empty string when nothing is stored.
                String curUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
                intentCC.putExtra("title", "联系客服");
                intentCC.putExtra("url", curUrl);
                startActivity(intentCC);
                break;
            case R.id.tvgo_details_huifu:
                //恢复订单
                orderPresenter.cancelOrder(orderNumber, 1);
                break;
            case R.id.tvgo_details_daifu:
                //找人代付
                detailsPresenter.launchCrowdfund(orderNumber, "2", "", "", "");
                break;
            case R.id.zhongcho_detai_zhaoren:
                //找好友
                String shareTitle = "给你分享个不错的应用";
                String shareContent = "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！";
                // The share link carries the current subject id and sign as query parameters.
                String projecturl = ApiUrls.BASE_URL_ZIKAO_APP + "?subjectID=" + UIUtils.getSubjectID()
                        + "&sign=" + UIUtils.getCurrentZTKSign();

                // Shares the project id from the last loaded details, tagged with statusTwentySix;
                // showLaunchResult uses statusTwentySeven for a new project instead.
                ShareFriendBean bean = new ShareFriendBean(this, shareTitle, shareContent, projecturl,
                        null, AppConstants.statusTwentySix,
                        projectId);
                Map<String, String> param = new HashMap<>();
                param.put("project_Id", projectId);
                ShareUtils.share(bean, param);
                break;
            case R.id.zhongcho_detai_zhifu:
                //支付
                Intent intentToBuy = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                // isTurnToDetail false is passed to the buy screen together with the cached order
                // number and price.
                intentToBuy.putExtra("OrderNumber", orderNumber);
                intentToBuy.putExtra("money", money);
                intentToBuy.putExtra("isTurnToDetail", false);
                startActivity(intentToBuy);
                break;
        }
    }

    @Override
    public void onCancelResult(int type) {
        // Type 0 comes from the confirm dialog and closes the screen after posting the RxBus
        // event; any other type, such as a restore, reloads the details.
        if (type == 0) {
            RxBus.getInstance().post(AppConstants.orderPutongKey + "3");
            finish();
        } else {
            reloadOrderDetails();
        }
    }

    @Override
    public void showOrderDetails(MyOrderDetailsBean orderDetailsBean) {
        // Kept so the payment callback can reach the last response.
        orderDetails = orderDetailsBean;
        // Any exception, including a response with null Data, is caught below and switches the
        // screen to the error state.
        try {
            // 详情加载进来时重设全部控件
            anDetailsZhuangtai.setVisibility(View.GONE);
            tvgoDetailsFukuan.setVisibility(View.GONE);
            tvgoDetailsDelect.setVisibility(View.GONE);
            tvgoDetailsLianxi.setVisibility(View.GONE);
            tvgoDetailsHuifu.setVisibility(View.GONE);
            anDetailsTuikuan.setVisibility(View.GONE);
            tvDetailsZhifufangshi.setVisibility(View.GONE);
            tvgoDetailsDaifu.setVisibility(View.GONE);
            zhongchoDetaiZhifu.setVisibility(View.GONE);
            zhongchoDetaiZhaoren.setVisibility(View.GONE);
            anDetailsJishi.setVisibility(View.GONE);
            llZhongchouDetailBar.setVisibility(View.GONE);
            llZhongchoBut.setVisibility(View.GONE);
            llZhongchouPop.setVisibility(View.GONE);
            // Read before ResultCode is checked, so a failed response with Data present still
            // updates the tail-payment flag.
            allowTailPay = orderDetailsBean.Data.IsAllowPayTailMoney;
            tailPayTime = orderDetailsBean.Data.AllowTailMoneyPayTime;
            fenqiHead.setVisibility(View.GONE);
            // These defaults are set on every load, so rows shown for a deposit order on an
            // earlier load do not carry over.
            orderHeat.setVisibility(View.VISIBLE);
            fenqiQuxiaoshenghe.setVisibility(View.GONE);
            fenqiJixushenghe.setVisibility(View.GONE);
            linearDingJinPrice.setVisibility(View.GONE);
            linearDiKouPrice.setVisibility(View.GONE);
            linearFinalPrice.setVisibility(View.GONE);
            linearShiFuKuan.setVisibility(View.VISIBLE);

            // A ResultCode of 0 means success; anything else shows the error state.
            if (orderDetailsBean.ResultCode == 0) {
                setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

                MyOrderDataBean data = orderDetailsBean.Data;

                orderStatus = data.OrderStatus;
                projectId = data.ProjectId;
                orderNumber = data.OrderNumber;
                DebugLog.logInfo("众筹详情请求数据的MyOrderOrderNumber::" + orderNumber);
                // Concatenating with an empty string turns the numeric price into the text passed
                // to OrderBuyActivity.
                money = "" + data.ProductsPrice;
                tailMoney = "" + data.TailMoney;
                needCompleteInfo = data.IsNeedCompleteInfo;

                //加载众筹进度人数信息
                zhongchouDetailBar.setProgress((int) data.Progress);
                // Html.fromHtml colours only the amount raised; the words before and after keep
                // the default colour.
                zhongchouDetailMorey.setText(Html.fromHtml("已筹到<font color=#FF6700>" + data.Funded + "</font>元"));
                zhongchouDetailPople.setText("共" + data.SupportCount + "人支持");
                zhongchouDetailYouxiao.setText(data.ExpireInfo);

                //隐藏众筹参与人列表
                llZhongchouPop.setVisibility(View.GONE);

                //加载订单按钮信息
                int orderType = data.OrderType;
                // Only these order types get status-based buttons; other types still get the
                // price, address and receipt fields below.
                if (orderType == 1 || orderType == 2
                        || orderType == 4 || orderType == 5 || orderType == 6) {
                    // Statuses 0, 3 and 4 all show as awaiting payment; 3 and 4 are the
                    // tail-payment and deposit stages.
                    if (data.OrderStatus == 0
                            || data.OrderStatus == 3
                            || data.OrderStatus == 4) {
                        //待付款
                        if (data.OrderStatus == 3
                                || data.OrderStatus == 4) {
                            //待付款（支付尾款或定金）
                            if (data.OrderType == 4) {
                                linearDingJinPrice.setVisibility(View.VISIBLE);
                                linearDiKouPrice.setVisibility(View.VISIBLE);
                                linearFinalPrice.setVisibility(View.VISIBLE);
                                tvDingJinPrice.setText("¥" + data.FrontMoney);
                                tvDiKouPrice.setText("¥" + data.FrontMoneyExpand);
                                tvFinalPrice.setText("¥" + data.TailMoney);
                                linearShiFuKuan.setVisibility(View.GONE);
                            }
                            if (data.OrderStatus == 3) {
                                tvgoDetailsFukuan.setText("支付尾款");
                                anDetailsZhuangtai.setText("支付尾款");
                            } else if (data.OrderStatus == 4
                                    && data.OrderType == 4) {
                                tvgoDetailsFukuan.setText("支付定金");
                                anDetailsZhuangtai.setText("支付定金");
                                // The countdown value is used as milliseconds for CountDownTimer;
                                // for example 90000 gives about 90 one-second ticks before
                                // onFinish.
                                if (data.FrontMoneyCountdown > 0) {
                                    order_dinjin_details_countdown_time.setVisibility(View.VISIBLE);
                                    // Cancelled first because every resume reloads the details,
                                    // and two timers would otherwise write into the same view.
                                    cancelCountDown();
                                    countDownTimer = new DepositCountDownTimer(data.FrontMoneyCountdown,
                                            1000, order_dinjin_details_countdown_time);
                                    countDownTimer.start();
                                }
                            }
                            // When allowTailPay is false, both pay buttons get the
                            // zikao_dindan_none background and #bbbbbb text; this only changes how
                            // they look, since onViewClicked blocks payment only for the "支付尾款"
                            // text.
                            if (!allowTailPay) {
                                tvgoDetailsFukuan.setBackgroundResource(allowTailPay ?
                                        R.drawable.zikao_dindan_orage : R.drawable.zikao_dindan_none);
                                tvgoDetailsFukuan.setTextColor(allowTailPay ?
                                        UIUtils.getColor(R.color.orange) : Color.parseColor("#bbbbbb"));
                                anDetailsZhuangtai.setBackgroundResource(!allowTailPay ?
                                        R.drawable.zikao_dindan_none : R.drawable.zikao_dindan_orage);
                                anDetailsZhuangtai.setTextColor(allowTailPay ?
                                        UIUtils.getColor(R.color.orange) : Color.parseColor("#bbbbbb"));
                            }
                        } else {
                            // 正常订单待付款
                            tvgoDetailsFukuan.setText("去付款");
                            anDetailsZhuangtai.setText("去付款");
                        }
                        // Shared by statuses 0, 3 and 4: pay and cancel buttons, the cancel time
                        // and the status button all appear.
                        tvDetailsZhuangtai.setText("订单状态：待付款");
                        tvgoDetailsFukuan.setVisibility(View.VISIBLE);
                        tvgoDetailsDelect.setVisibility(View.VISIBLE);
                        anDetailsJishi.setVisibility(View.VISIBLE);
                        // CancelTime from the server is shown as is in the timer text view.
                        anDetailsJishi.setText(data.CancelTime);
                        anDetailsZhuangtai.setVisibility(View.VISIBLE);
                        // At log levels 1 and 2 the pay-for-me button stays hidden. Otherwise it
                        // is shown when SupportOthersPay is 1.
                        if (DebugLog.logLevel == 1 || DebugLog.logLevel == 2) {
                            tvgoDetailsDaifu.setVisibility(View.GONE);
                        } else {
                            if (data.SupportOthersPay == 1) {
                                tvgoDetailsDaifu.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (data.OrderStatus == 1) {
                        //已付款
                        tvDetailsZhifufangshi.setVisibility(View.VISIBLE);

                        // Only ReFundStatus 3 offers a refund; 0 shows refund under review, 1
                        // refund done, and 2 to 4 paid; any other value leaves the earlier status
                        // text.
                        if (data.ReFundStatus == 3) {
                            anDetailsTuikuan.setVisibility(View.VISIBLE);
                        }
                        if (data.ReFundStatus == 0) {
                            tvDetailsZhuangtai.setText("订单状态：退款审核中");
                        }
                        if (data.ReFundStatus == 1) {
                            tvDetailsZhuangtai.setText("订单状态：退款成功");
                        }
                        if (data.ReFundStatus == 2 || data.ReFundStatus == 3 || data.ReFundStatus == 4) {
                            tvDetailsZhuangtai.setText("订单状态：已付款");
                        }

                    } else if (data.OrderStatus == 2) {
                        //已取消
                        tvDetailsZhuangtai.setText("订单状态：已取消");
                        tvgoDetailsHuifu.setVisibility(View.VISIBLE);

                    } else if (data.OrderStatus == 3) {
                        //已取消
                        tvDetailsZhuangtai.setText("订单状态：已取消");
                        tvgoDetailsHuifu.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every type 4 order whatever its status, so paid or cancelled deposit
                // orders also show the three deposit rows.
                if (data.OrderType == 4) {
                    linearDingJinPrice.setVisibility(View.VISIBLE);
                    linearDiKouPrice.setVisibility(View.VISIBLE);
                    linearFinalPrice.setVisibility(View.VISIBLE);
                    tvDingJinPrice.setText("¥" + data.FrontMoney);
                    tvDiKouPrice.setText("¥" + data.FrontMoneyExpand);
                    tvFinalPrice.setText("¥" + data.TailMoney);
                    linearShiFuKuan.setVisibility(View.GONE);
                }
                tvDetailsShopnum.setText(data.ProductsCount + "个");
                // Goods price is the total minus shipping, e.g. 105.5 minus 5.5 gives 100 before
                // UIUtils.setTwoFormat formats it.
                tvDetailsShopPrice.setText("¥" + UIUtils.setTwoFormat(data.ProductsPrice - data.SysExpressPrice));
                tvDetailsLogisticsPrice.setText("¥" + (data.SysExpressPrice));
                // Shipping label includes the courier name from the response.
                tvDetailsWuliutitle.setText("运费：" + orderDetailsBean.Data.getCompanyName());
                tvDetailsPrice.setText("¥" + data.ProductsPrice);
                tvDetailsOddnum.setText("快递单号：" + data.SysExpressNumber);
                tvDetailsOddReceiving.setText("收货地址：" + data.Address);
                tvDetailsConsignee.setText("收 货 人：" + data.Consignee);
                tvDetailsTelephone.setText("电    话：" + data.Mobile);
                tvDetailsNumber.setText("编    号：" + data.Postcode);
                tvDetailsOrdernumber.setText("订单编号：" + data.OrderNumber);
                tvDetailsCreateTime.setText("创建时间：" + data.CreateTime);
                tvDetailsCompletiontime.setText("交易完成时间：" + data.CompleteTime);
                tvDetailsZhifufangshi.setText("支付方式：" + orderDetailsBean.Data.getPayWay());
                tvDetailsInvoice.setText("发     票：" + orderDetailsBean.Data.getReceiptType());
                tvDetailsRise.setText("抬     头：" + orderDetailsBean.Data.getReceiptTitle());

                // The tax number row is shown for any ReceiptStatus other than 0; its text is set
                // either way.
                if (data.ReceiptStatus == 0) {
                    tvDetailsShuwu.setVisibility(View.GONE);
                } else {
                    tvDetailsShuwu.setVisibility(View.VISIBLE);
                }
                tvDetailsShuwu.setText("税务登记号：" + data.TAXID);
                // Completion time and tracking number rows are hidden when the server sends them
                // null or empty.
                if (TextUtils.isEmpty(data.CompleteTime)) {
                    tvDetailsCompletiontime.setVisibility(View.GONE);
                } else {
                    tvDetailsCompletiontime.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(data.SysExpressNumber)) {
                    tvDetailsOddnum.setVisibility(View.GONE);
                } else {
                    tvDetailsOddnum.setVisibility(View.VISIBLE);
                }
                // 是否显示收货地址
                if (data.IsShowAddress) {
                    detailsShouhuoInfo.setVisibility(View.VISIBLE);
                } else {
                    detailsShouhuoInfo.setVisibility(View.GONE);
                }
                // 订单详情中的商品信息
                orderList.clear();
                orderList.add(data);
                orderAdapter.setOrders(orderList);
                orderAdapter.notifyDataSetChanged();
            }else{
                setLoadStatus(LoadStatus.LOAD_ERROR);
            }
        }catch (Exception e){
            setLoadStatus(LoadStatus.LOAD_ERROR);
        }
    }

    @Override
    public void showLaunchResult(ZhongChouZHifuFaQiBean zhongChouZHifuFaQiBean) {
        // On success the new project id is both logged and shared; otherwise the server's message
        // is shown, with the string "null" if it is missing.
        if (zhongChouZHifuFaQiBean.ResultCode == 0) {
            DebugLog.logInfo("分享找人代付" + "OrderNumber：" + zhongChouZHifuFaQiBean.Data.ProjectId);
            String shareTitle = "给你分享个不错的应用";
            String shareContent = "我正在" + UIUtils.getString(R.string.app_name) + "学习课程，和我一起来听课吧！";
            String projecturl = ApiUrls.BASE_URL_ZIKAO_APP + "?subjectID=" + UIUtils.getSubjectID()
                    + "&sign=" + UIUtils.getCurrentZTKSign();

            ShareFriendBean bean = new ShareFriendBean(this, shareTitle, shareContent, projecturl,
                    null, AppConstants.statusTwentySeven,
                    zhongChouZHifuFaQiBean.Data.ProjectId);
            Map<String, String> param = new HashMap<>();
            param.put("project_Id", zhongChouZHifuFaQiBean.Data.ProjectId);
            ShareUtils.share(bean, param);
        } else {
            myToast.showMessage("" + zhongChouZHifuFaQiBean.Message);
        }
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like the title-bar back button: it posts the RxBus event,
        // finishes, and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RxBus.getInstance().post(AppConstants.orderPutongKey + "3");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go first to the share SDK, then to PayPresenter, so both share and payment flows
        // started here get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (paymentPresenter != null) {
            paymentPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }



    /**
     * 说明：取消定金倒计时
     */
    public void cancelCountDown() {
        // Does nothing when no timer has been started yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public WebView getPayWebView() {
        // Gives PayPresenter the layout's WebView for its payment pages.
        return payWebView;
    }

    @Override
    public CustomToast getMyToast() {
        return myToast;
    }

    @Override
    public LoadingDialog getDialogLoad() {
        return dialogLoad;
    }

    @Override
    public void setStartActivity(int orderType) {
        // Opens the order list with the given type, closes the payment-method dialog and finishes,
        // so this screen does not stay under the list.
        Intent intent1 = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
        intent1.putExtra("type", orderType);
        startActivity(intent1);
        paymentPresenter.dismissPayMethodDialog();
        MyDindanDetailsRcyActivity.this.finish();
    }

    @Override
    public void onPaymentBtnClickListener(String examId, int productType, int sysproductID, double price, double productsprice, double usedScore) {
        MyOrderDetailsBean details = orderDetails;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The calendar reminder needs at least two results with the first two granted; for example
        // one granted and one denied falls back to a notification.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            paymentPresenter.addExamReminderToCalendar();
        } else {
            paymentPresenter.addExamReminderNotification();
        }
    }

    @Override
    public void showCrowdfundInfo(ZhongChouZHifuBean zhongChouZHifuBean) {

    }

    @Override
    public void leagueThirdLogin(String s, String s1, String s2) {

    }

    /**
     * Shows the remaining deposit time in the given view once per interval and replaces it with an
     * end message when time runs out; it does not reload the order.
     */
    class DepositCountDownTimer extends CountDownTimer {
        private TextView countDownView;
        /**
         * Kept only to be written to the tick log.
         */
        private long intervalMillis;

        public DepositCountDownTimer(long millisInFuture, long countDownInterval,
                                     TextView countDownView) {
            super(millisInFuture, countDownInterval);

            this.countDownView = countDownView;
            intervalMillis = countDownInterval;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            DebugLog.logInfo("订单详情倒计时：：" + intervalMillis + "::millisUntilFinished::" + millisUntilFinished);
            // UIUtils.format turns the remaining milliseconds into the text shown after the
            // prefix.
            countDownView.setText("定金倒计时 " + UIUtils.format(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Only the text changes at the end; the buttons keep their state until the next
            // reload.
            countDownView.setText("倒计时结束");
        }

        public void setCountDownView(TextView countDownView) {
            this.countDownView = countDownView;
        }
    }
}
