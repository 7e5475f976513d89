/*
 * Single-method callback that lets a caller react to one untyped action.
 */
package app.miteren.cn.callback;

public interface ActionListener {
    void onAction();
}
