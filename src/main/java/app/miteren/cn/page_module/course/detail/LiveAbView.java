package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.LiveAbBean;

/**
 * Shows the live block of the course tab; null when it could not be loaded (LiveAbPresenter).
 */
public interface LiveAbView extends BaseView {
    void showLiveAb(LiveAbBean bean);
}
