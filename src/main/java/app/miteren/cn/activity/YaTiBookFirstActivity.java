/*
 * Entry screen for a feature gated by a protocol check, with two paths chosen by the "type" extra.
 * A non-empty type other than "0" sends the protocol request at once. Otherwise a web page for the
 * stored exam ID is loaded with a JavaScript bridge named "android"; its enter call sends the same
 * request and its finish call closes the screen. The handler reads the reply and opens either
 * YaTiProtocolActivity, when a protocol must be shown, or ShengJiSeverActivity. A loading dialog
 * is shown until the page reaches full progress or the reply arrives.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.miteren.cn.bean.YaTiProtocolBean;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import app.miteren.cn.utils.RequestParams;
import com.google.gson.Gson;

public class YaTiBookFirstActivity extends AppCompatActivity {


    private WebView webView;
    private LoadingDialog loadingDialog;
    private CustomToast toastHelper;
    private String type;
    private String titleStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ya_ti_book_first);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(android.R.color.transparent));
        StatusBarUtils.setStatusBarDarkMode(this, false);

        type = getIntent().getStringExtra("type");
        titleStr = getIntent().getStringExtra("titleStr");
        loadingDialog = new LoadingDialog(this);
        toastHelper = new CustomToast(this);
        // Shown before either path starts. On the web path it is dismissed at 100% progress; on
        // the direct path, when the reply is handled.
        loadingDialog.showIfActive();

        webView = (WebView) findViewById(R.id.yami_first_wv);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                DebugLog.logInfo("进度newProgress:" + newProgress);
                // Only the final progress value dismisses the dialog; intermediate values are just
                // logged.
                if (newProgress == 100) {
                    UIUtils.runInMainThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.isDismissDialog(loadingDialog);
                        }
                    });
                }
            }
        });

        // Example: type null, "" or "0" loads the page; type "2" sends the request directly and
        // loads no page.
        if (!TextUtils.isEmpty(type) && !type.equals("0")) {
            requestProtocol();
        } else {
            String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
            DebugLog.logInfo("加载的地址:" + ApiUrls.WAP_BASE +
                    "Confidentiality/Index?Id=" + examId);
            // JavaScript must be on before loadUrl so the page can reach the bridge added below.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setTextZoom(100);
            webView.addJavascriptInterface(new YaTiBookJavaScipt(), "android");
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.loadUrl(ApiUrls.WAP_BASE
                    + "Confidentiality/Index?Id=" + examId);
            // Returning true consumes long presses, so the page shows no selection or context
            // menu.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }

    }

    //请求协议
    public void requestProtocol() {
        // Shown again here because the bridge's enter call also reaches this method after the page
        // has loaded.
        loadingDialog.showIfActive();
        String examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        String url = ApiUrls.APIMVC_API_BASE + "Confidentiality/Index";
        RequestParams params = new RequestParams();
        params.put("ExamID", examId);
        params.put("username", UIUtils.getUserName());
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        // type is sent only when non-empty, so "0" from the web path is still sent.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("key", UIUtils.getLoginToken());
        // The reply is delivered to handler under LOAD_WHAT.
        new HttpTask(UIUtils.getContext(), handler, url, LOAD_WHAT).execute(params.build());
    }


    /**
     * Methods marked JavascriptInterface run on a WebView background thread, so each one posts its
     * work to the main thread.
     */
    class YaTiBookJavaScipt {
        @JavascriptInterface
        public void finish() {
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    closeActivity();
                }
            });
        }

        @JavascriptInterface
        public void enter() {
            DebugLog.logInfo("进入押密");
            EventTracker.trackEventE();
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    requestProtocol();
                }
            });
        }
    }

    public void closeActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Loading a blank page before destroy stops the current page's content.
        webView.loadUrl("about:blank");
        webView.destroy();
    }

    private final int LOAD_WHAT = 1;
    /**
     * Bound to the creating thread's Looper, so starting activities and finishing here happen on
     * that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOAD_WHAT) {
                UIUtils.isDismissDialog(loadingDialog);
                String resultStr = (String) msg.obj;
                DebugLog.logInfo("考前押密协议:" + resultStr);
                try {
                    YaTiProtocolBean resultBean = new Gson().fromJson(resultStr, YaTiProtocolBean.class);
                    if (resultBean.ResultCode == 0) {
                        // On the web path this screen stays open behind the protocol screen; on
                        // the direct path it closes once that screen starts.
                        if (resultBean.Data.IsShowProtocol) {
                            YaTiProtocolActivity.start(YaTiBookFirstActivity.this, type, resultBean.Data.ProtocolTitle, resultBean.Data.ProtocolContent, titleStr);
                            if (TextUtils.isEmpty(type) || type.equals("0")) {

                            } else {
                                finish();
                            }
                        } else {
                            // No protocol to show: opens the next screen with type 1, protocol 1,
                            // and this screen's type passed as "newtype", then closes.
                            Intent intent = new Intent(UIUtils.getContext(), ShengJiSeverActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("newtype", type);
                            intent.putExtra("protocol", 1);
                            intent.putExtra("titleStr", titleStr);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // A non-zero ResultCode shows the server's message; the "" prefix turns a
                        // null message into the text "null".
                        toastHelper.showMessage("" + resultBean.Message);
                    }
                } catch (Exception e) {
                    // Parse failures are logged and reported to the user; on the direct path,
                    // where no page was loaded, the screen is closed.
                    e.printStackTrace();
                    toastHelper.showMessage("请求失败");
                    if (!TextUtils.isEmpty(type) && !type.equals("0")) {
                        finish();
                    }
                }
            }
        }
    };
}
