/*
 * One material type as a code and display-name pair, read only through getters.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class MaterialTypeListBean implements Serializable {
    private String type;
    private String typeName;

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
