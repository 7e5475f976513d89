/*
 * Loads the user's posts by page, deletes a post and reports post view state to the server. A
 * failed load passes null to showMyPosts, so the view is called on both outcomes. Delete reports
 * the count the caller supplied, and the state report ignores its result.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleMyPostBean;
import cn.miteren.app.view.FindMyPostView;

public class MyPostPresenter extends BasePresenter<FindMyPostView> {
    public MyPostPresenter(FindMyPostView view) {
        super(view);
    }

    public void loadMyPosts(int page) {
        mSubList.add(FindApi.getMyPosts(page).subscribe(new HttpResultSubscriber<BaseBean<FindModuleMyPostBean>>() {
            @Override
            public void onSuccessData(BaseBean<FindModuleMyPostBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleMyPostBean> data) {
                if (data.isSuccess()) {
                    mView.showMyPosts(data.Data);
                } else {
                    // null marks a failed page, so showMyPosts must accept it.
                    mView.showMyPosts(null);
                }
            }
        }));
    }

    /**
     * Deletes topicId. postCount is not read from the response but passed straight to
     * showPostCount on success, and a failure makes no view call.
     */
    public void submitPostAction(final int postCount, String topicId) {
        mSubList.add(FindApi.deletePost(topicId).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<String> data) {
                if (data.isSuccess()) {
                    mView.showPostCount(postCount);
                }
            }
        }));
    }

    //提交帖子状态，不处理返回结果
    public void recordPostView(String topicId, int count, int state) {
        mSubList.add(FindApi.setPostState(topicId, count, state).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<String> data) {
                // The outcome is read and discarded, so the state report never changes the UI.
                data.isSuccess();
            }

        }));
    }

}
