/*
 * The outer class has no members; the request lives in the nested Data, whose pageInfo holds a
 * page index and whose Searcher holds the filter values.
 */
package app.miteren.cn.bean;

/**
 * Request body of the course list (course/list).
 */
public class SubjectLuboInfo {

    public static class Data {
        public String ExamID;
        public String SubjectId;
        public String SysClassId;
        /**
         * Field names mix cases (username, pageInfo, Searcher), and a serializer that uses field
         * names sends them exactly as spelled.
         */
        public String username;
        public String key;
        public PageInfo pageInfo;
        public Searcher Searcher;

        public static class PageInfo {
            public int pageIndex;
        }

        public static class Searcher {
            /**
             * ProductsTypes is an int array that stays null unless set.
             */
            public int[] ProductsTypes;
            public int ProOrder;
            public String TaocanType;
            public String SubjectType;
            public String ProductsCourseType;
            public String SysClassIds;
            public String CoursePriceRange;
        }
    }
}
