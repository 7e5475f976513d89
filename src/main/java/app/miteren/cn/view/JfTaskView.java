/*
 * View callbacks for showing task tips from a JfTaskTipsBean or reporting that none are available.
 */
package app.miteren.cn.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.JfTaskTipsBean;

public interface JfTaskView  extends BaseView {
    /**
     * 请求任务接口
     */
    void showTaskTips(JfTaskTipsBean bean);

    void onNoTaskTips(boolean b);
}
