package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.TestBean;

/**
 * View of TestPresenter: one page of papers, or a retry after a failed request.
 */
public interface TestView extends BaseView {
    void showTest(TestBean bean);

    void reloadTest();
}
