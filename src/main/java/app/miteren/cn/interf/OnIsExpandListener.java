/*
 * Callback reporting an expanded or collapsed state with its height offset.
 */
package app.miteren.cn.interf;

public interface OnIsExpandListener {
    void expandData(boolean isExpand, float offsetHeight);
}
