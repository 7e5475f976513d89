/*
 * Callback that passes the list position of one goods item to delete.
 */
package app.miteren.cn.interf;

public interface OnDeleteSingleGoodsListener {
    void deleteSingleGoods(int position);
}
