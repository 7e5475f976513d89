/*
 * Same as CustomToast, built from an activity; adds nothing of its own.
 */
package app.miteren.cn.utils;

import android.app.Activity;

/**
 * 同 CustomToast（部分页面以 ToastHelper 之名使用）
 */
public class ToastHelper extends CustomToast {

    public ToastHelper(Activity activity) {
        super(activity);
    }
}
