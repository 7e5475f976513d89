/*
 * Callbacks for pushing an InformationBean and a list of area entries to a view, the area list
 * typed as the nested UserCommitOrderBean.Data.AreaList.
 */
package app.miteren.cn.page_module.buy.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.InformationBean;
import app.miteren.cn.bean.UserCommitOrderBean;

import java.util.List;

public interface AddressView extends BaseView {
    void showInformation(InformationBean infor);
    void showAreaList (List<UserCommitOrderBean.Data.AreaList> areaLists);
}
