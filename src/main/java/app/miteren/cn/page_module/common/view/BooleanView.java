package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;

/**
 * View of FlagPresenter: receives the flag once ResultCode is 0.
 */
public interface BooleanView extends BaseView {
    void showResult(Boolean result);
}
