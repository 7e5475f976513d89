/*
 * Holds a sysClassId and sysClassName pair, its list of MaterialSourceListBean entries, and a
 * selection flag that starts false. Unlike MyMaterialListBean it has no child list, so it stays
 * one level deep.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class NewMaterialListBean implements Serializable {
    private String sysClassId;
    private String sysClassName;
    private List<MaterialSourceListBean> materialSourceList;
    private boolean isSelected=false;

    public String getSysClassId() {
        return sysClassId;
    }

    public void setSysClassId(String sysClassId) {
        this.sysClassId = sysClassId;
    }

    public String getSysClassName() {
        return sysClassName;
    }

    public void setSysClassName(String sysClassName) {
        this.sysClassName = sysClassName;
    }

    public List<MaterialSourceListBean> getMaterialSourceList() {
        return materialSourceList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setMaterialSourceList(List<MaterialSourceListBean> materialSourceList) {
        this.materialSourceList = materialSourceList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
