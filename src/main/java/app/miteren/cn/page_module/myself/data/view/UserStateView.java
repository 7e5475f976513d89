/*
 * Callback interface delivering an AppUserStateResultBean to the implementing view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppUserStateResultBean;

public interface UserStateView extends BaseView {
    void showUserState(AppUserStateResultBean bean);
}
