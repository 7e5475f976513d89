/*
 * Purchase reply holding the new order number and the amounts NeedMoney and Hasmoney.
 */
package app.miteren.cn.bean;

public class BuyProductsBean {
    public int ResultCode;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public String OrderNumber;
        public double NeedMoney;
        public double Hasmoney;
    }
}
