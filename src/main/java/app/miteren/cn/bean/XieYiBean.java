/*
 * Pairs productsId with dealContent text, both private and readable only through getters.
 */
package app.miteren.cn.bean;

public class XieYiBean {
    private String productsId;
    private String dealContent;

    public String getProductsId() {
        return productsId;
    }

    public String getDealContent() {
        return dealContent;
    }
}
