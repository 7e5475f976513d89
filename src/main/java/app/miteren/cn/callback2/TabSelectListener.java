/*
 * Single hook that receives the index of the selected tab.
 */
package app.miteren.cn.callback2;

public interface TabSelectListener {
    void onTabSelected(int position);
}
