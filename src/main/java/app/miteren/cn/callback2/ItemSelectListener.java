/*
 * Single hook that reports a selection as a question ID string plus an integer type.
 */
package app.miteren.cn.callback2;

public interface ItemSelectListener {
    void onSelect(String questionID, int type);
}
