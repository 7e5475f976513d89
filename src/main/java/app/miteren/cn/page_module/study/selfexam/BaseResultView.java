/*
 * View callback that receives one result bean to show, on top of BaseView.
 */
package app.miteren.cn.page_module.study.selfexam;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;

public interface BaseResultView extends BaseView {
    void showResult(BaseBean examResultBeanBaseBean);
}
