/*
 * Holds one list entry as public fields; the boxed Double and Boolean fields stay null until set,
 * so check them before unboxing.
 */
package app.miteren.cn.bean;

public class YatiList {

    public String ProductsId;
    public String ProductsTitle;
    public Double CurrentPrice;
    public Double Price;
    public String CognateId;
    public Boolean IsBuy;
    public Boolean IsSelected;
    public String FileUrl;
    public int Status;
}
