package app.miteren.cn.utils;

import android.app.Activity;

/**
 * The loading dialog of the concern-exam dialog fragment; shown only while its activity is alive.
 */
public class LoadingProgressDialog extends LoadingDialog {

    public LoadingProgressDialog(Activity activity) {
        super(activity);
    }
}
