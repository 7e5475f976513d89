/*
 * Two-method callback for reporting whether the user confirmed or cancelled.
 */
package app.miteren.cn.callback;

/**
 * 确定或取消时的回调函数。
 */
public interface ConfirmCancelListener {
    void onConfirm();

    void onCancel();
}
