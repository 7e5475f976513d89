/*
 * Callback through which ExaminePresenter hands the fetched count to its page.
 */
package app.miteren.cn.page_module.examine.view;

import app.miteren.cn.base.BaseView;

public interface ExamineView extends BaseView {
    void showPage(int activeCount);
}
