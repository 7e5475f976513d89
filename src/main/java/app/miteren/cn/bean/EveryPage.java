/*
 * Request body that nests PageInfo and Query under Data, built inside out through constructors.
 * The query filters by day, exam, subject, version flag and class id. EveryPagePageInfo declares
 * no fields, so it contributes no paging values.
 */
package app.miteren.cn.bean;

public class EveryPage {
    public EveryPageData Data;

    public EveryPage(EveryPageData Data) {
        this.Data = Data;
    }

    public static class EveryPageData {
        public EveryPagePageInfo PageInfo;
        public EveryPageQuery Query;

        public EveryPageData(EveryPagePageInfo PageInfo, EveryPageQuery Query) {
            this.PageInfo = PageInfo;
            this.Query = Query;
        }

        public static class EveryPagePageInfo {
        }

        public static class EveryPageQuery {
            public int Day;
            public String ExamId;
            public String SubjectID;
            public boolean IsNewVersion;
            public String SysClassId;
        }
    }
}
