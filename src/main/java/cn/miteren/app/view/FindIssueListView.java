/*
 * Receives the main, followed and hot issue lists from FindIssueListPresenter. After a vote it
 * gets a module type and list position through updateCounts.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleIssueListBean;

public interface FindIssueListView extends BaseView {

    void showIssues(FindModuleIssueListBean data);

    void showFollowedIssues(FindModuleIssueListBean data);

    void showHotIssues(FindModuleIssueListBean data);

    void updateCounts(int count, int position);
}
