/*
 * Shows a payment page in a WebView, loading the URL passed as the "url" extra. The page is loaded
 * only when the URL uses http or https. The back key steps back through the page history before it
 * closes the activity. The activity registers itself with SysApplication on creation and
 * unregisters on destruction.
 */
package app.miteren.cn.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.miteren.cn.utils.LogUtil;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

public class AliPayActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the activity sits in the application-wide
        // list only while it exists.
        SysApplication.getInstance2().addActivity(this);
        setContentView(R.layout.activity_alipay_wb);
        String parningUrl = getIntent().getStringExtra("url");
        webView = findViewById(R.id.alipay_adapter_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // JavaScript runs for the page, but file access is turned off.
        settings.setAllowFileAccess(false);
        // Any other URL, or a missing extra, leaves the WebView blank.
        if (isWebUrl(parningUrl)) {
            webView.loadUrl(parningUrl);
        }
        // Steps back through the WebView history first. Without history the key is left unconsumed,
        // so it reaches the activity.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        LogUtil.logInfo("返回键");
                        webView.goBack();
                    }
                    // Both the down and the up event are consumed while history exists, so only
                    // the down event steps back and neither reaches the activity.
                    return true;
                }
                return false;
            }
        });
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.logInfo("加载结束");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.logInfo("加载开始");
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }
}
