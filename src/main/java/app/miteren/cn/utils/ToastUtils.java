package app.miteren.cn.utils;

import android.widget.Toast;

/**
 * Short toasts from anywhere, shown with the application context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        showToast(msg);
    }
}
