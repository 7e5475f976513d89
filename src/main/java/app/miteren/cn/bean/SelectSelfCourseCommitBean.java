/*
 * Request body holding a SpecialtyId and a page index wrapped in PageInfo.
 */
package app.miteren.cn.bean;

public class SelectSelfCourseCommitBean {
    public String SpecialtyId;
    public PageInfo PageInfo;

    public static class PageInfo {
        public int PageIndex;
    }
}
