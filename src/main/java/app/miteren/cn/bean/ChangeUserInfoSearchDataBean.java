/*
 * One page of company search results with its paging counters: total, page number and size, row
 * range and page count.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ChangeUserInfoSearchDataBean {

    /**
     * A long, unlike the int counters, so a total beyond the int range still fits.
     */
    public long total;
    public int pageNum;
    public int pageSize;
    public int size;
    public int startRow;
    public int endRow;
    public int pages;
    public List<ChangeUserInfoSearchCompanyDataBean> list;


}
