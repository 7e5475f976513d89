/*
 * isPageTurn answers whether a page turn may proceed, and the other method requests a submit
 * dialog.
 */
package app.miteren.cn.interf;

public interface OnIsCanPageTurnListener {
    boolean isPageTurn();

    void isNeedShowSubmitDialog();
}
