/*
 * Loads the topic list for one topic id and maps the response onto a load status for
 * FindTopicView. Success and ResultCode 9 both pass Data to the view, with the DATA and EMPTY
 * statuses respectively. Other codes only show the message.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.load_view.LoadStatus;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.view.FindTopicView;

public class TopicDetailListPresenter extends BasePresenter<FindTopicView> {
    public TopicDetailListPresenter(FindTopicView view) {
        super(view);
    }

    public void loadTopicList(String topicId) {
        // The current subscriptions go to disposeNetWork before the new request is added, so only
        // earlier requests are included.
        disposeNetWork(mSubList);
        mSubList.add(FindApi.getTopicList(3, topicId,0,0).subscribe(new HttpResultSubscriber<BaseBean<FindModuleTopicListBean>>() {
            @Override
            public void onSuccessData(BaseBean<FindModuleTopicListBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleTopicListBean> data) {
                if (data.isSuccess()) {
                    mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                    mView.showTopicList(data.Data);
                } else if (data.ResultCode == 9) {
                    mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                    mView.showTopicList(data.Data);
                } else {
                    // No load status is set on this path.
                    mView.showMessage(data.Message);
                }
            }
        }));
    }
}
