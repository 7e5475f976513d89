/*
 * Single-coupon reply. Its Data has the same fields as a MyouCouponsBean entry plus sysclassNames,
 * but it is a separate type, so an object of one cannot be assigned to the other.
 */
package app.miteren.cn.bean;

/**
 * YHCard.ashx t=detail: one coupon; State 1 is success.
 */
public class MyouCouponsXqBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public String YhNumber;
        public String Title;
        public int YhMoney;
        public int YhLimit;
        public String Unit;
        public String ExpireTime;
        public String sysclassNames;
    }
}
