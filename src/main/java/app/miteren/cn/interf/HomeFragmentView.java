/*
 * View callback, extending BaseView, that receives the loaded advertisement bean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.StudyADBean;

/**
 * description： 首页View
 */
public interface HomeFragmentView extends BaseView {
    void getAdSuccess(StudyADBean adBean);
}
