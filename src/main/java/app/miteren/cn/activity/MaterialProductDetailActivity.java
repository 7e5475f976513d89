/*
 * Shows one study-material product and sells it, in one of two modes chosen by whether a URL extra
 * is present. In material mode, presenters load the product details, the purchase protocol and a
 * paged recommendation list, and onResume reloads them each time the page returns. A purchase runs
 * select-all click, then share-discount lookup, then an optional share dialog, then order
 * creation, then the payment helper, and ends on the order record page. In URL mode, only the
 * title bar and the bought-content web view are set up. isBuy, pageIndex/isRefresh and shareState
 * are the state shared across these callbacks.
 */
package app.miteren.cn.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.MaterialProductAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.MaterialProductsBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.presenter.CreateOrderPresenter;
import app.miteren.cn.presenter.MaterialProductDetailPresenter;
import app.miteren.cn.presenter.PayPresenter;
import app.miteren.cn.presenter.ShareDiscountPresenter;
import app.miteren.cn.interf.MaterialProductDetailView;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.page_module.dialog.ProductAgreementDialog;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.CreateOrderView;
import app.miteren.cn.view.PaymentView;
import app.miteren.cn.view.RatioRelativeLayout;
import app.miteren.cn.view.ShareDiscountsView;
import app.miteren.cn.view.dialog.ShareDiscountDialog;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements four view interfaces so that the detail, order, payment and share-discount presenters
 * can all call back into this one screen.
 */
public class MaterialProductDetailActivity extends BaseAbstractActivity implements MaterialProductDetailView, ShareDiscountsView, CreateOrderView, PaymentView {

    /**
     * Views used by both modes; in URL mode only haveBuyWebView, the title bar and the layouts
     * toggled by updateBuyMode are touched.
     */
    WebView mWebView;
    TextView tvTitle;
    TextView tvRedNum;
    TextView tvNowPrice;
    TextView tvOriginPrice;
    TextView tvSelectAll;
    RelativeLayout selectAllLayout;
    LinearLayout haveBuyLayout;
    RelativeLayout contentLayout;
    LinearLayout priceLayout;
    SmartRefreshLayout refreshLayout;
    WebView haveBuyWebView;
    ImageView commendImg;
    WebView agreementWebView;
    CheckBox agreementCheckBox;
    WebView payWebView;
    LinearLayout commendLayout;
    RecyclerView commendRecyclerView;
    RatioRelativeLayout ratioLayout;
    LinearLayout agreementLayout;

    private TitleBar titleBar;

    /**
     * Created only in material mode, so all four stay null in URL mode; onResume and
     * onActivityResult guard against that.
     */
    private MaterialProductDetailPresenter presenter;
    private CreateOrderPresenter orderPresenter;
    private PayPresenter payHelper;
    private ShareDiscountPresenter buyHelper;

    private MaterialProductsBean product;
    private CreateNewOrderBean createdOrder;
    /**
     * 0 means not bought and any other value means bought (see updateBuyMode); first set from the
     * intent, then replaced by the product's own flag once details load.
     */
    private int isBuy;
    private String materialId, subjectId, materialUrl, titleStr = "", materialGroup;
    private boolean isShowShareBtn = true;
    private ShareDiscountDialog discountDialog;
    private ImageView shareImg;
    private String discountText;
    private ProductAgreementDialog agreementDialog;
    /**
     * Starts true and is flipped by each checkbox click; purchase is refused while it is false.
     */
    private boolean agreementChecked = true;//同意协议
    private DialogPrompt prompt;

    /**
     * Paging state for recommendations: pages are 1-based, and isRefresh tells
     * getCommendListSuccess whether a result replaces the list or is appended to it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean isRefresh = true;
    private List<MaterialProductsBean> commendList = new ArrayList<>();
    private MaterialProductAdapter commendAdapter;
    /**
     * Computed at field initialization and passed to the discount dialog as its highlighted text.
     */
    private String groupName = AppUtils.getExamName() + "微信群";
    /**
     * Sent with every order request: 1 only after a share reports success, otherwise 0.
     */
    private int shareState = 0;
    private boolean shareSuccess = false;

    /**
     * Material mode entry point; the passed isBuy only matters until getDetailSuccess overwrites
     * it with the server value.
     */
    public static void launch(Activity activity, String id, int isBuy, String materialGroup) {
        Intent intent = new Intent(activity, MaterialProductDetailActivity.class);
        intent.putExtra("materialId", id);
        intent.putExtra("isBuy", isBuy);
        intent.putExtra("materialGroup", materialGroup);
        intent.putExtra("isShowShareBtn", true);
        activity.startActivity(intent);
    }

    /**
     * URL mode entry point: isBuy is forced to 1 so initUiAndListener shows the bought layout and
     * loads the URL, and no material id is passed, so no presenters are built.
     */
    public static void launchWithUrl(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, MaterialProductDetailActivity.class);
        intent.putExtra("materialUrl", url);
        intent.putExtra("isBuy", 1);
        intent.putExtra("isShowShareBtn", false);
        intent.putExtra("titleStr", title);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_material_product_detail;
    }

    /**
     * Absent extras leave the strings null, isBuy 0 and the share button shown; a null titleStr is
     * handled by the isEmpty check in initTitleBar.
     */
    @Override
    protected void initBundle() {
        materialId = getIntent().getStringExtra("materialId");
        materialGroup = getIntent().getStringExtra("materialGroup");
        subjectId = getIntent().getStringExtra("subjectId");
        isBuy = getIntent().getIntExtra("isBuy", 0);
        materialUrl = getIntent().getStringExtra("materialUrl");
        isShowShareBtn = getIntent().getBooleanExtra("isShowShareBtn", true);
        titleStr = getIntent().getStringExtra("titleStr");
    }

    /**
     * Left empty; loading happens in onResume instead, so the data is refetched every time the
     * page comes back to the front.
     */
    @Override
    protected void initNetData() {

    }

    /**
     * Only in material mode: paging is reset to page 1 before the detail reload, because
     * getDetailSuccess calls updateBuyMode, which requests recommendations at the current
     * pageIndex.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(materialUrl)) {
            pageIndex = 1;
            isRefresh = true;
            presenter.loadMaterialDetail(materialId);

            if (payHelper != null) {
                payHelper.resumeAfterWeixinReturn();
            }
        }
    }

    @Override
    public void initUiAndListener() {
        // Presenters, dialogs and the list are built only when there is no URL, i.e. when the page
        // must load and sell a product.
        if (TextUtils.isEmpty(materialUrl)) {
            presenter = new MaterialProductDetailPresenter(this);
            orderPresenter = new CreateOrderPresenter(this);
            payHelper = new PayPresenter(this);
            buyHelper = new ShareDiscountPresenter(this);
            prompt = new DialogPrompt(this, 2, "考点资料详情");
            discountDialog = new ShareDiscountDialog(this);
            // Adds a strike-through to the original price so it reads as crossed out next to the
            // current price.
            tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Shown only when both app flags are on.
            ratioLayout.setVisibility(AppUtils.isOpenMemberService() && AppUtils.isOpenPlus() ? View.VISIBLE : View.GONE);

            initRefresh();
            //更新"全选并支付"
            updateSelectAllBackground();

            initCommendList();
        }

        initTitleBar();
        initWebViews();

        // Reached only in URL mode, since launchWithUrl passes isBuy 1; in material mode the
        // layout is chosen after details arrive.
        if (isBuy == 1 && !TextUtils.isEmpty(materialUrl)) {//已购买
            updateBuyMode();
            haveBuyWebView.loadUrl(materialUrl);
        }
    }

    /**
     * Pull-to-refresh is turned off, but load-more stays usable even when the list does not fill
     * the screen, so a short first page can still fetch the next one.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    /**
     * Falls back to a fixed title when no title extra was given; if the title bar has no right
     * image view, no share button is wired.
     */
    private void initTitleBar() {
        titleBar = new TitleBar(this);
        titleBar.bindBackFinish(this);
        if (!TextUtils.isEmpty(titleStr)) {
            titleBar.setTitle(titleStr);
        } else {
            titleBar.setTitle("考点资料详情");
        }
        titleBar.setRightVisibility(View.GONE);
        shareImg = titleBar.showRightImage();
        if (shareImg == null) {
            return;
        }
        shareImg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.share_black_icon));
        shareImg.setVisibility(View.VISIBLE);
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default share text, URL and type, replaced by the product's share settings once
                // the product has loaded and has them.
                String shareTitle = "给你推荐一款刷题神器:" + UIUtils.getString(R.string.app_name);
                String shareContent = "你的考证秘诀已送到，升职涨薪第一步，秘诀尽在准题库，快来体验吧！";
                String shareUrl = "http://ztk.miteren.cn";
                int shareType = AppConstants.statusThirtyThree;
                if (product != null && product.getShareFriends() != null) {
                    shareTitle = product.getShareFriends().getShareTitle();
                    shareContent = product.getShareFriends().getShareContent();
                    shareUrl = product.getShareFriends().getShareUrl();
                    shareType = product.getShareFriends().getShareType();
                }
                ShareFriendBean shareFriendBean = new ShareFriendBean(MaterialProductDetailActivity.this,
                        shareTitle, shareContent, shareUrl, null, shareType);
                shareFriendBean.setSingleChannel(false);  //弹出多个平台选择
                ShareUtils.share(shareFriendBean, null);
            }
        });
        // Overrides the VISIBLE set above: URL mode passes false, so the button is hidden there.
        shareImg.setVisibility(isShowShareBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * haveBuyWebView is set up in both modes; URL mode returns early because the preview and
     * agreement views are only used in material mode.
     */
    private void initWebViews() {
        setupWebView(haveBuyWebView);
        if (!TextUtils.isEmpty(materialUrl)) {
            return;
        }

        setupWebView(mWebView);

        agreementWebView.getSettings().setJavaScriptEnabled(true);
        agreementWebView.setBackgroundColor(0);
        // A tapped link in the protocol text opens in an agreement dialog, created once and then
        // reused, instead of navigating inside the small agreement view; returning true cancels
        // the inline load.
        agreementWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (agreementDialog == null) {
                    agreementDialog = new ProductAgreementDialog(MaterialProductDetailActivity.this);
                }
                agreementDialog.setUrlAndTitle(url, "服务条款");
                agreementDialog.show().show();
                return true;
            }
        });
        // Consuming the long press stops the default long-click handling on the protocol text.
        agreementWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Shared setup for content web views: JavaScript and DOM storage on, text scaled to 75%, mixed
     * HTTP/HTTPS content allowed on API 21+, and a single-column layout.
     */
    private void setupWebView(WebView webView) {
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDisplayZoomControls(false);
        setting.setSupportZoom(true);
        setting.setTextZoom(75);//文字缩小
        setting.setDomStorageEnabled(true);
        setting.setBlockNetworkImage(false);//开启图片
        if (Build.VERSION.SDK_INT >= 21) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //屏幕适配
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int dpi = localDisplayMetrics.densityDpi;
        if (dpi == 240) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (dpi == 160) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (dpi == 120) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (dpi == 320) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (dpi == 213) {
            setting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            setting.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Remote debugging is a process-wide WebView switch, enabled only in debuggable builds on
        // KitKat and later.
        if (DebugLog.isDebuggable()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        webView.setWebViewClient(new PageWebViewClient());
    }

    /**
     * The layout manager never scrolls vertically, so the list does not scroll by itself;
     * getCommendListSuccess changes commendList and then notifies this adapter.
     */
    private void initCommendList() {
        commendAdapter = new MaterialProductAdapter(this, materialGroup);
        commendAdapter.setDataList(commendList);
        commendRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        commendRecyclerView.setAdapter(commendAdapter);
    }

    /**
     * The button background mirrors agreementChecked, so it must be called after every change to
     * that flag.
     */
    private void updateSelectAllBackground() {
        tvSelectAll.setBackground(ContextCompat.getDrawable(mContext, agreementChecked ? R.drawable.material_detail_more_btn_shape : R.drawable.material_detail_more_btn_no_select_shape));
    }

    /**
     * Select-all does nothing until the product has loaded. When the agreement is unchecked it
     * only shows a toast. Otherwise visitors get prompt.onConfirm, and other users get
     * prompt.onCancel followed by a discount request for this one material. An unparsable price
     * stays 0.0 before two-decimal formatting. Tracking runs for visitors and users alike, but not
     * when the agreement is unchecked.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.material_detail_select_all_text: {
                if (product == null) {
                    return;
                }

                if (!agreementChecked) {
                    myToast.showMessage("请先同意购买协议");
                } else {
                    if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)) {
                        prompt.onConfirm();
                    } else {
                        prompt.onCancel();
                        double price = 0.0;
                        try {
                            price = Double.parseDouble(product.getNowPrice());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        buyHelper.requestShareDiscounts(0, new String[]{materialId}, null,
                                UIUtils.setTwoFormat(price));
                    }
                    EventTracker.trackBuyServiceB(materialGroup, product.getTitle());
                }
                break;
            }
            // Only the local flag is toggled; because it starts true, the first click marks the
            // agreement as not accepted.
            case R.id.material_detail_agreement_check_box: {
                agreementChecked = !agreementChecked;
                updateSelectAllBackground();
                break;
            }
            // Opens the membership page for the current exam, passing a source label for this
            // page.
            case R.id.material_detail_commend_img: {
                MyVipActivity.start(MaterialProductDetailActivity.this, UIUtils.getExamID(),
                        63, "考点资料详情页-相关推荐");
                break;
            }
        }
    }

    /**
     * The lecture URL is loaded into both the preview and the bought-content views, so a later
     * switch to bought mode needs no new load; the server's isBuy then decides which layout shows.
     */
    @Override
    public void getDetailSuccess(MaterialProductsBean product) {
        this.product = product;
        if (!TextUtils.isEmpty(this.product.getJiangYi())) {
            mWebView.loadUrl(this.product.getJiangYi());
            haveBuyWebView.loadUrl(this.product.getJiangYi());
        }
        tvTitle.setText(product.getTitle());
        tvRedNum.setText(product.getReadNum() + "人阅读");
        tvNowPrice.setText("抢先阅读  ¥" + product.getNowPrice());
        tvOriginPrice.setText("¥" + product.getOriPrice());
        if (this.product == null) {
            return;
        }
        isBuy = this.product.getIsBuy();
        updateBuyMode();
    }

    /**
     * Not bought: loads the protocol and the current recommendation page and shows the scrolling
     * purchase layout. Bought: hides price, purchase and recommendation parts and shows the
     * content view. URL mode always takes the bought branch, so the null presenter there is never
     * reached.
     */
    private void updateBuyMode() {
        if (isBuy == 0) {//未购买
            presenter.loadUserProtocol();
            presenter.loadRecommendList(materialId, pageIndex, pageSize);
            haveBuyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(true);
        } else {
            priceLayout.setVisibility(View.GONE);
            selectAllLayout.setVisibility(View.GONE);
            commendLayout.setVisibility(View.GONE);
            haveBuyLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Example with pageSize 10: a refresh returning 10 items clears the list, adds them and
     * enables load-more. A next page of 4 items (<10) is appended and marked no-more-data. An
     * empty page 3 marks no-more-data and rolls pageIndex back from 3 to 2, so a later load-more
     * asks for page 3 again. An empty refresh empties the list and disables load-more.
     */
    @Override
    public void getCommendListSuccess(List<MaterialProductsBean> commendData) {
        if (commendData == null || commendData.size() <= 0) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
                commendList.clear();
                if (commendAdapter != null) {
                    commendAdapter.notifyDataSetChanged();
                }
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageIndex -= 1;
            }
            return;
        }
        if (isRefresh) {
            commendList.clear();
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        } else {
            if (commendData.size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

        commendList.addAll(commendData);
        if (commendAdapter != null) {
            commendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Protocol HTML is rendered with no base URL; its links are caught by the agreement view's
     * client and shown in the dialog.
     */
    @Override
    public void showUserProtocol(String protocol) {
        agreementWebView.loadDataWithBaseURL(null, protocol, "text/html", "UTF-8", null);
    }

    @Override
    public void leagueThirdLogin(String data, String uid, String token) {
    }

    /**
     * A null bean means no share discount, so the order is created at once. Otherwise the reward
     * text is built: type 1 gives the discount name plus "折", and any other type gives "满X减Y" from
     * the over and reduce amounts. The left button orders with the current shareState; the right
     * one shares first.
     */
    @Override
    public void getShareDiscounts(ShareDiscountsBean bean, boolean isShow) {//获取分享优惠
        if (bean == null) {
            createOrder();
            return;
        }

        hideLoading();

        if (bean.getType() == 1) {
            discountText = bean.getDiscountName() + "折";
        } else {
            discountText = "满" + bean.getOverMoney() + "减" + bean.getReduceMoney();
        }

        discountDialog.setListener(new ShareDiscountDialog.ShareListener() {
            @Override
            public void onLeftClick(Dialog dialog) {
                createOrder();
            }

            @Override
            public void onRightClick(Dialog dialog) {
                shareToFriend();
            }
        }).setHighlight(groupName).setReward(discountText).show().show();
    }

    /**
     * Every share outcome ends in createOrder, so the purchase goes on even after failure or
     * cancel; only success sets shareState to 1 so the order request carries it.
     */
    private void shareToFriend() {
        String shareTitle = "给你推荐一款刷题神器:" + UIUtils.getString(R.string.app_name);
        String shareContent = "你的考证秘诀已送到，升职涨薪第一步，秘诀尽在准题库，快来体验吧！";
        String shareUrl = "http://ztk.miteren.cn";
        int shareType = AppConstants.statusThirtyFour;
        if (product != null && product.getSharingPreferences() != null) {
            shareTitle = product.getSharingPreferences().getShareTitle();
            shareContent = product.getSharingPreferences().getShareContent();
            shareUrl = product.getSharingPreferences().getShareUrl();
            shareType = product.getSharingPreferences().getShareType();
        }

        ShareFriendBean shareFriendBean = new ShareFriendBean(MaterialProductDetailActivity.this,
                shareTitle, shareContent, shareUrl, new OnUserShareResultListener() {
            @Override
            public void success() {
                shareState = 1;
                shareSuccess = true;
                createOrder();
                EventTracker.trackResult(true, "");
            }

            @Override
            public void error() {
                shareState = 0;
                shareSuccess = false;
                createOrder();
                EventTracker.trackResult(false, "error");
            }

            @Override
            public void cancel() {
                shareState = 0;
                shareSuccess = false;
                createOrder();
                EventTracker.trackResult(false, "取消分享");
            }
        }, shareType, "");
        shareFriendBean.setSingleChannel(false);
        ShareUtils.share(shareFriendBean, null);
    }

    /**
     * createdOrder is cleared until the new order returns. The request holds this one material
     * with count 1, empty add-on and gift lists, and the current shareState; the reply arrives in
     * createOrderSuccess.
     */
    private void createOrder() {
        createdOrder = null;
        RequestCreateNewOrderBean request = new RequestCreateNewOrderBean();
        request.setAddPriceProductsIds(new String[]{});
        request.setFrontGiftProducts(new String[]{});
        request.setOrderFromType(1);
        request.setReceiptDemand(0);
        request.setShareState(shareState);
        request.setYhNumber("");
        List<RequestCreateNewOrderBean.ProductsBean> productsBeans = new ArrayList<>();
        request.setProducts(productsBeans);
        RequestCreateNewOrderBean.ProductsBean productsBean = new RequestCreateNewOrderBean.ProductsBean();
        productsBean.setCount(1);
        productsBean.setOrderCreateType(0);
        productsBean.setProductId(materialId);
        productsBeans.add(productsBean);

        orderPresenter.createOrder(request);
    }

    /**
     * Stores the order and hands it to the payment helper, which later calls back through
     * getPayWebView, onPaymentBtnClickListener and setStartActivity.
     */
    @Override
    public void createOrderSuccess(CreateNewOrderBean response) {//创建订单后
        createdOrder = response;
        payHelper.startPayWithSensors(response, 1, true, true, null, null, "考点资料");
    }

    /**
     * Results are forwarded to the payment helper, which is null in URL mode, hence the guard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payHelper != null) {
            payHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Supplies the hidden web view that the payment helper uses for its own loading.
     */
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

    /**
     * After payment, opens the order record page with payId as its type, closes the payment dialog
     * and finishes, so Back does not return to the purchase page.
     */
    @Override
    public void setStartActivity(int payId) {
        Intent intent = new Intent(UIUtils.getContext(), MyDindanRecActivity.class);
        intent.putExtra("type", payId);
        startActivity(intent);
        payHelper.dismissPayMethodDialog();
        finish();
    }

    @Override
    public void onPaymentBtnClickListener(String orderID, int ptype, int channelType, double bindPayMoney, double
            float_money, double couponPrice) {//点击确认支付按钮后 支付需要传入
        trackPayment(orderID, ptype, channelType, bindPayMoney, float_money, couponPrice);
    }

    /**
     * Reads the product's title and prices, so it relies on getDetailSuccess having set product,
     * which select-all already requires. If either price fails to parse, both price keys are left
     * out (the original price may already have been added) and the rest is still sent.
     */
    private void trackPayment(String orderID, int ptype, int channelType, double bindPayMoney, double
            float_money, double couponPrice) {
        Map<String, Object> map = new HashMap<>();
        map.put("ExamID", UIUtils.getExamID());
        map.put("ExamName", UIUtils.getExamName());
        map.put("Category", "题库");
        map.put("ModuleType", "考点资料");
        map.put("TsetMeansGroup", materialGroup);
        map.put("BuyService", product.getTitle());
        try {
            map.put("OriginalPrice", UIUtils.formatDouble(Double.parseDouble(product.getOriPrice())));
            map.put("CurrentPrice", UIUtils.formatDouble(Double.parseDouble(product.getNowPrice())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("OrderID", orderID);
        // ptype is checked first; channelType decides only when ptype is outside 0 to 3. For
        // example, ptype 4 with channelType 3 gives "花呗", and ptype 4 with channelType 2 falls
        // through to "微信".
        if (ptype == 0) {
            map.put("PayType", "学币");
        } else if (ptype == 1 || ptype == 2 || ptype == 3) {
            map.put("PayType", "第三方");
        } else if (channelType == 1) {
            map.put("PayType", "支付宝");
        } else if (channelType == 3) {
            map.put("PayType", "花呗");
        } else {
            map.put("PayType", "微信");
        }
        map.put("Coupon", UIUtils.formatDouble(couponPrice));
        map.put("LearnCoin", UIUtils.formatDouble(bindPayMoney));
        map.put("PaymentAmount", UIUtils.formatDouble(float_money));
        TrackingEvents.trackEvent(TrackingEvents.confirmPayEvent, map);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * Client for the content web views: "tel:" links are handed to the system as an ACTION_VIEW
     * intent, and every other link loads in the same view; returning true means the view does not
     * handle the link itself.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    /**
     * Pull-to-refresh is disabled in initRefresh. If triggered, it resets to page 1 and reloads
     * the details, which reload the recommendations through updateBuyMode.
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            pageIndex = 1;
            isRefresh = true;
            presenter.loadMaterialDetail(materialId);
            refreshLayout.setNoMoreData(false);
        }
    };

    /**
     * pageIndex is advanced before the request; getCommendListSuccess undoes this when the page
     * comes back empty.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            pageIndex++;
            isRefresh = false;
            presenter.loadRecommendList(materialId, pageIndex, pageSize);
        }
    };

}
