/*
 * Displays a course page in a WebView and lets the page's JavaScript drive native screens,
 * sharing, purchases and the title bar. The values initBundle reads from the intent are used by
 * initUiAndListener, which calls initWebView to configure the view and load either courseUrl with
 * the app's header map or htmlData wrapped by buildHtmlPage. Page scripts call the "android"
 * bridge object, whose methods mostly post work to the main thread and then start activities or
 * call ThirdLoginPresenter and RankingDetailPresenter. Presenter results return through the
 * ShareView, CourseOrderView and RankingInviteView callbacks, which usually reload the page. The
 * fields needReload and userKey decide whether onRestart reloads, and the pending file-chooser
 * callbacks wait for onActivityResult with request code 1.
 */
package app.miteren.cn.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.BuyProductsBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CheckSpotBean;
import app.miteren.cn.bean.CourseCommentBean;
import app.miteren.cn.bean.CourseJsInterBean;
import app.miteren.cn.bean.CourseNewDJBean;
import app.miteren.cn.bean.CourseNewShareBean;
import app.miteren.cn.bean.CourseUserInfoBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnUserShareResultListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.buy.activity.ShoppingCartActivity;
import app.miteren.cn.page_module.common.view.ShareView;
import app.miteren.cn.page_module.course.detail.CourseOrderView;
import app.miteren.cn.page_module.course.presenter.ThirdLoginPresenter;
import app.miteren.cn.page_module.myself.activity.AiShareReport1Activity;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.activity.ZhunShuTeachActivity;
import app.miteren.cn.page_module.ranking.presenter.RankingDetailPresenter;
import app.miteren.cn.page_module.ranking.listener.RankingInviteView;
import app.miteren.cn.page_module.selectexam.SelectSubjectPresenter;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程-加载浏览器页面
 */
public class CourseNewDetailActivity extends BaseActivity implements View.OnClickListener, ShareView, CourseOrderView, RankingInviteView {

    /**
     * Raw HTML body, used only when courseUrl is empty; initWebView wraps it with buildHtmlPage.
     */
    private String htmlData;//HTML内容
    /**
     * Page address after template variables are replaced in initBundle; when it is non-empty it
     * takes precedence over htmlData.
     */
    private String courseUrl;
    /**
     * Login token captured in initUiAndListener; onRestart compares it with the stored token to
     * detect an account change while the page was in the background.
     */
    private String userKey;//登录ID
    /**
     * Shared prompt used by the bridge for visitors (downPayment, addteacherWexnumber) and for
     * page-requested re-login.
     */
    private DialogPrompt promptDialog;
    private WebView webView;
    private int titleType;//0:默认标题栏，其他:深色标题栏
    private String title;//标题
    /**
     * Read from the titleTypeGOSN extra with a default of 1; the value 2 hides the title bar and
     * shows the loading dialog until the page reaches 100% progress.
     */
    private int titleMode;//标题模式
    private TitleBar titleBar;
    private final int startValue = 1;
    private ProgressBar progressBar;
    /**
     * Pending callback for the single-Uri file chooser overloads; it is answered and cleared in
     * onActivityResult with request code 1.
     */
    private ValueCallback<Uri> fileUploadCallback;
    /**
     * Pending callback for onShowFileChooser; it receives a one-element array on success or null
     * otherwise.
     */
    private ValueCallback<Uri[]> fileUploadArrayCallback;
    private TextView cartCountText;
    private ContentDialog loginOutDialog;
    /**
     * Set to 1 by onBuyProductsLoaded before the order screen opens, so that returning from
     * payment forces onRestart to reload the page; onRestart resets it to 0.
     */
    public int needReload = 0;//是否需要刷新页面 0:表示不需要刷新，1表示进入了支付界面
    private TextView errorText;
    /**
     * Package name checked by isAppInstalled before an openapp.jdmobile link is handed to the
     * system.
     */
    private String jdPackageName = "com.jingdong.app.mall";
    private final int fixedValue = 1;
    private ImageView cartIcon;
    /**
     * Handles purchases, exercise loading, share points and third-party authorization; its results
     * arrive through the CourseOrderView and ShareView methods below.
     */
    public ThirdLoginPresenter presenter;
    /**
     * Used only after a successful share whose ShareOrder equals statusThirtyFive; its result
     * reaches showInviteResult, which reloads the page.
     */
    private RankingDetailPresenter rankingPresenter;

    @Override
    public int initContentView() {
        return R.layout.activity_course_new_detail;
    }

    @Override
    protected void initBundle() {
        // initWebView reads title, titleType and titleMode, so these fields must already be set
        // when initUiAndListener runs.
        if (getIntent() != null) {
            htmlData = getIntent().getStringExtra("htmlData");
            courseUrl = getIntent().getStringExtra("courseUrl");
            title = getIntent().getStringExtra("title");
            titleType = getIntent().getIntExtra("titleType", 0);// 0：黑色标题
            // The URL goes through ShareUtils.replaceTemplateVars with no variable map before it
            // is logged or loaded.
            courseUrl = ShareUtils.replaceTemplateVars(courseUrl, null);
            // The extra key differs from the field name; when the extra is missing the mode
            // defaults to 1, which keeps the title bar visible.
            titleMode = getIntent().getIntExtra("titleTypeGOSN", 1);
            LogUtil.logInfo("课程新版url:" + courseUrl);
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public boolean useBaseStatusbar() {
        return false;
    }

    @Override
    public void initUiAndListener() {
        // Snapshot of the current login token, used later by onRestart to decide whether the page
        // must reload for a different user.
        userKey = (String) SpUtils.get(UIUtils.getContext(), "loginToken", "");
        // Both presenters receive this activity as their view, which is why the activity
        // implements the three view interfaces.
        presenter = new ThirdLoginPresenter(this);
        rankingPresenter = new RankingDetailPresenter(this);
        initWebView();
        LogUtil.logInfo("onCreate需要重新请求数据:userKey:" + userKey + ";::::" + userKey);
    }

    //重新加载H5页面
    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.logInfo("CourseNewDetailActivity onRestart");
        try {
            String loginToken = (String) SpUtils.get(UIUtils.getContext(), "loginToken", "");
            // A reload happens when the stored token differs from the snapshot (for example after
            // logging in from this page) or after a payment flow set needReload to 1.
            if (!userKey.equals(loginToken) || needReload == 1) {
                // The page load is started first. The javascript call below is issued right after
                // it, without waiting for the load to finish.
                webView.loadUrl(courseUrl, AppUtils.getHeaderMap());
                needReload = 0;
                LogUtil.logInfo("需要重新请求数据:userKey:" + userKey + ";::::" + loginToken);
                // Updating the snapshot means a later restart with the same login does not reload
                // again.
                userKey = loginToken;
                // Passes the user name, login token and current ZTK id to the page function
                // wap.APPLoginCallBack as single-quoted string arguments.
                webView.loadUrl("javascript:wap.APPLoginCallBack('" + UIUtils.getUserName() + "','" + UIUtils.getLoginToken() + "','" + UIUtils.getCurrentZTKId() + "')", AppUtils.getHeaderMap());
            } else {
                LogUtil.logInfo("不不不需要重新请求数据");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Configures the title bar, cart badge, WebView settings, clients, key handling and JavaScript
     * bridge, then starts the first load. It has to run after setContentView because it looks up
     * the views by id.
     */
    private void initWebView() {
        promptDialog = new DialogPrompt(this, fixedValue);
        titleBar = new TitleBar(this);
        // Uses the fallback title "通知" when no title was passed; onReceivedTitle only replaces the
        // title when no intent title was given.
        titleBar.setTitle(TextUtils.isEmpty(title) ? "通知" : title);
        titleBar.showBackButton().setOnClickListener(this);
        // In mode 2 the loading dialog stays up until onProgressChanged reports 100.
        if (titleMode == 2) {
            titleBar.getRootLayout().setVisibility(View.GONE);
            dialogLoad.showDialog();
        } else {
            titleBar.getRootLayout().setVisibility(View.VISIBLE);
        }
        // titleType 0 keeps the light bar with dark status-bar text; any other value switches to
        // white title and back icon on a #1B202A background with light status-bar text.
        if (titleType == 0) {
            setStatusBarTextColor(true);
        } else {
            setStatusBarTextColor(false);
            titleBar.getTitleText().setTextColor(ContextCompat.getColor(this, R.color.white));
            titleBar.showBackButton().setColorFilter(ContextCompat.getColor(this, R.color.white));
            titleBar.setBackgroundColorValue(Color.parseColor("#1B202A"));
        }
        // This listener replaces the one set a few lines above. Back first walks the WebView
        // history and only finishes the activity when there is no page left to return to.
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            }
        });
        //购物车
        cartIcon = titleBar.showRightImage();
        cartIcon.setImageResource(R.mipmap.titel_shop_noyuan);
        cartIcon.setOnClickListener(this);
        cartCountText = titleBar.showRightTopText();
        cartCountText.setVisibility(View.GONE);
        cartIcon.setVisibility(View.GONE);
        errorText = findViewById(R.id.course_new_detail_error);
        webView = findViewById(R.id.course_new_detail_webview);
        // Returning true consumes long presses, so the WebView shows no selection or context menu.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;//屏蔽长按
            }
        });
        progressBar = findViewById(R.id.course_new_detail_progressbar);
        WebSettings webSettings = webView.getSettings();
        String env = "";
        // When LogUtil.logLevel is 1, a fixed suffix is appended to the user agent so the server
        // can tell that build apart.
        if (LogUtil.logLevel == 1)
        {
            env = "/huawei";
        }
        webSettings.setUserAgentString(UIUtils.getUserAgent() + env);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Although the app cache is switched on, LOAD_NO_CACHE makes every request go to the
        // network.
        webSettings.setAppCacheEnabled(true);//是否开启缓存
        webSettings.setTextZoom(100);//字体缩放
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setBlockNetworkImage(false);
        // On API 21 and above, compatibility mode lets an HTTPS page load some HTTP subresources
        // such as images.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //按屏幕密度设置默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH)//dpi:240
        {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == DisplayMetrics.DENSITY_MEDIUM)//dpi:160
        {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (density == DisplayMetrics.DENSITY_LOW)//dpi:120
        {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (density == DisplayMetrics.DENSITY_XHIGH)//dpi:320
        {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (density == 213)
        {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//实现简单的自适应
        webView.setWebViewClient(new CourseWebViewClient());
        webView.setWebChromeClient(new CourseWebChromeClient());
        // When the WebView has history, the back key is consumed on both down and up but goBack
        // runs only on ACTION_UP, so one press steps back exactly one page. Without history,
        // returning false leaves back to the activity, which finishes.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && webView.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        webView.goBack(); // goBack()表示返回webView的上一页面
                    }
                    return true;
                }
                return false;
            }
        });
        // Debug builds enable remote WebView debugging on KitKat and later.
        if (LogUtil.isDebuggable()) {
            webSettings.setDomStorageEnabled(true);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Page scripts reach the bridge methods as window.android.methodName; only methods marked
        // with @JavascriptInterface are exposed.
        webView.addJavascriptInterface(new CourseNewJavaScriptInter(this), "android");
        if (!TextUtils.isEmpty(courseUrl)) {
            webView.loadUrl(courseUrl, AppUtils.getHeaderMap());
        } else {
            String html = buildHtmlPage(htmlData);
            // With a null base URL, relative links in htmlData have no origin to resolve against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * html数据使用h5页面默认支持展示
     *
     * @param html 页面正文
     * @return 完整的html页面
     */
    private String buildHtmlPage(String html) {
        // Wraps the fragment in a full document whose title is the app name; the inline style
        // scales images to the screen width and removes paragraph margins. A null fragment is
        // concatenated as the text "null".
        return "<!DOCTYPE html><html><header><title>"
                + UIUtils.getString(R.string.app_name)
                + "" + "</title></header>"
                + "<style> img{width:100%;height:auto;} p{margin-top:0 !important;margin-bottom:0 !important;}</style><body style='margin:0;padding:0'>"
                + html + "</body></html>";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads about:blank first so page scripts and media stop before the cache and history are
     * cleared and the view is destroyed. The pending upload callbacks are dropped without being
     * answered.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            try {
                webView.loadUrl("about:blank");
                webView.clearCache(true);
                webView.destroyDrawingCache();
                webView.clearHistory();
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.destroy();
                webView.removeAllViews();
                webView = null;
                //上传图片
                fileUploadCallback = null;
                fileUploadArrayCallback = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The login_out_tv case comes from the view built in showLoginOutDialog; it dismisses that
        // dialog before sending the user to the first login page.
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.imageView_title_right:
                Intent cartIntent = new Intent(UIUtils.getContext(), ShoppingCartActivity.class);
                startActivity(cartIntent);
                break;
            case R.id.login_out_tv:
                if (loginOutDialog != null) {
                    loginOutDialog.dismiss();
                }
                AppUtils.turnToFirstLoginPage();
                break;
        }
    }

    /**
     * JavaScript bridge registered as "android". The WebView calls these methods on a thread other
     * than the UI thread, so most of them post their work with UIUtils.runInMainThread.
     * getGlobalSign, getUserSelectSubject and isShowState return their values to the script
     * synchronously.
     */
    class CourseNewJavaScriptInter {
        private Context context;

        public CourseNewJavaScriptInter(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getGlobalSign() {
            return AppUtils.getGlobalSign();
        }

        @JavascriptInterface
        public void ShareProducts(final String courseNewBean) {
            //参数已经修改成json字符串
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logInfo("调用js  ShareProducts（）:" + courseNewBean);
                    final CourseNewShareBean courseNewShareBean = new Gson().fromJson(courseNewBean, CourseNewShareBean.class);
                    if (courseNewShareBean.ShareOrder == 0) {
                        courseNewShareBean.ShareOrder = AppConstants.statusSeventeen;
                    }
                    // The title and text keep ${exam_name} and ${product_name} placeholders;
                    // getData below supplies product_name from the bean's Content, and
                    // ShareUtils.share receives both.
                    ShareFriendBean shareBean = new ShareFriendBean(CourseNewDetailActivity.this, "【限前50名】${exam_name}考试项目课程", "${product_name}", courseNewShareBean.Url, new OnUserShareResultListener() {
                        @Override
                        public void success() {
                            // After a successful share, order statusTwentyThree requests share
                            // points (the result arrives at jiFenShare), and statusThirtyFive
                            // reloads ranking detail page 1 (the result arrives at
                            // showInviteResult).
                            if (courseNewShareBean.ShareOrder == AppConstants.statusTwentyThree) {
                                presenter.sharePointsByCode("share");
                            }
                            if (courseNewShareBean.ShareOrder == AppConstants.statusThirtyFive) {
                                rankingPresenter.loadRankingDetail(1);
                            }
                        }
                    }, courseNewShareBean.ShareOrder, "");
                    Map<String, String> getData = new HashMap<>();
                    getData.put("product_name", courseNewShareBean.Content);
                    ShareUtils.share(shareBean, getData);
                }
            });
        }

        @JavascriptInterface
        public void backButtonClicked() {
            LogUtil.logInfo(" js backButtonClicked");
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    closeActivity();
                }
            });
        }

        @JavascriptInterface
        public void shareReport() {
            LogUtil.logInfo(" js backButtonClicked");
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(UIUtils.getContext(), AiShareReport1Activity.class));
                }
            });
        }

        @JavascriptInterface
        public void receiveObject(final String object) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logInfo("receiveObject object:" + object);
                    try {
                        CourseJsInterBean courseJsInterBean = new Gson().fromJson(object, CourseJsInterBean.class);
                        if (courseJsInterBean.Data != null) {
                            if (!TextUtils.isEmpty(courseJsInterBean.Data.SubjectId)) {
                                SpUtils.put(UIUtils.getContext(), "subjectId", courseJsInterBean.Data.SubjectId);
                                SpUtils.put(UIUtils.getContext(), "subjectName", courseJsInterBean.Data.SysClassName);
                            }
                        }
                        CourseActionHelper.dispatchCourseJsAction(courseJsInterBean);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (LogUtil.isDebuggable()) {
                            myToast.showMessage("参数格式不对哦");
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void CoursePlay(final String productsId, final String classhourId) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    Intent classPay = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                    classPay.putExtra("ProductsId", productsId);
                    classPay.putExtra("Id", classhourId);
                    startActivity(classPay);
                }
            });
        }

        @JavascriptInterface
        public void UpdateCarts(final int count) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logInfo("UpdateCarts count:" + count);
                    showCartCount(count);
                }
            });
        }

        @JavascriptInterface
        public void ChangeWebViewTitle(final String title) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logInfo("ChangeWebViewTitle:" + title);
                    titleBar.setTitle("" + title);
                }
            });
        }

        @JavascriptInterface
        public void ReLogin(Object... args) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    promptDialog.onConfirm();
                }
            });
        }

        @JavascriptInterface
        public void ShowCarts(final int param) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (param == 0) {
                        cartCountText.setVisibility(View.GONE);
                        cartIcon.setVisibility(View.GONE);
                    } else {
                        cartCountText.setVisibility(View.VISIBLE);
                        cartIcon.setVisibility(View.VISIBLE);
                        loadCartCount();
                    }
                }
            });
        }

        @JavascriptInterface
        public void Comment(final String comment) {
            //点击跳转到评论页面
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logInfo("点击跳转到评论页面");
                    try {
                        CourseCommentBean courseCommentBean = new Gson().fromJson(comment, CourseCommentBean.class);
                        String strs = "";
                        String ids = "";
                        for (int i = 0; i < courseCommentBean.CommentItems.size(); i++) {
                            strs += courseCommentBean.CommentItems.get(i).ScoreItemName + ",";
                            ids += courseCommentBean.CommentItems.get(i).ScoreItemID + ",";
                        }
                        Intent intent = new Intent(UIUtils.getContext(), MySelfEstimateActivity.class);
                        intent.putExtra("starName", strs);
                        intent.putExtra("classHourID", courseCommentBean.FKID);
                        intent.putExtra("scoreItemID", ids);
                        intent.putExtra("type", courseCommentBean.ModuleId);
                        startActivityForResult(intent, 9);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void addteacherWexnumber(final String addteacherWexin) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (UIUtils.getIsVisitor()) {
                        promptDialog.showWithoutButtons();
                    } else {
                        LogUtil.logInfo("js调用  addteacherWexnumber（）:" + addteacherWexin);
                        AddWeiXinBean addWexinBean = new Gson().fromJson(addteacherWexin, AddWeiXinBean.class);
                        AddWeixinDialog aitDialog = new AddWeixinDialog(CourseNewDetailActivity.this, addWexinBean);
                        aitDialog.showDialog();
                    }
                }
            });
        }

        @JavascriptInterface
        public void downPayment(final String param) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (UIUtils.getIsVisitor()) {
                        promptDialog.onConfirm();
                    } else {
                        LogUtil.logInfo("js调用  downPayment（）:" + param);
                        CourseNewDJBean courseNewDJBean = new Gson().fromJson(param, CourseNewDJBean.class);
                        presenter.requestBuyProducts(courseNewDJBean.Id, 1, courseNewDJBean.giftId);
                    }
                }
            });
        }

        @JavascriptInterface
        public void openThreeUrl(final String url) {
            Intent brow = new Intent();
            brow.setAction("android.intent.action.VIEW");
            Uri browurl = Uri.parse(url);
            brow.setData(browurl);
            startActivity(brow);
        }

        @JavascriptInterface
        public void getCheckSpot(final String param) {
            LogUtil.logInfo("请求啦啦啦啦啦啦啦啦绿绿绿绿绿绿绿绿绿绿绿绿绿绿绿绿::" + param);
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    CheckSpotBean bean = new Gson().fromJson(param, CheckSpotBean.class);
                    if (bean.checkSpotType.equals("2")) {//进入练习
                        presenter.loadExercise(bean.nodeId, bean.subjectId, bean.questionCount);
                    } else if (bean.checkSpotType.equals("1")) {
                        SpUtils.put(UIUtils.getContext(), "subjectId", bean.subjectId);
                        Intent explainIntent = new Intent(UIUtils.getContext(), TestPointActivity.class);
                        explainIntent.putExtra("typeid", 1);
                        explainIntent.putExtra("isAiData", 1);
                        explainIntent.putExtra("ProductsId", bean.subjectId);
                        explainIntent.putExtra("title", "考点练习");
                        startActivity(explainIntent);
                        new SelectSubjectPresenter(null).loadData();
                    }
                }
            });
        }

        @JavascriptInterface
        public String getUserSelectSubject() {
            CourseUserInfoBean courseUserInfoBean = new CourseUserInfoBean(UIUtils.getMySubjectCourseData(), UIUtils.getHeaderMap());
            LogUtil.logInfo("aaaaaaaaaaaaaaaaaaaaaaa" + new Gson().toJson(courseUserInfoBean));
            return new Gson().toJson(courseUserInfoBean);
        }

        @JavascriptInterface
        public void getStartMyVip(final String param) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    CheckSpotBean bean = new Gson().fromJson(param, CheckSpotBean.class);
                    if (bean != null)
                        MyVipActivity.startForResult(CourseNewDetailActivity.this, bean.examId, bean.subjectId, bean.currentVipState, "Ai数据");
                }
            });
        }

        @JavascriptInterface
        public void getStartZSTeach() {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(CourseNewDetailActivity.this, ZhunShuTeachActivity.class));
                }
            });
        }

        @JavascriptInterface
        public void startMainCourse() {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    Intent mainIntent = new Intent(UIUtils.getContext(), MainActivity.class);
                    mainIntent.putExtra("page", 2);
                    startActivity(mainIntent);
                    finish();
                }
            });
        }

        @JavascriptInterface
        public int isShowState() {
            return 1;
        }

        @JavascriptInterface
        public void bind() {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    final SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;//授权登录
                    UMShareAPI.get(CourseNewDetailActivity.this).getPlatformInfo(CourseNewDetailActivity.this, share_media,
                            presenter.authListener); // 友盟微信登录
                }
            });
        }

        @JavascriptInterface
        public void completeInformation() {
            startActivity(new Intent(UIUtils.getContext(), ChangeUserInfoActivity.class));
        }

    }

    /**
     * Routes navigations and logs load errors. Every URL that is not special is reloaded with the
     * app's header map.
     */
    class CourseWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView1, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 默认实现会取消加载
            super.onReceivedSslError(webView1, sslErrorHandler, sslError);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.logInfo("加载出错onReceivedError过时");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            }
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.logInfo("加载出错onReceivedError不过时");
            request.isForMainFrame();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {//tel: 内容
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (url.startsWith("openapp.jdmobile")) {
                if (isAppInstalled(jdPackageName)) {
                    Intent brow = new Intent();
                    brow.setAction("android.intent.action.VIEW");
                    Uri browurl = Uri.parse(url);
                    brow.setData(browurl);
                    startActivity(brow);
                }
            } else//带上请求头加载
            {
                view.loadUrl(url, AppUtils.getHeaderMap());
            }
            return true;// 我们自己去处理
        }

        @Override
        public void onPageFinished(WebView webView1, String s) {
            CookieManager.getInstance().getCookie(s);
            super.onPageFinished(webView1, s);
        }
    }

    /**
     * Mirrors the page title and progress, and provides image file choosers for both the old
     * single-Uri API and the newer Uri[] API.
     */
    class CourseWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is used only when no title came with the intent;
            // ChangeWebViewTitle from the bridge can still override it.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(CourseNewDetailActivity.this.title)) {
                titleBar.setTitle(title);//H5页面的标题
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The isFinishing check avoids touching views while the activity closes. At 100 the
            // bar is hidden and the loading dialog from titleMode 2 is dismissed.
            if (progressBar != null && !isFinishing()) {
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    dialogLoad.dismiss();
                }
                LogUtil.logInfo("newProgress:" + newProgress);
            }
        }

        /**
         * Overload for older WebView versions, which call it by name without an override. Any
         * earlier pending callback is answered with null before being replaced, so that request
         * does not stay open.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = valueCallback;
            pickImage();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = valueCallback;
            pickImage();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = valueCallback;
            pickImage();
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileUploadArrayCallback != null) {
                fileUploadArrayCallback.onReceiveValue(null);
            }
            LogUtil.logInfo("file chooser params：" + fileChooserParams.toString());
            fileUploadArrayCallback = filePathCallback;
            pickImage();
            return true;
        }
    }

    @Override
    public void bindThird(BaseBean baseBean) {

    }

    @Override
    public void onBuyProductsLoaded(BuyProductsBean buyProductsBean) {
        Intent buyIntent = new Intent(UIUtils.getContext(), OrderBuyActivity.class);
        buyIntent.putExtra("OrderNumber", buyProductsBean.Data.OrderNumber);
        buyIntent.putExtra("money", "" + buyProductsBean.Data.NeedMoney);
        buyIntent.putExtra("frontOpenType", 1);
        startActivity(buyIntent);
        needReload = 1;
    }

    @Override
    public void finishThisActivity(int flag) {

    }

    @Override
    public void showLoading() {
        dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }

    @Override
    public void showToast(String msg) {
        myToast.showMessage(msg);
    }

    @Override
    public void setLoadStatus(LoadStatus loadStatus) {

    }

    @Override
    public void showExerciseAll(GetExeciseAllTest getExeciseAllTest) {
        if (getExeciseAllTest.ResultCode == 0 && getExeciseAllTest.Data != null && getExeciseAllTest.Data.size() > 0) {
            NewTestPaperActivity.start(CourseNewDetailActivity.this, getExeciseAllTest, null, null,
                    9, PracticeType.TESTPOINTPRACTICE, 99, new String[]{"考点练习"});
        } else {
            myToast.showMessage(getExeciseAllTest.Message);
        }
    }

    @Override
    public void showOrderResult(BaseBean baseBean, Map<String, String> map) {
        try {
            if (baseBean.ResultCode == 15) {
                showLoginOutDialog();
                return;
            }
            if (baseBean.ResultCode == 3)
            {
                myToast.showMessage(baseBean.Message);
            } else {
                webView.reload();
                myToast.showMessage(baseBean.Message);
                AppConstants.flagB = true;
                SpUtils.saveValue(AppUtils.getUserName() + AppConstants.showNewcomerDialogStatusKey, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void jiFenShare(BaseBean baseBean) {
        if (baseBean.ResultCode == 0)
        {
            LogUtil.logInfo("充公" + baseBean.Message);
            webView.reload();
        } else if (baseBean.ResultCode == 4) {
            LogUtil.logInfo("分享积分返回：" + baseBean.Message);
            myToast.showMessage("" + baseBean.Message);
        }
    }

    /**
     * Builds a fresh dialog on each call and keeps the latest one in loginOutDialog, so onClick
     * can dismiss it when login_out_tv is tapped.
     */
    public void showLoginOutDialog() {
        View rootView = UIUtils.inflate(R.layout.login_out_dialog);
        rootView.findViewById(R.id.login_out_tv).setOnClickListener(this);
        loginOutDialog = new ContentDialog(this, R.style.customDialog, rootView);
        loginOutDialog.show();
    }

    @Override
    public void showInviteResult(int applyId, String message) {
        webView.reload();
    }

    /**
     * 调起系统照片选择界面
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI first, so the authorization started by bind and
        // the sharing flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Returns early if no page is waiting for a file.
            if (fileUploadCallback == null && fileUploadArrayCallback == null) {
                return;
            }
            // A cancelled chooser or missing data gives null. For example, if the user backs out,
            // the single-Uri callback receives null, or the array callback receives null, and both
            // fields are cleared so the page can open the chooser again.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(result);
            } else if (fileUploadArrayCallback != null && result != null) {
                fileUploadArrayCallback.onReceiveValue(new Uri[]{result});
            } else if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
            } else if (fileUploadArrayCallback != null) {
                fileUploadArrayCallback.onReceiveValue(null);
            }
            // Clearing both fields makes sure each callback is answered at most once.
            fileUploadCallback = null;
            fileUploadArrayCallback = null;
        } else if (requestCode == 9 && resultCode == 1) //评论成功，刷新评论列表
        {
            webView.loadUrl("javascript:wap.refreshCommentList()");
        } else if (requestCode == 99) {
            webView.loadUrl("javascript:refreshKDTestPointData()");//考点练习刷新
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public boolean useStatusTransparent() {
        return true;
    }

    /**
     * Receives the cart response posted by the HttpTask in loadCartCount. what 1 matches the value
     * passed there. A State of 1 with non-null Data sets the badge to the number of items, so
     * three entries show "3". A parse failure is only logged.
     */
    private Handler cartHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                String responseInfo = (String) msg.obj;
                try {
                    Gson gson = new Gson();
                    CartBuyBean bean = gson.fromJson(responseInfo, CartBuyBean.class);
                    if (bean.State == 1 && bean.Data != null) {
                        showCartCount(bean.Data.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 购物车数量
     */
    public void loadCartCount() {
        // The user name is URL-encoded into the query string; the HttpTask posts its response to
        // cartHandler.
        String url = ApiUrls.API_APP_BASE + "cart.ashx?t=gets&username=" + Uri.encode(UIUtils.getUserName());
        HttpTask cartTask = new HttpTask(UIUtils.getContext(), cartHandler, url, 1);
        cartTask.start();
    }

    /**
     * A package counts as installed when the package manager can resolve it; NameNotFoundException
     * means it is not installed.
     */
    private boolean isAppInstalled(String uri) {
        boolean installed;
        try {
            getPackageManager().getPackageInfo(uri, 0);// 存在
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    //更新购物车数量
    public void showCartCount(final int count) {
        if (count > 0) {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(count + "");
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

}
