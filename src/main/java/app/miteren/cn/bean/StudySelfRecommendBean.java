/*
 * Data holds one Recent entry and a list of Recommend entries.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Self-study exam study page (STExams/GetStudyPage): the last studied course and recommended ones.
 */
public class StudySelfRecommendBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public Recent Recent;
        public List<Recommend> Recommend;

        public static class Recent {
            public String ProductsId;
            public String ProductsTitle;
            public String SectionTitle;
            public String Img;
            public int Progress;
            public String SysClassId;
        }

        /**
         * SelectSelfCourseBean also uses Recommend as its Data element type, so changing these
         * fields changes that reply too.
         */
        public static class Recommend {
            public String ProductsId;
            public String Title;
            public String Img;
            /**
             * Both prices are strings and need parsing before any arithmetic.
             */
            public String Price;
            public String CurrentPrice;
        }
    }
}
