/*
 * Request body that nests Query and PageInfo under Data, built inside out through constructors.
 * Query holds exam, subject, application, paper type, user, tag, class and year filters. PageInfo
 * carries page size and page number as strings rather than ints.
 */
package app.miteren.cn.bean;

public class LinianSubmit {
    public LinianInfo Data;

    public LinianSubmit(LinianInfo Data) {
        this.Data = Data;
    }

    public static class LinianInfo {
        public LinianQuery Query;
        public LinianPageInfo PageInfo;

        /**
         * Takes Query first and PageInfo second. This is the reverse of the EveryPage, GetAllAnaly
         * and ConcernGetPage data constructors, so arguments copied from those calls must be
         * swapped.
         */
        public LinianInfo(LinianQuery Query, LinianPageInfo PageInfo) {
            this.Query = Query;
            this.PageInfo = PageInfo;
        }
    }

    public static class LinianPageInfo {
        public String PageSize;
        public String CurrentPage;

        /**
         * Page size comes first, then the current page. Swapping them asks for the wrong page with
         * no error, for example size 1 of page 20 instead of 20 rows of page 1.
         */
        public LinianPageInfo(String PageSize, String CurrentPage) {
            this.PageSize = PageSize;
            this.CurrentPage = CurrentPage;
        }
    }

    public static class LinianQuery {
        public String examID;
        public String subjectID;
        public String ApplicationID;
        public String paperType;
        public String UserName;
        public String TagID;
        public boolean TagIsDelete;
        public String SysClassId;
        public String year;
    }
}
