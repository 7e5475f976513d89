/*
 * The outer class declares no fields. LimitSecKillData holds one product's id, image, title, price
 * texts, an int status, long seconds and activity time, sale info, progress and a detail URL.
 */
package app.miteren.cn.bean;

public class LimitSecKillBean {

    public static class LimitSecKillData {
        public String ProductsId;
        public String Img;
        public String Title;
        public String Price;
        public String ActivityPrice;
        public int ActivityStatus;
        /**
         * These are longs, so values past 2147483647, where an int would overflow, still fit.
         */
        public long Seconds;
        public long ActivityTime;
        public String SaleInfo;
        public int Progress;
        public String DetailUrl;
    }
}
