/*
 * Callback that delivers the selected item as the int isOrganization.
 */
package app.miteren.cn.interf;

public interface OnEstimateBuySelectListener {
    void selectItem(int isOrganization);
}
