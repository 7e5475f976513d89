/*
 * Shows the about screen: the installed version name, a suggestion entry that requires a stored
 * username, and server-provided HTML rendered in the bound WebView. initUiAndListener reads the
 * username, fills in the version, configures the WebView and then requests protocol 2, whose
 * success callback hands the bean to renderProtocol. The suggestion click either opens
 * Activity_Suggestion directly or starts the login screen with request code 0, and
 * onActivityResult moves on to Activity_Suggestion when that login returns. The username is read
 * only once, so a login made from here reaches suggestions through onActivityResult rather than
 * through the field.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.RegisterProtocolBean;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

/**
 * 关于页面
 */
public class AboutZhunTiKuActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionTextView;
    private String username;
    /**
     * Package-private so AboutZhunTiKuActivity_ViewBinding can assign it; it must be bound before
     * initUiAndListener runs, because configureWebView dereferences it.
     */
    WebView dynamicProtocol;

    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_about_zhun_ti_ku;
    }

    @Override
    public void initUiAndListener() {
        // Cached once at setup; an empty string, the default when the key is absent, sends the
        // suggestion click to the login screen instead.
        username = (String) SpUtils.get(UIUtils.getContext(), "username", "");
        findViewById(R.id.suggestion_user).setOnClickListener(this);
        versionTextView = (TextView) findViewById(R.id.version_tv);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("关于" + UIUtils.getString(R.string.app_name));
        titleBar.showBackButton().setOnClickListener(this);

        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks for no extra package details, since only versionName is read below.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        versionTextView.setText(version);
        configureWebView();
        loadProtocol(2);

    }

    @Override
    protected void initNetData() {


    }

    //  开启JS、指定UTF-8编码并关闭缩放控件。
    private void configureWebView() {

        WebSettings webSettings = dynamicProtocol.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        dynamicProtocol.setWebChromeClient(new WebChromeClient());
        // This client is replaced in renderProtocol, so its SSL override covers only loads made
        // before the HTML arrives.
        dynamicProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        dynamicProtocol.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.suggestion_user:
                if (!TextUtils.isEmpty(username)) {
                    Intent intent = new Intent(UIUtils.getContext(), Activity_Suggestion.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(UIUtils.getContext(), UserPasswordLoginActivity.class);
                    // Request code 0 is the value onActivityResult checks for.
                    startActivityForResult(intent, 0);
                }
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request started by the suggestion click (code 0), returning result code
        // 1, continues to suggestions; any other result leaves the user on this screen.
        if (requestCode == 0 && resultCode == 1) {

            Intent i = new Intent(UIUtils.getContext(), Activity_Suggestion.class);
            startActivity(i);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);

    }

    /**
     * @param protocolId 协议类型，2 为关于页面
     */
    public void loadProtocol(int protocolId) {
        // The subscriber overrides only the success callback, so failures are left to
        // HttpResultSubscriber's default methods and the WebView stays as it was.
        ApiRequests.getRegisterProtocol(protocolId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        renderProtocol((RegisterProtocolBean) o);
                    }
                });
    }


    void renderProtocol(RegisterProtocolBean bean) {
        // Rendering happens only when ResultCode is 0 and the HTML is non-empty; otherwise the
        // WebView's visibility and content are not touched.
        if (bean.ResultCode == 0) {
            if (!TextUtils.isEmpty(bean.Data.HTML)) {
                dynamicProtocol.setVisibility(View.VISIBLE);
                // Colour 0 is ARGB 0x00000000, a fully transparent background.
                dynamicProtocol.setBackgroundColor(0); // 设置背景色
                // The HTML is passed as-is with an explicit UTF-8 encoding, not as a data URL.
                dynamicProtocol.loadDataWithBaseURL(null, bean.Data.HTML, "text/html", "UTF-8", null);
                dynamicProtocol.getSettings().setJavaScriptEnabled(true);
                // Replaces the client from configureWebView: every link tapped in the HTML opens
                // Activity_WebView with the URL in the "url" extra, instead of navigating inside
                // this view.
                dynamicProtocol.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intent intent = new Intent(UIUtils.getContext(), Activity_WebView.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        // true表示此事件在此处被处理，链接在新页面中打开
                        return true;
                    }
                });
                // Consuming the long press by returning true stops the WebView from starting its
                // default text selection.
                dynamicProtocol.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //屏蔽长按事件
                        return true;
                    }
                });

            }

        }
    }


}
