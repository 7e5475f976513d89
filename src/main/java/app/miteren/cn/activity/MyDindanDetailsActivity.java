/*
 * Shows the details of one order whose number arrives in the "OrderNumber" intent extra, and
 * offers the actions that fit its state. Every onResume posts a form request through HttpTask, and
 * the main-thread Handler parses the JSON reply with Gson, hides every action view, then reveals
 * the ones for the order type and status. Clicks use orderNumber, orderMoney and projectId from
 * the last successful reply to open payment, refund, customer-service or share screens, or to post
 * a cancel or restore request that triggers a reload. The "find someone to pay" action goes
 * through CrowdfundPresenter, which answers through the ZhongChouPayView callbacks at the end of
 * the class.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.adapter.MyDindanDetailsZhongChouAdapter;
import app.miteren.cn.adapter.OrderProductAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.bean.MyOrderDataBean;
import app.miteren.cn.bean.MyOrderDetailsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.myself.presenter.CrowdfundPresenter;
import app.miteren.cn.page_module.myself.data.view.ZhongChouPayContract;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.view.ListViewOnMeasure;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.squareup.okhttp.FormEncodingBuilder;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for every action button and as the presenter's view, so both UI
 * events and presenter callbacks land in this one activity.
 */
public class MyDindanDetailsActivity extends BaseActivity implements View.OnClickListener,ZhongChouPayContract.ZhongChouPayView {
    /**
     * The request codes given to HttpTask, which the handler's switch matches to decide how to
     * parse msg.obj.
     */
    private static final int MSG_LOAD_ORDER = 1;
    private static final int MSG_CANCEL_ORDER = 2;
    private ListViewOnMeasure productListView;
    private OrderProductAdapter productAdapter;
    private TitleBar titleBar;
    private String sysClassId;
    private TextView tvStatus,tvShopNum,tvShopPrice,tvLogisticsPrice,tvPrice,tvExpressNumber,tvAddress,tvConsignee,tvTelephone,tvPostcode,tvOrderNumber,tvCreateTime,tvCompletionTime,tvInvoice,tvInvoiceTitle,btnStatus,btnPay,btnCancel,btnContact,btnRestore,tvCountdown,tvLogisticsTitle;
    private TextView tvTaxId,tvPayWay,btnProxyPay;
    private LinearLayout llCrowdfundBar;
    private TextView tvCrowdfundMoney,tvCrowdfundPeople,tvCrowdfundExpire;
    private LinearLayout llCrowdfundButtons;
    private TextView btnCrowdfundPay,btnCrowdfundShare;
    private LinearLayout llSupportList;
    private ListViewOnMeasure supportListView;
    private MyDindanDetailsZhongChouAdapter supportAdapter;
    private ProgressBar crowdfundProgress;
    private TextView btnRefund;
    /**
     * intentOrderNumber comes from the launching intent and is only sent in the detail request;
     * orderNumber, orderMoney and projectId are copied from the server reply and stay null until a
     * load succeeds, so clicks before that pass nulls on.
     */
    private String intentOrderNumber,orderNumber,orderMoney,projectId;
    private LinearLayout llShippingInfo;
    private CrowdfundPresenter crowdfundPresenter;
    /**
     * Built without a Looper argument during activity construction, so it is bound to the main
     * thread and may touch views directly.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_LOAD_ORDER:
                    // Dismissed before parsing so the dialog closes whether the reply parses,
                    // fails or reports an error.
                    dialogLoad.dismiss();
                    String jsonData = (String) msg.obj;
                    DebugLog.logInfo("自考订单详情：" +jsonData);
                    try {
                        Gson gson = new Gson();
                        final MyOrderDetailsBean detBean = gson.fromJson(jsonData,MyOrderDetailsBean.class);
                        // Every action view is hidden again on each reply because the load reruns
                        // on each resume and after cancel or restore; without this, a button from
                        // the previous status would stay visible.
                        btnStatus.setVisibility(View.GONE);
                        btnPay.setVisibility(View.GONE);
                        btnCancel.setVisibility(View.GONE);
                        btnContact.setVisibility(View.GONE);
                        btnRestore.setVisibility(View.GONE);
                        btnRefund.setVisibility(View.GONE);
                        tvPayWay.setVisibility(View.GONE);
                        btnProxyPay.setVisibility(View.GONE);
                        btnCrowdfundPay.setVisibility(View.GONE);
                        btnCrowdfundShare.setVisibility(View.GONE);
                        tvCountdown.setVisibility(View.GONE);
                        llCrowdfundBar.setVisibility(View.GONE);
                        llCrowdfundButtons.setVisibility(View.GONE);
                        llSupportList.setVisibility(View.GONE);
                        // Only ResultCode 0 fills the screen; any other code shows the same
                        // network toast as a parse exception and leaves the old contents in place.
                        if (detBean.ResultCode == 0){
                            projectId = detBean.Data.ProjectId;
                            orderNumber = detBean.Data.OrderNumber;
                            DebugLog.logInfo("众筹详情请求数据的MyOrderOrderNumber::"+orderNumber);
                            // Kept as text because it is passed as the "money" extra to
                            // OrderBuyActivity by all three pay buttons.
                            orderMoney = detBean.Data.ProductsPrice + "";
                            // The value is narrowed to int, so any fractional part is dropped
                            // before it reaches the bar.
                            crowdfundProgress.setProgress((int) detBean.Data.Progress);
                            tvCrowdfundMoney.setText(Html.fromHtml("已筹到<font color=#FF6700>"+detBean.Data.Funded+"</font>元"));
                            tvCrowdfundPeople.setText("共"+detBean.Data.SupportCount+"人支持");
                            tvCrowdfundExpire.setText(detBean.Data.ExpireInfo);
                            llSupportList.setVisibility(View.GONE);
                            // OrderType 2 is checked first, so such an order never reaches the
                            // OrderStatus branches below; its status button is relabelled "pay
                            // balance" but only shown while FundStatus is 1.
                            if (detBean.Data.OrderType == 2){
                                btnStatus.setText("支付余款");
                                llCrowdfundBar.setVisibility(View.VISIBLE);
                                llCrowdfundButtons.setVisibility(View.VISIBLE);
                                if (detBean.Data.SupportList != null && detBean.Data.SupportList.size() > 0){
                                    llSupportList.setVisibility(View.VISIBLE);
                                    supportAdapter.setSupportList(detBean.Data.SupportList);
                                    supportAdapter.notifyDataSetChanged();
                                }
                                if (detBean.Data.FundStatus == 1){//1等待付款2:已完成 3:已终止
                                    tvStatus.setText("订单状态：待付款");
                                    btnCrowdfundPay.setVisibility(View.VISIBLE);
                                    btnCrowdfundShare.setVisibility(View.VISIBLE);
                                    tvCountdown.setVisibility(View.VISIBLE);
                                    tvCountdown.setText(detBean.Data.CancelTime);
                                    btnStatus.setVisibility(View.VISIBLE);
                                }else if (detBean.Data.FundStatus == 2){
                                    tvStatus.setText("订单状态：已完成");
                                    tvPayWay.setVisibility(View.VISIBLE);
                                }else if (detBean.Data.FundStatus == 3){
                                    tvStatus.setText("订单状态：已终止");
                                    // An ended crowdfunding order gets only the pay button, with
                                    // no share button, countdown or status button.
                                    btnCrowdfundPay.setVisibility(View.VISIBLE);
                                }
                            }else if (detBean.Data.OrderStatus == 0){
                                tvStatus.setText("订单状态：待付款");
                                btnPay.setVisibility(View.VISIBLE);
                                btnCancel.setVisibility(View.VISIBLE);
                                tvCountdown.setVisibility(View.VISIBLE);
                                tvCountdown.setText(detBean.Data.CancelTime);
                                btnStatus.setVisibility(View.VISIBLE);
                                // When DebugLog.logLevel is 1 or 2 the proxy-pay button stays
                                // hidden; at any other level it appears only if the order reports
                                // SupportOthersPay equal to 1.
                                if (DebugLog.logLevel == 1 || DebugLog.logLevel == 2) {
                                    btnProxyPay.setVisibility(View.GONE);
                                }else {
                                    if (detBean.Data.SupportOthersPay == 1){
                                        btnProxyPay.setVisibility(View.VISIBLE);
                                    }
                                }
                            }else if (detBean.Data.OrderStatus == 1){
                                tvPayWay.setVisibility(View.VISIBLE);
                                if (detBean.Data.ReFundStatus == 3){
                                    btnRefund.setVisibility(View.VISIBLE);
                                }
                                if (detBean.Data.ReFundStatus == 0){
                                    tvStatus.setText("订单状态：退款审核中");
                                }if (detBean.Data.ReFundStatus == 1){
                                    tvStatus.setText("订单状态：退款成功");
                                }if (detBean.Data.ReFundStatus == 2 || detBean.Data.ReFundStatus == 3 || detBean.Data.ReFundStatus == 4){
                                    tvStatus.setText("订单状态：已付款");
                                }
                            }else if (detBean.Data.OrderStatus == 2){
                                tvStatus.setText("订单状态：已取消");
                                btnRestore.setVisibility(View.VISIBLE);
                            }
                            tvShopNum.setText(detBean.Data.ProductsCount + "个");
                            // ProductsPrice is shown as the total and includes freight, so the
                            // goods line subtracts SysExpressPrice: a total of 108 with freight 8
                            // shows 100, formatted by UIUtils.setTwoFormat.
                            tvShopPrice.setText("¥" + UIUtils.setTwoFormat(detBean.Data.ProductsPrice - detBean.Data.SysExpressPrice));
                            tvLogisticsPrice.setText("¥" + detBean.Data.SysExpressPrice);
                            tvLogisticsTitle.setText("运费" + detBean.Data.companyName);
                            tvPrice.setText("¥" + detBean.Data.ProductsPrice);
                            tvExpressNumber.setText("快递单号：" + detBean.Data.SysExpressNumber);
                            tvAddress.setText("收货地址：" + detBean.Data.Address);
                            tvConsignee.setText("收 货 人：" + detBean.Data.Consignee);
                            tvTelephone.setText("电    话：" + detBean.Data.Mobile);
                            tvPostcode.setText("编    号：" + detBean.Data.Postcode);
                            tvOrderNumber.setText("订单编号：" + detBean.Data.OrderNumber);
                            tvCreateTime.setText("创建时间：" + detBean.Data.CreateTime);
                            tvCompletionTime.setText("交易完成时间：" + detBean.Data.CompleteTime);
                            tvPayWay.setText("支付方式：" + detBean.Data.getPayWay());
                            tvInvoice.setText("发     票：" + detBean.Data.getReceiptType());
                            tvInvoiceTitle.setText("抬     头：" + detBean.Data.getReceiptTitle());
                            // The tax id line is shown for any non-zero ReceiptStatus, while its
                            // text is set either way.
                            if (detBean.Data.ReceiptStatus == 0) {
                                tvTaxId.setVisibility(View.GONE);
                            } else {
                                tvTaxId.setVisibility(View.VISIBLE);
                            }
                            tvTaxId.setText("税务登记号：" + detBean.Data.TAXID);
                            // CompleteTime and SysExpressNumber must not be null, since trim() on
                            // null throws and the catch below then shows the network toast before
                            // the product list is updated.
                            if (TextUtils.isEmpty(detBean.Data.CompleteTime.trim())) {
                                tvCompletionTime.setVisibility(View.GONE);
                            } else {
                                tvCompletionTime.setVisibility(View.VISIBLE);
                            }
                            if (TextUtils.isEmpty(detBean.Data.SysExpressNumber.trim())) {
                                tvExpressNumber.setVisibility(View.GONE);
                            } else {
                                tvExpressNumber.setVisibility(View.VISIBLE);
                            }
                            // The shipping block follows the server flag IsShowAddress alone, not
                            // the order status.
                            if(detBean.Data.IsShowAddress){
                                llShippingInfo.setVisibility(View.VISIBLE);
                            }else{
                                llShippingInfo.setVisibility(View.GONE);
                            }
                            // The product list is refreshed last, so it changes only when every
                            // earlier field was read without an exception.
                            productAdapter.setProducts(detBean.Data.Products);
                            productAdapter.notifyDataSetChanged();
                        }else {
                            myToast.show("请检查网络");
                        }
                    }catch (Exception e){
                        myToast.show("请检查网络");
                    }
                    break;
                case MSG_CANCEL_ORDER:
                    dialogLoad.dismiss();
                    String data = (String) msg.obj;
                    DebugLog.logInfo("取消订单：" +data);
                    try {
                        Gson gson = new Gson();
                        ClassCodeBean classCodeBean = gson.fromJson(data, ClassCodeBean.class);
                        // State 1 means the cancel or restore succeeded: the server message is
                        // shown and the details are reloaded so the buttons match the new status;
                        // other states only show the message.
                        if (classCodeBean.State == 1) {
                            DebugLog.logInfo("取消陈功飞");
                            myToast.show(classCodeBean.Message);
                            loadOrderDetail();
                        }else {
                            myToast.show(classCodeBean.Message);
                            DebugLog.logInfo(classCodeBean.Message);
                        }
                    }catch (Exception e){
                        myToast.show("请检查网络");
                        loadOrderDetail();
                    }
                    break;
            }
        }
    };
    /**
     * Binds the views, wires click listeners, creates both adapters and the presenter, and hides
     * every action view until a reply decides what to show. It does not request data; onResume
     * does that.
     */
    @Override
    public void initUiAndListener() {
        productListView = (ListViewOnMeasure) findViewById(R.id.itemlv_zikao_details);
        // Starts with no products; the handler fills the list through setProducts after each
        // successful load.
        productAdapter = new OrderProductAdapter(this,null,2,1);
        productListView.setAdapter(productAdapter);
        crowdfundPresenter = new CrowdfundPresenter();
        // Registers this activity as the presenter's view so its launch result and loading calls
        // reach the callbacks below.
        crowdfundPresenter.attachView(this);
        tvStatus = (TextView) findViewById(R.id.tv_details_zhuangtai);
        tvShopNum = (TextView) findViewById(R.id.tv_details_shopnum);
        tvShopPrice = (TextView) findViewById(R.id.tv_details_shopPrice);
        tvLogisticsPrice = (TextView) findViewById(R.id.tv_details_logisticsPrice);
        tvPrice = (TextView) findViewById(R.id.tv_details_Price);
        tvExpressNumber = (TextView) findViewById(R.id.tv_details_oddnum);
        tvAddress = (TextView) findViewById(R.id.tv_details_oddReceiving);
        tvConsignee = (TextView) findViewById(R.id.tv_details_consignee);
        tvTelephone = (TextView) findViewById(R.id.tv_details_telephone);
        tvPostcode = (TextView) findViewById(R.id.tv_details_number);
        tvOrderNumber = (TextView) findViewById(R.id.tv_details_Ordernumber);
        tvCreateTime = (TextView) findViewById(R.id.tv_details_create_time);
        tvCompletionTime = (TextView) findViewById(R.id.tv_details_Completiontime);
        tvInvoice = (TextView) findViewById(R.id.tv_details_invoice);
        tvInvoiceTitle = (TextView) findViewById(R.id.tv_details_rise);
        btnStatus = (TextView) findViewById(R.id.an_details_zhuangtai);
        btnPay = (TextView) findViewById(R.id.tvgo_details_fukuan);
        btnCancel = (TextView) findViewById(R.id.tvgo_details_delect);
        btnContact = (TextView) findViewById(R.id.tvgo_details_lianxi);
        btnRestore = (TextView) findViewById(R.id.tvgo_details_huifu);
        tvCountdown = (TextView) findViewById(R.id.an_details_jishi);
        tvLogisticsTitle = (TextView) findViewById(R.id.tv_details_wuliutitle);
        llShippingInfo = (LinearLayout) findViewById(R.id.details_shouhuo_info);
        btnRefund = (TextView) findViewById(R.id.an_details_tuikuan);
        tvTaxId = (TextView) findViewById(R.id.tv_details_shuwu);
        tvPayWay = (TextView) findViewById(R.id.tv_details_zhifufangshi);
        btnProxyPay = (TextView) findViewById(R.id.tvgo_details_daifu);
        btnProxyPay.setOnClickListener(this);
        btnStatus.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnContact.setOnClickListener(this);
        btnRestore.setOnClickListener(this);
        btnRefund.setOnClickListener(this);
        llCrowdfundBar = (LinearLayout) findViewById(R.id.ll_zhongchou_detail_bar);
        crowdfundProgress = (ProgressBar) findViewById(R.id.zhongchou_detail_bar);
        tvCrowdfundMoney = (TextView) findViewById(R.id.zhongchou_detail_morey);
        tvCrowdfundPeople = (TextView) findViewById(R.id.zhongchou_detail_pople);
        tvCrowdfundExpire = (TextView) findViewById(R.id.zhongchou_detail_youxiao);
        llCrowdfundButtons = (LinearLayout) findViewById(R.id.ll_zhongcho_but);
        btnCrowdfundPay = (TextView) findViewById(R.id.zhongcho_detai_zhifu);
        btnCrowdfundShare = (TextView) findViewById(R.id.zhongcho_detai_zhaoren);
        llSupportList = (LinearLayout) findViewById(R.id.ll_zhongchou_pop);
        supportListView = (ListViewOnMeasure) findViewById(R.id.zhongchou_poplist);
        btnCrowdfundPay.setOnClickListener(this);
        btnCrowdfundShare.setOnClickListener(this);
        btnStatus.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnContact.setVisibility(View.GONE);
        btnRestore.setVisibility(View.GONE);
        btnRefund.setVisibility(View.GONE);
        tvPayWay.setVisibility(View.GONE);
        btnProxyPay.setVisibility(View.GONE);
        tvCountdown.setVisibility(View.GONE);
        // The support adapter must exist before any reply arrives, because the handler fills it
        // for crowdfunding orders.
        supportAdapter = new MyDindanDetailsZhongChouAdapter();
        llCrowdfundBar.setVisibility(View.GONE);
        llCrowdfundButtons.setVisibility(View.GONE);
        llSupportList.setVisibility(View.GONE);
        supportListView.setAdapter(supportAdapter);
        initHeaderPresenter();
        // Sent as the OrderNumber field of every detail request; it is null if the launching
        // intent carried no such extra.
        intentOrderNumber = getIntent().getStringExtra("OrderNumber");
        DebugLog.logInfo("OrderNumber::" +intentOrderNumber);
    }

    private void initHeaderPresenter(){
        titleBar = new TitleBar(this);
        titleBar.setTitle("订单详情");
        titleBar.showBackButton();
    }

    /**
     * Shows the loading dialog and posts the class id, order number, stored username and login
     * token; the reply comes back to the handler as MSG_LOAD_ORDER. Called from onResume and after
     * cancel or restore.
     */
    private void loadOrderDetail(){
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        // The class id is read again on each load, so it follows any change made elsewhere while
        // this screen was paused.
        sysClassId = UIUtils.getCurrentZTKId();
        String url = ApiUrls.APIMVC_API_BASE + "STExams/GetOrderInfo";
        FormEncodingBuilder requestParams = new FormEncodingBuilder();
        requestParams.add("SysClassId",sysClassId);
        requestParams.add("OrderNumber",intentOrderNumber);
        // A missing stored username is sent as an empty string rather than left out.
        requestParams.add("username", (String) SpUtils.get(this,"username",""));
        requestParams.add("key",UIUtils.getLoginToken());
        DebugLog.logInfo("自考我的订单详情::"+sysClassId+"：username："+ SpUtils.get(this,"username",""));
        new HttpTask(UIUtils.getContext(),handler, url, MSG_LOAD_ORDER).execute(requestParams.build());
    }

    /**
     * Left empty: the details are loaded in onResume instead, so they refresh whenever the screen
     * comes back to the foreground.
     */
    @Override
    protected void initNetData() {

    }



    @Override
    protected void initBundle() {

    }


    @Override
    public int initContentView() {
        return R.layout.activity_zikao_details;
    }



    @Override
    public void finishThisActivity(int how) {

    }


    /**
     * The status, pay and crowdfund-pay buttons all open OrderBuyActivity with the same extras;
     * they use the order number from the server reply, not the one from the intent.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
               case R.id.an_details_zhuangtai:
                    DebugLog.logInfo("an_details_zhuangtai::" +btnStatus.getText().toString());
                   Intent intent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                   intent.putExtra("OrderNumber", orderNumber);
                   intent.putExtra("money",orderMoney);
                   intent.putExtra("isTurnToDetail",false);
                   startActivity(intent);
                    break;
            case R.id.an_details_tuikuan://去退款
                Intent tuikuangIntent = new Intent(UIUtils.getContext(), Activity_Tuikuan_Apply.class);
                tuikuangIntent.putExtra("OrderNumber",orderNumber);
                startActivity(tuikuangIntent);
                break;
            case R.id.tvgo_details_fukuan:
                Intent intent1 = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                intent1.putExtra("OrderNumber", orderNumber);
                intent1.putExtra("money",orderMoney);
                intent1.putExtra("isTurnToDetail",false);
                startActivity(intent1);
                break;
            // Launches the proxy-pay project through the presenter with type "2" and three empty
            // fields; the outcome arrives in showLaunchResult, which does the sharing.
            case R.id.tvgo_details_daifu://找人代付
                DebugLog.logInfo("找人代付OrderNumber" +intentOrderNumber);
                crowdfundPresenter.launchCrowdfund(orderNumber,"2","","","");
                break;
            // Cancel and restore share one request: type 0 cancels, type 1 adds Flag 1 to restore.
            case R.id.tvgo_details_delect:
                cancelOrder(orderNumber,0);
                break;
            case R.id.tvgo_details_huifu:
                cancelOrder(orderNumber,1);
                break;
            // Opens a web view on the URL stored under "CCUrl"; if none was stored, an empty URL
            // is passed.
            case R.id.tvgo_details_lianxi:
                Intent intent2 = new Intent(UIUtils.getContext(), Activity_WebView.class);
                String urlc= (String) SpUtils.get(UIUtils.getContext(),"CCUrl","");
                intent2.putExtra("title","联系客服");
                intent2.putExtra("url",urlc);
                startActivity(intent2);
                break;
            case R.id.zhongcho_detai_zhifu:
                Intent intent3 = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
                intent3.putExtra("OrderNumber", orderNumber);
                intent3.putExtra("money",orderMoney);
                intent3.putExtra("isTurnToDetail",false);
                startActivity(intent3);
                break;
            // Shares the crowdfunding project from the last load, tagging it with statusTwentySix
            // and passing the project id both to the share bean and in the extras map.
            case R.id.zhongcho_detai_zhaoren:
                DebugLog.logInfo("找人众筹OrderNumber::" +projectId);
                ShareFriendBean friendBean = new ShareFriendBean(this,"给你分享个不错的应用","我正在"+UIUtils.getString(R.string.app_name)+"学习课程，和我一起来听课吧！", ApiUrls.ZHUNTIKU_M_BASE+"?subjectID="+UIUtils.getSubjectID()+"&sign="+ UIUtils.getCurrentZTKSign(),null, AppConstants.statusTwentySix,projectId);
                Map<String,String> shareExtras = new HashMap<>();
                shareExtras.put("project_Id",projectId);
                ShareUtils.share(friendBean,shareExtras);
                break;
        }
    }

    /**
     * Posts the "cannel" action with username and order number; only type 1 adds Flag, any other
     * value sends the plain cancel. The reply is handled as MSG_CANCEL_ORDER.
     */
    private void cancelOrder(String orderNo,int type) {
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);
        String url = ApiUrls.API_APP_BASE + "order.ashx";
        FormEncodingBuilder requestParams = new FormEncodingBuilder();
        requestParams.add("t","cannel");
        if (type == 1) {
            requestParams.add("Flag", "1");
        }
        requestParams.add("username", (String) SpUtils.get(UIUtils.getContext(),"username",""));
        requestParams.add("ordernum", orderNo);
        new HttpTask(UIUtils.getContext(),handler, url, MSG_CANCEL_ORDER).execute(requestParams.build());
    }

    /**
     * Hands every activity result to UMShareAPI so the share flow started from this screen
     * receives the results of the screens it opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCrowdfundInfo(ZhongChouZHifuBean data) {

    }

    /**
     * On ResultCode 0 shares the newly created project, tagged statusTwentySeven instead of the
     * statusTwentySix used by the crowdfund share button; otherwise shows the server message,
     * where the string concatenation turns a null message into "null".
     */
    @Override
    public void showLaunchResult(ZhongChouZHifuFaQiBean data) {
        if (data.ResultCode == 0){
            DebugLog.logInfo("分享找人代付OrderNumber："+data.Data.ProjectId);
            ShareFriendBean friendBean = new ShareFriendBean(this,"给你分享个不错的应用","我正在"+UIUtils.getString(R.string.app_name)+"学习课程，和我一起来听课吧！", ApiUrls.ZHUNTIKU_M_BASE+"?subjectID="+UIUtils.getSubjectID()+"&sign="+UIUtils.getCurrentZTKSign(),null, AppConstants.statusTwentySeven,data.Data.ProjectId);
            Map<String,String> shareExtras = new HashMap<>();
            shareExtras.put("project_Id",data.Data.ProjectId);
            ShareUtils.share(friendBean,shareExtras);
        }else {
            myToast.show(""+data.Message);
        }
    }

    /**
     * Presenter requests use the same dialogLoad as the HTTP loads, so the two share one on-screen
     * dialog.
     */
    @Override
    public void showLoading() {
        UIUtils.showProgressDialog(dialogLoad);
    }

    @Override
    public void hideLoading() {
            UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        myToast.show(msg);
    }

    /**
     * Reloads on every resume, so returning from payment, refund or customer service shows the
     * current status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderDetail();
    }
}
