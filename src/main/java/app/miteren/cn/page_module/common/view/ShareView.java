package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;

/**
 * View of ThirdPartyPresenter: share points and third-party binding results.
 */
public interface ShareView extends BaseView {
    void jiFenShare(BaseBean bean);

    void bindThird(BaseBean bean);
}
