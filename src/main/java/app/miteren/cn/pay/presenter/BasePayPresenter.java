package app.miteren.cn.pay.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.pay.contract.BaseOrderPayContract;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class BasePayPresenter<T extends BaseOrderPayContract.View> extends BasePresenter<T> {


    public BasePayPresenter(T view) {
        super(view);
    }

    /**
     * 微信h5支付方式
     *
     */
    public void userWeiXinH5Pay(String orderNumber,WebView order_webview,Context context,int PayFor) {
        // PayFor arrives already mapped by the caller; OrderBuyPresenter passes 14 when its payFor
        // is 1, otherwise 1.
        String url = ApiUrls.WAP_H5_PAY_URL + "?username=" + Uri.encode(UIUtils.getUserName())
                + "&OrderNumber=" + orderNumber
                +"&PayFor=" + PayFor;
        order_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("PayLog","链接url:"+url);
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                    return true;
                } else {
                    // Every other link is reloaded by hand rather than left to the WebView, so
                    // that each request carries a Referer header naming the pay page.
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", ApiUrls.WAP_H5_PAY_URL);
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }
        });

        order_webview.getSettings().setJavaScriptEnabled(true);
        order_webview.getSettings().setUserAgentString(UIUtils.getUserAgent());
        // The page reaches the URLJavascriptInterface methods through a window object named
        // android, which only works because JavaScript is enabled just above.
        order_webview.addJavascriptInterface(new URLJavascriptInterface(), "android");
        order_webview.loadUrl(url);
    }

    //微信h5支付交互接口类
    class URLJavascriptInterface {
        @JavascriptInterface
        public void showMessage(String message) {
            DebugLog.logInfo("微信h5支付显示的信息:" + message);
        }

        @JavascriptInterface
        public void showPayStatusDialog() {
            DebugLog.logInfo("微信h5支付弹框");
            // JavascriptInterface methods are called on a WebView background thread, not the UI
            // thread, so the view callback is posted to the main thread.
            UIUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    mView.showPayStatusDialog();
                }
            });
        }

        @JavascriptInterface
        public void dealPay(int result) {
            DebugLog.logInfo("微信h5支付的状态:" + result);
        }

    }


}
