/*
 * The whole reply body is read from Data, which also reuses the area list type of
 * UserCommitOrderBean.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * BKCode/GetBKProductsList: the goods a class code brings and whether a delivery address is needed.
 */
public class BKProductsList {
    public int ResultCode;
    public String Message;
    public Data Data;

    /**
     * The nested classes implement Serializable, so Data can be passed as one Serializable value,
     * for example in an Intent extra.
     */
    public static class Data implements Serializable {
        /**
         * When this is true, the order needs a delivery address, and UserAddress holds one to
         * prefill.
         */
        public boolean IsNeedAddress;
        public List<UserCommitOrderBean.Data.AreaList> AreaList;
        public UserAddress UserAddress;
        public List<ProductsList> ProductsList;

        public static class UserAddress implements Serializable {
            public String Address;
            public String Consignee;
            public String Mobile;
            public String Postcode;
            public String AreaPath;
        }

        public static class ProductsList implements Serializable {
            public String Img;
            public String Title;
            public String Message;
        }
    }
}
