package app.miteren.cn.dialogfragment;

import android.content.Context;

/**
 * The loading dialog as the education-selection page uses it: show() and dismiss() on a context.
 */
public class LoadingDialogFragment extends LoadingDialog {

    public LoadingDialogFragment(Context context) {
        super(context);
    }
}
