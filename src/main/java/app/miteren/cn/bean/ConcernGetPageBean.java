/*
 * Request body that nests paging and a query under Data. Build it inside out: first
 * ConcernGetPageQuery and ConcernGetPagePageInfo, then ConcernGetPageData with PageInfo passed
 * before Query, then the outer bean. Both outer types declare a constructor, so Java gives them no
 * no-argument one, and their parts must be ready when they are created.
 */
package app.miteren.cn.bean;

public class ConcernGetPageBean {
    public ConcernGetPageData Data;

    public ConcernGetPageBean(ConcernGetPageData Data) {
        this.Data = Data;
    }

    public static class ConcernGetPageData {
        public ConcernGetPagePageInfo PageInfo;
        public ConcernGetPageQuery Query;

        public ConcernGetPageData(ConcernGetPagePageInfo PageInfo, ConcernGetPageQuery Query) {
            this.PageInfo = PageInfo;
            this.Query = Query;
        }

        public static class ConcernGetPagePageInfo {
            public int CurrentPage;
            public int PageSize;
        }

        public static class ConcernGetPageQuery {
            public String SysClassId;
            public String key;
            public String username;
        }
    }
}
