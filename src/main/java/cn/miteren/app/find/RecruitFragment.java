/*
 * Shows a recruit web page in a WebView, whose address is built from the stored exam id at
 * construction and again in reload. initView binds the views and initWebSettings configures the
 * WebView. It loads the address with the header map, exposes a JavaScript bridge named android,
 * and installs page and progress clients plus back-key handling. pageHost records the host of the
 * page whose load last started. The bridge returns headers and the global sign only while that
 * host matches the recruit address's host. A failure on the main address swaps the WebView for a
 * no-data view that reloads when tapped.
 */
package cn.miteren.app.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;

import cn.miteren.app.AppResources;
import cn.miteren.app.util.VisitorChecker;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class RecruitFragment extends BaseMvpFragment {
    private WebView webView;
    private TextView noDataView;
    /**
     * The exam id is read when the fragment is constructed; reload rebuilds this address with the
     * current id.
     */
    private String recruitUrl = "https://m.jobsite.example/home/recruitSingle?examId=" + AppUtils.getExamID();
    //当前主页面的域名
    private volatile String pageHost;

    /**
     * 当前页面是否与招聘页同一域名
     */
    private boolean isRecruitHost() {
        // Hosts are compared ignoring case. Before any page has started, pageHost is null, so the
        // check is false and the bridge returns nothing.
        String host = Uri.parse(recruitUrl).getHost();
        String current = pageHost;
        return host != null && current != null && host.equalsIgnoreCase(current);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible with a view, the current address is loaded again; the
        // exam id is not re-read here.
        if (isVisibleToUser && getView() != null){
            //重新加载界面,更新视图
            if (webView != null) {
                webView.loadUrl(recruitUrl, AppUtils.getHeaderMap());
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createView() {
        return LayoutInflater.from(getActivity()).inflate(AppResources.LayoutRes.module_find_fragment_recruit, null);
    }

    @Override
    protected void initView(View view) {
        webView = (WebView) view.findViewById(AppResources.IdRes.recruit_web_view);
        noDataView = (TextView) view.findViewById(AppResources.IdRes.recruit_no_data_view);
        // Tapping the no-data view reloads whatever page the WebView last had.
        noDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null){
                    webView.reload();
                }
            }
        });
        initWebSettings();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        // The address is rebuilt so a changed exam id takes effect. If the WebView does not exist
        // yet, only the field is updated and the next load uses it.
        showLoading();
        recruitUrl = "https://m.jobsite.example/home/recruitSingle?examId=" + AppUtils.getExamID();
        if (webView != null){
            webView.loadUrl(recruitUrl, AppUtils.getHeaderMap());
        }
    }

    private void initWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        // Page text is scaled to 75 percent.
        settings.setTextZoom(75);
        settings.setDomStorageEnabled(true);

        settings.setBlockNetworkImage(false);
        // Mixed http/https content is only configurable from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            //加载https+http混合内容
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int densityDpi = displayMetrics.densityDpi;
        // Screen density picks the default zoom: high, xhigh and TV use FAR, low uses CLOSE, and
        // medium and any other density use MEDIUM.
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //开启调试
        if (DebugLog.isDebuggable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(true);
        //设置User Agent
        String huawei = DebugLog.logLevel == 1 ? "/huawei" : "";
        // A suffix is appended to the app user agent only when DebugLog.logLevel is 1.
        settings.setUserAgentString(AppUtils.getUserAgent() + huawei);

        webView.loadUrl(recruitUrl, AppUtils.getHeaderMap());
        //js-java通信
        webView.addJavascriptInterface(new JsBridge(getActivity()), "android");
        webView.setWebViewClient(new RecruitWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                //返回键时网页内后退
                if (i == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        webView.goBack();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    /**
     * Methods marked JavascriptInterface are callable from page script under the name android.
     */
    class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public String getHeaderString() {
            // A page whose host does not match the recruit address's host gets an empty JSON
            // object.
            if (!isRecruitHost()) {
                return new Gson().toJson(new HashMap<>());
            }
            Map<String, String> headerMap = AppUtils.getHeaderMap();
            //添加globalSign
            String globalSign = AppUtils.getGlobalSign();
            // globalSign is added to the header map before it is serialized; only the key names
            // are logged.
            headerMap.put("globalSign", globalSign);
            DebugLog.logInfo("headerMapheaderMap::" + new Gson().toJson(headerMap.keySet()));
            return new Gson().toJson(headerMap);
        }

        @JavascriptInterface
        public String getGlobalSign() {
            if (!isRecruitHost()) {
                return "";
            }
            String sign = AppUtils.getGlobalSign();
            // The log records only whether the sign is empty, not its value.
            DebugLog.logInfo("sign::" + (TextUtils.isEmpty(sign) ? "empty" : "set"));
            return sign;
        }

        /**
         * 打开录播课程详情 反射到客户端去处理跳转
         */
        @JavascriptInterface
        public void startDetail(String url) {
            //不允许快速点击
            if (!AppUtils.isFastClick()) {
                // The call goes on only when AppUtils.isFastClick returns true.
                return;
            }
            if (VisitorChecker.checkVisitor(getActivity())) {
                return;
            }
            if (!TextUtils.isEmpty(url)) {
                StringBuilder stringBuilder = new StringBuilder();
                // The result is the given url followed by whatever AppUtils.appendUrl returns for
                // it.
                stringBuilder.append(url).append(AppUtils.appendUrl(url));
                url = stringBuilder.toString();
                //通过反射跳转到客户端的activity
                try {
                    // The course detail activity is looked up by class name at runtime. On failure
                    // the exception is printed and nothing opens.
                    Class<?> detailActivity = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                    //启动页面
                    Intent intent = new Intent(getActivity(), detailActivity);
                    intent.putExtra("courseUrl", url);
                    intent.putExtra("titleTypeGOSN", 2);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An empty or null url shows a message instead of opening anything.
                loadingDialog.showMessage("无效的地址");
            }

        }
    }


    private class RecruitWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //默认处理：证书错误时停止加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated at every page start, so bridge checks follow the top-level page now loading;
            // a null url clears it and makes the bridge refuse.
            pageHost = url == null ? null : Uri.parse(url).getHost();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any link navigation restores the WebView, hides the no-data view and ends loading.
            // tel links go to an ACTION_VIEW intent; everything else loads in this WebView.
            // Returning true means the WebView does no default handling.
            webView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            hideLoading();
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
            // Only an error on exactly the recruit address swaps in the no-data view; failed
            // images or scripts on another address leave the page shown.
            if (request.getUrl().toString().equals(recruitUrl)) {
                webView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                hideLoading();
            }
        }
    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            DebugLog.logInfo("Loading..." + " newProgress:" + newProgress);
            // Loading is hidden once progress reaches 100.
            if (newProgress == 100) {
                hideLoading();
            }
        }
    }
}
