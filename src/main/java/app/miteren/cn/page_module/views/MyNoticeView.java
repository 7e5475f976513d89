/*
 * Extends BaseView to receive a notice list and a request to refresh it.
 */
package app.miteren.cn.page_module.views;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyNoticeBean;

import java.util.List;

public interface MyNoticeView extends BaseView {
    void showNoticeList(List<MyNoticeBean> myNoticeList);

    void refreshNotices();
}
