/*
 * Extends BaseView to receive notice detail data and a request to refresh it.
 */
package app.miteren.cn.page_module.views;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.NoticeDetailListBean;

public interface NoticeDetailView extends BaseView {
    void showNoticeDetail(NoticeDetailListBean noticeDetailListBean);

    void refreshNoticeDetail();
}
