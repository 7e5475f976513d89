package cn.miteren.app.helper;

import android.app.Activity;

import app.miteren.cn.utils.AppUtils;

/**
 * Visitor (not signed-in) gate of the community pages.
 */
public class VisitorUtils {

    /**
     * For a visitor, shows the sign-in prompt and returns true (the caller stops); false otherwise.
     */
    public static boolean checkVisitor(Activity activity) {
        if (!AppUtils.getIsVisitor()) {
            return false;
        }
        if (activity != null && !activity.isFinishing()) {
            DialogUtils.createPromptDialog(activity, 1).onConfirm();
        }
        return true;
    }
}
