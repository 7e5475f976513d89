package app.miteren.cn.utils;

import android.app.Activity;

import app.miteren.cn.dialogfragment.LoadingDialog;

/**
 * Loading dialog that is only shown while its activity is still alive.
 */
public class LoadingProgressDialog extends LoadingDialog {
    private final Activity activity;

    public LoadingProgressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void showIfActive() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            show();
        }
    }
}
