/*
 * Click callback that passes an int type code and a string value.
 */
package app.miteren.cn.interf;

public interface OnMultItemClickListener {
    void itemClick(int type, String s);
}
