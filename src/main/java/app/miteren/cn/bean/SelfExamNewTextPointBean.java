/*
 * Reply whose Data holds a Products summary and a Catalog list of nodes that nest recursively
 * through Children.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Self-study exam test points of a subject: the product and its catalogue.
 */
public class SelfExamNewTextPointBean {
    public int ResultCode;
    public String Message;
    public SelfExamNewTextPointData Data;

    public static class SelfExamNewTextPointData {
        public Products Products;
        public List<SelfExamNewTextPointCatalog> Catalog;

        public static class Products {
            public String ProductsId;
            public boolean IsBuy;
            /**
             * Both prices are strings, so arithmetic on them needs parsing first.
             */
            public String Price;
            public String CurrentPrice;
        }

        public static class SelfExamNewTextPointCatalog {
            public String Id;
            /**
             * ParentId here is a string, unlike the int ParentId in SelfDetailBean, so ids are
             * compared as text.
             */
            public String ParentId;
            public String ProductsId;
            public String Title;
            public String Message;
            public int Status;
            public boolean IsAsynchronousQueryChildren;
            /**
             * SelfExamNewTextPointChildrenBean returns a list of this same node type, so its Data
             * can be assigned directly to a node's Children.
             */
            public List<SelfExamNewTextPointCatalog> Children;
        }
    }
}
