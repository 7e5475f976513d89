/*
 * Gathers the inputs for an order: product, live activity and course ids, buy and order-source
 * types, an app sign and key, a shipping address and a set of front-gift ids.
 */
package app.miteren.cn.bean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuyProductsInfo {

    public  String Id;
    public  String username;
    public  String YhNumber;
    public  String ProductsId;
    public  String LiveActivityId;//直播下单时传递
    public  String SysClassId;//点播课程id
    public  String AppSysClassID;//点播课程id
    public  int BuyType;
    public  String AppSign;
    public  String key;
    public  int OrderFromType;


    public UserAddress UserAddress;

    /**
     * Starts as an empty HashSet so ids can be added at once, and being a Set it drops duplicate
     * ids.
     */
    public Set<String> ProductsFrontGiftIdList= new HashSet<>();
    public static class UserAddress{

        public String Address;
        public String CreateTime;
        public Fields Fields;
        public String Postcode;
        public int SysAreaId;
        /**
         * Boxed Booleans here stay null unless they are set.
         */
        public Boolean GetAllFields;
        public String Mobile;
        public String Id;
        public String Tel;
        public String Consignee;
        public String UserName;
        public Boolean IsDefault;
        public String TableName;
        public List<SysAreaPath> SysAreaPath;
        /**
         * Fields and SysAreaPath are inner classes, so each instance is tied to an enclosing
         * UserAddress.
         */
        public class Fields {
        }

        public class SysAreaPath {

            public int Id;
            public String Name;
            public int ParentId;
            public int Sort;
            public int Status;
        }
    }
}
