/*
 * Shows product detail HTML in a WebView or, when the content is empty, a no-data layout. initView
 * configures the WebView once, including a default zoom chosen from screen density and a client
 * that reloads each navigation it intercepts with the app's header map. setHtmlContent wraps the
 * given markup in a fixed page before loading it, so it must be called after the views are bound
 * and initView has run. onDestroy empties, detaches and destroys the WebView before the base class
 * cleanup.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ProductDetailFragment extends BaseMvpFragment {

    WebView mWebView;
    LinearLayout noDataLayout;

    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.product_detail_fragment);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        initWebViewSetting();
    }

    @Override
    protected void initData() {

    }

    private void initWebViewSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportZoom(false);
        // A wide viewport together with overview mode lays the page out to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        // Text zoom fixed at 100 keeps the system font scale from resizing page text.
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The default zoom follows densityDpi: 240, DENSITY_XHIGH (320) and DENSITY_TV (213) give
        // FAR, 160 gives MEDIUM and 120 gives CLOSE; any other value, such as 480, falls back to
        // MEDIUM.
        int mDensity = dm.densityDpi;
        if (mDensity == 240) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(true);
        // The field initializer has already built webViewClient by the time initView runs.
        mWebView.setWebViewClient(webViewClient);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 使用自带的header
            view.loadUrl(url, AppUtils.getHeaderMap());
            return true;
        }
    };

    /**
     * Places the given markup between a fixed head and body; the CSS stretches every img to full
     * width with auto height, and the viewport meta blocks user scaling.
     */
    private String wrapHtml(String html) {
        String head = "<!doctype html>\n" +
                "<html lang=\"en\">\n" +
                " <head>\n" +
                "  <meta charset=\"UTF-8\">\n" +
                "  <meta name=\"Generator\" content=\"EditPlus®\">\n" +
                "  <meta name=\"Author\" content=\"\">\n" +
                "  <meta name=\"Keywords\" content=\"\">\n" +
                "  <meta name=\"Description\" content=\"\">\n" +
                "<meta name=\"viewport\"\n" +
                "          content=\"width=device-width,\n " +
                "         initial-scale=1.0, minimum-scale=1.0, \n" +
                "          maximum-scale=1.0, user-scalable=no\"/>" +

                "  <style>\n" +
                "\timg{\n" +
                "\t\twidth:100% !important;\n" +
                "\t\theight:auto;\n" +
                "\t\tdisplay: block;\n" +
                "\t\tmargin: 0 auto;\n" +
                "\t}\n" +
                "  </style>\n" +
                " </head>\n" +
                " <body>\n";
        String foot = " \n </body>\n" +
                "</html>";
        return head + html + foot;
    }

    /**
     * 设置网页内容
     */
    public void setHtmlContent(final String content) {
        // Null or empty content only shows the no-data layout; anything the WebView loaded earlier
        // stays in it.
        if (!(TextUtils.isEmpty(content))) {
            noDataLayout.setVisibility(View.GONE);
            // Loaded with no base URL and no history URL.
            mWebView.loadDataWithBaseURL(null, wrapHtml(content), "text/html", "utf-8", null);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Loads an empty page and clears history, then detaches the WebView from its parent
            // before calling destroy; nulling the field makes the check above skip a second
            // teardown.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
