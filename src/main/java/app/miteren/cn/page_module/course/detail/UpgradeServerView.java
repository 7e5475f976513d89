package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.UpgradeSeverSJBean;

/**
 * View of CourseUpgradePresenter: the upgrade-service offer of a class hour.
 */
public interface UpgradeServerView extends ILoadView {
    void showUpgrade(BaseBean<UpgradeSeverSJBean> data);
}
