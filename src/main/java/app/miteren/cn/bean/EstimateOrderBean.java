/*
 * Reply with an order number, the needed and held money as doubles, an IsBuy flag, and a PayFunc
 * whose ShowButton holds an int array.
 */
package app.miteren.cn.bean;

public class EstimateOrderBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String OrderNumber;
        public double NeedMoney;
        public double Hasmoney;
        public boolean IsBuy;
        public PayFuncBean PayFunc;
    }

    public static class PayFuncBean {
        public int[] ShowButton;
    }
}
