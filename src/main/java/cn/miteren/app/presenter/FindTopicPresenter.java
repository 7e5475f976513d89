/*
 * Loads a page of topics for a FindTopicListView and turns the reply into a topic list plus a
 * LoadStatus. A success shows the topics and marks data loaded. A reply with ResultCode 9 is
 * handled according to the isRefresh flag. Any other failure only shows the server message.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.load_view.LoadStatus;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.view.FindTopicListView;

/**
 * Topic list presenter.
 */
public class FindTopicPresenter extends BasePresenter<FindTopicListView> {

    public FindTopicPresenter(FindTopicListView view) {
        super(view);
    }

    /**
     * Load topic list with pagination.
     */
    public void loadTopics(int pageNumber, final int pageSize, final boolean isRefresh) {
        // The leading 1 and the empty string are fixed. isRefresh is final so the reply handler
        // can read it when the reply arrives.
        mSubList.add(FindApi.getTopicList(1, "", pageNumber, pageSize).
                subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleTopicListBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleTopicListBean> result) {
                        if (result.isSuccess()) {
                            FindTopicPresenter.this.mView.showTopics(result.Data.getTopics());
                            FindTopicPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        } else if (result.ResultCode == 9) {
                            // With ResultCode 9, a refresh shows the empty state and the message.
                            // Otherwise the topics are still read from result.Data and data is
                            // marked loaded; for example, isRefresh false calls showTopics and
                            // then setLoadStatus(LOAD_SUCCESS_DATA).
                            if (isRefresh) {
                                FindTopicPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                                FindTopicPresenter.this.mView.showMessage(result.Message);
                            } else {
                                FindTopicPresenter.this.mView.showTopics(result.Data.getTopics());
                                FindTopicPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                            }
                        } else {
                            FindTopicPresenter.this.mView.showMessage(result.Message);
                        }
                    }
                }));
    }
}
