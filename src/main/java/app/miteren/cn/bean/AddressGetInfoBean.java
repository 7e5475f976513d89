/*
 * Holds a saved consignee address (Cuam), the system express price, two gift flags and an area
 * list typed as UserCommitOrderBean's AreaList.
 */
package app.miteren.cn.bean;

import java.util.List;

public class AddressGetInfoBean {

    public Cuam cuam;
    public double SysExpressPrice;
    /**
     * Boxed Booleans stay null when never set, so unboxing them needs a null check.
     */
    public Boolean IsHasFrontGift;
    public Boolean IsHasReal;
    public List<UserCommitOrderBean.Data.AreaList> AreaList;

    public class Cuam {

        public String Mobile;
        public String Consignee;
        public String Address;
        public String UserName;
        public String Tel;
        public String Postcode;
        public String AreaPath;
        public String AreaIndex;
        public String AreaName;

    }
}
