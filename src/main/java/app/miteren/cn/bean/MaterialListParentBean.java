/*
 * Groups a list of MaterialProductsBean under one tag, together with the tag's name, icon URL and
 * an isStress marker; it has accessors only.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MaterialListParentBean {
    private String tagName;

    private List<MaterialProductsBean> materialProductsList;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<MaterialProductsBean> getMaterialProductsList() {
        return materialProductsList;
    }

    public void setMaterialProductsList(List<MaterialProductsBean> materialProductsList) {
        this.materialProductsList = materialProductsList;
    }

    public String getTagIconUrl() {
        return tagIconUrl;
    }

    public void setTagIconUrl(String tagIconUrl) {
        this.tagIconUrl = tagIconUrl;
    }

    /**
     * tagIconUrl and isStress are declared after the accessors that use them, which Java allows
     * for fields.
     */
    private String tagIconUrl;

    public String getIsStress() {
        return isStress;
    }

    public void setIsStress(String isStress) {
        this.isStress = isStress;
    }

    /**
     * isStress is a String, not a boolean, so callers compare its text rather than test it as a
     * flag.
     */
    private String isStress;
}
