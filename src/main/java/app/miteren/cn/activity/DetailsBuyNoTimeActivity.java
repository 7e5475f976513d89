/*
 * Purchase sheet for a product passed in the intent, without a time choice. initUiAndListener
 * reads the extras, fills the views from product.Data, and builds the gift list and the protocol
 * links. onCheckedChanged keeps useAlipay in step with the payment radio group. A tap on the price
 * strip or the buy button reads agreeProtocol, selectedGifts and useAlipay. It then either
 * notifies animHelper for visitors or builds a ProductOrderPayController around the order WebView.
 * onActivityResult forwards one result to that controller, and finish and the back key both close
 * with the parent's exit animation.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.CouponListAdapter2;
import app.miteren.cn.adapter.GiftAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetProductsBean;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.PositionListener;
import app.miteren.cn.utils.ProductOrderPayController;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

/**
 * 不可选择的购买界面
 */
public class DetailsBuyNoTimeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Starts false to match the WeChat button checked in initUiAndListener. Only onCheckedChanged
     * changes it, and it is read when the controller is built.
     */
    private boolean useAlipay = false;//是否使用支付宝付款，true为支付宝，false为微信支付

    public RelativeLayout noTimeLayout;
    /**
     * No shown code reassigns the coupon code or type, so the controller receives the empty
     * strings.
     */
    private String couponCode = "";
    private String couponType = "";

    LinearLayout priceLayout;

    ImageView deleteButton;

    TextView typeLabel;

    CheckBox protocolCheckBox;//协议选择框

    LinearLayout protocolLayout;
    TextView frontTypeLabel;
    LinearLayout invoiceProtocolLayout;

    /**
     * Starts true, and each checkbox click flips it whatever the box shows. It is only consulted
     * when hasProtocol is true.
     */
    private boolean agreeProtocol = true;
    private String agreementText;
    public boolean hasProtocol = false;//是否有协议
    public LinearLayout giftLayout;//礼物布局
    public ImageView giftImage;//礼物图片
    public RecyclerView giftRecycler;//礼物列表
    GiftAdapter giftAdapter;
    /**
     * Holds at most one title, because the gift listener clears the set before adding.
     */
    Set<String> selectedGifts = new HashSet<>();
    /**
     * Keeps the full price even for deposit products, whose label shows FrontMoney instead.
     */
    public double price;

    @Override
    public int initContentView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_details_buynotime;
    }

    @Override
    protected void initBundle() {

    }

    private LinearLayout backLayout;

    private GetProductsBean product = null;//商品信息bean
    private WebView orderWebView;//下单用的WebView
    private LinearLayout detailsLayout;
    private LoadingDialog loadingHelper; //设置网络请求等待框
    private RadioGroup payGroup;//付款方式
    private RadioButton weixinButton;//微信按钮
    private RadioButton alipayButton;//支付宝按钮
    private TextView buyButton;//购买按钮
    private CustomToast toastUtil;//toast提示工具类

    private TextView titleText, priceText, teachersText, canSaleCountText, classHoursText;
    private EditText addressEdit, consigneeEdit, mobileEdit, postcodeEdit;
    private LinearLayout addressSelectLayout;
    private ImageView depositImage;//定金标记
    private Boolean isHasReal;

    private String addressText, consigneeText, mobileText, postcodeText;

    private ListView couponListView;
    private CouponListAdapter2 couponAdapter;//优惠券适配器
    private ProductOrderPayController orderHelper;

    private PositionListener animHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {
        toastUtil = new CustomToast(this);

        loadingHelper = new LoadingDialog(this);
        // getExtras() must be non-null and must carry "productsBeanData", because product.Data is
        // dereferenced without a check below.
        animHelper = (PositionListener) this.getIntent().getExtras().getSerializable("DetailsBuyNoTimeActivity");
        isHasReal = getIntent().getExtras().getBoolean("IsHasReal");
        product = (GetProductsBean) this.getIntent().getExtras().getSerializable("productsBeanData");
        noTimeLayout = (RelativeLayout) findViewById(R.id.ll_detailsno);
        backLayout = (LinearLayout) findViewById(R.id.ll_details);
        backLayout.setOnClickListener(this);
        detailsLayout = (LinearLayout) findViewById(R.id.datails_ll);
        payGroup = (RadioGroup) findViewById(R.id.details_rg_zhifu);
        weixinButton = (RadioButton) findViewById(R.id.details_weixin);
        alipayButton = (RadioButton) findViewById(R.id.details_alipay);
        addressSelectLayout = (LinearLayout) findViewById(R.id.dizhi_selset_ll);
        titleText = (TextView) findViewById(R.id.datailsno_title); //商品名
        priceText = (TextView) findViewById(R.id.details_price); //价格
        teachersText = (TextView) findViewById(R.id.datails_teachers); //讲师名字
        canSaleCountText = (TextView) findViewById(R.id.datails_canSaleCount); //剩余多少名
        depositImage = (ImageView) findViewById(R.id.ivDingJin);//定金符号
        classHoursText = (TextView) findViewById(R.id.datails_updateClassHoursCount); //课时
        addressEdit = (EditText) findViewById(R.id.ed_datails_address); //地址
        consigneeEdit = (EditText) findViewById(R.id.ed_datails_consignee); //收件人
        mobileEdit = (EditText) findViewById(R.id.ed_datails_mobile); //电话
        postcodeEdit = (EditText) findViewById(R.id.ed_datails_postcode); //邮编
        couponListView = (ListView) findViewById(R.id.details_youhui_lv); //优惠券列表

        priceLayout = (LinearLayout) findViewById(R.id.details_price_ll);
        priceLayout.setOnClickListener(this);
        deleteButton = (ImageView) findViewById(R.id.detail_delete);
        deleteButton.setOnClickListener(this);
        typeLabel = (TextView) findViewById(R.id.details_no_type);
        protocolCheckBox = (CheckBox) findViewById(R.id.details_no_protocol_estimate_iv);
        protocolLayout = (LinearLayout) findViewById(R.id.details_no_protocol_ll);
        frontTypeLabel = (TextView) findViewById(R.id.detail_front_type);
        invoiceProtocolLayout = (LinearLayout) findViewById(R.id.invoice_protocol_estimate_ll);

        //礼物的处理
        giftLayout = (LinearLayout) findViewById(R.id.gift_ll);
        giftImage = (ImageView) findViewById(R.id.gift_img);
        giftRecycler = (RecyclerView) findViewById(R.id.gift_recycler);

        // Hidden by default and shown only when the product has at least one gift.
        giftLayout.setVisibility(View.GONE);//设置赠送的礼品是否显示
        if (product.Data.ListProductsFrontGift != null && product.Data.ListProductsFrontGift.size() > 0) {
            giftLayout.setVisibility(View.VISIBLE);//设置赠送的礼品是否显示
            giftAdapter = new GiftAdapter(product.Data.ListProductsFrontGift);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            giftRecycler.setLayoutManager(manager);
            giftRecycler.setAdapter(giftAdapter);

            giftImage.setVisibility(View.GONE);
            // The extra gift image appears only beyond three gifts: 4 gifts show it, 3 leave it
            // hidden.
            if (product.Data.ListProductsFrontGift.size() > 3) {
                giftImage.setVisibility(View.VISIBLE);
            }
            //选择感兴趣的礼品
            giftAdapter.setListener(new GiftAdapter.GiftSelectListener() {
                @Override
                public void onGiftSelected(String giftTitle) {
                    // Refreshes the list, then replaces the set's contents, so only the latest
                    // pick reaches the order.
                    giftAdapter.notifyDataSetChanged();
                    selectedGifts.clear();
                    selectedGifts.add(giftTitle);
                }
            });
        }


        // Always two decimals with at least one integer digit: 12.5 becomes "12.50" and 0.5
        // becomes "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");
        orderWebView = (WebView) findViewById(R.id.detail_order_webview);
        //WebSettings优化
        WebSettings webSettings = orderWebView.getSettings();
        //提高渲染的优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置这个WebView支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 设置WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        int size = webSettings.getMinimumFontSize();
        // Raises the minimum font size eight points above the WebView's current value.
        webSettings.setMinimumFontSize(size + 8);
        //禁用文件协议
        webSettings.setAllowFileAccess(false);
        //设置字体的大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        typeLabel.setVisibility(View.GONE);
        frontTypeLabel.setVisibility(View.GONE);


        // The check is made before the listener is attached, so onCheckedChanged does not fire for
        // it and the WeChat background is set by hand.
        payGroup.check(R.id.details_weixin);
        payGroup.setOnCheckedChangeListener(this);
        weixinButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select2));
        detailsLayout.removeAllViews();

        buyButton = (TextView) findViewById(R.id.details_buy);
        buyButton.setOnClickListener(this);

        // IsFrontProduct 1 marks a deposit product; here it only toggles the deposit mark. The
        // label, price and class-hour changes follow below.
        if (product.Data.IsFrontProduct == 1) {
            depositImage.setVisibility(View.VISIBLE);
        } else {
            depositImage.setVisibility(View.GONE);
        }

        //协议
        hasProtocol = false;
        // The layout stays hidden and hasProtocol stays false unless at least one protocol exists.
        // That flag alone decides whether the buy path checks agreeProtocol.
        invoiceProtocolLayout.setVisibility(View.GONE);
        if (product.Data.Protocols != null && product.Data.Protocols.size() > 0) {
            hasProtocol = true;
            invoiceProtocolLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < product.Data.Protocols.size(); i++) {
                // Copied into a final local so that each click listener opens its own protocol's
                // url and title.
                final int index = i;
                View protocolItemView = UIUtils.inflate(R.layout.item_details_buy_protocol);
                TextView protocolText = (TextView) protocolItemView.findViewById(R.id.protocol_title);

                if (i == 0) {
                    protocolText.setText(Html.fromHtml("我已阅读并同意<font color='#FF790B'>《" + product.Data.Protocols.get(i).Title + "》</font>"));
                } else {
                    protocolText.setText(Html.fromHtml("<font color='#FF790B'>《" + product.Data.Protocols.get(i).Title + "》</font>"));
                }

                protocolText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLog.logInfo("选择的第几个" + index);
                        Intent webViewIntent = new Intent(DetailsBuyNoTimeActivity.this, Activity_WebView.class);
                        webViewIntent.putExtra("url", product.Data.Protocols.get(index).Url);
                        webViewIntent.putExtra("title", product.Data.Protocols.get(index).Title);
                        startActivity(webViewIntent);
                    }
                });

                // Items go into protocolLayout, while visibility is controlled on
                // invoiceProtocolLayout.
                protocolLayout.addView(protocolItemView);
            }
        }

        protocolCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置协议是否已点击
                agreeProtocol = !agreeProtocol;
            }
        });


        price = product.Data.Price;
        titleText.setText(product.Data.Title + "");//商品的名字
        priceText.setText(df.format(product.Data.Price) + "");//商品的价格
        //设置（老师和老师名字）和（剩余数量和限售数量）
        teachersText.setText("授课老师：" + product.Data.Teachers);
        canSaleCountText.setText(Html.fromHtml("剩余<font color='#FF6700'>" + product.Data.CanSaleCount + "</font>席  限售" + product.Data.LimitSaleCount + "席"));
        buyButton.setText("立即购买");

        // For deposit products this overrides the button text and the price label set just above,
        // showing FrontMoney and its title.
        if (product.Data.IsFrontProduct == 1) {
            buyButton.setText("支付定金");
            typeLabel.setVisibility(View.VISIBLE);
            frontTypeLabel.setVisibility(View.VISIBLE);
            frontTypeLabel.setText(product.Data.FrontMoneyTitle + "");//定金的标题
            priceText.setText(df.format(product.Data.FrontMoney) + "");//定金的价格
        }

        // Prefills the address form only when the server sent a saved address; otherwise the
        // fields keep their layout defaults.
        if (product.Data.UserAddress != null) {
            addressEdit.setText(product.Data.UserAddress.Address);
            consigneeEdit.setText(product.Data.UserAddress.Consignee);
            mobileEdit.setText(product.Data.UserAddress.Mobile);
            postcodeEdit.setText(product.Data.UserAddress.Postcode);
        }

        // A null count clears the label. Deposit products show the count alone in grey, others as
        // "已更新N课时".
        if (product.Data.UpdateClassHoursCount == null) {
            classHoursText.setText("");
        } else {
            if (product.Data.IsFrontProduct == 1) {
                classHoursText.setText(Html.fromHtml("<font color='#AFB0B5'>" + product.Data.UpdateClassHoursCount + "</font>课时"));//定金课时的颜色设置
            } else {
                classHoursText.setText("已更新" + product.Data.UpdateClassHoursCount + "课时");
            }
        }


        // Every branch in this method leaves the three static PositionListener fields at 1.
        PositionListener.DetailActivityNames.sortMax = 1;
        PositionListener.DetailActivityNames.sortIndex = 1;
        PositionListener.DetailActivityNames.sortCount = 1;

        // The price strip turns the fixed red for products not yet bought and textColor6 for
        // bought ones.
        if (!product.Data.IsBuy) {
            priceLayout.setBackgroundColor(Color.parseColor("#FE5548"));
            PositionListener.DetailActivityNames.sortMax = 1;
            PositionListener.DetailActivityNames.sortIndex = 1;
            PositionListener.DetailActivityNames.sortCount = 1;
        } else {
            priceLayout.setBackgroundColor(UIUtils.getColor(R.color.textColor6));
            PositionListener.DetailActivityNames.sortMax = 1;
            PositionListener.DetailActivityNames.sortIndex = 1;
            PositionListener.DetailActivityNames.sortCount = 1;
        }

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Compares by view id and swaps the two backgrounds by hand, since the selected look is
        // drawn that way. It also records the method for the next buy tap.
        if (checkedId == weixinButton.getId()) {
            DebugLog.logInfo("微信");
            weixinButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select2));
            alipayButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_unselect));
            useAlipay = false;
        } else if (checkedId == alipayButton.getId()) {
            DebugLog.logInfo("支付宝");
            weixinButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_unselect));
            alipayButton.setBackgroundDrawable(UIUtils.getDrawable(R.mipmap.order_select2));
            useAlipay = true;
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_details:
                finish();
                break;
            case R.id.detail_delete:
                finish();
                break;
            // The price strip and the buy button share one purchase path.
            case R.id.details_price_ll:
            case R.id.details_buy:
                // Stored in fields, but the controller below reads the EditTexts again rather than
                // these fields.
                addressText = addressEdit.getText().toString();
                consigneeText = consigneeEdit.getText().toString();
                mobileText = mobileEdit.getText().toString();
                postcodeText = postcodeEdit.getText().toString();

                // Protocol agreement is checked before gift choice; each failure shows a toast and
                // returns without touching the PositionListener fields.
                if (hasProtocol) {  //如果有协议
                    if (!agreeProtocol) {
                        toastUtil.showMessage("请先同意购买协议");
                        return;
                    }
                }

                //有礼品但没选择时不能购买
                if (product != null && product.Data != null && product.Data.ListProductsFrontGift != null && product.Data.ListProductsFrontGift.size() > 0) {
                    if (selectedGifts == null || selectedGifts.size() <= 0) {
                        toastUtil.showMessage("请选择赠品");
                        return;
                    }
                }

                if (!product.Data.IsBuy) {//如果没有购买
                    // IsVisitor defaults to false when unset. Visitors get
                    // animHelper.onPositionUpdate(1, 0, -90) and sortIndex 0 instead of an order.
                    if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                        //游客
                        animHelper.onPositionUpdate(1, 0, -90);
                        PositionListener.DetailActivityNames.sortMax = 1;
                        PositionListener.DetailActivityNames.sortIndex = 0;
                        PositionListener.DetailActivityNames.sortCount = 1;
                    } else {
                        DebugLog.logInfo("不是游客点击购买" + getIntent().getStringExtra("LiveActivityId"));
                        // A new controller is built on every tap, replacing the earlier one that
                        // onActivityResult would reach. LiveActivityId is null when the extra is
                        // absent.
                        orderHelper = new ProductOrderPayController(this, orderWebView, useAlipay, product.Data.ProductsType, product.Data.Id, product, "" + addressEdit.getText(), "" + consigneeEdit.getText(), "" + mobileEdit.getText(), "" + postcodeEdit.getText(), couponCode, couponType, noTimeLayout, 0,
                                getIntent().getStringExtra("LiveActivityId"), selectedGifts);
                        PositionListener.DetailActivityNames.sortMax = 1;
                        PositionListener.DetailActivityNames.sortIndex = 1;
                        PositionListener.DetailActivityNames.sortCount = 1;
                    }
                } else {
                    // Bought products only get a toast, and the static fields are reset to 1.
                    toastUtil.showMessage("您已购买");
                    PositionListener.DetailActivityNames.sortMax = 1;
                    PositionListener.DetailActivityNames.sortIndex = 1;
                    PositionListener.DetailActivityNames.sortCount = 1;
                }

                break;
            default:
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("DetailsBuyNoTimeActivity requestCode=" + requestCode + ";resultCode=" + resultCode);
        // Acts only on request 7 with result 100, and only after a buy tap has created a
        // controller; it then calls onSignProtocolChecked(false).
        if (requestCode == 7 && resultCode == 100) {
            if (orderHelper != null) {
                orderHelper.onSignProtocolChecked(false);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The animation is set on the parent activity, so this relies on the activity being hosted
        // inside one.
        this.getParent().overridePendingTransition(0, R.anim.detailsbuy_close2);//DetailsBuyNoTimeActivity关闭效果
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish so that the close animation runs; returning true stops the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DebugLog.logInfo("不是游客点击购买返回键");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
