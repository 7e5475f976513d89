/*
 * Request body for a page of course comments. Data holds a Query naming FKID and ModuleId, and a
 * PageInfo with page number and size. No constructors exist, so each level is created and assigned
 * by hand, and any level left unassigned stays null.
 */
package app.miteren.cn.bean;

public class EstimateCourseCommBean {
    public EstimateCourseCommData Data;

    public static class EstimateCourseCommData {
        public EstimateCourseCommQuery Query;
        public EstimateCourseCommPageInfo PageInfo;

        public static class EstimateCourseCommQuery {
            public String FKID;
            public int ModuleId;
        }

        public static class EstimateCourseCommPageInfo {
            public int CurrentPage;
            public int PageSize;
        }
    }
}
