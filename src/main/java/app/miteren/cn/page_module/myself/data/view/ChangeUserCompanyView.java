/*
 * Callback interface through which a list of searched company beans is passed to the view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;

import java.util.List;

public interface ChangeUserCompanyView extends BaseView{
    void showSearchedCompanies(List<ChangeUserInfoSearchCompanyDataBean> mData);
}
