/*
 * A single callback that receives two int values, index and lastIndex.
 */
package app.miteren.cn.page_module.selectexam.view;

public interface OnPageChangedListener {
    void onPageChanged(int index, int lastIndex);
}
