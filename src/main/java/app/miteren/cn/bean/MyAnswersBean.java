/*
 * Paging envelope: page counts, sizes, row range and the current page's MyAnswersListBean items.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MyAnswersBean {
    public int pages;
    public int size;
    public int total;
    public int pageSize;
    public int pageNum;
    public int startRow;
    public int endRow;

    public List<MyAnswersListBean> list;
}
