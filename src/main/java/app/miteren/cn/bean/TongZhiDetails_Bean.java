/*
 * Builds the request as nested public fields: Data holds a Query of Username, SysClassId and Type,
 * and a PageInfo of CurrentPage and PageSize. Each int field is 0 until assigned.
 */
package app.miteren.cn.bean;

/**
 * 通知列表请求体 {"Data":{"Query":{...},"PageInfo":{...}}}
 */
public class TongZhiDetails_Bean {
    public TongZhi_details_Data Data;

    public static class TongZhi_details_Data {
        public TongZhi_detailsQuery Query;
        public TongZhi_detailsPageInfo PageInfo;

        public static class TongZhi_detailsQuery {
            public String Username;
            public String SysClassId;
            public int Type;
        }

        public static class TongZhi_detailsPageInfo {
            public int CurrentPage;
            public int PageSize;
        }
    }
}
