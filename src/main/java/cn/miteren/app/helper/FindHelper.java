/*
 * Static forwards for community code. The names come from app.miteren.cn.utils.AppUtils, written
 * fully qualified because this package's own AppUtils shares that simple name. The prompt dialog,
 * grid setup and default head icon go to DialogUtils, RecyclerViewUtils and HeadIconHelper.
 */
package cn.miteren.app.helper;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import app.miteren.cn.callback.ConfirmCancelListener;

public class FindHelper {

    public static String getNickName() {
        return app.miteren.cn.utils.AppUtils.getNickName();
    }

    public static String getUserName() {
        return app.miteren.cn.utils.AppUtils.getUserName();
    }

    public static ConfirmCancelListener createPromptDialog(Activity activity, int type) {
        return DialogUtils.createPromptDialog(activity, type);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.configureRecyclerView(recyclerView);
    }

    public static int getDefaultHeadIcon() {
        return HeadIconHelper.getDefaultHeadIcon();
    }
}
