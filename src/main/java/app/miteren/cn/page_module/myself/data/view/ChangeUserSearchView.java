/*
 * Callback interface for a search view. One method delivers the search bean, and two others pass
 * company lists, one to show and one to update.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchDataBean;

import java.util.List;

public interface ChangeUserSearchView extends BaseView{
    void showSearchData(ChangeUserInfoSearchDataBean bean);
    void showCompanyList(List<ChangeUserInfoSearchCompanyDataBean> mdata);
    void updateCompanyList(List<ChangeUserInfoSearchCompanyDataBean> mdata);
}
