/*
 * Data, query and pageInfo are all created together with the object. Callers can therefore set
 * Username, SubjectID or page values at once without null checks.
 */
package app.miteren.cn.bean;

public class HistroyListBean {
    public DataBean Data = new DataBean();

    public static class DataBean {
        public Query query = new Query();
        public PageInfo pageInfo = new PageInfo();
    }

    public static class Query {
        public String Username;
        public String SubjectID;
    }

    public static class PageInfo {
        public int CurrentPage;
        public int PageSize;
    }
}
