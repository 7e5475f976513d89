/*
 * Data holds PageInfo and Query, which are declared on this outer class rather than inside the
 * data class. The query carries only a username. There are no constructors, so each part is
 * created and assigned separately.
 */
package app.miteren.cn.bean;

/**
 * Request body of QuestionAnalysis/GetUserAnalysisPage.
 */
public class GetUserAnalysisPageBean {
    public GetUserAnalysisPageBeanData Data;

    public static class GetUserAnalysisPageBeanData {
        public GetUserAnalysisPageBeanPageInfo PageInfo;
        public GetUserAnalysisPageBeanQuery Query;
    }

    public static class GetUserAnalysisPageBeanQuery {
        public String username;
    }

    public static class GetUserAnalysisPageBeanPageInfo {
        public int CurrentPage;
        public int PageSize;
    }
}
