/*
 * Callback with no arguments, run when a selected tab is selected again.
 */
package app.miteren.cn.interf;

public interface OnTabReselectListener {
    void onTabReselect();
}
