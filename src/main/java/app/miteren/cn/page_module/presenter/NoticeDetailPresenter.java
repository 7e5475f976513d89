/*
 * Loads one page of notice details for a target id and hands it to NoticeDetailView. Data from a
 * successful reply goes to showNoticeDetail, while a failed reply or a request error ends in
 * refreshNoticeDetail.
 */
package app.miteren.cn.page_module.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.NoticeDetailListBean;
import app.miteren.cn.page_module.views.NoticeDetailView;

/**
 * 描述: 通知详情
 */
public class NoticeDetailPresenter extends BasePresenter<NoticeDetailView> {

    public NoticeDetailPresenter(NoticeDetailView view) {
        super(view);
    }

    /**
     * page and PageSize go to the request unchanged, with no range check, so zero or negative
     * values reach the server as given.
     */
    public void loadNoticeList(String targetId, int page, int PageSize) {
        mSubList.add(
                ApiRequests2.getNoticeDetails(targetId, page, PageSize)
                        .subscribe(new HttpResultSubscriber(mView, true) {
                            @Override
                            public void onSuccessData(Object o) {
                                handleNoticeList((BaseBean) o);
                            }

                            public void handleNoticeList(BaseBean<NoticeDetailListBean> bean) {
                                if (bean.ResultCode == 0 && bean.Data != null) {
                                    mView.showNoticeDetail(bean.Data);
                                } else {
                                    mView.showToast(bean.Message);
                                    mView.refreshNoticeDetail();
                                }
                            }

                            @Override
                            public void onErrorData(Throwable e) {
                                // Base error handling runs before the refresh, and no toast is
                                // shown here because there is no reply message to display.
                                super.onErrorData(e);
                                mView.refreshNoticeDetail();
                            }
                        })
        );
    }
}
