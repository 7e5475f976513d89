/*
 * Callback fired when the text at the right of an edit field is clicked.
 */
package app.miteren.cn.interf;

public interface OnEditTextRightTextClickListener {
    void clickText();
}
