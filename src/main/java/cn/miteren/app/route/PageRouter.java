/*
 * Opens app pages from community code. Customer service opens in Activity_WebView with a fixed
 * title and the url saved under CCUrl. The VIP page opens through MyVipActivity.start with the
 * current exam id. Both openers do nothing for a null activity, and checkVisitor only forwards to
 * VisitorUtils.
 */
package cn.miteren.app.route;

import android.app.Activity;
import android.content.Intent;

import app.miteren.cn.page_module.myself.activity.Activity_WebView;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.app.helper.VisitorUtils;

/**
 * Pages of the app the community module opens.
 */
public class PageRouter {

    public static boolean checkVisitor(Activity activity) {
        return VisitorUtils.checkVisitor(activity);
    }

    /**
     * The customer service web page (url saved as CCUrl).
     */
    public static void openContactService(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, Activity_WebView.class);
        intent.putExtra("title", "联系客服");
        intent.putExtra("url", (String) SpUtils.get(activity, "CCUrl", ""));
        activity.startActivity(intent);
    }

    public static void openVipActivity(Activity activity, int vipStatus, String entryPage) {
        if (activity == null) {
            return;
        }
        // The exam id is read at call time, so the page opens for whichever exam AppUtils holds
        // then.
        MyVipActivity.start(activity, AppUtils.getExamID(), vipStatus, entryPage);
    }
}
