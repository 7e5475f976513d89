package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AddressGetInfoBean;

/**
 * View of AddressPresenter: the order's address and invoice info, and the end of a save.
 */
public interface AddressView extends BaseView {
    void showAddress(AddressGetInfoBean data);

    void onComplete();
}
