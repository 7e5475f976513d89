/*
 * Web page screen whose layout is built in code. The URL, a fixed title and an optional image path
 * come from Intent extras. The chrome client drives the progress bar and falls back to the page's
 * own title. It also answers file-chooser requests with the extra's image file. Back walks the web
 * history before leaving, and the web view is destroyed with the activity.
 */
package app.miteren.cn.page_module.myself.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.jlyoutiku.R;

import java.io.File;

/**
 * 网页：shows the page given by the "url" extra under a title bar with the "title" extra (or the
 * page's own title). When "imagePath" names a file, the page's file picker receives that file.
 */
public class Activity_WebView extends BaseActivity {

    private String url;
    private String title;
    private String imagePath;
    private TitleBar titleBar;
    private ProgressBar progressBar;
    private WebView webView;

    @Override
    public int initContentView() {
        // No layout id is returned because setThisContentView builds the view tree itself.
        return 0;
    }

    /**
     * The page is a title bar, a thin progress bar and the web view, built here.
     */
    @Override
    protected void setThisContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(R.layout.include_title_bar, root, true);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The progress bar is a fixed 6 pixels tall, not dp.
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        webView = new WebView(this);
        // Zero height with weight 1 gives the web view all the height left below the title and
        // progress bars.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    protected void initBundle() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        imagePath = getIntent().getStringExtra("imagePath");
    }

    @Override
    public void initUiAndListener() {
        titleBar = new TitleBar(this);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while loading and is hidden at exactly 100.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A non-empty "title" extra always wins. The page title is used only when the
                // extra is missing or empty.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    titleBar.setTitle(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // Returning false leaves the request to the default handling, so the callback must
                // not be used on this path.
                if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                    return false;
                }
                // Hands over the single file no matter which accept types the page asked for.
                // Returning true tells WebView the callback has been answered.
                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(imagePath))});
                return true;
            }
        });
    }

    @Override
    protected void initNetData() {
        // A missing or empty "url" leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history. Only on the first page does
        // it fall through to the normal back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity's own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
