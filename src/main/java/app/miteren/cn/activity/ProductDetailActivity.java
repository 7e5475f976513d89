/*
 * Shows a product (a mock exam or live lesson) identified by a mockId passed through start(), and
 * drives joining, buying or entering it. onStart asks ProductDetailPresenter for the detail.
 * showProductDetailData then picks one of three panels (buy, sign up or enter) and renders the
 * HTML description in a WebView. Tapping join or buy calls loadBuyProducts, and
 * onBuyProductsLoaded decides between two routes: a paid item opens OrderBuyActivity for a result,
 * while a free item goes through checkZeroPayment, answered in hidePayZeroResult. A successful
 * payment or free signup reloads the detail, so the panels reflect the new join state. productBean
 * holds the latest loaded detail and is shared by the click and order callbacks.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.BuyProductsBean;
import app.miteren.cn.bean.MockProductDetailBean;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.presenter.ProductDetailPresenter;
import app.miteren.cn.interf.IProductDetail;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ProductDetailActivity extends BaseAbstractActivity implements View.OnClickListener, IProductDetail {

    /**
     * These view fields are filled by ProductDetailActivity_ViewBinding and set to null by its
     * unbind().
     */
    TextView tvCourseName;
    TextView tvMatchTime;
    TextView tvSignUpNum;
    TextView tvPrice;
    TextView tvBuyNum;//已经有多少人购买
    RelativeLayout rlJoinRoot;
    LinearLayout rlBuyRoot;
    Button btnJoin;
    WebView webProduceContent;
    FloatingActionButton fabAddWechat;

    private ProductDetailPresenter presenter;

    /**
     * Replaced on every successful detail load. It stays null until the first successful load, and
     * the join and buy clicks do nothing while it is null.
     */
    private MockProductDetailBean productBean;
    /**
     * Passed to startActivityForResult for the payment screen and compared in onActivityResult to
     * recognise that screen's result.
     */
    private int requestCode = 110;// 支付页面的请求码

    @Override
    public int initContentView() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initBundle() {

    }

    /**
     * Builds the title bar with a share icon on the right, creates the presenter and the prompt,
     * and configures the WebView. onStart and onClick depend on the presenter and dialogPrompt
     * created here.
     */
    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("商品详情");
        titleBar.applyLightStyle(this);
        titleBar.showBackButton();
        titleBar.showRightImage().setImageResource(R.mipmap.zhangjie_shared);

        presenter = new ProductDetailPresenter(this);
        dialogPrompt = new DialogPrompt(this, 2);

        initWebView();
    }

    /**
     * Shown to visitor users instead of letting them join, buy or enter.
     */
    private DialogPrompt dialogPrompt;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCancel is called on the prompt only while it is still showing.
        if (dialogPrompt != null && dialogPrompt.isShowing()) {
            dialogPrompt.onCancel();
        }
    }

    private String mockId;

    /**
     * Passes the id under the "mockId" extra, the same key that initNetData reads back.
     */
    public static void start(Context context, String id) {
        Intent i = new Intent(context, ProductDetailActivity.class);
        i.putExtra("mockId", id);
        context.startActivity(i);
    }

    /**
     * The settings fit the description to the screen width. Wide viewport plus overview mode
     * scales the page to the view, and zoom controls are hidden. From Lollipop on, mixed content
     * is always allowed, so http images can load inside the page.
     */
    private void initWebView() {
        WebSettings webSettings = webProduceContent.getSettings(); // 获取浏览器设置对象
        webSettings.setJavaScriptEnabled(true); // 设置浏览器接受js脚本
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        webSettings.setBuiltInZoomControls(false);   //隐藏web默认的缩放工具栏
        webSettings.setDisplayZoomControls(false);

        webSettings.setDefaultTextEncodingName("UTF-8"); //设置字符编码
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webProduceContent.setWebChromeClient(new WebChromeClient());

        // The only override passes SSL errors to the default WebViewClient handling, which cancels
        // the load.
        webProduceContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 默认处理：证书有误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

        });
        webProduceContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  //滚动条风格

    }

    @Override
    protected void initNetData() {
        Intent intent = getIntent();
        // mockId stays null if the extra is absent, and in that case onStart never requests the
        // detail.
        if (intent != null) mockId = intent.getStringExtra("mockId");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning from another screen reloads the detail as well as
        // the first display.
        if (!TextUtils.isEmpty(mockId)) presenter.loadProductDetail(mockId);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View view) {
        // The click proceeds only when AppUtils.isFastClick() returns true; otherwise every button
        // is ignored.
        int i = view.getId();
        if (!AppUtils.isFastClick()) {
            return;
        }
        if (i == R.id.imageview_title_back) {
            finish();

        } else if (i == R.id.imageView_title_right) {//分享
            // The share link is ApiUrls.ZHUNTIKU_M_BASE followed by a sign query parameter from
            // UIUtils. The success callback only shows a toast.
            String shareUrl = ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign();

            ShareUtils.share(new ShareFriendBean(this, "给你推荐一款刷题神器：" + UIUtils.getString(R.string.app_name),
                    "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！", shareUrl,
                    new OnUserShareResultListener() {
                        @Override
                        public void success() {
                            showToast("分享成功");
                        }
                    }, AppConstants.statusSeventeen, ""), null);

        } else if (i == R.id.canjia_ProductDetailActivity) {
            // Visitors get the prompt instead of an order request, and the same check guards the
            // other two buttons.
            if (UIUtils.getIsVisitor()) {
                dialogPrompt.onConfirm();
                return;
            }
            // The sign-up and buy buttons share one path. Whether the order becomes a payment or a
            // free signup is decided later, in onBuyProductsLoaded.
            if (presenter != null && productBean != null) presenter.loadBuyProducts(productBean.getProductId());

        } else if (i == R.id.go_buy_ProductDetailActivity) {
            if (UIUtils.getIsVisitor()) {
                dialogPrompt.onConfirm();
                return;
            }
            if (presenter != null && productBean != null) presenter.loadBuyProducts(productBean.getProductId());

        } else if (i == R.id.join_start_ProductDetailActivity) {
            if (UIUtils.getIsVisitor()) {
                dialogPrompt.onConfirm();
                return;
            }
            //加入的直播间
            if (productBean != null) {
                // The entry uses productBean's lesson and product ids. The pending transition of
                // 0, 0 disables the switch animation.
                LivingActivity.start(this, productBean.getLessonId(), productBean.getProductId());
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void showProductDetailData(BaseBean<MockProductDetailBean> bean) {
        // A ResultCode other than 0 leaves productBean and every view unchanged, with no message
        // shown.
        if (bean.ResultCode == 0) {
            productBean = bean.Data;
            if (productBean != null) {
//                1:已参加 0未参加
                if ("0".equals(productBean.getIsJoin())) {

                    // 报名或购买的颜色描色
                    int resultColor = this.getResources().getColor(R.color.textColorFF5E2C);

                    // An empty price counts as 0. A non-numeric price makes Double.valueOf throw
                    // NumberFormatException, which is not caught here.
                    double price = TextUtils.isEmpty(productBean.getPrice()) ? 0 : Double.valueOf(productBean.getPrice());
                    //付费试卷
                    if (!TextUtils.isEmpty(productBean.getPrice()) && price != 0) {
                        rlBuyRoot.setVisibility(View.VISIBLE);
                        btnJoin.setVisibility(View.GONE);
                        rlJoinRoot.setVisibility(View.GONE);

                        String buyStr = "已有" + productBean.getJoinNum() + "人购买";
                        SpannableString spanString = new SpannableString(buyStr);
                        ForegroundColorSpan span = new ForegroundColorSpan(resultColor);
                        // The colour covers only the count between the leading two characters and
                        // the trailing three. For example, a join number of 12 gives "已有12人购买",
                        // length 7, so characters 2 to 4 ("12") are coloured.
                        spanString.setSpan(span, 2, spanString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvBuyNum.setText(spanString);
                        tvPrice.setText(productBean.getPrice());

                        //免费试卷
                    } else {
                        rlJoinRoot.setVisibility(View.VISIBLE);
                        rlBuyRoot.setVisibility(View.GONE);
                        btnJoin.setVisibility(View.GONE);

                        String joinStr = "已有" + productBean.getJoinNum() + "人报名";
                        SpannableString spanString = new SpannableString(joinStr);
                        ForegroundColorSpan span = new ForegroundColorSpan(resultColor);
                        // The same slicing is applied to the signup text, whose suffix is also
                        // three characters long.
                        spanString.setSpan(span, 2, spanString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvSignUpNum.setText(spanString);
                    }

                    //已参加 显示进入按钮
                } else {
                    rlBuyRoot.setVisibility(View.GONE);
                    rlJoinRoot.setVisibility(View.GONE);
                    btnJoin.setVisibility(View.VISIBLE);

                    // 直播状态为 1 时按钮不可点击
                    if ("1".equals(productBean.getLiveStatus())) {
                        btnJoin.setEnabled(false);
                    } else {
                        btnJoin.setEnabled(true);
                    }
                }

                tvCourseName.setText(productBean.getMockTitle());
                tvMatchTime.setText(productBean.getLiveTime());

                // The WebView is loaded only when there is description text, so an empty
                // description leaves the previous page in place.
                if (!TextUtils.isEmpty(productBean.getProductDetail())) {
                    webProduceContent.loadDataWithBaseURL("", buildHtml(productBean.getProductDetail()), "text/html", "UTF-8", "");
                }
            }
        }
    }

    /**
     * Wraps the HTML fragment in a page that stretches images to full width and removes paragraph
     * and body margins.
     */
    private String buildHtml(String productDetail) {
        String constructionScript = "<!DOCTYPE html><html><header><style> img{width:100%;height:auto;} p{margin-top:0 !important;margin-bottom:0 !important;}</style></header><body style='margin:0;padding:0'>" + productDetail + "</body></html>";
        return constructionScript;
    }

    /**
     * 订单号
     */
    @Override
    public void onBuyProductsLoaded(BuyProductsBean bean) {
        if (bean != null) {
            if (bean.ResultCode == 0) {
                // 决定是支付还是报名，报名后还需要再次请求接口
                double price = TextUtils.isEmpty(productBean.getPrice()) ? 0 : Double.valueOf(productBean.getPrice());
                if (!TextUtils.isEmpty(productBean.getPrice()) && price != 0) {
                    Intent payIntent = new Intent(this, OrderBuyActivity.class);
                    payIntent.putExtra("OrderNumber", bean.Data.OrderNumber);   // 跳转计算，如果00元，则调用报名接口，否则支付。
                    payIntent.putExtra("money", String.valueOf(bean.Data.NeedMoney));
                    // The payment screen gets the order number and the amount as a string, for
                    // example "30.0" for a NeedMoney of 30.
                    startActivityForResult(payIntent, requestCode);
                } else {
                    //00元，则调用报名接口 0元报名
                    if (bean.Data != null && bean.Data.NeedMoney == 0.00) {
                        // 报名
                        presenter.checkZeroPayment(bean.Data.OrderNumber);

                    }
                }
            } else {
                showToast(bean.Message);
            }
        }
    }

    /**
     * Receives the answer to checkZeroPayment: a State of 1 reloads the detail so the enter button
     * replaces the signup panel, and any other State shows the server message.
     */
    @Override
    public void hidePayZeroResult(BaseBean baseBean) {
        if (baseBean.State == 1) {
            if (presenter != null && !TextUtils.isEmpty(mockId)) presenter.loadProductDetail(mockId);
        } else showToast(baseBean.Message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The parameter shadows the field, so this.requestCode is needed to compare against the
        // value used in startActivityForResult. Only a RESULT_OK from the payment screen triggers
        // the reload.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            //更新详情消息
            if (presenter != null && !TextUtils.isEmpty(mockId)) presenter.loadProductDetail(mockId);

        }

    }

}
