/*
 * Callback interface delivering a single update-count bean to the implementing view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ChangUserUpdateCountBean;

public interface ChangeUserUpdateCountView extends BaseView{
    void showUpdateCount(ChangUserUpdateCountBean bean);
}
