/*
 * Callback reporting that a countdown finished, identified only by an item position.
 */
package app.miteren.cn.interf;

public interface CountDownCallback {
    //倒计时结束
    void countDownFinishCallBack(int itemPosition);
}
