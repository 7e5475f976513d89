package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CheckUserSubscribeBean;

/**
 * View of UserSubscribePresenter: the official-account subscription state.
 */
public interface SubscribeView extends BaseView {
    void showSubscribe(CheckUserSubscribeBean bean);
}
