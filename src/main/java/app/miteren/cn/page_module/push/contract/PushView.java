/*
 * View callback that receives the loaded reminder prompt for display.
 */
package app.miteren.cn.page_module.push.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseModulePushBean;

public interface PushView extends BaseView {
    void showPushInfo(BaseModulePushBean bean);
}
