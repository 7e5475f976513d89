package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AdByTypeBean;

/**
 * View of AdPresenter: receives the ads of a type once ResultCode is 0.
 */
public interface AdView extends BaseView {
    void showAd(AdByTypeBean bean);
}
