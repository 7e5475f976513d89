// Stand-in for the CC SDK's base dialog: window styles for its normal, full-width and progress dialogs.
package com.bokecc.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void initNormalStyle(Bundle savedInstanceState) {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        setWindow(width, Gravity.CENTER);
    }

    protected void initFullStyle(Bundle savedInstanceState) {
        setWindow(WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
    }

    protected void initProgressStyle(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setWindow(WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    private void setWindow(int width, int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = gravity;
        window.setAttributes(params);
    }
}
