/*
 * Each method forwards its arguments unchanged to TopicTitleUtils, VisitorUtils, PageRouter,
 * DialogUtils or UIUtils and returns their result. The simple name matches
 * app.miteren.cn.utils.AppUtils, so the import decides which class a caller reaches.
 */
package cn.miteren.app.helper;

import android.app.Activity;
import android.content.Context;

import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.route.PageRouter;

/**
 * App-side helpers the community pages call under this name.
 */
public class AppUtils {

    /**
     * A lone "#" has length 1, so it fails the already-marked test and comes back as "###".
     */
    public static String formatHashtag(String title) {
        return TopicTitleUtils.formatHashtag(title);
    }

    public static boolean checkVisitor(Activity activity) {
        return VisitorUtils.checkVisitor(activity);
    }

    public static void openContactService(Activity activity) {
        PageRouter.openContactService(activity);
    }

    public static ConfirmCancelListener createPromptDialog(Activity activity, int type) {
        return DialogUtils.createPromptDialog(activity, type);
    }

    /**
     * The app's jump router (UIUtils.startType).
     */
    public static void startUiType(Context context, String id, String type, String typeAction, String imgUrl,
                                   String productId, String appType, boolean isTestPoint) {
        UIUtils.startType(context, id, type, typeAction, imgUrl, productId, appType, isTestPoint);
    }
}
