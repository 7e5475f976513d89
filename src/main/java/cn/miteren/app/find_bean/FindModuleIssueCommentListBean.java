/*
 * Holds a total count and a list of FindModuleIssueCommentDetailBean, with getters only.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleIssueCommentListBean {
    private int total;
    private List<FindModuleIssueCommentDetailBean> list;

    public int getTotal() {
        return total;
    }

    public List<FindModuleIssueCommentDetailBean> getList() {
        return list;
    }
}
