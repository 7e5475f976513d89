/*
 * Builds the analysis page request. GetAllAnalyQuery names the question and the user, and
 * GetAllAnalyPageInfo gives the page number and size. GetAllAnalyData joins them with PageInfo
 * passed first, and the outer constructor then wraps that as Data.
 */
package app.miteren.cn.bean;

/**
 * Request body of QuestionAnalysis/GetPage (all analyses of one question).
 */
public class GetAllAnalyBean {
    public GetAllAnalyData Data;

    public GetAllAnalyBean(GetAllAnalyData Data) {
        this.Data = Data;
    }

    public static class GetAllAnalyData {
        public GetAllAnalyPageInfo PageInfo;
        public GetAllAnalyQuery Query;

        public GetAllAnalyData(GetAllAnalyPageInfo PageInfo, GetAllAnalyQuery Query) {
            this.PageInfo = PageInfo;
            this.Query = Query;
        }

        public static class GetAllAnalyQuery {
            public String QuestionID;
            public String username;
        }

        public static class GetAllAnalyPageInfo {
            public int CurrentPage;
            public int PageSize;
        }
    }
}
