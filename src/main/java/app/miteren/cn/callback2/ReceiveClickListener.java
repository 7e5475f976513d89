/*
 * Single hook that receives the integer position of a clicked item.
 */
package app.miteren.cn.callback2;

public interface ReceiveClickListener {
    void ReceiveClick(int position);
}
