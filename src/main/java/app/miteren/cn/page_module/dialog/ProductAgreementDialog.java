/*
 * Centered dialog that shows an agreement page in a WebView under a title. setUrlAndTitle must be
 * called before the views are created, because onViewCreated reads the title and initWebView loads
 * the URL once. The Dialog captured in onDialogCreated is what both dismiss buttons close. Link
 * navigation stays inside the WebView, the back key steps through its history, and a main-document
 * load error hides the page.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialogHelper;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;

import cn.miteren.jlyoutiku.R;

/**
 * 产品协议
 */

public class ProductAgreementDialog extends BaseDialogHelper {

    private WebView webView;
    private TextView knowBtn;
    private Dialog dialog5;
    private ImageView closeBtn;
    /**
     * With no setUrlAndTitle call, the empty URL is what gets loaded.
     */
    private String url = "";
    private Activity activity;
    private TextView titleText;
    private String title = "产品协议";

    public ProductAgreementDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_product_agreement;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        webView = (WebView) view.findViewById(R.id.dialog_content);
        knowBtn = (TextView) view.findViewById(R.id.dialog_i_know);
        closeBtn = (ImageView) view.findViewById(R.id.close_dialog);
        titleText = (TextView) view.findViewById(R.id.dialog_title);
        knowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog5 != null) {
                    dialog5.dismiss();
                }
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog5 != null) {
                    dialog5.dismiss();
                }
            }
        });
        // The title is read only here, so a later setUrlAndTitle call does not change the shown
        // heading.
        titleText.setText(title);

        initWebView();
    }

    private void initWebView() {
        webView.setWebChromeClient(new AgreementChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        // Page text is rendered at 75 percent of its normal size.
        settings.setTextZoom(75);
        settings.setDomStorageEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Screen density picks the default zoom: 240, 320 and 213 dpi get FAR, 120 gets CLOSE, and
        // 160 or anything else gets MEDIUM. For example, 480 dpi falls to MEDIUM.
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Remote WebView debugging is turned on only for debuggable builds and on API 19+, where
        // this static method exists.
        if (DebugLog.isDebuggable() && Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The AppUtils headers are sent with this first load. Links followed in
        // shouldOverrideUrlLoading call loadUrl without headers.
        webView.loadUrl(url, AppUtils.getHeaderMap());
        webView.setWebViewClient(new AgreementWebViewClient());
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Steps back in web history once per press and consumes the key; without
                // history the key event still reaches the dialog.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (webView.canGoBack()) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            webView.goBack();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onDialogCreated(Dialog dialog) {
        dialog5 = dialog;
    }

    /**
     * Only takes effect if called before the dialog's views are created.
     */
    public void setUrlAndTitle(String url, String title) {
        this.url = url;
        this.title = title;
    }

    class AgreementJsBridge {
        private Context context;

        public AgreementJsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openPhotoAlbum() {
        }

        @JavascriptInterface
        public void openCamera() {
        }

        @JavascriptInterface
        public void saveSuccess() {
        }

        @JavascriptInterface
        public void settitle(String title) {
        }
    }

    class AgreementChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Reports the file chooser request as handled while opening nothing.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return true;
        }
    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.setVisibility(View.VISIBLE);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A load error of the main document hides the whole page until the next link load
            // makes it visible again.
            if (request.isForMainFrame()) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
