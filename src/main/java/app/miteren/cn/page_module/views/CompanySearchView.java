/*
 * Receives company search results; unlike the other view interfaces here, it does not extend
 * BaseView.
 */
package app.miteren.cn.page_module.views;

import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;

/**
 * 自动搜索公司接口
 */
public interface CompanySearchView {
    void showCompanySearchResult(ChangeUserInfoSearchCompanyDataBean searchCompanyDataBean);
}
