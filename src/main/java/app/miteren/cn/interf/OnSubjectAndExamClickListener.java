/*
 * Click callback that passes an int type code with an untyped item.
 */
package app.miteren.cn.interf;

public interface OnSubjectAndExamClickListener {
    void clickItem(int type, Object item);
}
