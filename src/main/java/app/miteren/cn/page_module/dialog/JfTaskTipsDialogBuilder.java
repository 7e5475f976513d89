/*
 * Builds an AlertDialog for the points-task tips. The message comes from the bean's content.
 * Cancel only closes the dialog, and confirm also calls the listener. The setters chain and only
 * store values, so everything must be set before create reads them.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import app.miteren.cn.bean.JfTaskTipsBean;

/**
 * Builds the points-task tips dialog: the tip text and a confirm button handed to the listener.
 */
public class JfTaskTipsDialogBuilder {
    private final Activity activity;
    private JfTaskTipsBean tipsBean;
    private OnJfTaskShareListener shareListener;

    public interface OnJfTaskShareListener {
        void onConfirm();
    }

    public JfTaskTipsDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public JfTaskTipsDialogBuilder setTipsBean(JfTaskTipsBean tipsBean) {
        this.tipsBean = tipsBean;
        return this;
    }

    public JfTaskTipsDialogBuilder setShareListener(OnJfTaskShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public AlertDialog create() {
        // With no tips bean the message is empty rather than failing. A null listener makes
        // confirm behave like cancel.
        return new AlertDialog.Builder(activity)
                .setMessage(tipsBean == null ? "" : tipsBean.getContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (shareListener != null) {
                            shareListener.onConfirm();
                        }
                    }
                })
                .create();
    }
}
