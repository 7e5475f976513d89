/*
 * Hosts a WebView that shows a contact page. The page address comes from the launching intent or,
 * failing that, from the stored "CCUrl" preference. ContractWebViewClient handles every
 * navigation: it dials tel: links, reloads same-origin links with the header map from AppUtils and
 * loads other links without it, and shows an error text when the main page fails.
 * ContractChromeClient stores the page's file-upload callbacks and opens an image picker;
 * onActivityResult later hands the picked Uri to the stored callback and clears it. The close icon
 * and the empty view both finish the activity with a slide-out animation.
 */
package app.miteren.cn.page_module.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class ContractTeacherActivity extends Activity {


    /**
     * Pending upload callbacks from the page. At most one of each is held, and onActivityResult
     * sets both to null once the picker returns.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Page address and also the base for isSameOrigin, so a null or empty value makes every link
     * count as foreign.
     */
    private String loadUrl;
    private WebView webView;
    private ImageView dismissView;
    private TextView emptyText;
    private View emptyView;

    /**
     * Request code for the image picker; onActivityResult ignores results that carry any other
     * code.
     */
    private final int requestCode = 1;
    /**
     * Only the first of the varargs URLs is passed on. With none, onCreate falls back to the
     * stored preference.
     */
    public static void start(Activity context, String... url) {
        Intent intent = new Intent(UIUtils.getContext(), ContractTeacherActivity.class);
        if (null != url && url.length > 0) intent.putExtra("loadUrl", url[0]);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_teacher);
        Intent intent = getIntent();
        if (intent != null) {
            loadUrl = intent.getStringExtra("loadUrl");
        }
        // A missing or empty extra falls back to the "CCUrl" preference, whose default is empty;
        // in that case no page is loaded at all.
        if(TextUtils.isEmpty(loadUrl)){
            loadUrl = (String) SpUtils.get(UIUtils.getContext(), "CCUrl", "");
        }
        webView = (WebView) findViewById(R.id.activity_contract_teacher_webview);
        dismissView = (ImageView) findViewById(R.id.activity_contract_teacher_dismiss);
        emptyText = (TextView) findViewById(R.id.activity_contract_teacher_no_data);
        emptyView = findViewById(R.id.empty_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSetting = webView.getSettings();
        webView.setWebChromeClient(new ContractChromeClient());
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        // Exposes JsBridge to page scripts under the name android, which needs the JavaScript
        // setting enabled just above.
        webView.addJavascriptInterface(new JsBridge(this), "android");
        webView.setWebViewClient(new ContractWebViewClient());
        if (!TextUtils.isEmpty(loadUrl))
            webView.loadUrl(loadUrl, AppUtils.getHeaderMap());
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractTeacherActivity.this.finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
        // Tapping the empty area closes the page the same way the dismiss icon does.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractTeacherActivity.this.finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
    }

    private boolean isSameOrigin(String url) {
        if (TextUtils.isEmpty(loadUrl) || TextUtils.isEmpty(url)) return false;
        Uri base = Uri.parse(loadUrl);
        Uri target = Uri.parse(url);
        String baseHost = base.getHost();
        String baseScheme = base.getScheme();
        return baseHost != null && baseScheme != null
                && baseHost.equalsIgnoreCase(target.getHost())
                && baseScheme.equalsIgnoreCase(target.getScheme())
                && base.getPort() == target.getPort();
    }

    /**
     * Opens the system chooser limited to openable images. The reply arrives in onActivityResult
     * under requestCode.
     */
    private void openFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Blanking the page first stops the current page's content before the WebView is torn
            // down.
            webView.loadUrl("about:blank");
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode1, int resultCode, Intent data) {
        super.onActivityResult(requestCode1, resultCode, data);
        if (requestCode == requestCode1) {
            // With no pending callback, for example after a stray result, nothing is delivered.
            if (null == fileCallback && null == fileCallbackArray) return;
            Uri result = null;
            // A cancelled pick or missing data leaves result null.
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            // The single-Uri callback takes precedence and receives the result even when it is
            // null. The array callback gets a one-element array only when a Uri was picked.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(result);
            } else if (fileCallbackArray != null && result != null) {
                fileCallbackArray.onReceiveValue(new Uri[]{result});
            } else if (fileCallback != null) {//防止webView回调一直卡住预留出来的选项
                fileCallback.onReceiveValue(null);
            } else if (fileCallbackArray != null) {//防止webView回调一直卡住预留出来的选项
                fileCallbackArray.onReceiveValue(null);
            }
            // Both callbacks are cleared so the next chooser request starts with no stale
            // callback.
            fileCallback = null;
            fileCallbackArray = null;
        }
    }

    /**
     * Routes the page's file-input requests to the image picker. Progress and title events are not
     * acted on.
     */
    class ContractChromeClient extends WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        // Releases any pending single-file callback, stores the new one and opens the picker
        public void openChooser(ValueCallback<Uri> uploadMessage) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = uploadMessage;
            ContractTeacherActivity.this.openFileChooser();
        }

        /**
         * The accept type is not used; the picker always asks for images.
         */
        public void openChooserAcceptType(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = uploadMsg;
            ContractTeacherActivity.this.openFileChooser();
        }

        /**
         * The accept type and capture hint are likewise not used.
         */
        public void openChooserCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
            }
            fileCallback = uploadMsg;
            ContractTeacherActivity.this.openFileChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // An earlier unanswered request is answered with null first, so the WebView does not
            // keep waiting on it.
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
            }

            LogUtil.logInfo("file chooser params：" + fileChooserParams.toString());
            fileCallbackArray = filePathCallback;
            ContractTeacherActivity.this.openFileChooser();
            // Returning true tells the WebView that this callback will be answered, which
            // onActivityResult does.
            return true;
        }
    }

    /**
     * Object exposed to page scripts as window.android. settitle can be called from JavaScript but
     * its body is empty.
     */
    class JsBridge {
        private Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void settitle(final String title) {
        }
    }

    private class ContractWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A new navigation hides any earlier error text and shows the WebView again.
            webView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // tel: links open through an ACTION_VIEW intent instead of loading in the page.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (isSameOrigin(url)) {
                view.loadUrl(url, AppUtils.getHeaderMap());
            } else {
                view.loadUrl(url);
            }
            return true;
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts and other subresources are ignored. Only a failed main
            // page replaces the WebView with the error text.
            if (!request.isForMainFrame()) return;
            webView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }
}
