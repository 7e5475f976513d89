/*
 * One material source, with its code, display name and the list of its types, all private and read
 * through getters only.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialSourceListBean implements Serializable {
    private String source;
    private String sourceName;
    /**
     * The element type is Serializable too, which Java serialization of this list needs; the list
     * stays null if nothing sets it.
     */
    private List<MaterialTypeListBean> materialTypeList;

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public List<MaterialTypeListBean> getMaterialTypeList() {
        return materialTypeList;
    }
}
