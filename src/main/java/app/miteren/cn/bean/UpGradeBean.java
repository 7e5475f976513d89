/*
 * Data pairs a Title with two lists, PackageType options and BaseProductList entries, and entries
 * in both lists carry a ProductsId string.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Course/GetUpGrade: the current class and the packages it can be upgraded to.
 */
public class UpGradeBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String Title;
        public List<PackageType> PackageType;
        public List<BaseProductList> BaseProductList;

        public static class PackageType {
            public int PackageTypeId;
            public String ProductsId;
            public String Title;
            /**
             * A flag kept on each entry; nothing here ensures that exactly one PackageType has it
             * set.
             */
            public boolean IsDefaultSelected;
            public String[] ModuleIds;
            /**
             * Kept as a String, not a number, so any arithmetic must parse it first.
             */
            public String PriceDifferences;
            public int GradeType;
        }

        public static class BaseProductList {
            public String ProductsId;
            public String Title;
        }
    }
}
