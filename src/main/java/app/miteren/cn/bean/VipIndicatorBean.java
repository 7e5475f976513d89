/*
 * Stores one int status and one selection flag; the field is named isSelected while its accessors
 * use the bean form isSelected() and setSelected().
 */
package app.miteren.cn.bean;

public class VipIndicatorBean {
    private int vipStatus;
    private boolean isSelected;

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
