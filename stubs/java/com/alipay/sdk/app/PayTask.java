// Stand-in for the Alipay SDK PayTask: every payment answers unpaid ("6001", no return URL)
// unless a test has set the next result with setNextResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import com.alipay.sdk.util.H5PayResultModel;

public class PayTask {
    private static H5PayResultModel nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the next h5Pay call answers with this result code and return URL. */
    public static synchronized void setNextResultForTest(String resultCode, String returnUrl) {
        nextResult = new H5PayResultModel(resultCode, returnUrl);
    }

    /** Returns the order info of an Alipay H5 cashier URL, or "" for any other URL. */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (url == null) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        if (host.endsWith("alipay.com") || url.contains("/alipay/")) {
            return url;
        }
        return "";
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                H5PayResultModel result = nextResult;
                nextResult = null;
                return result;
            }
        }
        return new H5PayResultModel("6001", "");
    }
}
