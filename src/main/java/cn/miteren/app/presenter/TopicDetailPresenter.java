/*
 * Loads a topic's detail and reports topic view state. The detail result sets the view's load
 * status: data on success, empty with a toast otherwise. The state report ignores its result.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.load_view.LoadStatus;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleTopicDetailBean;
import cn.miteren.app.view.FindTopicDetailView;

public class TopicDetailPresenter extends BasePresenter<FindTopicDetailView> {
    public TopicDetailPresenter(FindTopicDetailView view) {
        super(view);
    }

    //加载详情内容
    public void loadTopicDetail(String topicId,int loginFlag) {
        mSubList.add(FindApi.getTopicDetail(topicId,loginFlag).subscribe(new HttpResultSubscriber<BaseBean<FindModuleTopicDetailBean>>() {
            @Override
            public void onSuccessData(BaseBean<FindModuleTopicDetailBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleTopicDetailBean> data) {
                if (data.isSuccess()) {
                    // The detail is shown before the status switches, so the content is in place
                    // when the status changes.
                    mView.showTopicDetail(data.Data);
                    mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                } else {
                    mView.showToast(data.Message);
                    // Any failure code ends in the empty status, whatever the cause.
                    mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                }
            }
        }));
    }

    //提交帖子状态，不处理返回结果
    public void recordTopicView(String topicId, int count, int state) {
        mSubList.add(FindApi.setPostState(topicId, count, state).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> person) {
                handleResult(person);
            }

            public void handleResult(BaseBean<String> person) {
                // Outcome read and discarded; a failed report is silent.
                person.isSuccess();
            }
        }));
    }
}
