/*
 * Request body that holds paging and a query of day and exam ID.
 */
package app.miteren.cn.bean;

/**
 * Request body of UserStatistics/GetPage and UserDayStatistics/GetPage.
 */
public class RankOfAllInfo {
    public RankOfAllData Data;

    public RankOfAllInfo(RankOfAllData Data) {
        this.Data = Data;
    }

    public static class RankOfAllData {
        public RankOfAllPageInfo PageInfo;
        public RankOfAllQuery Query;
        /** 0 = test count, 1 = right count, 2 = right rate. */
        public int SortField;

        /**
         * Stores the given page and query objects as they are, with no copying or checks; either
         * may be null.
         */
        public RankOfAllData(RankOfAllPageInfo PageInfo, RankOfAllQuery Query) {
            this.PageInfo = PageInfo;
            this.Query = Query;
        }

        public static class RankOfAllPageInfo {
            public int PageSize;
            public int CurrentPage;
        }

        public static class RankOfAllQuery {
            public String Day;
            public String ExamID;
        }
    }
}
