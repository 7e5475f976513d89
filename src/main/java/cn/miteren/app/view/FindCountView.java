/*
 * A single callback carrying a count and a list position, with the same signature as
 * FindIssueListView.updateCounts.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

public interface FindCountView extends BaseView {

    void updateCounts(int count, int position);
}
