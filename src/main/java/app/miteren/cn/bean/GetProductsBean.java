/*
 * Serializable product detail response. Data holds the price and purchase flags, front-product
 * info with gifts, sale limits, tags with search filters, protocol links, coupons, monthly
 * discounts and a delivery address. Every nested class is a non-static inner class, so serializing
 * one also writes its enclosing objects.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */

public class GetProductsBean implements Serializable {
    public String Message;
    public int ResultCode;

    public Data Data;


    public class Data implements Serializable {
        /**
         * Boxed Boolean, so it can be null; unboxing a null throws NullPointerException.
         */
        public Boolean IsHasReal;//是否有真题
        public int IsFrontProduct;//是否有前置课程
        public List<ListProductsFrontGift> ListProductsFrontGift;
        public String adminName;

        public String FrontMoneyTitle;
        /**
         * Boxed Double, so it can be null when the response leaves it out.
         */
        public Double FrontMoney;

        public int ProductsType;

        public int pBuy;


        public int CanSaleCount ;
        public int LimitSaleCount ; //限售量
        public String UpdateClassHoursCount;//已更新课时数量

        public String Id;
        public String Title;
        /**
         * Boxed Double, so it can be null, unlike the int counts around it, which default to 0.
         */
        public Double Price;
        /**
         * Boxed Boolean; a missing value stays null rather than false.
         */
        public Boolean IsBuy;
        public int ProductsStatus;
        public int ExpiresType;
        public String Teachers;

        public UserAddress UserAddress;

        public List<Tags> Tags;
        public List<Protocol> Protocols;

        //优惠劵信息
        public List<YHCard> YHCard;

        public List<MonthDiscountList> MonthDiscountList;

        public class MonthDiscountList implements Serializable {
            public int TotalMonth; //总月数
            /**
             * A primitive double, so an absent discount reads as 0.0.
             */
            public double Discount ; //折扣
        }

        public class ListProductsFrontGift implements Serializable {
            public String Id;
            public String Title;
            public String Img;
        }

        public class Protocol implements Serializable {
            public String Title;
            public String Url;
        }

        public class YHCard implements Serializable {
            public String Title;
            public Boolean CanUse;
            public String Unit;
            public String SysclassNames;
            public String ExpiresTime;
            /**
             * YhMoney is a primitive double defaulting to 0.0, while YhLimit below is a boxed
             * Double that can be null.
             */
            public double YhMoney;
            public Double  YhLimit;
            public int YHQType;
            public String YhNumber;  //优惠劵劵号

        }

        public class Tags implements Serializable {
            public String Title;
            public String Id;
            public String Color;
            public String Ico;
            public Searcher Searcher;

            public class Searcher implements Serializable{
                public int SubjectType;
                /**
                 * The array is null when no types are given, so code that reads it needs a null
                 * check.
                 */
                public int[]  ProductsTypes;
                public int ProOrder;
                public int TaocanType;
            }
        }




        public class UserAddress implements Serializable {
            /**
             * The Boolean flags here can be null, whereas Fields stores IsDefault as an int.
             */
            public Boolean GetAllFields;
            public Fields Fields;
            public int SysAreaId;
            public String Address;
            public List<SysAreaPath> SysAreaPath;
            public String UserName;

            public String Id;
            public String Postcode;
            public String Tel;
            public String Mobile;
            public String Consignee;
            public Boolean IsDefault;
            public String CreateTime;
            public String TableName;

            /**
             * Repeats the address data with lowercase names and an int IsDefault, so the two
             * copies use different types for the same flag.
             */
            public class Fields implements Serializable {
                public String address;
                public String username;
                public String postcode;
                public String mobile;
                public String consignee;
                public String tel;
                public String CreateTime;
                public String Id;
                public int IsDefault;
                public int SysAreaId;

                public String msrepl_tran_version;
            }
            /**
             * Declares no fields, so the entries of the SysAreaPath list carry no data in this
             * class.
             */
            public class SysAreaPath implements Serializable {
            }
        }
    }

}
