package app.miteren.cn.bean;

import java.util.List;

public class ZoneDataNewBean {

    /**
     * Id : 7
     * ParentId : 12
     * Name : 普通三本院校
     * Sort : 1
     * Status : 1
     * Children : [{"Id":62,"ParentId":7,"Name":"Z市","Sort":0,"Status":1}]
     */

    public int Id;
    public int ParentId;
    public String Name;
    public int Sort;
    public int Status;
    /**
     * Holds ZoneDataNewBean items, not the nested Children class. Leaves with no Children key keep
     * this list null.
     */
    public List<ZoneDataNewBean> Children;


    /**
     * Has the outer fields minus Children. The field and this class share one name.
     */
    public static class Children {
        /**
         * Id : 62
         * ParentId : 7
         * Name : Z市
         * Sort : 0
         * Status : 1
         */

        public int Id;
        public int ParentId;
        public String Name;
        public int Sort;
        public int Status;
    }
}
