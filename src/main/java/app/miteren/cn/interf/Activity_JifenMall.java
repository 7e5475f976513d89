/*
 * Shows a points-mall web page in a WebView under a title bar, with a progress bar and a fallback
 * no-data view. initUiAndListener configures the WebView, builds the mall address from the stored
 * username, the current ZTK id and the login token, and loads it with extra headers. The page can
 * rename the title through the "android" JavaScript bridge. A nested client keeps navigation
 * inside this WebView and swaps in the no-data view when a main page fails, and onDestroy tears
 * the WebView down and drops session cookies.
 */
package app.miteren.cn.interf;

import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class Activity_JifenMall extends BaseActivity implements View.OnClickListener {
    private WebView jifenMall;
    private TitleBar titleBar;
    private ProgressBar jifenmall_progress;
    private TextView ji_fen_mall_no_data;

    @Override
    public int initContentView() {
        return R.layout.activity_jifenmall;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.setTitle("积分商城");
        jifenMall = (WebView) findViewById(R.id.jifenmall_webview);
        jifenmall_progress = (ProgressBar) findViewById(R.id.jifenmall_progress);
        ji_fen_mall_no_data = (TextView) findViewById(R.id.ji_fen_mall_no_data);
        WebSettings webSettings = jifenMall.getSettings();
        // 启用localStorage 和 sessionStorage
        webSettings.setDomStorageEnabled(true);
        // onProgressChanged reports values from 0 to 100, so the bar is hidden once a load reaches
        // 100.
        jifenmall_progress.setMax(100);
        jifenMall.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                jifenmall_progress.setProgress(newProgress);
                DebugLog.logInfo("Loading... newProgress:" + newProgress);
                if (newProgress == 100) {
                    jifenmall_progress.setVisibility(View.GONE);
                }

            }

        });
        webSettings.setJavaScriptEnabled(true);
        // Remote debugging of page contents is turned on only in debuggable builds on KitKat or
        // later.
        if (DebugLog.isDebuggable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            jifenMall.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setAllowFileAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The username, empty by default, is percent-encoded so spaces or & cannot break the
        // query; for example "a b&c" becomes "a%20b%26c". The id and token are appended as
        // returned.
        String url = ApiUrls.APIMVC_BASE + "JF/Mall?username=" + Uri.encode((String) SpUtils.get(this, "username", "")) + "&sysclassid=" + UIUtils.getCurrentZTKId() + "&key=" + UIUtils.getLoginToken();
        // 不记录带登录凭证的完整地址
        DebugLog.logInfo("商城：" + ApiUrls.APIMVC_BASE + "JF/Mall");
        jifenMall.loadUrl(url, AppUtils.getHeaderMap());
        jifenMall.setWebViewClient(new webViewClient());
        jifenMall.setOnKeyListener(new View.OnKeyListener() {

            // While the page has history, back is consumed on both down and up and steps back once
            // on release, so the activity stays open; with no history, default back handling runs.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && jifenMall.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        jifenMall.goBack();
                    }
                    return true;
                } else
                    return false;
            }
        });
        // 监听 Js的事件
        jifenMall.addJavascriptInterface(new MyJsObject(), "android");
    }

    /**
     * 具体的监听类
     */
    public class MyJsObject {
        /**
         * Page script calls this off the UI thread, so the title change is posted to the main
         * thread; a null name shows as "null" through the string concatenation.
         */
        @JavascriptInterface
        public void settitle(final String name) {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    DebugLog.logInfo(name + ",,我是后台追加的");
                    titleBar.setTitle("" + name);
                }
            });
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imageview_title_back) {
            finish();
        }
    }

    private class webViewClient extends WebViewClient {
        /**
         * Every link loads back into this same WebView, without the header map sent with the first
         * request, and returning true stops the system from handling it. The no-data view is
         * hidden first so a recovered page becomes visible.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {

            ji_fen_mall_no_data.setVisibility(View.GONE);
            jifenMall.setVisibility(View.VISIBLE);
            webView.loadUrl(str);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts and other sub-resources are ignored; only a failed main
            // page swaps in the no-data view.
            if (!request.isForMainFrame()) {
                return;
            }
            ji_fen_mall_no_data.setVisibility(View.VISIBLE);
            jifenMall.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jifenMall != null) {
            jifenMall.clearCache(true);
            jifenMall.stopLoading();
            jifenMall.removeJavascriptInterface("android");
            jifenMall.destroy();
            jifenMall = null;
        }
        // Session cookies are cleared when the screen closes so they do not reach later WebViews
        // in the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
    }
}
