/*
 * Receives the privilege list from PrivilegeListPresenter; loading and toast calls come from
 * BaseView.
 */
package app.miteren.cn.page_module.vip.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.PrivilegeBean;

import java.util.List;

public interface PrivilegeListView extends BaseView {

    void showPrivileges(List<PrivilegeBean> list);
}
