/*
 * Static forwards: the visitor gate goes to VisitorUtils and the customer-service page to
 * PageRouter, with arguments unchanged.
 */
package cn.miteren.app.helper;

import android.app.Activity;

import cn.miteren.app.route.PageRouter;

public class AppHelper {

    public static boolean checkVisitor(Activity activity) {
        return VisitorUtils.checkVisitor(activity);
    }

    public static void openContactService(Activity activity) {
        PageRouter.openContactService(activity);
    }
}
