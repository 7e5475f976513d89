/*
 * Callback that passes the chosen text value and its position.
 */
package app.miteren.cn.interf;

public interface OnSelectTextClick {
    void onSelectText(String value,int position);
}
