/*
 * Holds a read-only list of MaterialProductsBean entries.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MaterialCommendListBean {
    private List<MaterialProductsBean> list;

    public List<MaterialProductsBean> getList() {
        return list;
    }
}
