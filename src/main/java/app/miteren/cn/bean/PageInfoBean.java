/*
 * Holds paging numbers: page count, page size, current page and total row count. All four are
 * plain ints with no checks on range or consistency.
 */
package app.miteren.cn.bean;

public class PageInfoBean {
    private  int PageCount;//分页总数
    private  int PageSize;//分页大小
    private  int CurrentPage;//当前所在页
    private  int RowCount;//当前搜索记录总数


    public PageInfoBean() {
    }


    /**
     * This constructor sets only the page size and current page, the values a caller supplies when
     * asking for a page. PageCount and RowCount stay 0 until their setters fill them.
     */
    public PageInfoBean(int pageSize, int currentPage) {
        PageSize = pageSize;
        CurrentPage = currentPage;

    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getCurrentPage() {
        return CurrentPage;
    }

    public void setCurrentPage(int currentPage) {
        CurrentPage = currentPage;
    }

    public int getRowCount() {
        return RowCount;
    }

    public void setRowCount(int rowCount) {
        RowCount = rowCount;
    }
}
