/*
 * Item click callback that passes the position and an untyped value.
 */
package app.miteren.cn.interf;

public interface OnExamChildClickListener {
    // 点击某个Feeds
    void onClickItem(int position, Object value);
}
