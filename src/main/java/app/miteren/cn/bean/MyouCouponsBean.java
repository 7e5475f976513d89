/*
 * Coupon list reply: a state code and coupons, each with a number, title, YhMoney and YhLimit as
 * ints, a unit and expiry text.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MyouCouponsBean {
    public int State;
    public List<Data> Data;

    public static class Data {
        public String YhNumber;
        public String Title;
        public int YhMoney;
        public int YhLimit;
        public String Unit;
        public String ExpireTime;
    }
}
