/*
 * Callback interface that passes the nested UserSetZoneBean.Data rather than the whole bean.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.UserSetZoneBean;

public interface UserZoneView extends BaseView{
    void showUserZone(UserSetZoneBean.Data mData);
}
