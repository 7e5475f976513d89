/*
 * Single callback through which WXXiaoCXPresenter delivers a successful answer-report result.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.WXXiaoCXBean;

public interface WXXiaoCXView extends BaseView{
    void showData(WXXiaoCXBean data);
}
