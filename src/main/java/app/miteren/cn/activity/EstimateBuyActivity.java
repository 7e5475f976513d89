/*
 * Checkout screen for a single study product: it reads the product and purchase type from the
 * launching Intent, loads the purchase protocol, the price estimate and recent-order tips, then
 * lets the user pick a period and optional package and pays through PayPresenter. Data flows from
 * BuyOrderPresenter into showEstimate, which stores the estimate in data; selectItem turns the
 * chosen option into currentPrice, originalPrice, serviceLife and chapterPackage. The confirm
 * button asks ShareDiscountPresenter for a share discount, and getShareDiscounts either calls
 * submitOrder directly or goes through a WeChat share first. submitOrder either creates the order
 * or routes through the protocol-signing screen (request code 7), and createOrderSuccess hands the
 * new order to the payment flow.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.EstimateBuyAdapter;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.EstimateBuyBean;
import app.miteren.cn.bean.SHARE_CHANNEL;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.interf.OnEstimateBuySelectListener;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.buy.contract.PaymentContract;
import app.miteren.cn.page_module.buy.presenter.BuyOrderPresenter;
import app.miteren.cn.page_module.dialog.ProductAgreementDialog;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.myself.activity.UserSignProtocolActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.presenter.LastOrderTipsPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.presenter.ShareDiscountPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.SpaceItemDecoration;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CustomTipsView;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.ShareDiscountsView;
import app.miteren.cn.view.dialog.ExitConfirmDialog;
import app.miteren.cn.view.dialog.ShareDiscountDialog;

import cn.miteren.jlyoutiku.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 安全支付页
 */
public class EstimateBuyActivity extends BaseLoadAbstractActivity implements View.OnClickListener,
        LastOrderTipsPresenter.LastOrderTipsView,
        OnEstimateBuySelectListener,
        PaymentContract.OrderView,
        ShareDiscountsView,
        PaymentView {

    /**
     * Tapping this row flips estimate_buy_cb, whose change listener re-prices the current option
     * through selectItem.
     */
    RelativeLayout checkLayut;
    public TextView estimate_buy_confirm;
    public CheckBox estimate_buy_cb;
    public TextView estimate_buy_title;
    public TextView estimate_buy_price;
    public TextView estimate_buy_total;
    public RecyclerView recycler_view_test_rv;
    public WebView user_protocol_estimate_wb;
    public CheckBox invoice_protocol_estimate_iv;
    public LinearLayout invoice_protocol_estimate_ll;
    private ProductAgreementDialog termsDialog;

    private EstimateBuyAdapter discountAdapter;
    private EstimateBuyBean.Data data;
    private String productId;    //要购买产品的产品ID
    private String productTitle;
    private String sysClassId;//试题所在的科目
    private String buyType;//购买类型 1考点练习2高频题库
    private String tagId; //模块ID
    private int difficultType;//难度类型 1高频考点2高频易错

    /**
     * Starts true, so buying is allowed until the protocol checkbox is tapped; each tap on
     * invoice_protocol_estimate_iv flips it and recolours the confirm button.
     */
    private boolean protocolAgreed = true;
    private double currentPrice;
    private double originalPrice;

    /**
     * Index into the discount option list; the checkbox listener re-runs selectItem with this
     * value, so it must match an existing option once data is loaded.
     */
    private int selectedIndex = 1;
    private ShareDiscountPresenter orderPresenter;
    /**
     * Set from the chosen option's TotalMonth in selectItem and sent with order creation; the
     * tracking code labels it as months, days or permanent depending on how many options exist.
     */
    private int serviceLife = 0;        //套餐周期
    /**
     * 1 when the package checkbox was ticked at the last selectItem call, otherwise 0; passed
     * unchanged to signProtocol and createOrderByType.
     */
    private int chapterPackage = 0;     //1打包购  0不是（默认）
    private String discountText;
    /**
     * Built once when the activity object is constructed, so it uses the exam name current at that
     * moment; shown highlighted in the share discount dialog.
     */
    private String groupName = AppUtils.getExamName() + "微信群";
    private ShareDiscountDialog shareDialog;
    /**
     * Becomes 1 only in the share success callback; every share outcome then calls submitOrder,
     * which sends this value with the order.
     */
    private int shareState = 0;         //0未分享 1已分享
    private boolean shared = false;

    private DialogPrompt dialogPrompt;
    private PayPresenter payPresenter;
    private LastOrderTipsPresenter sharePresenter;
    private ExitConfirmDialog exitDialog;
    CustomTipsView tipsOrderView;
    private String enterTitle;       //入口标题
    TextView tvTag;
    ImageView floatingBtn;
    TextView tvDiscount;
    TextView tvNotBuy;
    TextView tvHint;
    LinearLayout estimateOtherLayout;
    TextView tvMemberHint;
    TextView tvVipHint;
    TextView toMemberBtn;
    LinearLayout vipLayout;
    ImageView goVipBtn;
    RelativeLayout zhangjieVipLayout;
    TextView tvZhangjieHint;
    TextView tvDiscountPrice;
    TextView tvDiscountsGesture;
    WebView payWebView;

    private CreateNewOrderBean newOrder;
    /**
     * Set by showEstimate; until then the back key is not intercepted, so the user can leave
     * without the exit confirmation.
     */
    private boolean dataLoaded = false;        //页面数据是否已经加载

    @Override
    protected BasePresenter createPresenter() {
        // The base class keeps this instance as presenter, which the rest of the activity casts
        // back to BuyOrderPresenter.
        return newBuyPresenter();
    }

    @Override
    protected void initBundle() {
        // Missing extras stay null (DifficultType defaults to 0); a null or empty buyType is what
        // the rest of the activity treats as the chapter course case.
        Intent intent = getIntent();
        if (intent != null) {
            sysClassId = intent.getStringExtra("SysClassId");
            productId = intent.getStringExtra("id");
            productTitle = intent.getStringExtra("title");
            tagId = intent.getStringExtra("TagID");
            buyType = intent.getStringExtra("type");
            difficultType = intent.getIntExtra("DifficultType", 0);
            enterTitle = intent.getStringExtra("enterTitle");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Visitors keep the prompt dialog; for signed-in users it is cancelled and the pay
        // presenter is told the app came back, which covers returning from the WeChat payment app.
        Boolean visitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
        if (!visitor) {
            dialogPrompt.onCancel();
            if (payPresenter != null)
                payPresenter.resumeAfterWeixinReturn();
        }
        //重启动画
        if (tipsOrderView != null) {
            tipsOrderView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tipsOrderView != null) {
            tipsOrderView.stop();
        }
    }

    @Override
    public void initUiAndListener() {
        // The three presenters must exist before initViews, because the views' listeners and the
        // tips callback call into them.
        payPresenter = new PayPresenter(this);
        orderPresenter = new ShareDiscountPresenter(this);
        sharePresenter = new LastOrderTipsPresenter(this);
        initViews();
        initPromptDialog();
        //初始化退出对话框
        exitDialog = new ExitConfirmDialog.Builder(this)
                .setListener(new ExitConfirmDialog.ExitListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onLeftClick(Dialog dialog) {
                        // Only the left button of the exit dialog closes the screen; the confirm
                        // button does nothing.
                        finish();
                    }
                })
                .build();
        //初始化分享折扣对话框
        shareDialog = new ShareDiscountDialog(this);

        //请求最新订单提示数据
        tipsOrderView.setOnRequestDataListener(new CustomTipsView.OnRequestDataListener() {
            @Override
            public void onRequestData() {
                // The tips view asks for new data through this callback, so the same request as in
                // initNetData is repeated whenever it runs out of tips.
                sharePresenter.loadLastOrderTips(null);
            }
        });
    }

    /**
     * Picks the prompt title from buyType and difficultType; for example buyType "2" with
     * difficultType 1 gives 高频考点, an empty buyType gives 章节课, and any other non-empty value falls
     * back to 考点练习.
     */
    private void initPromptDialog() {
        String title;
        if (TextUtils.isEmpty(buyType)) {
            title = "章节课";
        } else {
            if ("2".equals(buyType)) {
                if (difficultType == 1) {
                    title = "高频考点";
                } else if (difficultType == 2) {
                    title = "高频易错";
                } else {
                    title = "高频题库";
                }
            } else if ("1".equals(buyType)) {
                title = "考点练习";
            } else {
                title = "考点练习";
            }
        }
        dialogPrompt = new DialogPrompt(this, 2, title);
    }

    protected BuyOrderPresenter newBuyPresenter() {
        return new BuyOrderPresenter(this);
    }

    /**
     * Wires the title bar, package checkbox, discount list, protocol WebView and member hints; it
     * reads the Intent fields, so initBundle must have run first.
     */
    private void initViews() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("安全支付");
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show().show();
            }
        });

        estimate_buy_title.setText(productTitle + "");
        checkLayut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling here fires the checkbox listener below, so the row and the checkbox
                // share one re-pricing path.
                estimate_buy_cb.setChecked(!estimate_buy_cb.isChecked());
            }
        });
        estimate_buy_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //选择的期限
                selectItem(selectedIndex);
            }
        });

        // Adds the strike-through flag while keeping the existing paint flags, so the original
        // price shows crossed out.
        estimate_buy_price.getPaint().setFlags(estimate_buy_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        estimate_buy_confirm.setOnClickListener(this);

        //这样就能够实现水平方向的滑动
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Horizontal layout lets the period options scroll sideways in one row.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view_test_rv.setLayoutManager(lm);

        discountAdapter = new EstimateBuyAdapter();
        discountAdapter.setOnSelectListener(this);

        int spacing = UIUtils.dip2px(10);
        recycler_view_test_rv.addItemDecoration(new SpaceItemDecoration(spacing));
        recycler_view_test_rv.setAdapter(discountAdapter);

        invoice_protocol_estimate_iv.setOnClickListener(this);

        WebSettings webSettings = user_protocol_estimate_wb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        user_protocol_estimate_wb.setBackgroundColor(0); // 设置背景色
        user_protocol_estimate_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The terms dialog is created on the first link tap and reused afterwards; each
                // tap only swaps its URL.
                if (termsDialog == null) {
                    termsDialog = new ProductAgreementDialog(EstimateBuyActivity.this);
                }
                termsDialog.setUrlAndTitle(url, "服务条款");
                termsDialog.show().show();
                // Returning true stops the WebView from navigating, so the protocol text stays in
                // place while the link opens in the dialog.
                return true;
            }
        });
        //去除长按事件
        user_protocol_estimate_wb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                // Consuming the long click suppresses the WebView's text selection menu.
                return true;
            }
        });

        //初始化会员文字
        if (TextUtils.isEmpty(buyType)) {
            // Colours characters 0 to 4, which is the leading 免费畅学 phrase.
            tvMemberHint.setText(UIUtils.changeColorText("免费畅学章节课，开通PLUS即享", 0, 4, Color.parseColor("#F94C3B")));
            vipLayout.setVisibility(View.GONE);
            tvZhangjieHint.setVisibility(View.VISIBLE);//套餐说明
            //考试配置已开启，并且开启PLUS会员配置，就显示升级或开通VIP
            if (AppUtils.isOpenMemberService() && AppUtils.isOpenPlus()) {
                // The card image depends on the PLUS purchase type: type 1 shows the upgrade
                // image, any other value the open image.
                zhangjieVipLayout.setVisibility(View.VISIBLE);
                goVipBtn.setImageDrawable(ContextCompat.getDrawable(this,
                        AppUtils.getBuyPlusType() == 1 ? R.mipmap.estimate_vip_upgrade : R.mipmap.estimate_vip_open_img));
            } else {
                zhangjieVipLayout.setVisibility(View.GONE);
            }
        } else if ("2".equals(buyType)) {
            String name = "免费畅学" + enterTitle + "，开通SVIP即享";
            // The index of the fixed phrase is looked up so that the four coloured characters stay
            // correct whatever enterTitle contains.
            int start = name.indexOf("免费畅学");
            tvMemberHint.setText(UIUtils.changeColorText(name, start, start + 4, Color.parseColor("#F94C3B")));
            // Member hints for this type show only when the member service is open; showEstimate
            // later narrows this further with IsShowImg.
            vipLayout.setVisibility(AppUtils.isOpenMemberService() ? View.VISIBLE : View.GONE);
            zhangjieVipLayout.setVisibility(View.GONE);
            tvZhangjieHint.setVisibility(View.GONE);//套餐说明
        } else if ("1".equals(buyType)) {
            String name;
            if (!TextUtils.isEmpty(enterTitle)) {
                name = "免费畅学" + enterTitle + "，开通VIP即享";
            } else {
                name = "免费畅学考点练习，开通VIP即享";
            }
            int start = name.indexOf("免费畅学");
            tvMemberHint.setText(UIUtils.changeColorText(name, start, start + 4, Color.parseColor("#F94C3B")));
            vipLayout.setVisibility(AppUtils.isOpenMemberService() ? View.VISIBLE : View.GONE);
            zhangjieVipLayout.setVisibility(View.GONE);
            tvZhangjieHint.setVisibility(View.GONE);//套餐说明
        } else {
            vipLayout.setVisibility(View.GONE);
            zhangjieVipLayout.setVisibility(View.GONE);
            tvZhangjieHint.setVisibility(View.GONE);//套餐说明
        }

        // All three VIP entry points route to onClick, which chooses the target by view id.
        toMemberBtn.setOnClickListener(this);//点击我的会员
        goVipBtn.setOnClickListener(this);//点击立即开通
        zhangjieVipLayout.setOnClickListener(this);//点击VIP卡片
    }

    /**
     * Fires the protocol request, the price estimate request and the tips request together; their
     * results come back through showMessage, showEstimate or showSignProtocol, and
     * getTipsLastOrderSuccess.
     */
    @Override
    protected void initNetData() {
        ((BuyOrderPresenter) presenter).loadRegisterProtocol();
        ((BuyOrderPresenter) presenter).submitOrder(buyType, difficultType, productId, tagId, sysClassId);
        sharePresenter.loadLastOrderTips(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logged first so every result is recorded before the switch acts on it.
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logInfo("requestCode=" + requestCode + ";resultCode=" + resultCode);
        switch (requestCode) {
            // Request 100 with result 100 means the purchase finished elsewhere; the result is
            // passed up with the same code and the screen closes.
            case 100: {
                //购买成功 返回刷新数据
                if (resultCode == 100) {
                    setResult(100);
                    finish();
                }
                break;
            }
            // Request 7 is the signing screen opened by showSignProtocol; result 100 means it was
            // signed, so the order is created with the selections made before leaving.
            case 7: {
                //签署协议回来
                if (resultCode == 100) {
                    ((BuyOrderPresenter) presenter).createOrderByType(
                            buyType,
                            tagId,
                            difficultType,
                            productId,
                            chapterPackage,
                            serviceLife,
                            shareState);
                }
                break;
            }
        }
        // Every result is also forwarded to the pay presenter, including codes handled above, so
        // payment callbacks are not lost.
        if (payPresenter != null) {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 各控件的点击事件
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.estimate_buy_confirm: {
                // Checked before anything else, so neither the visitor prompt nor a discount
                // request happens while the protocol is not agreed.
                if (!protocolAgreed) {
                    myToast.showMessage("请先同意购买协议");
                    return;
                }
                // Visitors get the prompt dialog instead of a purchase; signed-in users go on to
                // the share discount lookup.
                Boolean visitor = (Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false);
                if (visitor) {
                    dialogPrompt.onConfirm();
                } else {
                    dialogPrompt.onCancel();
                    // The price is sent as a two-decimal string; the answer arrives in
                    // getShareDiscounts, which decides whether to submit directly or offer a
                    // share.
                    String formatPrice = UIUtils.setTwoFormat(Double.valueOf(currentPrice));
                    orderPresenter.requestShareDiscounts(0, new String[]{productId}, null, formatPrice);
                }
                break;
            }
            case R.id.invoice_protocol_estimate_iv: {
                // Only the button colour and the flag change; the confirm listener stays attached
                // and reads protocolAgreed on each click.
                protocolAgreed = !protocolAgreed;
                int color = R.color.color_ff7200;
                if (!protocolAgreed) {
                    color = android.R.color.darker_gray;
                }
                estimate_buy_confirm.setBackgroundColor(UIUtils.getColor(color));
                break;
            }
            case R.id.estimate_vip_layout:
            case R.id.estimate_go_vip_btn: {
                // Both the VIP card and the open button use member type 63; only the tracking
                // title differs, upgrade for PLUS type 1 and open otherwise.
                int buyPlusType = UIUtils.getBuyPlusType();
                String entryTitle = buyPlusType == 1 ? "章节课下单页腰部-立即升级"
                        : "章节课下单页腰部-立即开通";
                MyVipActivity.start(this, UIUtils.getExamID(), 63, entryTitle);
                break;
            }
            case R.id.estimate_btm_vip_btn: {
                //跳转到会员中心
                String entryTitle = "章节课";
                // Member type follows buyType: empty gives 63 with 章节课, "2" gives 62 with
                // enterTitle, and every other value gives 24 with 考点练习.
                int vipType = 63;
                if (TextUtils.isEmpty(buyType)) {
                    entryTitle = "章节课";
                } else {
                    if ("2".equals(buyType)) {
                        entryTitle = enterTitle;
                        vipType = 62;
                    } else if ("1".equals(buyType)) {
                        entryTitle = "考点练习";
                        vipType = 24;
                    } else {
                        entryTitle = "考点练习";
                        vipType = 24;
                    }
                }
                MyVipActivity.start(this, UIUtils.getExamID(), vipType, entryTitle);
                break;
            }
        }
    }

    /**
     * Sends a purchase tracking event built from the current selection, then creates the order or
     * starts protocol signing; it is called from the no-discount path, the share dialog's left
     * button and every share callback.
     */
    private void submitOrder() {
        Map<String, Object> evenMap = new HashMap<>();
        if (enterTitle.contains("讲义") || enterTitle.contains("章节课")) {
            evenMap.put("ModuleType", "章节课");
        } else {
            evenMap.put("ModuleType", enterTitle);
        }
        evenMap.put("BuyService", productTitle);
        // A single option is labelled by serviceLife as days, with 0 meaning permanent; with
        // several options the same value is months, e.g. three options and serviceLife 6 gives
        // 6个月.
        if (data.Discount.MonthDiscountList.size() <= 1) {
            if (serviceLife == 0) {
                evenMap.put("ServiceLife", "永久");
            } else {
                evenMap.put("ServiceLife", serviceLife + "天");
            }
        } else {
            evenMap.put("ServiceLife", serviceLife + "个月");
        }
        // The package flag is recorded under a different key per type: IsBuyChapterPackage for the
        // chapter course, IsBuyTogether for buyType "2", and not at all for others.
        if (estimate_buy_cb != null) {
            if (TextUtils.isEmpty(buyType)) {
                evenMap.put("IsBuyChapterPackage", estimate_buy_cb.isChecked());
            } else if ("2".equals(buyType)) {
                evenMap.put("IsBuyTogether", estimate_buy_cb.isChecked());
            }
        }
        evenMap.put("OriginalPrice", UIUtils.formatDouble(originalPrice));
        evenMap.put("CurrentPrice", UIUtils.formatDouble(currentPrice));
        TrackingEvents.trackEvent(TrackingEvents.tiKuRushBuyEvent, evenMap);

        // When signing is not required the order is created right here; otherwise creation waits
        // for the signing screen, which showSignProtocol opens with request code 7 and
        // onActivityResult completes on result 100.
        boolean isSignProtocol = ((BuyOrderPresenter) presenter).signProtocol(buyType,
                difficultType,
                productId,
                tagId,
                serviceLife,
                chapterPackage,
                shareState);
        if (!isSignProtocol) {
            ((BuyOrderPresenter) presenter).createOrderByType(buyType,
                    tagId,
                    difficultType,
                    productId,
                    chapterPackage,
                    serviceLife,
                    shareState);
        }
    }

    /**
     * 点击返回按钮
     *
     * @param keyCode keyCode
     * @param event   KeyEvent
     * @return 事件方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After the estimate has loaded the back key opens the exit dialog instead of closing, and
        // the prompt dialog is dismissed first so the two do not overlap.
        if (keyCode == KeyEvent.KEYCODE_BACK && dataLoaded) {
            dialogPrompt.dismiss();
            exitDialog.show().show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_estimate_buy;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Receives the protocol HTML; the protocol row is made visible only once this text arrives.
     */
    @Override
    public void showMessage(String message) {
        invoice_protocol_estimate_ll.setVisibility(View.VISIBLE);
        // A null base URL means relative links in the HTML are not resolved against any site;
        // absolute links are caught by the WebViewClient set in initViews.
        user_protocol_estimate_wb.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
    }

    @Override
    public void showEstimate(EstimateBuyBean bean) {
        // Marks the page as loaded so the back key starts asking for confirmation.
        dataLoaded = true;
        setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

        // For question-bank types the extra product row is hidden unless the server reports a
        // bundled product, whose name fills the hint.
        if (!TextUtils.isEmpty(buyType)) {
            estimateOtherLayout.setVisibility(View.GONE);//先隐藏
            vipLayout.setVisibility(AppUtils.isOpenMemberService()
                    && bean.Data.IsShowImg == 1 ? View.VISIBLE : View.GONE);
            // The bundled product row shows only the tag and hint; the package discount and
            // not-bought counts belong to the chapter course layout.
            if (bean.Data.OtherIsProduct) {
                estimateOtherLayout.setVisibility(View.VISIBLE);
                tvTag.setVisibility(View.VISIBLE);
                //打包购折扣
                tvDiscount.setVisibility(View.GONE);
                //未购买
                tvNotBuy.setVisibility(View.GONE);
                //购买提示
                tvHint.setText("同时购买" + bean.Data.OtherProductName);
            }
        } else {
            // The chapter course case always shows the package row with its discount and chapter
            // counts, and never the question-bank VIP layout.
            vipLayout.setVisibility(View.GONE);
            estimateOtherLayout.setVisibility(View.VISIBLE);
            tvTag.setVisibility(View.GONE);

            //打包购折扣
            tvDiscount.setVisibility(View.VISIBLE);
            //未购买
            tvNotBuy.setVisibility(View.VISIBLE);
            //购买提示
            tvHint.setText("章节课套餐");

            // The discount is truncated to an int, so 8.5 shows as 打包购再8折; the span colours that
            // number.
            String text = "打包购再" + (int) bean.Data.Discount.AllPackDiscount + "折";
            String color = (int) bean.Data.Discount.AllPackDiscount + "";
            SpannableString spStr = new SpannableString(text);
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(color)) {
                // The prefix holds no digits, so the first match is the discount itself, e.g. "8"
                // at offset 4 giving span 4 to 5.
                int offset = text.indexOf(color);
                if (offset != -1) {
                    int start = offset;
                    int end = offset + color.length();
                    spStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_ff5a00)),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            tvDiscount.setText(spStr);
            tvNotBuy.setText("未购买" + bean.Data.TotalCount + "/" + bean.Data.ChapterCount + "章");
            //显示自定义PLUS描述
            if (!TextUtils.isEmpty(AppUtils.getBuyPlusText())) {
                tvVipHint.setVisibility(View.VISIBLE);
                tvVipHint.setText(AppUtils.getBuyPlusText());
            } else {
                tvVipHint.setVisibility(View.GONE);
            }
        }

        // data is stored only here, so selectItem before the estimate arrives finds it null and
        // shows the network toast instead of pricing.
        data = bean.Data;
        discountAdapter.setDiscounts(bean.Data.Discount.MonthDiscountList);
        discountAdapter.notifyDataSetChanged();
    }


    @Override
    public void showSignProtocol(UserSignResultBean resultBean, UserSignProtocolSubmitBean submitBean) {
        // Both beans are passed as extras for the signing screen; request code 7 ties its result
        // back to onActivityResult.
        Intent intent = new Intent(UIUtils.getContext(), UserSignProtocolActivity.class);
        intent.putExtra("UserSignResultBean", resultBean);
        intent.putExtra("submitBean", submitBean);
        startActivityForResult(intent, 7);
    }

    /**
     * 选择折扣
     *
     * @param position int
     */
    @Override
    public void selectItem(int position) {
        // Prices the option at position: discounts are on a ten-point scale and multiplied by 0.1,
        // and the month multiplier is the option's TotalMonth when there are several options or 1
        // when there is only one. The result sets currentPrice, originalPrice, serviceLife and
        // chapterPackage, which submitOrder and recordPayment read later.
        selectedIndex = position;
        //更新选择后的价格
        if (data != null
                && data.Discount != null
                && data.Discount.MonthDiscountList != null
                && data.Discount.MonthDiscountList.size() > 0) {
            EstimateBuyBean.Data.Discount.MonthDiscountList monthInfo = data.Discount.MonthDiscountList.get(position);
            // With one option showPriceTagMouth stays 1, so that option is priced as a single
            // unit; with more it becomes TotalMonth.
            int realMonth = data.Discount.MonthDiscountList.size();
            int showPriceTagMouth = realMonth;
            if (showPriceTagMouth > 1) {
                showPriceTagMouth = monthInfo.TotalMonth;
            }
            //本次要购买的月份数
            serviceLife = monthInfo.TotalMonth;
            // Both prices are worked out first and only then copied to the fields, so the fields
            // change together.
            double formatCurrentPrice;
            double formatOriginalPrice;
            //打包购
            if (estimate_buy_cb.isChecked()) {
                chapterPackage = 1;
                // Package price is OriginMoney × AllPackDiscount/10 × months × Discount/10, e.g.
                // 100 × 0.8 × 6 × 0.9 = 432.
                formatCurrentPrice = data.OriginMoney * data.Discount.AllPackDiscount * 0.1 * showPriceTagMouth * monthInfo.Discount * 0.1;
                formatOriginalPrice = data.OriginPrice * showPriceTagMouth;
                //几个模块类型
                if (!TextUtils.isEmpty(buyType) && buyType.equals("2")) {
                    // For buyType "2" the package price uses the combined price of both products,
                    // OtherAllPrice × months × Discount/10, in place of the value above; the
                    // original price is unchanged.
                    formatCurrentPrice = data.OtherAllPrice * showPriceTagMouth * monthInfo.Discount * 0.1;
                }
            } else {
                // Without the package the price is Discount/10 × months × CurrentPrice, e.g. 9 × 6
                // × 0.1 × 10 = 54, and the struck price is Price × months.
                chapterPackage = 0;
                //价格
                formatCurrentPrice = monthInfo.Discount * showPriceTagMouth * 0.1 * data.CurrentPrice;
                formatOriginalPrice = data.Price * showPriceTagMouth;
                // With a single option and no package no discount is applied and the current price
                // is used as it stands.
                if (realMonth == 1) {
                    //总共一个选项，并且没有打包购
                    formatCurrentPrice = data.CurrentPrice;
                }
            }
            //当前带折扣的现价
            currentPrice = formatCurrentPrice;
            //当前带折扣的划线价
            originalPrice = formatOriginalPrice;

            // The currency sign comes first in the string, so the size span covers only character
            // 0 to 1.
            String totalPrice = "¥ " + UIUtils.setTwoFormat(formatCurrentPrice);
            SpannableString spanString = new SpannableString(totalPrice);
            //货币符号缩小为原来的0.6倍
            spanString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The total shows two decimals, and the struck price beneath it is the undiscounted
            // figure.
            estimate_buy_total.setText(spanString);
            //精确表达原价
            estimate_buy_price.setText("¥" + UIUtils.setTwoFormat(Double.valueOf(formatOriginalPrice)));

            // The per-day figure for the chapter course always uses the package formula whether or
            // not the box is ticked, divided by serviceLife × 30, e.g. 432 / 180 = 2.4.
            if (TextUtils.isEmpty(buyType)) {
                double result = data.OriginMoney * data.Discount.AllPackDiscount * 0.1 * showPriceTagMouth * monthInfo.Discount * 0.1;
                String avgPrice = "￥" + UIUtils.setTwoFormat(result / (serviceLife * 30));
                String courseName = "《" + UIUtils.getSubjecName() + "》";
                String zhangjie = courseName + "（" + serviceLife + "个月）全" + data.ChapterCount + "章，每天仅需" + avgPrice + "，打包购更划算！";
                tvZhangjieHint.setText(UIUtils.changeColorText(zhangjie, avgPrice, ContextCompat.getColor(mContext, R.color.color_ff5a00)));
            }

            //获取可用的优惠类型
            orderPresenter.requestShareDiscounts(0, new String[]{productId}, null, UIUtils.setTwoFormat(Double.valueOf(currentPrice)), false);
        } else {
            // Reached when the estimate is missing or has no options, such as a tap before
            // showEstimate ran.
            myToast.showMessage(UIUtils.getString(R.string.check_net));
        }
    }

    /**
     * Falls back to the globally stored subject ID when no SysClassId was passed in.
     */
    @Override
    public String getOrderNo() {
        return !TextUtils.isEmpty(sysClassId) ? sysClassId : UIUtils.getSubjectID();
    }

    /**
     * Handles both the confirm click and the quiet refresh from selectItem; isClickBuy decides
     * whether to open the share dialog or only update the price labels.
     */
    @Override
    public void getShareDiscounts(ShareDiscountsBean bean, boolean isClickBuy) {
        // No discount means no share offer: a click submits at once and the button reverts to the
        // plain buy label.
        if (bean == null) {
            if (isClickBuy) { //没有优惠券显示,直接购买
                submitOrder();
            }
            tvDiscountPrice.setVisibility(View.GONE);
            tvDiscountsGesture.setVisibility(View.GONE);
            estimate_buy_confirm.setText("立即购买");
        } else {
            // The loading indicator is hidden only when a discount exists; the null branch leaves
            // it to the submit flow.
            hideLoading();
            // Type 1 is a percentage discount shown as its name plus 折; any other type is shown as
            // spend X save Y.
            if (bean.getType() == 1) { //折扣类型
                discountText = bean.getDiscountName() + "折";
            } else {
                discountText = "满" + bean.getOverMoney() + "减" + bean.getReduceMoney();
            }
            if (isClickBuy) { //判断是点击购买还是默认显示
                // Right button shares first and submits after the share finishes; left button
                // submits without sharing, so shareState stays as it was.
                shareDialog.setListener(new ShareDiscountDialog.ShareListener() {
                    @Override
                    public void onRightClick(Dialog dialog) {
                        shareToWechat();
                    }

                    @Override
                    public void onLeftClick(Dialog dialog) {
                        submitOrder();
                    }
                }).setHighlight(groupName)
                        .setReward(discountText)
                        .show()
                        .show();
            } else {
                tvDiscountPrice.setVisibility(View.VISIBLE);
                tvDiscountsGesture.setVisibility(View.VISIBLE);
                estimate_buy_confirm.setText("分享购买");
                // Starts at the current price so the label still shows a value if the discount
                // string cannot be parsed.
                double discountPrice = currentPrice;
                if (bean.getType() == 1) {  //折扣类型
                    tvDiscountsGesture.setText("分享至微信，可享" + bean.getDiscountName() + "折优惠");
                    // The discount string is parsed as a multiplier on the current price; on a
                    // parse error the exception is printed and the undiscounted price is kept.
                    try {
                        discountPrice = currentPrice * Double.parseDouble(bean.getDiscount());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {//满减
                    tvDiscountsGesture.setText("分享至微信，可享满" + bean.getOverMoney() + "减" + bean.getReduceMoney() + "优惠");
                    // Spend-and-save subtracts the reduction from the current price, e.g. 100 − 20
                    // gives 分享价¥80.00.
                    discountPrice = currentPrice - bean.getReduceMoney();
                }
                tvDiscountPrice.setText("分享价¥" + UIUtils.setTwoFormat(Double.valueOf(discountPrice)));
            }
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWechat() {
        // The ${...} placeholders in the URL, title and description are left in the strings; the
        // product_name value is supplied through the map below.
        String shareWebUrl = ApiUrls.WAP_BASE + "/h/${exam_sign}.html";
        // Success, error and cancel all call submitOrder, so the purchase goes ahead whatever the
        // share outcome; only success sets shareState to 1, which is what carries the discount
        // into the order.
        ShareFriendBean bean = new ShareFriendBean(this, "【限时24小时】${exam_name}考试项目题库",
                "${product_name}", shareWebUrl, new OnUserShareResultListener() {
            @Override
            public void success() {
                shareState = 1;
                shared = true;
                submitOrder();
                EventTracker.trackResult(true, "");
            }

            @Override
            public void error() {
                shareState = 0;
                shared = false;
                submitOrder();
                EventTracker.trackResult(false, "error");
            }

            @Override
            public void cancel() {
                shareState = 0;
                shared = false;
                submitOrder();
                EventTracker.trackResult(false, "取消分享");
            }
        }, AppConstants.statusThirty, "");
        // Only the WeChat channel is offered, as the array passed to shareToChannels shows.
        bean.setSingleChannel(false);
        Map<String, String> map = new HashMap<>();
        map.put("product_name", productTitle);
        ShareUtils.shareToChannels(bean, new SHARE_CHANNEL[]{
                SHARE_CHANNEL.WEIXIN
        }, map);
    }


    @Override
    public void createOrderSuccess(CreateNewOrderBean bean) {
        // Keeps the created order on the activity.
        newOrder = bean;

        String title = "";
        if (enterTitle.contains("讲义") || enterTitle.contains("章节课")) {
            title = "章节课";
        } else {
            title = enterTitle;
        }
        // Chapter-related entry titles are grouped under 章节课 for the payment tracking title, as in
        // submitOrder and recordPayment.
        payPresenter.startPayWithSensors(bean, 1, true, true, null, null, title);
    }

    @Override
    public WebView getPayWebView() {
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
        // After payment the user is sent to the order list with the given type; the pay method
        // dialog is dismissed and this screen closes so back does not return to checkout.
        Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
        intent.putExtra("type", orderType);
        startActivity(intent);
        payPresenter.dismissPayMethodDialog();
        finish();
    }

    /**
     * Payment button clicks only produce a tracking event here; the payment itself is handled by
     * the pay presenter.
     */
    @Override
    public void onPaymentBtnClickListener(String orderId, int accountFlag, int payType,
                                          double lightNum,
                                          double personalPayCount,
                                          double couponAmount) {
        recordPayment(orderId, accountFlag, payType, lightNum, personalPayCount, couponAmount);
    }

    @Override
    public void leagueThirdLogin(String type, String openId, String nick_Name) {

    }

    //返回最新的订单弹框提示
    @Override
    public void getTipsLastOrderSuccess(String[] tips, int adv_show) {
        // An empty or null tip list leaves the tips already shown in place.
        if (tips != null && tips.length > 0) {
            if (tipsOrderView != null) {
                tipsOrderView.setTips(Arrays.asList(tips));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching each presenter stops late network results from calling back into the destroyed
        // activity, and the tips animation is cancelled for the same reason.
        super.onDestroy();
        if (sharePresenter != null) {
            sharePresenter.detachView();
        }
        if (payPresenter != null) {
            payPresenter.detachView();
        }
        if (orderPresenter != null) {
            orderPresenter.detachView();
        }
        if (tipsOrderView != null) {
            tipsOrderView.cancelAnimations();
        }
    }

    /**
     * 计算点击立即支付的数据给神策
     *
     * @param orderId          订单号
     * @param accountFlag      0 学币支付  1、2、3 第三方支付
     * @param payType          1 支付宝  3 花呗  其他 微信
     * @param lightNum         学币
     * @param personalPayCount 支付金额
     * @param couponAmount     优惠券金额
     */
    private void recordPayment(String orderId, int accountFlag, int payType,
                               double lightNum,
                               double personalPayCount, double couponAmount) {
        //埋点
        Map<String, Object> properties = new HashMap<>();
        // Records the confirm-pay event with the same module, period, package and price fields as
        // submitOrder, plus order ID, payment method and amounts.
        properties.put("ExamID", UIUtils.getExamID());
        properties.put("ExamName", UIUtils.getExamName());
        properties.put("Category", "题库");
        if (enterTitle.contains("讲义") || enterTitle.contains("章节课")) {
            properties.put("ModuleType", "章节课");
        } else {
            properties.put("ModuleType", enterTitle);
        }
        if (data.Discount.MonthDiscountList.size() <= 1) {
            if (serviceLife == 0) {
                properties.put("ServiceLife", "永久");
            } else {
                properties.put("ServiceLife", serviceLife + "天");
            }
        } else {
            properties.put("ServiceLife", serviceLife + "个月");
        }
        if (estimate_buy_cb != null) {
            if (TextUtils.isEmpty(buyType)) {
                properties.put("IsBuyChapterPackage",
                        estimate_buy_cb.isChecked());
            } else if ("2".equals(buyType)) {
                properties.put("IsBuyTogether",
                        estimate_buy_cb.isChecked());
            }
        }
        properties.put("OriginalPrice", UIUtils.formatDouble(originalPrice));
        properties.put("CurrentPrice", UIUtils.formatDouble(currentPrice));
        properties.put("OrderID", orderId);
        //支付方式
        if (accountFlag == 0) {
            // accountFlag wins over payType: 0 is learning coins and 1 to 3 are third-party;
            // payType is consulted only for other flags, e.g. accountFlag 4 with payType 3 gives
            // 花呗.
            properties.put("PayType", "学币");
        } else if (1 == accountFlag
                || 2 == accountFlag || 3 == accountFlag) {
            properties.put("PayType", "第三方");
        } else {
            if (1 == payType) {
                properties.put("PayType", "支付宝");
            } else if (3 == payType) {
                properties.put("PayType", "花呗");
            } else {
                properties.put("PayType", "微信");
            }
        }
        // Coupon, coin and paid amounts go through the same double formatting as the price fields.
        properties.put("Coupon", UIUtils.formatDouble(couponAmount));
        properties.put("LearnCoin", UIUtils.formatDouble(lightNum));
        properties.put("PaymentAmount", UIUtils.formatDouble(personalPayCount));
        TrackingEvents.trackEvent(TrackingEvents.confirmPayEvent, properties);
    }
}
