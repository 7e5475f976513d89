/*
 * Cart summary reply: item count, status, total price and text about a sale that has not started.
 */
package app.miteren.cn.bean;

public class CartStatusBean {
    public int ResultCode;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public int Count;
        public int Status;
        public double TotalPrice;
        public String ActivityNoStartSaleInfo;
    }
}
