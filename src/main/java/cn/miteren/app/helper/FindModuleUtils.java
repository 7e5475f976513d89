/*
 * Static forwards: grid setup goes to RecyclerViewUtils, the visitor gate to VisitorUtils and the
 * contact-service page to PageRouter. The names come from app.miteren.cn.utils.AppUtils, fully
 * qualified because this package's AppUtils shares that simple name.
 */
package cn.miteren.app.helper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import cn.miteren.app.route.PageRouter;

public class FindModuleUtils {

    public static void configureRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.configureRecyclerView(recyclerView);
    }

    public static boolean checkVisitor(Activity activity) {
        return VisitorUtils.checkVisitor(activity);
    }

    public static String getNickName() {
        return app.miteren.cn.utils.AppUtils.getNickName();
    }

    public static String getUserName() {
        return app.miteren.cn.utils.AppUtils.getUserName();
    }

    public static void openContactService(Activity activity) {
        PageRouter.openContactService(activity);
    }
}
