/*
 * Callback with one no-argument method that implementers run to delete an item.
 */
package app.miteren.cn.interf;

public interface OnDeleteAnalysisListener {
    //删除笔记的分析点
    void delete();
}
