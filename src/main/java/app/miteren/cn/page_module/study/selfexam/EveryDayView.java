/*
 * View callback that receives the daily item as a BaseBean wrapping EveryDayBean.
 */
package app.miteren.cn.page_module.study.selfexam;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.EveryDayBean;

public interface EveryDayView extends BaseView {

    void showEveryDay(BaseBean<EveryDayBean> baseBean);
}
