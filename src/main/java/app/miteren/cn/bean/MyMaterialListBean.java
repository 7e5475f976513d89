/*
 * Holds one node of a tree: a sysClassId and sysClassName pair, a list of MaterialProductsBean
 * items, a list of child MyMaterialListBean nodes, and a selection flag that starts false. The
 * accessors only assign and return references, so lists passed to the setters are shared with the
 * caller and not copied.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class MyMaterialListBean implements Serializable {

    private String sysClassId;
    private String sysClassName;
    private boolean isSelected=false;
    private List<MaterialProductsBean> materialProductsList;
    /**
     * Self-typed list, so nodes can nest to any depth; it is null until setSysClassSubItemList is
     * called.
     */
    private List<MyMaterialListBean> sysClassSubItemList;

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

    public List<MaterialProductsBean> getMaterialProductsList() {
        return materialProductsList;
    }

    public void setMaterialProductsList(List<MaterialProductsBean> materialProductsList) {
        this.materialProductsList = materialProductsList;
    }

    public List<MyMaterialListBean> getSysClassSubItemList() {
        return sysClassSubItemList;
    }

    public void setSysClassSubItemList(List<MyMaterialListBean> sysClassSubItemList) {
        this.sysClassSubItemList = sysClassSubItemList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
