/*
 * Holds a result code, one page of comment entries, and a PageInfo with a RowCount. Each entry has
 * a user name, content, time and head picture.
 */
package app.miteren.cn.bean;

import java.util.List;

public class EstimateCommentBean {
    public int ResultCode;
    public List<Data> Data;
    public PageInfoBean PageInfo;

    public static class Data {
        public String UserName;
        public String CommentContent;
        public String CreateTime;
        public String HeadPic;
    }

    public static class PageInfoBean {
        public int RowCount;
    }
}
