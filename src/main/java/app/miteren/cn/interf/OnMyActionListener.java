/*
 * Callback that passes an int status when selection states change during editing.
 */
package app.miteren.cn.interf;

public interface OnMyActionListener {
    /**
     * 对编辑今天学过的商品选择删除和收藏是否为选中状态
     */
    void changState(int status);
}
