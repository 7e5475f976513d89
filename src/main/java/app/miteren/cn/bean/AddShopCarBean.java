/*
 * Add-to-cart reply with a State, a Message and an item Count.
 */
package app.miteren.cn.bean;

public class AddShopCarBean {
    public int State;
    public String Message;
    public int Count;
}
