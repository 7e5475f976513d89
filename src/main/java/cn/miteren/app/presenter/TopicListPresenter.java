/*
 * Loads the topic list and inherits image upload and publishing from PublishTopicPresenter, so one
 * presenter serves both. Results map to three view calls: topics on success, hideTopicLoading for
 * ResultCode 9, and onTopicsEmpty for other failures and for errors.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.view.FindTopicItemView;

public class TopicListPresenter extends PublishTopicPresenter<FindTopicItemView> {
    public TopicListPresenter(FindTopicItemView view) {
        super(view);
    }

    public void loadTopics() {
        mSubList.add(FindApi.getTopicList(2, "", 0, 0).subscribe(new HttpResultSubscriber<BaseBean<FindModuleTopicListBean>>() {
            @Override
            public void onSuccessData(BaseBean<FindModuleTopicListBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleTopicListBean> data) {
                if (data.isSuccess()) {
                    mView.showTopicItems(data.Data.getTopics());
                } else if (data.ResultCode == 9) {
                   // Code 9 only hides the loader, unlike other failures.
                   mView.hideTopicLoading();
                } else {
                    mView.onTopicsEmpty();
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                // Errors share the empty-list handling of other failures.
                mView.onTopicsEmpty();
            }
        }));
    }
}
