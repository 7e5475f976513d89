/*
 * Handles calls from JavaScript running in a WebView. openImage builds a NewTestRxBusBean holding
 * the tapped image URL and status 2, then posts it through RxBus under the string
 * "NewTestPaPerFragment". resize logs the reported height.
 */
package app.miteren.cn.interf;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.miteren.cn.bean.NewTestRxBusBean;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;

public class NewTestPaPerJavaScriptInterface {
    /// @JavascriptInterface必须添加，否则无法调用
    private final WebView webView;

    public NewTestPaPerJavaScriptInterface(WebView webView) {
        this.webView = webView;
    }

    /**
     * 调用方法 openImage ，用于H5点击图片之后调用Android原生查看
     * @param imageUrl   点击图片的图片url
     */
    @JavascriptInterface
    public void openImage(String imageUrl) {
        DebugLog.logInfo("点击图片openImage：" + imageUrl);
        NewTestRxBusBean testRxBusBean = new NewTestRxBusBean();
        testRxBusBean.setImageUrl(imageUrl);
        // The receiver gets the URL and this status code together, and 2 is the only value this
        // method sends.
        testRxBusBean.setStatus(2);
        RxBus.getInstance().post("NewTestPaPerFragment", testRxBusBean);

    }

    @JavascriptInterface
    public void resize(final float height) {
        DebugLog.logInfo("高度啊：" + "resize：" + height + "");
        UIUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

}
