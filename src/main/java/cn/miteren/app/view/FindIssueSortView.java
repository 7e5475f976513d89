/*
 * Receives an issue list tagged with its tab type, and a signal when a refresh has finished.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleIssueListBean;

/**
 * Issue sort view interface.
 */
public interface FindIssueSortView extends BaseView {

    void showIssuesByTab(int tabType, FindModuleIssueListBean data);

    void onRefreshDone();
}
