/*
 * Holds a page of questions: pageNum, pageSize, total, and the list of FindModuleIssueBean, with
 * getters only.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleIssueListBean {
    private int pageNum;
    private int pageSize;
    private int total;
    private List<FindModuleIssueBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public List<FindModuleIssueBean> getList() {
        return list;
    }
}
