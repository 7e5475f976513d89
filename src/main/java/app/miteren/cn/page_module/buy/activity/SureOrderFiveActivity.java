/*
 * Runs the order-confirmation screen. It reads the chosen products from the launching Intent, asks
 * SureOrderPresenter for order details and then for a price, and redraws the price panel whenever
 * the user changes the invoice type, the coupon, the add-on products or the share state. Each
 * choice is kept in a field and resent through loadSureOrder, and the answer comes back in
 * showSureOrderPrice. The pay button builds a create-order request. createOrderSuccess then passes
 * the new order to PayPresenter and records tracking events, and setStartActivity ends the flow by
 * opening the order list and finishing with a result. A ticker of recent orders and an optional
 * share-for-discount path run alongside, each reporting back through one of the view interfaces
 * this class implements.
 */
package app.miteren.cn.page_module.buy.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.AddPriceAdapter;
import app.miteren.cn.adapter.PrepareBuyProductAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.OrderSensorsBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.bean.SureOrderPriceBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.buy.contract.SureOrderView;
import app.miteren.cn.page_module.buy.presenter.SureOrderPresenter;
import app.miteren.cn.page_module.dialog.ChangeCouponDialog;
import app.miteren.cn.page_module.dialog.ProductAgreementDialog;
import app.miteren.cn.page_module.dialog.ReceiptTypeDialog;
import app.miteren.cn.page_module.dialog.WalletReceiptDialog;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.pop.DiscountPopup;
import app.miteren.cn.presenter.CreateOrderPresenter;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.presenter.ShareDiscountPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CreateOrderView;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.ShareDiscountsView;
import app.miteren.cn.view.dialog.ExitConfirmDialog;

import butterknife.BindView;
import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each presenter created in initUiAndListener is built with this activity as its view and calls
 * back into the matching interface methods below. Click handling for the rows, the pay button and
 * the share button goes through onClick.
 */
public class SureOrderFiveActivity extends BaseAbstractActivity implements View.OnClickListener, LastOrderTipsPresenter.LastOrderTipsView, SureOrderView, ShareDiscountsView, CreateOrderView, PaymentView {
    @BindView(R.id.buy_product_recycler)
    RecyclerView buy_product_recycler;
    @BindView(R.id.tips_order_view) CustomTipsView tipsOrderView;
    @BindView(R.id.pay_webview) WebView payWebView; //支付页面

    @BindView(R.id.sure_order_coupon_root) LinearLayout couponRoot;
    @BindView(R.id.sure_order_coupon_price) TextView couponPrice;
    @BindView(R.id.sure_order_fapiao_root) LinearLayout faPiaoRoot;
    @BindView(R.id.sure_order_fapiao_txt) TextView fapiaoTxt;
    @BindView(R.id.sure_order_origin_price) TextView originPrice;
    @BindView(R.id.sure_order_shengmoney) TextView shengMoney;
    @BindView(R.id.sure_order_shengmoney_root) LinearLayout youhuiMoneyRoot;
    @BindView(R.id.sure_order_yhprice) TextView youhuiPrice;
    @BindView(R.id.sure_order_yunfei_price) TextView yunfeiPrice;
    @BindView(R.id.sure_order_yunfei_root) LinearLayout yunfeiRoot;
    @BindView(R.id.sure_order_xuebi_root) LinearLayout xuebiRoot;
    @BindView(R.id.sure_order_used_xuebi) TextView usedXuebi;

    @BindView(R.id.sure_order_cash_pay_root) LinearLayout cashPayRoot;
    @BindView(R.id.sure_order_product_origin_price) TextView product_origin_price;
    @BindView(R.id.sure_order_all_actual_pay) TextView actualPay;
    @BindView(R.id.sure_order_go_pay) TextView goPay;
    @BindView(R.id.sure_order_cash_pay_price) TextView cachePayMoney;
    @BindView(R.id.sure_order_added_can_use) TextView canUseXuebi;
    @BindView(R.id.sure_order_vip_youhui_root) LinearLayout xuebidikouRoot;
    @BindView(R.id.sure_order_vip_youhui_price) TextView dikouPrice;
    // 卡卷提示
    @BindView(R.id.sure_order_vip_upgrade_tv)
    TextView tvVipUpgrade;
    @BindView(R.id.vip_upgrade_layout)
    LinearLayout vipUpgradeLayout;
    @BindView(R.id.sure_order_xieyi_content)
    TextView xieyiContent;
    @BindView(R.id.sure_order_youhui_intro)
    ImageView youhuiIntro;
    // 折扣分享
    @BindView(R.id.sure_order_share_gesture_tv) TextView tvGesture;
    @BindView(R.id.sure_order_go_share) TextView tvShare;
    @BindView(R.id.sure_order_share_price) TextView tvSharePrice;

    @BindView(R.id.sure_order_add_price_root)
    LinearLayout sure_order_add_price_root;
    @BindView(R.id.sure_order_agree_box)
    CheckBox sure_order_agree_box;
    private ReceiptTypeDialog invoiceDialog;
    private ChangeCouponDialog couponDialog;
    /**
     * Created once in initUiAndListener; onClick rebuilds it only if it is null, and it is reused
     * for every discount tap.
     */
    private DiscountPopup discountPopup;

    @BindView(R.id.add_price_product_recycler) RecyclerView add_price_product_recycler;

    private LastOrderTipsPresenter lastOrderTipsPresenter; //提示消息
    private SureOrderPresenter sureOrderPresenter; //确定订单
    private ShareDiscountPresenter orderDiscountPresenter; //折扣提示
    private PrepareBuyProductAdapter productAdapter; //订单商品
    private AddPriceAdapter addPriceAdapter; //加价购
    /**
     * Backing list of PrepareBuyProductAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference. The tracking methods read it per product, and shareOrder
     * takes the title of its first item.
     */
    private List<SureOrderFiveBean.OpListBean> opList;
    /**
     * Backing list of AddPriceAdapter, refilled in place the same way as opList. It is shown only
     * when the order holds a single main product.
     */
    private List<SureOrderFiveBean.AddPriceOpListBean> addPriceOpList;
    private TitleBar titleBarHelper;
    /**
     * Sent with every price request and as the order's share state (1 or 0). Once true, it also
     * stops showSureOrderPrice from asking for a share discount. shareOrder sets it to true
     * whatever the share outcome.
     */
    private boolean isShare = false;
    /**
     * Starts from the launch extra and is replaced when getShareDiscounts receives a policy with a
     * non-empty id. It goes into every later price request.
     */
    private String policyId; //分享折扣id
    /**
     * Replaced only when the server sends a non-empty list. While it is null or empty, tapping the
     * coupon row does nothing.
     */
    private List<SureOrderFiveBean.SureOrderCouponInfoBean> couponList; //优惠券
    /**
     * The latest price response. The discount popup, the share-price calculation and both
     * order-level tracking events read it. It stays null until the first price arrives.
     */
    private SureOrderPriceBean priceBean;
    /**
     * An empty string means no coupon is chosen. showSureOrderFive overwrites it with the deepest
     * usable coupon and turns null back into an empty string before pricing.
     */
    private String couponNumber = ""; //优惠券
    /**
     * 0 means no invoice, 1 paper and 2 electronic. It is set by the ReceiptTypeDialog callback
     * and sent both in price requests and in the created order.
     */
    private int receiptDemand = 0; //发票
    private int payMode = 0; //使用闪电币
    private CreateOrderPresenter createOrderPresenter;
    private PayPresenter paymentPresenter;
    String phoneNumber;
    /**
     * Set in createOrderSuccess before the tracking calls, so trackOrderCreated and trackPayment
     * can report its discount money as Coupon.
     */
    private CreateNewOrderBean createdOrder; //创建出来的订单
    /**
     * True when any listed product carries a protocol with a non-empty sign. It is reset in
     * initNetData and recomputed in showSureOrderFive, where it decides the agreement text and
     * whether the box starts ticked.
     */
    private boolean hasProtocol = false;
    private  ProductAgreementDialog protocolDialog;
    /**
     * Protocol sign of the first product that has one. It is opened by the first link of the
     * agreement text.
     */
    private String protocolSign;
    /**
     * Present only when the screen is launched through startWithSensors or startWithMemberFlag.
     * When it is null, payment starts without course data and tracking leaves out the category and
     * course keys.
     */
    private OrderSensorsBean sensorsBean;
    /**
     * Filled only by startWithAdmin. The create-order request carries it when it is non-empty.
     */
    private String adminName;
    /**
     * Main products from the launcher. They are used for the order-info load, every price request,
     * the tips lookup, the created order's product list and the discount-type tracking.
     */
    private List<RequestSureOrderParamsBean> requestParams;
    /**
     * Add-on products the user has ticked. The list starts empty, tapping an add-on adds or
     * removes an entry, and a non-empty list switches the pay type to 15.
     */
    private List<RequestSureOrderParamsBean> addPriceRequestParams;
    /**
     * Only when this is true and isShare is false does showSureOrderPrice ask
     * ShareDiscountPresenter for a share discount.
     */
    private boolean isMemberProduct = false;//是否是会员产品 （升级会员）


    /**
     * Every launcher stores the product list under "requestHead" plus the share flag and policy
     * id, then opens this screen for a result with requestCodeC; setStartActivity answers with
     * requestCodeD. The list is cast to Serializable, so the caller must pass a serializable List
     * implementation such as ArrayList, or the cast throws ClassCastException.
     */
    public static void start(Activity activity, List<RequestSureOrderParamsBean> requestHead, boolean isShare, String hasPolicyId){
        Intent intent=new Intent(activity, SureOrderFiveActivity.class);
        intent.putExtra("requestHead", (Serializable) requestHead);
        intent.putExtra("isShare",isShare);
        intent.putExtra("hasPolicyId",hasPolicyId);
        activity.startActivityForResult(intent, AppConstants.requestCodeC);
    }
    /**
     * Same as start, with an admin name added. onClick copies it into the create-order request
     * when it is not empty.
     */
    public static void startWithAdmin(Activity activity, List<RequestSureOrderParamsBean> requestHead, boolean isShare, String hasPolicyId,String adminName){
        Intent intent=new Intent(activity, SureOrderFiveActivity.class);
        intent.putExtra("requestHead", (Serializable) requestHead);
        intent.putExtra("isShare",isShare);
        intent.putExtra("hasPolicyId",hasPolicyId);
        intent.putExtra("adminName",adminName);
        activity.startActivityForResult(intent, AppConstants.requestCodeC);
    }
    /**
     * Passes isMemberProduct as false, so screens opened this way never request a share discount.
     */
    public static void startWithSensors(Activity activity, List<RequestSureOrderParamsBean> requestHead, boolean isShare, String hasPolicyId, OrderSensorsBean sensorsBean){
        startWithMemberFlag(activity,requestHead,isShare,hasPolicyId,sensorsBean,false);
    }
    /**
     * The only launcher that sets sensorsBean and isMemberProduct. The other launchers leave them
     * null and false when initBundle reads them back.
     */
    public static void startWithMemberFlag(Activity activity, List<RequestSureOrderParamsBean> requestHead, boolean isShare, String hasPolicyId, OrderSensorsBean sensorsBean,boolean isMemberProduct){
        Intent intent=new Intent(activity, SureOrderFiveActivity.class);
        intent.putExtra("requestHead", (Serializable) requestHead);
        intent.putExtra("isShare",isShare);
        intent.putExtra("hasPolicyId",hasPolicyId);
        intent.putExtra("sensorsBean",sensorsBean);
        intent.putExtra("isMemberProduct",isMemberProduct);
        activity.startActivityForResult(intent, AppConstants.requestCodeC);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void initBundle() {
        // Missing extras leave the flags false and the references null. With a null requestParams,
        // no product ids are sent for tips and the order is created with an empty product list.
        Intent intent=getIntent();
        if(intent!=null){
            requestParams=(List<RequestSureOrderParamsBean>) intent.getSerializableExtra("requestHead");
            isShare = intent.getBooleanExtra("isShare", false);
            policyId = intent.getStringExtra("hasPolicyId");
            sensorsBean = (OrderSensorsBean) intent.getSerializableExtra("sensorsBean");
            adminName = intent.getStringExtra("adminName");
            isMemberProduct = intent.getBooleanExtra("isMemberProduct", false);
        }
    }

    /**
     * 获取价格
     */
    private void loadSureOrder(){
        // Resends the main products, the add-on products, the policy id, the share flag, the
        // invoice type, payMode and the coupon number. The answer comes back in
        // showSureOrderPrice. Every selection handler calls this after changing its field, so the
        // displayed price always follows the latest choices.
        if(sureOrderPresenter!=null){
            sureOrderPresenter.loadOrderPrice(requestParams,addPriceRequestParams,policyId, isShare,
                    receiptDemand, payMode, couponNumber);
        }
    }

    /**
     * 页面返回
     * @param keyCode 键值
     * @param event 事件
     * @return 是否事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed (returning true) and sent to the same exit
        // confirmation as the title-bar back button. Other keys keep their default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            confirmExit();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initNetData() {

        if(sureOrderPresenter!=null){
            // Cleared before each order-info load, so showSureOrderFive decides again from fresh
            // data whether a protocol must be accepted.
            hasProtocol = false;
            sureOrderPresenter.loadOrderInfo(requestParams);
        }
        if(lastOrderTipsPresenter!=null){
            // The product ids go to the tips presenter in request order. With no request params,
            // null is passed instead of an empty array.
            String[] productIds = null;
            if(requestParams !=null && requestParams.size() > 0){
                productIds = new String[requestParams.size()];
                for(int i=0; i < requestParams.size(); i++){
                    productIds[i] = requestParams.get(i).getProductId();
                }
            }
            lastOrderTipsPresenter.loadLastOrderTips(productIds);
        }

    }

    @Override
    public BasePresenter getPresenter() {
        // Only sureOrderPresenter is handed to the base class. The other presenters are detached
        // by hand in onDestroy.
        return sureOrderPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure_order_fapiao_root:
                // When DebugLog.logLevel is above 0, the invoice row opens WalletReceiptDialog,
                // whose phone link dials the tapped number if it is not empty. Otherwise the
                // invoice-type picker opens with the current receiptDemand preselected.
                if(DebugLog.logLevel > 0){
                    WalletReceiptDialog walletReceiptDialog = new WalletReceiptDialog(SureOrderFiveActivity.this);
                    walletReceiptDialog.setPhoneCallListener(new WalletReceiptDialog.PhoneCallListener() {
                        @Override
                        public void onPhoneNumberClick(String phoneNumber) {
                            if(!TextUtils.isEmpty(phoneNumber)){
                                AppUtils.callPhone(phoneNumber);
                            }
                        }
                    });
                    walletReceiptDialog.show().show();
                }else{
                    invoiceDialog = new ReceiptTypeDialog(SureOrderFiveActivity.this, receiptDemand);
                    invoiceDialog.setReceiptTypeListener(new ReceiptTypeDialog.ReceiptTypeListener() {
                        @Override
                        public void onReceiptTypeSelected(int type) {
                            // Any type other than 0 or 1 is treated as electronic (2). Each choice
                            // reprices because the invoice type is part of the price request.
                            if(type == 0){
                                receiptDemand = 0;
                                fapiaoTxt.setText("不开发票");
                            }else if(type == 1){
                                receiptDemand = 1;
                                fapiaoTxt.setText("纸质发票");
                            }else{
                                fapiaoTxt.setText("电子发票");
                                receiptDemand = 2;
                            }
                            loadSureOrder();
                        }
                    });
                    invoiceDialog.show().show();
                }
                break;
            case R.id.sure_order_coupon_root:
                // Without a coupon list from the order-info response, the row does not react.
                if(couponList == null || couponList.size() == 0)
                    return;
                couponDialog = new ChangeCouponDialog(SureOrderFiveActivity.this);
                couponDialog.setCoupons(couponList, couponNumber);
                couponDialog.setListener(new ChangeCouponDialog.CouponSelectListener() {
                    @Override
                    public void onCouponSelected(SureOrderFiveBean.SureOrderCouponInfoBean bean) { //优惠券
                        // The chosen coupon's number replaces couponNumber before repricing, and
                        // the row text is updated at once through showCouponPrice instead of
                        // waiting for the price response. A null selection changes nothing.
                        if(bean!=null){
                            couponNumber = bean.getYhNumber();
                            loadSureOrder();
                            showCouponPrice(bean);
                        }
                    }
                });
                couponDialog.show().show();
                break;
            case R.id.sure_order_youhui_intro: //优惠提示
                // An open popup is closed first. It is reopened under the info icon only when the
                // last price response carried discounts, so tapping while there is nothing to show
                // just closes it.
                if(discountPopup == null)
                    discountPopup = new DiscountPopup(SureOrderFiveActivity.this);
                if(discountPopup.isShowing()){
                    discountPopup.dismiss();
                }
                if(priceBean!=null&&priceBean.getDiscountList()!=null&&priceBean.getDiscountList().size()>0){
                    discountPopup.setDiscounts(priceBean.getDiscountList());
                    discountPopup.showAtView(youhuiIntro);
                }
                break;
            case R.id.imageview_title_back:
                confirmExit();
                break;
            case R.id.sure_order_go_pay: //去支付
                // Ordering is blocked until the agreement box is ticked. showSureOrderFive leaves
                // it unticked whenever a product carries a protocol.
                if (sure_order_agree_box != null && !sure_order_agree_box.isChecked()) {
                    showToast("请勾选协议后再下单哦~");
                    return;
                }
                if(createOrderPresenter!=null){
                    // The order is built from the same fields the price requests use: invoice
                    // type, share state as 1 or 0, coupon number, add-on ids and main products.
                    // orderFromType is always 1, and gift products are always null.
                    RequestCreateNewOrderBean requestCreateNewOrderBean = new RequestCreateNewOrderBean();
                    requestCreateNewOrderBean.setFrontGiftProducts(null);
                    requestCreateNewOrderBean.setOrderFromType(1);
                    if(!TextUtils.isEmpty(adminName)){
                        requestCreateNewOrderBean.setAdminName(adminName);
                    }
                    requestCreateNewOrderBean.setReceiptDemand(receiptDemand);
                    requestCreateNewOrderBean.setShareState(isShare? 1:0);
                    requestCreateNewOrderBean.setYhNumber(couponNumber);
                    // Add-on products go in only as their ids, in the order they were ticked.
                    if(addPriceRequestParams != null){
                        String[] ids = new String[addPriceRequestParams.size()];
                        for(int i=0; i <addPriceRequestParams.size(); i++){
                            ids[i] = addPriceRequestParams.get(i).getProductId();
                        }
                        requestCreateNewOrderBean.setAddPriceProductsIds(ids);
                    }


                    List<RequestCreateNewOrderBean.ProductsBean> products = new ArrayList<>();
                    requestCreateNewOrderBean.setProducts(products);
                    // Each main product keeps its launch-time count, create type and id, in
                    // request order.
                    if(requestParams != null){
                        RequestCreateNewOrderBean.ProductsBean productsBean;
                        for(RequestSureOrderParamsBean head : requestParams){
                            productsBean = new RequestCreateNewOrderBean.ProductsBean();
                            productsBean.setCount(head.getCount());
                            productsBean.setOrderCreateType(head.getOrderCreateType());
                            productsBean.setProductId(head.getProductId());
                            products.add(productsBean);
                        }
                    }
                    // On success the presenter calls createOrderSuccess, which starts payment.
                    createOrderPresenter.createOrder(requestCreateNewOrderBean);
                }
                break;
            case R.id.sure_order_go_share: //感谢分享
                shareOrder();
                break;
        }
    }
    private void confirmExit(){
        // Only the dialog's left button leaves the screen; onConfirm does nothing, so choosing it
        // keeps the user on the page.
        new ExitConfirmDialog.Builder(SureOrderFiveActivity.this)
                .setListener(new ExitConfirmDialog.ExitListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                    }
                })
                .build()
                .show()
                .show();
    }

    @Override
    public void initUiAndListener() {
        // Creates every presenter and both lists before any network call. initNetData and
        // loadSureOrder check the presenters for null and skip their work if those presenters do
        // not exist yet.
        lastOrderTipsPresenter = new LastOrderTipsPresenter(this);
        paymentPresenter = new PayPresenter(this);
        discountPopup = new DiscountPopup(this);
        createOrderPresenter = new CreateOrderPresenter(this);
        orderDiscountPresenter = new ShareDiscountPresenter(this);
        titleBarHelper = new TitleBar(this);
        titleBarHelper.setTitle("确认订单");
        // Back-button clicks are handled by this class's onClick.
        titleBarHelper.showBackButton().setOnClickListener(this);
        buy_product_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        opList = new ArrayList<>();
        productAdapter = new PrepareBuyProductAdapter(opList);
        buy_product_recycler.setAdapter(productAdapter);
        // Tapping a product opens its own protocol in the shared ProductAgreementDialog, which is
        // created on first use.
        productAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                SureOrderFiveBean.OpListBean bean = (SureOrderFiveBean.OpListBean) data;
                if(bean != null){
                    if(protocolDialog == null)
                        protocolDialog = new ProductAgreementDialog(SureOrderFiveActivity.this);
                    protocolDialog.setUrlAndTitle(bean.getProtocalSign(), "产品协议");
                    protocolDialog.show().show();
                }
            }
        });
        // Add-on products scroll horizontally.
        add_price_product_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        addPriceOpList = new ArrayList<>();
        addPriceAdapter = new AddPriceAdapter(addPriceOpList);
        add_price_product_recycler.setAdapter(addPriceAdapter);
        addPriceAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                if(data instanceof SureOrderFiveBean.AddPriceOpListBean){
                    SureOrderFiveBean.AddPriceOpListBean bean = (SureOrderFiveBean.AddPriceOpListBean) data;
                    // An item that reports itself as not chosen has the first request entry with
                    // its id removed. A chosen item gets a new entry with count 1 and create type
                    // 0. Either way the price is requested again with the updated add-on list.
                    if(!bean.isChoice()){
                        for(RequestSureOrderParamsBean sureParam : addPriceRequestParams){
                            if(sureParam.getProductId().equals(bean.getId())){
                                addPriceRequestParams.remove(sureParam);
                                break;
                            }
                        }
                    }else{
                        RequestSureOrderParamsBean bean1 = new RequestSureOrderParamsBean();
                        bean1.setCount(1);
                        bean1.setProductId(bean.getId());
                        bean1.setOrderCreateType(0);
                        addPriceRequestParams.add(bean1);
                    }
                    loadSureOrder();
                }else{
                    // Any data other than an add-on bean clears every add-on before repricing.
                    if(addPriceRequestParams != null)
                        addPriceRequestParams.clear();
                    loadSureOrder();
                }
            }
        });
        sureOrderPresenter = new SureOrderPresenter(this);
        // Starts empty, so price requests carry only the main products until an add-on is tapped.
        addPriceRequestParams = new ArrayList<>();
        // The retry callback repeats the tips load from initNetData, rebuilding the product ids
        // from requestParams.
        tipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() { //点击重新请求完成
            @Override
            public void onRequestData() {
                if(lastOrderTipsPresenter != null){
                    String[] productIds = null;
                    if(requestParams !=null && requestParams.size() > 0){
                        productIds = new String[requestParams.size()];
                        for(int i=0; i < requestParams.size(); i++){
                            productIds[i] = requestParams.get(i).getProductId();
                        }
                    }
                    lastOrderTipsPresenter.loadLastOrderTips(productIds);
                }
            }
        });
    }

    @Override
    public void showSureOrderFive(BaseBean<SureOrderFiveBean> data) {
        // Handles the order-info response; a null response or a null Data changes nothing on
        // screen.
        if(data==null||data.Data==null)
            return;
        // The invoice row is hidden when hideInvoice is 1 and shown for any other value.
        faPiaoRoot.setVisibility(data.Data.getHideInvoice() == 1 ? View.GONE : View.VISIBLE);
        SureOrderFiveBean bean = data.Data;
        boolean isSingleProduct = true;
        // A missing or empty product list leaves the previous items and the protocol state as they
        // were.
        if(bean.getOpList()!=null&&bean.getOpList().size()>0){
            if(opList != null)
                opList.clear();
            opList.addAll(bean.getOpList());
            if(productAdapter != null)
                productAdapter.notifyDataSetChanged();
            // More than one main product turns off the add-on section below.
            if(opList.size() > 1){ //不是单商品
                isSingleProduct = false;
            }
            // The first product with a protocol flag and a non-empty sign sets hasProtocol and
            // protocolSign; later products are not checked.
            for(SureOrderFiveBean.OpListBean opListBean:opList){
                if(opListBean.isIsContainProtocol()&&!TextUtils.isEmpty(opListBean.getProtocalSign())){
                    hasProtocol = true;
                    protocolSign = opListBean.getProtocalSign();
                    break;
                }

            }
        }
        // Add-ons appear only for a single-product order whose response lists some. Otherwise the
        // section is hidden, and the previous list is kept off screen.
        if (bean.getAddPriceOpList() != null && bean.getAddPriceOpList().size() > 0 && isSingleProduct) {
            sure_order_add_price_root.setVisibility(View.VISIBLE);
            if(addPriceOpList != null)
                addPriceOpList.clear();
            addPriceOpList.addAll(bean.getAddPriceOpList());
            if(addPriceAdapter != null)
                addPriceAdapter.notifyDataSetChanged();
        } else {
            sure_order_add_price_root.setVisibility(View.GONE);
        }
        if (bean.getDeepestVyh() != null) {
            couponPrice.setTextColor(Color.parseColor("#ff7200"));


            SureOrderFiveBean.SureOrderCouponInfoBean deepestCoupon = bean.getDeepestVyh();
            // The coupon the response marks as deepest is preselected only when it can be used. If
            // it cannot be used, or there is none, the coupon row is hidden.
            if(deepestCoupon.isCanUse()){
                couponNumber = deepestCoupon.getYhNumber(); //默认使用最大优惠券
                showCouponPrice(deepestCoupon);
            }else{
                couponRoot.setVisibility(View.GONE);
            }
        } else { //没有优惠券
            couponRoot.setVisibility(View.GONE);
        }
        // An empty coupon list keeps the earlier list rather than clearing it.
        if(bean.getVyhList() != null && bean.getVyhList().size() > 0){
            couponList = bean.getVyhList();
        }
        if(couponNumber == null)
            couponNumber = "";
        // The price is requested only after the default coupon is settled, so the first price
        // already includes it.
        loadSureOrder();

        //协议
       if(hasProtocol){
           // With a product protocol the box starts unticked, so the user must tick it before
           // paying, and the text carries two links.
           sure_order_agree_box.setChecked(false);
           SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
           spannableStringBuilder.append("我已阅读《产品协议》与《示例学堂学员服务条款》并知晓协议内容，同意付款后补签协议！");
           // Indices 4 to 10 cover the first bracketed title with both brackets (0 to 3 are the
           // four leading characters, 4 the opening bracket, 9 the closing one). Tapping it opens
           // the product protocol from protocolSign when that sign is not empty.
           spannableStringBuilder.setSpan(new ClickableSpan() {
               @Override
               public void onClick(@NonNull View widget) {
                   if(protocolDialog == null)
                       protocolDialog = new ProductAgreementDialog(SureOrderFiveActivity.this);
                   if (!TextUtils.isEmpty(protocolSign)) {
                       protocolDialog.setUrlAndTitle(protocolSign, "产品协议");
                       protocolDialog.show().show();
                   }
               }

               @Override
               public void updateDrawState(@NonNull TextPaint ds) {
                   // Keeps the link color and removes the underline. The ForegroundColorSpan added
                   // over the same range supplies the visible blue.
                   ds.setColor(ds.linkColor);
                   ds.setUnderlineText(false);
               }
           }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2C84FB")), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           // Indices 11 to 23 cover the second bracketed title: index 10 is the joining character,
           // 11 the opening bracket and 22 the closing one. Tapping it opens the terms page from
           // getProtocolHtml when that is not empty.
           spannableStringBuilder.setSpan(new ClickableSpan() {
               @Override
               public void onClick(@NonNull View widget) {
                   if (!TextUtils.isEmpty(bean.getProtocolHtml())) {
                       if(protocolDialog == null)
                           protocolDialog = new ProductAgreementDialog(SureOrderFiveActivity.this);
                       protocolDialog.setUrlAndTitle(bean.getProtocolHtml(), "服务条款");
                       protocolDialog.show().show();
                   }
               }

               @Override
               public void updateDrawState(@NonNull TextPaint ds) {
                   ds.setColor(ds.linkColor);
                   ds.setUnderlineText(false);
               }
           }, 11, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2C84FB")), 11, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
           xieyiContent.setMovementMethod(LinkMovementMethod.getInstance());
           xieyiContent.setText(spannableStringBuilder);
       }else{
           // Without a protocol the box starts ticked, so paying needs no extra tap.
           sure_order_agree_box.setChecked(true);
           SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
           spannableStringBuilder2.append("我已阅读并同意《示例学堂学员服务条款》！");
           // Indices 7 to 19 cover the bracketed terms title: 0 to 6 are the seven leading
           // characters, 7 the opening bracket and 18 the closing one.
           spannableStringBuilder2.setSpan(new ClickableSpan() {
               @Override
               public void onClick(@NonNull View widget) {
                   if (!TextUtils.isEmpty(bean.getProtocolHtml())) {
                       if(protocolDialog == null)
                           protocolDialog = new ProductAgreementDialog(SureOrderFiveActivity.this);
                       protocolDialog.setUrlAndTitle(bean.getProtocolHtml(), "服务条款");
                       protocolDialog.show().show();
                   }
               }

               @Override
               public void updateDrawState(@NonNull TextPaint ds) {
                   ds.setColor(ds.linkColor);
                   ds.setUnderlineText(false);
               }
           }, 7, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#2C84FB")), 7, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
           xieyiContent.setMovementMethod(LinkMovementMethod.getInstance());
           xieyiContent.setText(spannableStringBuilder2);
       }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gives the payment presenter a chance to continue a payment when the screen returns to
        // the front. The tips ticker restarts here and is stopped again in onPause.
        if(paymentPresenter!=null){
            paymentPresenter.resumeAfterWeixinReturn();
        }
        if(tipsOrderView!=null)
            tipsOrderView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(tipsOrderView!=null)
            tipsOrderView.stop();
    }

    @Override
    protected void onDestroy() {
        // Animations are cancelled and four presenters detached, so late responses from those
        // presenters stop reaching a destroyed screen.
        super.onDestroy();
        if(tipsOrderView!=null)
            tipsOrderView.cancelAnimations();
        if(lastOrderTipsPresenter!=null)
            lastOrderTipsPresenter.detachView();
        if(sureOrderPresenter!=null)
            sureOrderPresenter.detachView();
        if(createOrderPresenter!=null)
            createOrderPresenter.detachView();
        if(paymentPresenter!=null)
            paymentPresenter.detachView();
    }

    /**
     * 获取价格
     */
    @Override
    public void showSureOrderPrice(BaseBean<SureOrderPriceBean> data) {
        if(data==null||data.Data==null)
            return;
        // Kept for the discount popup, the share-price calculation and tracking.
        priceBean = data.Data;
        // 商品总价
        DecimalFormat df = new DecimalFormat("0.00");
        originPrice.setText("¥ " + df.format(priceBean.getOriginPrice()));
        // Sums every discount line. For example, lines of 20 and 5.5 give 25.5, shown as
        // "-¥25.50"; a total of 0 hides the row.
        double totalPrivilegePrice = 0;
        if(priceBean.getDiscountList() != null){
            for(SureOrderPriceBean.DiscountListBean bean : priceBean.getDiscountList()){
                totalPrivilegePrice += bean.getDiscountPrice();
            }
        }

        if(totalPrivilegePrice > 0){
            youhuiPrice.setText("-¥" + df.format(totalPrivilegePrice));
            youhuiMoneyRoot.setVisibility(View.VISIBLE);
        } else {
            youhuiMoneyRoot.setVisibility(View.GONE);
        }
        // A VIP upgrade credit takes priority over the savings text. In that case shengMoney's
        // visibility is left as it was.
        if(priceBean.getVipLeftSurplusValue() > 0){ //vip优惠多少
            tvVipUpgrade.setText("升级已为您抵扣"+priceBean.getVipLeftSurplusValue()+"元");
        } else if(totalPrivilegePrice > 0){
            shengMoney.setVisibility(View.VISIBLE);
            shengMoney.setText("已为您节省"+df.format(totalPrivilegePrice)+"元");
        } else {
            shengMoney.setVisibility(View.GONE);
        }

        //邮费
        if(priceBean.getExpressPrice() > 0){
            // Shipping is shown only when it is above zero.
            yunfeiRoot.setVisibility(View.VISIBLE);
            yunfeiPrice.setText("¥ " + df.format(priceBean.getExpressPrice()));
        } else {
            yunfeiRoot.setVisibility(View.GONE);
        }
        double totalCanUseFSPrice = 0;
        // Coin amounts arrive as strings and are parsed with Double.valueOf; an empty or null
        // string counts as 0.
        if(!TextUtils.isEmpty(priceBean.getFsMoney())){
            totalCanUseFSPrice = Double.valueOf(priceBean.getFsMoney());
        }
        canUseXuebi.setText("（当前可用"+df.format(totalCanUseFSPrice)+"学币）");
        //使用的闪电币
        double totalUsedFSPrice = 0;
        if(!TextUtils.isEmpty(priceBean.getUsedFsMoney())){
            totalUsedFSPrice = Double.valueOf(priceBean.getUsedFsMoney());
        }
        // A positive actual price means cash is due, so the cash row shows. A price of 0 or below
        // switches the panel to coin payment and shows the used coins instead. For example,
        // actualPrice 0 with usedFsMoney "99" shows 99.00 coins and a coin-pay button.
        if(priceBean.getActualPrice() > 0){ //需要现金支付
            if(totalUsedFSPrice == 0){ //没有使用闪电币
                // The coin-credit row appears only when some coins were applied against a cash
                // price.
                xuebidikouRoot.setVisibility(View.GONE);
            }else{
                xuebidikouRoot.setVisibility(View.VISIBLE);
                dikouPrice.setText("-¥ "+df.format(totalUsedFSPrice));
            }

            product_origin_price.setText("¥" + df.format(priceBean.getOriginPrice()));
            // setFlags replaces all paint flags with strike-through plus anti-alias, giving the
            // crossed-out original price.
            product_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            // Html.fromHtml renders the currency sign smaller than the amount.
            String html = "<small>¥ </small>"+df.format(priceBean.getActualPrice());
            actualPay.setText(Html.fromHtml(html));
            goPay.setText("确认订单");
            cashPayRoot.setVisibility(View.VISIBLE);
            xuebiRoot.setVisibility(View.GONE);
            cachePayMoney.setText("¥ " + df.format(priceBean.getActualPrice()));
        }else{ //使用闪电币支付
            // In coin mode the original price and the payable amount are both labelled in coins.
            usedXuebi.setText(df.format(totalUsedFSPrice)+"学币");

            product_origin_price.setText(df.format(priceBean.getOriginPrice())+"学币");
            product_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            String html = df.format(totalUsedFSPrice)+"<small>学币</small>";
            actualPay.setText(Html.fromHtml(html));
            goPay.setText("学币支付");
            cashPayRoot.setVisibility(View.GONE);
            xuebidikouRoot.setVisibility(View.GONE);
            xuebiRoot.setVisibility(View.VISIBLE);
        }
        //折扣工具
        if(requestParams !=null && !isShare && isMemberProduct){
            // Runs only for a member product that has not been shared yet. The current actual
            // price is sent as text, and the answer arrives in getShareDiscounts.
            List<String> ids = new ArrayList<>();
            for(RequestSureOrderParamsBean param: requestParams){
                ids.add(param.getProductId());
            }
            orderDiscountPresenter.requestShareDiscounts(0, ids.toArray(new String[ids.size()]),
                    "", priceBean.getActualPrice()+"", false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded so the payment presenter can finish flows that returned
        // through another activity.
        if(paymentPresenter != null){
            paymentPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void createOrderSuccess(final CreateNewOrderBean order) {
        //开始支付
        createdOrder = order;
        // Pay type 1 is the default. Any ticked add-on switches it to 15.
        int payType = 1;
        if(addPriceRequestParams != null && addPriceRequestParams.size() > 0)
            payType = 15;
        // With sensorsBean present, payment starts with its course id and name. Without it,
        // payment starts through the plain flow. Both tracking events fire afterward with the new
        // order number.
        if(sensorsBean!=null){
            paymentPresenter.startPayWithSensors(order, payType, false, false,
                    sensorsBean.getCourseId(), sensorsBean.getCourseName(),null);
        }else{
            paymentPresenter.startPayFlow(order, payType, false, false);
        }
        // 跟踪 确定订单
        trackOrderCreated(order.getOrderNumber());
        // 跟踪 确定订单商品
        trackOrderProducts(order.getOrderNumber());
    }

    @Override
    public void getTipsLastOrderSuccess(String[] orderStrings, int unReadOrderCount) {
        // Only a non-empty list replaces the ticker contents; an empty or null result keeps the
        // previous tips.
        if(orderStrings != null && orderStrings.length > 0){
            if(tipsOrderView!=null)
                tipsOrderView.setTips(Arrays.asList(orderStrings));
        }
    }

    @Override
    public WebView getPayWebView() {
        return payWebView;
    }

    @Override
    public CustomToast getMyToast() {
        return super.myToast;
    }

    @Override
    public LoadingDialog getDialogLoad() {
        return super.dialogLoad;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_sure_order_five;
    }

    @Override
    public void setStartActivity(int type) {
        // Opens the order list with the given type, sets result code requestCodeD for the caller
        // that used requestCodeC, closes the pay-method dialog and leaves.
        Intent intent=new Intent(UIUtils.getContext(),MyDindanRecActivity.class);
        intent.putExtra("type",type);
        startActivity(intent);
        setResult(AppConstants.requestCodeD,intent);
        paymentPresenter.dismissPayMethodDialog();
        finish();
    }

    @Override
    public void onPaymentBtnClickListener(String orderSign, int payType, int whichPay, double actualPayMoney, double fsMoney, double originalMoney) {
        //跟踪 确定订单支付
        trackPayment(orderSign, payType, whichPay, originalMoney);
        //跟踪 确定订单商品支付
        trackPaymentProducts(orderSign, payType, whichPay);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, the exam reminder goes to the calendar only when the first two
        // permissions are both granted. Any other outcome falls back to a notification.
        if(requestCode == 0){
            if(grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                paymentPresenter.addExamReminderToCalendar();
            } else {
                paymentPresenter.addExamReminderNotification();
            }
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        // Dials the number held in phoneNumber, then clears it so a later grant does not dial it
        // again.
        AppUtils.callPhone(phoneNumber);
        phoneNumber = "";
    }

    @Override
    public void permissionFail(int requestCode) {
        super.permissionFail(requestCode);
    }

    private void showCouponPrice(SureOrderFiveBean.SureOrderCouponInfoBean deepestCoupon) {
        // Type 0 shows a fixed amount, for example 20 as "-¥20.00". Type 1 shows a discount by
        // multiplying the rate by 10, for example 0.85 as "8.5折". Any other type shows
        // spend-and-reduce, for example limit 100 and money 10 as "每满100.00减10.00".
        if(deepestCoupon.getYhqType() == 0){
            DecimalFormat df = new DecimalFormat("0.00");
            String disPrice = "-¥" + df.format(deepestCoupon.getYhMoney());
            couponPrice.setText(disPrice);
        }else if(deepestCoupon.getYhqType()==1){//打折
            DecimalFormat df = new DecimalFormat("0.0");
            double discount = Double.valueOf(deepestCoupon.getYhMoney())*10;
            String disPrice = df.format(discount) + "折";
            couponPrice.setText(disPrice);
        }else{
            DecimalFormat df = new DecimalFormat("0.00");
            String disPrice = "每满"+df.format(deepestCoupon.getYhLimit()) + "减"+df.format(deepestCoupon.getYhMoney());
            couponPrice.setText(disPrice);
        }
    }

    @Override
    public void leagueThirdLogin(String userId, String nick, String time) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 跟踪 -- 确定订单
     */
    private void trackOrderCreated(String orderID) {
        // Sends one order-level event. Category, module, service life, class species and course
        // fields come from sensorsBean when present, and string fields are added only when not
        // empty.
        Map<String, Object> map = new HashMap<>();
        map.put("ExamID", UIUtils.getExamID());
        map.put("ExamName", UIUtils.getExamName());
        if (sensorsBean != null) {
            // An enterType of 0 labels the order a course package; any other value labels it
            // membership.
            map.put("Category", sensorsBean.getEnterType() == 0 ? "课程套餐" : "会员");
            if (!TextUtils.isEmpty(sensorsBean.getModuleType())) {
                map.put("ModuleType", sensorsBean.getModuleType());
            }
            if (!TextUtils.isEmpty(sensorsBean.getServiceLife())) {
                map.put("ServiceLife", sensorsBean.getServiceLife());
            }
            if(!TextUtils.isEmpty(sensorsBean.getClassSpecies())){
                map.put("ClassSpecies", sensorsBean.getClassSpecies());
            }
            if (!TextUtils.isEmpty(sensorsBean.getCourseId())) {
                map.put("CourseId", sensorsBean.getCourseId());
            }
            if (!TextUtils.isEmpty(sensorsBean.getCourseName())) {
                map.put("CourseName", sensorsBean.getCourseName());
            }
        }
        // A coin string that fails to parse is caught and printed, leaving 0. PaymentAmount is the
        // actual price when cash is due and the used coins otherwise, and LearnCoin always carries
        // the used coins.
        if (priceBean != null) {
            map.put("OriginalPrice", UIUtils.formatDouble(priceBean.getOriginPrice()));
            map.put("CurrentPrice", UIUtils.formatDouble(priceBean.getOriginPrice()));// 订单原价
            double totalUsedFSPrice = 0;
            if (!TextUtils.isEmpty(priceBean.getUsedFsMoney())) {
                try {
                    totalUsedFSPrice = Double.valueOf(priceBean.getUsedFsMoney());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (priceBean.getActualPrice() > 0) { //需要现金支付
                map.put("PaymentAmount", UIUtils.formatDouble(priceBean.getActualPrice()));
            } else {//使用闪电币支付
                map.put("PaymentAmount", UIUtils.formatDouble(totalUsedFSPrice));
            }
            map.put("LearnCoin", UIUtils.formatDouble(totalUsedFSPrice));
        }
        if (createdOrder != null) {
            // Coupon comes from the created order's discount money, not from the price response.
            map.put("Coupon", UIUtils.formatDouble(createdOrder.getDiscountMoney()));
        }

        map.put("OrderID", orderID);
        TrackingEvents.trackEvent(TrackingEvents.confirmOrderEvent, map);
    }

    /**
     * 跟踪 -- 确定订单商品
     */
    private void trackOrderProducts(String orderID) {
        // Sends one event per product line, each with the same order id.
        if (opList == null || opList.size() == 0)
            return;
        for (SureOrderFiveBean.OpListBean bean : opList) {
            Map<String, Object> map = new HashMap<>();
            map.put("ExamID", UIUtils.getExamID());
            map.put("ExamName", UIUtils.getExamName());
            if (sensorsBean != null) {
                map.put("Category", sensorsBean.getEnterType() == 0 ? "课程套餐" : "会员");
                if (!TextUtils.isEmpty(sensorsBean.getModuleType())) {
                    map.put("ModuleType", sensorsBean.getModuleType());
                }
                if (!TextUtils.isEmpty(sensorsBean.getServiceLife())) {
                    map.put("ServiceLife", sensorsBean.getServiceLife());
                }
                if(!TextUtils.isEmpty(sensorsBean.getClassSpecies())){
                    map.put("ClassSpecies", sensorsBean.getClassSpecies());
                }
                if (!TextUtils.isEmpty(sensorsBean.getCourseId())) {
                    map.put("CourseId", sensorsBean.getCourseId());
                }
                if (!TextUtils.isEmpty(sensorsBean.getCourseName())) {
                    map.put("CourseName", sensorsBean.getCourseName());
                }
            }
            // Uses the first request entry with the same product id. Create type 1 marks a deposit
            // purchase and 2 a flash sale; any other type adds no DiscountTypes key.
            if (requestParams != null && requestParams.size() > 0) {
                for (RequestSureOrderParamsBean param : requestParams) {
                    if (bean.getProductId().equals(param.getProductId())) {
                        if (param.getOrderCreateType() == 1) { // 定金购
                            map.put("DiscountTypes", "定金购");
                        } else if (param.getOrderCreateType() == 2) { // 闪购
                            map.put("DiscountTypes", "闪购");
                        }
                        break;
                    }
                }
            }
            map.put("BuyService", bean.getProductTitle());

            // Per-product original and current prices come from the order-info items, not from
            // priceBean.
            map.put("OriginalPrice", UIUtils.formatDouble(bean.getPrice()));
            map.put("CurrentPrice", UIUtils.formatDouble(bean.getCurrentPrice()));

            map.put("OrderID", orderID);
            TrackingEvents.trackEvent(TrackingEvents.confirmOrderDetailsEvent, map);
        }
    }

    /**
     * 跟踪 -- 确定支付订单
     */
    private void trackPayment(String orderID, int payType, int whichPay, double couponMoney) {
        // Builds the same order-level fields as trackOrderCreated, plus the pay type.
        Map<String, Object> map = new HashMap<>();
        //  考试id，考试名
        map.put("ExamID", UIUtils.getExamID());
        map.put("ExamName", UIUtils.getExamName());
        if (sensorsBean != null) {
            map.put("Category", sensorsBean.getEnterType() == 0 ? "课程套餐" : "会员");
            if (!TextUtils.isEmpty(sensorsBean.getModuleType())) {
                map.put("ModuleType", sensorsBean.getModuleType());
            }
            if (!TextUtils.isEmpty(sensorsBean.getServiceLife())) {
                map.put("ServiceLife", sensorsBean.getServiceLife());
            }
            if(!TextUtils.isEmpty(sensorsBean.getClassSpecies())){
                map.put("ClassSpecies", sensorsBean.getClassSpecies());
            }
            if (!TextUtils.isEmpty(sensorsBean.getCourseId())) {
                map.put("CourseId", sensorsBean.getCourseId());
            }
            if (!TextUtils.isEmpty(sensorsBean.getCourseName())) {
                map.put("CourseName", sensorsBean.getCourseName());
            }
        }
        if (priceBean != null) {
            map.put("OriginalPrice", UIUtils.formatDouble(priceBean.getOriginPrice()));
            map.put("CurrentPrice", UIUtils.formatDouble(priceBean.getOriginPrice()));// 订单原价
            double totalUsedFSPrice = 0;
            if (!TextUtils.isEmpty(priceBean.getUsedFsMoney())) {
                try {
                    totalUsedFSPrice = Double.valueOf(priceBean.getUsedFsMoney());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (priceBean.getActualPrice() > 0) { //需要现金支付
                map.put("PaymentAmount", UIUtils.formatDouble(priceBean.getActualPrice()));
            } else {//使用闪电币支付
                map.put("PaymentAmount", UIUtils.formatDouble(totalUsedFSPrice));
            }
            map.put("LearnCoin", UIUtils.formatDouble(totalUsedFSPrice));
        }
        if (createdOrder != null) {
            map.put("Coupon", UIUtils.formatDouble(createdOrder.getDiscountMoney()));
        }

        map.put("OrderID", orderID);
        // Pay type 0 is labelled coins, and 1 to 3 are labelled third-party. For any other pay
        // type, whichPay 1 and 3 get their own labels and every other value is labelled as the
        // remaining channel.
        if(payType == 0){
            map.put("PayType", "学币");//支付方式
        } else if(payType == 1 || payType == 2 || payType == 3){
            map.put("PayType", "第三方");//支付方式
        } else {
            if(whichPay == 1){
                map.put("PayType", "支付宝");//支付方式
            }else if(whichPay == 3){
                map.put("PayType", "花呗");//支付方式
            }else{
                map.put("PayType", "微信");//支付方式
            }
        }
        TrackingEvents.trackEvent(TrackingEvents.confirmPayDetailsEvent, map);
    }
    /**
     * 跟踪 -- 确定支付订单
     */
    private void trackPaymentProducts(String orderID, int payType, int whichPay) {
        // The per-product payment event, built the same way as trackOrderProducts plus the
        // pay-type label.
        if (opList == null || opList.size() == 0)
            return;
        for (SureOrderFiveBean.OpListBean bean : opList) {
            Map<String, Object> map = new HashMap<>();
            map.put("ExamID", UIUtils.getExamID());
            map.put("ExamName", UIUtils.getExamName());
            if (sensorsBean != null) {
                map.put("Category", sensorsBean.getEnterType() == 0 ? "课程套餐" : "会员");
                if (!TextUtils.isEmpty(sensorsBean.getModuleType())) {
                    map.put("ModuleType", sensorsBean.getModuleType());
                }
                if (!TextUtils.isEmpty(sensorsBean.getServiceLife())) {
                    map.put("ServiceLife", sensorsBean.getServiceLife());
                }
                if(!TextUtils.isEmpty(sensorsBean.getClassSpecies())){
                    map.put("ClassSpecies", sensorsBean.getClassSpecies());
                }
                if (!TextUtils.isEmpty(sensorsBean.getCourseId())) {
                    map.put("CourseId", sensorsBean.getCourseId());
                }
                if (!TextUtils.isEmpty(sensorsBean.getCourseName())) {
                    map.put("CourseName", sensorsBean.getCourseName());
                }
            }
            if (requestParams != null && requestParams.size() > 0) {
                for (RequestSureOrderParamsBean param : requestParams) {
                    if (bean.getProductId().equals(param.getProductId())) {
                        if (param.getOrderCreateType() == 1) { // 定金购
                            map.put("DiscountTypes", "定金购");
                        } else if (param.getOrderCreateType() == 2) { // 闪购
                            map.put("DiscountTypes", "闪购");
                        }
                        break;
                    }
                }
            }
            map.put("BuyService", bean.getProductTitle());

            map.put("OriginalPrice", UIUtils.formatDouble(bean.getPrice()));
            map.put("CurrentPrice", UIUtils.formatDouble(bean.getCurrentPrice()));
            map.put("OrderID", orderID);
            if(payType == 0){
                map.put("PayType", "学币");//支付方式
            } else if(payType == 1 || payType == 2 || payType == 3){
                map.put("PayType", "第三方");//支付方式
            } else {
                if(whichPay == 1){
                    map.put("PayType", "支付宝");//支付方式
                }else if(whichPay == 3){
                    map.put("PayType", "花呗");//支付方式
                }else{
                    map.put("PayType", "微信");//支付方式
                }
            }
            TrackingEvents.trackEvent(TrackingEvents.confirmPayEvent, map);
        }
    }

    @Override
    public void getShareDiscounts(ShareDiscountsBean discountsBean, boolean selectById) {
        // Ignored unless the response carries a non-empty policy id. Saving that id means later
        // price requests include the policy.
        if(discountsBean!=null&&!TextUtils.isEmpty(discountsBean.getId())){
            policyId = discountsBean.getId();
            // The VIP credit and savings texts are hidden, and the pay button is swapped for the
            // share button and share price.
            vipUpgradeLayout.setVisibility(View.GONE);
            shengMoney.setVisibility(View.GONE);
            //显示分享折扣
            setShareMode(true);
            // Starts from the current actual price.
            double originPriceNum = priceBean.getActualPrice(); //获取实付
            //折扣金额
            if(discountsBean.getType() == 1){ // 1 折扣，其他满减
                tvGesture.setText("分享至微信，可再享" + discountsBean.getDiscountName() +"折优惠");
                try {
                    // Type 1 multiplies by the discount rate: an actual price of 200 with discount
                    // "0.9" gives 180. A discount that fails to parse is caught, and the price
                    // stays 200.
                    originPriceNum *= Double.parseDouble(discountsBean.getDiscount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                tvGesture.setText("分享至微信，可再享满" + discountsBean.getOverMoney()
                        + "减" + discountsBean.getReduceMoney() + "优惠");
                // Spend-and-reduce subtracts the reduction directly: 200 minus 30 gives 170.
                originPriceNum -= discountsBean.getReduceMoney();

            }
            // Formatted by UIUtils.setTwoFormat after the prefix.
            tvSharePrice.setText("分享价¥" + UIUtils.setTwoFormat(originPriceNum));
        }
    }
    /**
     * 分享订单
     */
    private void shareOrder() {
        // The ${product_name} placeholder in the share description is filled from the params map
        // passed to shareToChannels.
        String shareUrl = ApiUrls.WAP_BASE + "/h/${exam_sign}.html";

        ShareFriendBean shareFriendBean = new ShareFriendBean(SureOrderFiveActivity.this,
                "示例课堂 为精准而生", "${product_name}",
                shareUrl, new OnUserShareResultListener() {
            @Override
            public void success() {
                // Success, error and cancel all do the same three things: mark the order as
                // shared, reprice with the share state and bring back the pay button. The lower
                // price is therefore applied whether or not the share went through.
                isShare = true;
                loadSureOrder();
                setShareMode(false);
            }
            @Override
            public void error() {
                isShare = true;
                loadSureOrder();
                setShareMode(false);
            }
            @Override
            public void cancel() {
                isShare = true;
                loadSureOrder();
                setShareMode(false);
            }
        }, AppConstants.statusThirtySeven, "");
        // The share is sent only to the WEIXIN channel listed below.
        shareFriendBean.setSingleChannel(false);

        Map<String, String> params = new HashMap<>();
        // The title of the first main product fills the product_name placeholder.
        params.put("product_name", opList.get(0).getProductTitle()); //第一个商品
        ShareUtils.shareToChannels(shareFriendBean, new SHARE_CHANNEL[]{SHARE_CHANNEL.WEIXIN}, params);
    }
    private void setShareMode(boolean share){
        // Share mode hides the pay button and shows the share text, share price and share button;
        // passing false reverses all four.
        goPay.setVisibility(share ? View.GONE : View.VISIBLE);
        tvGesture.setVisibility(share ? View.VISIBLE : View.GONE);
        tvSharePrice.setVisibility(share ? View.VISIBLE : View.GONE);
        tvShare.setVisibility(share ? View.VISIBLE : View.GONE);
    }
}
