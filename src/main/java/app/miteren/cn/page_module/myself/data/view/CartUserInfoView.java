/*
 * Callback interface for a view that receives user info, wrapped in BaseBean, and cart information
 * as separate beans.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.UserInfoBean486;

public interface CartUserInfoView extends BaseView{
    void showUserInfo(BaseBean<UserInfoBean486> bean);
    void showCartInfo(CartMessBean bean);
}
