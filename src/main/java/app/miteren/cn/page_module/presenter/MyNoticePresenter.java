/*
 * Loads the notice list and routes the reply to MyNoticeView. A successful reply with data goes to
 * showNoticeList. Every other reply, and any request error, ends in refreshNotices, with the
 * server message toasted first for failed replies.
 */
package app.miteren.cn.page_module.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MyNoticeBean;
import app.miteren.cn.page_module.views.MyNoticeView;

import java.util.List;

/**
 * 描述: 我的通知
 */
public class MyNoticePresenter extends BasePresenter<MyNoticeView> {

    public MyNoticePresenter(MyNoticeView view) {
        super(view);
    }

    public void loadMyNotices() {
        mSubList.add(
                ApiRequests2.getNotices()
                        .subscribe(new HttpResultSubscriber(mView, true) {
                            @Override
                            public void onSuccessData(Object o) {
                                handleMyNotices((BaseBean) o);
                            }

                            public void handleMyNotices(BaseBean<List<MyNoticeBean>> bean) {
                                // An empty list still counts as success, since only null Data is
                                // rejected. For example, ResultCode 0 with an empty list reaches
                                // showNoticeList, while ResultCode 0 with null Data toasts Message
                                // and then refreshes.
                                if (bean.ResultCode == 0 && bean.Data != null) {
                                    mView.showNoticeList(bean.Data);
                                } else {
                                    mView.showToast(bean.Message);
                                    mView.refreshNotices();
                                }
                            }

                            @Override
                            public void onErrorData(Throwable e) {
                                super.onErrorData(e);
                                mView.refreshNotices();
                            }
                        })
        );
    }
}
