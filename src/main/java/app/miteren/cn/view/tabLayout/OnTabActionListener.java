/*
 * Callback for tab taps and long presses, each given the tab position.
 */
package app.miteren.cn.view.tabLayout;

public interface OnTabActionListener {
    void onTabClick(int position);

    void onTabLongClick(int position);
}
