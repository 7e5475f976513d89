/*
 * Wraps the base loading dialog with checks on its host. Showing is skipped when the context is a
 * finishing or destroyed activity, and dismissing is skipped when the dialog is not showing, with
 * any exception printed. A message line is created beside the loading image the first time a
 * message is shown and reused afterwards.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

/**
 * 加载中对话框（dialogfragment.LoadingDialog 的加载动画），可带一行提示文字；
 * 宿主 Activity 已结束时不显示
 */
public class LoadingDialog extends app.miteren.cn.dialogfragment.LoadingDialog {

    private final Context context;
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    private boolean isHostActive() {
        // A context that is not an Activity has no lifecycle to check here, so it counts as
        // active.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * 宿主仍在时显示
     */
    public void showIfActive() {
        // The isShowing check makes repeated calls show the dialog only once.
        if (isHostActive() && !isShowing()) {
            show();
        }
    }

    public void showDialog() {
        showIfActive();
    }

    public void showWithMessage(String message) {
        // Created once and added to the loading image's parent; later calls only set its text and
        // make it visible.
        if (messageView == null) {
            ImageView loadingImg = (ImageView) findViewById(R.id.imageview_loading);
            messageView = new TextView(getContext());
            messageView.setGravity(Gravity.CENTER);
            ((ViewGroup) loadingImg.getParent()).addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        showIfActive();
    }

    public void showWithMessageRes(int resId) {
        showWithMessage(getContext().getString(resId));
    }

    /**
     * 显示中才关闭；宿主已销毁时关闭会抛异常，此处忽略
     */
    public void dismissSafely() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
