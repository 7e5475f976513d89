/*
 * Holds an order confirmation result: a list of entries, each with an express price, consignee
 * details, product lines, coupon entries and an area tree.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class UserCommitOrderBean {

    public List<Data> Data;
    public String Message;
    public int State;

    public static class Data {

        public double SysExpressPrice;
        public Cuam cuam;
        public String protocolHtml;
        public boolean IsHasReal;
        public List<OpList> opList;
        public List<VyhList> vyhList;
        public List<AreaList> AreaList;

        /**
         * Protocol, OpList, Cuam and VyhList are non-static inner classes of Data, so each needs
         * an enclosing Data instance.
         */
        public class Protocol implements Serializable{
            public String Url; // 协议链接
            public String Title; // 协议标题
            public String PageTitle; // 新页面标题
        }


        public class OpList {
            public String ProductId;
            public String ProductTitle;
            public String ProductImage;
            public int Count;
            /**
             * Prices here are boxed Doubles and may be null, while SysExpressPrice and YhMoney are
             * primitive doubles that default to 0.
             */
            public Double Price;
            public Double CurrentPrice;
            public Protocol Protocol;
        }

        public class Cuam {
            public String Consignee;
            public String Address;
            public String AreaPath;
            public String Mobile;
            public String Tel;
            public String Postcode;
            public String UserName;
        }

        public class VyhList {
            public String Title;
            public double YhMoney;  //满足条件的优惠金额
            /**
             * YhLimit and CanUse are boxed, so a missing limit or flag is null and must be checked
             * before unboxing.
             */
            public Double YhLimit;  //大于多少钱可以用
            public String SysclassNames;
            public Boolean CanUse;
            public String Unit;
            public String YhNumber;//优惠券编号,
            public String ExpiresTime;//过期时间,

        }

        /**
         * Static and self-referencing through Chirldren, so areas form a tree; a leaf's list can
         * be null rather than empty, and code walking the tree should check for null.
         */
        public static class AreaList implements Serializable{
            public int Id;
            public String Name;
            public int ParentId;
            public int Status;
            public int Sort;//排序
            public List<AreaList> Chirldren;//子集
        }
    }
}
