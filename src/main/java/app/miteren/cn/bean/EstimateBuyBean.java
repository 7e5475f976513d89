/*
 * Models a purchase-estimate response: a result code, a message and a Data holding counts, prices,
 * other-product fields and a nested Discount. Data, Discount and MonthDiscountList are non-static
 * inner classes, so building them with new needs an enclosing instance.
 */
package app.miteren.cn.bean;

import java.util.List;

public class EstimateBuyBean {
    public int ResultCode;
    public String Message;
    /**
     * TotalCount : 90
     * Price : 10339.2
     * OriginPrice : 11488
     * SaleInfo :
     * IsShowImg : 0
     * OtherIsProduct : true
     * OtherProductName : 考前冲刺阶段
     * OtherAllPrice : 2190
     * Discount : {"MonthDiscountList":[{"Discount":1000,"TotalMonth":14}],"AllPackDiscount":1000}
     * ChapterCount : 100
     * OriginMoney : 13678
     * CurrentPrice : 12138
     */

    public Data Data;

    public class Data {
        public int TotalCount;
        /**
         * In the sample, Price 10339.2 equals 0.9 times OriginPrice 11488; the value is read as
         * given, not computed here.
         */
        public double Price;
        public double OriginPrice;
        public String SaleInfo;
        public int IsShowImg;
        public boolean OtherIsProduct;
        public String OtherProductName;
        public double OtherAllPrice;
        public Discount Discount;
        public int ChapterCount;
        public double OriginMoney;
        public double CurrentPrice;

        public class Discount {
            /**
             * MonthDiscountList : [{"Discount":1000,"TotalMonth":14}]
             * AllPackDiscount : 1000.0
             */

            public List<MonthDiscountList> MonthDiscountList;

            public double AllPackDiscount;

            /**
             * Each entry pairs a Discount amount with a TotalMonth count, for example 1000 over 14
             * months in the sample.
             */
            public class MonthDiscountList {
                public double Discount;
                public int TotalMonth;
            }
        }
    }
}
