/*
 * Cart reply carrying a code, a state, a message, string Data and a count.
 */
package app.miteren.cn.bean;

public class CartMessBean {
    public int ResultCode;
    public int State;
    public String Message;
    public String Data;
    public int Count;
}
