/*
 * Detail reply. Data holds the image, title, intro URL, purchase state, string prices and
 * discount, study counts and two section ids. The nested ProductsList type forms a three-level
 * tree: ProductsList holds ChildrenSecond entries, which hold ChildrenSingle entries. The first
 * two levels carry section, grasp and revise counts.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Self-study exam course detail (STExams/GetDetail); ProductsList is its catalogue tree.
 */
public class SelfDetailBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String Img;
        public String ProductsTitle;
        public String ProductIntroUrl;
        public boolean IsBuy;
        public String CurrentPrice;
        public String Price;
        public String Discount;
        public int pBuy;
        public String FreeStudySectionId;
        /**
         * Progress, SectionCount and HasStudyCount are separate ints; nothing here derives one
         * from another, so they are used as delivered.
         */
        public int Progress;
        public int SectionCount;
        public int HasStudyCount;
        public String LastStudySectionId;

        /**
         * ProductsList and ChildrenSecond are Serializable, and Java serialization of a filled
         * Children list also needs ChildrenSingle to be Serializable.
         */
        public static class ProductsList implements Serializable {
            public String Id;
            /**
             * Id is a string but ParentId is an int, so matching a child to its parent needs a
             * conversion: an Id of "12" must be parsed before it equals a ParentId of 12.
             */
            public int ParentId;
            public String Title;
            public String CurrentPrice;
            public String Price;
            public boolean IsBuy;
            public int SectionCount;
            public int GraspCount;
            public int ReviseCount;
            public List<ChildrenSecond> Children;

            public static class ChildrenSecond implements Serializable {
                public String Id;
                public int ParentId;
                public String Title;
                public int SectionCount;
                public int GraspCount;
                public int ReviseCount;
                public List<ChildrenSingle> Children;
            }
        }
    }
}
