/*
 * Two no-argument hooks, one for the confirm outcome of a prompt and one for the cancel outcome.
 */
package app.miteren.cn.callback2;

public interface ConfirmListener {
    void onConfirm();

    void onCancel();
}
