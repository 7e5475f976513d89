package app.miteren.cn.interf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Activity_Jifengongzhonghao extends Activity implements View.OnClickListener {
    private WebView jifenGongzhong;
    private TitleBar titleBar;
    private ProgressBar jifenGongzhong_progress;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private IWXAPI msgApi;
    private CustomToast myToast;
    /**
     * Read from the intent extra; it may be null, which isWebUrl rejects.
     */
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifengongzhong);
        url = getIntent().getStringExtra("url");
        DebugLog.logInfo("公众号url::"+url);
        titleBar = new TitleBar(this);
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.setTitle("关注微信送积分");
        jifenGongzhong = (WebView) findViewById(R.id.jifengongzhong_webview);
        jifenGongzhong_progress = (ProgressBar) findViewById(R.id.jifengongzhong_progress);
        WebSettings webSettings = jifenGongzhong.getSettings();
        jifenGongzhong_progress.setMax(100);
        jifenGongzhong.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                jifenGongzhong_progress.setProgress(newProgress);
                DebugLog.logInfo("Loading... newProgress:" + newProgress);
                if (newProgress == 100) {
                    jifenGongzhong_progress.setVisibility(View.GONE);
                }

            }

        });
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Only http and https addresses are loaded; for anything else the WebView stays empty.
        if (isWebUrl(url)) {
            jifenGongzhong.loadUrl(url);
        }
        jifenGongzhong.setWebViewClient(new webViewClient());
        jifenGongzhong.setVerticalScrollBarEnabled(false);
        jifenGongzhong.setOnKeyListener(new View.OnKeyListener() {
            // Same back handling as the mall page: while there is history, back steps one page on
            // release and the activity stays open.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && jifenGongzhong.canGoBack()) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        jifenGongzhong.goBack();
                    }
                    return true;
                } else
                    return false;
            }
        });
        // 监听 Js的事件
        jifenGongzhong.addJavascriptInterface(new MyJsObject(), "android");
        myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        String APPID = (String) SpUtils.get(UIUtils.getContext(), "WXAppID", "");
        // 通过WXAPIFactory工厂·获取IWXAPI实例
        msgApi = WXAPIFactory.createWXAPI(this, APPID, false);
        // 将应用的appId注册到微信
        msgApi.registerApp(APPID);
        myToast = new CustomToast(this);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * 具体的监听类
     */
    public class MyJsObject {
        /**
         * Page script calls this off the UI thread, so the title change is posted to the main
         * thread.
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
    public void onClick(View v) {
        if (v.getId() == R.id.imageview_title_back) {
            finish();
        }
    }

    private class webViewClient extends WebViewClient {
        /**
         * Both of these overrides only defer to the base class, so a failed load shows no error
         * view here.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url.startsWith("weixin://")) { //微信页面启动微信客户端
                    if (msgApi.isWXAppInstalled()){
                        myClip = ClipData.newPlainText("text", "zhuntiku");
                        myClipboard.setPrimaryClip(myClip);
                        DebugLog.logInfo("赋值："+myClipboard.getPrimaryClip().toString());
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }else{
                        myToast.showMessage("请安装微信");
                    }
                    return true;
                }
            } catch (Exception e) {
                // 出错时交由默认处理
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, the WeChat API reference is dropped, the WebView cache
        // including disk files is cleared and the view is destroyed, and then session cookies are
        // removed.
        super.onDestroy();
        if (msgApi != null) {
            msgApi = null;
        }
        if (jifenGongzhong != null) {
            jifenGongzhong.clearCache(true);
            jifenGongzhong.destroy();
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
    }

}
