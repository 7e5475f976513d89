/*
 * Searches posts by key and page, and reports post state changes. Results reach showSearchPost on
 * every outcome: data on success, and null on a server failure or on a network or parsing error.
 * The state report discards its result.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleSearchPostDetailBean;
import cn.miteren.app.view.FindSearchPostDetailView;

public class SearchPostDetailPresenter extends BasePresenter<FindSearchPostDetailView> {

    public SearchPostDetailPresenter(FindSearchPostDetailView view) {
        super(view);
    }

    public void loadPostDetail(String key, int page) {
        mSubList.add(FindApi.searchPosts(key, 2, page).subscribe(new HttpResultSubscriber<BaseBean<FindModuleSearchPostDetailBean>>(mView) {
            @Override
            public void onSuccessData(BaseBean<FindModuleSearchPostDetailBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleSearchPostDetailBean> data) {
                // Loading is hidden before branching, so both server outcomes end it.
                mView.hideLoading();
                if (data.isSuccess()) {
                    mView.showSearchPost(data.Data);
                } else {
                    mView.showSearchPost(null);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                // Errors also send null, matching the server-failure path.
                mView.showSearchPost(null);
            }
        }));
    }

    //提交帖子状态，不处理返回结果
    public void recordAction(String topicId, int count, int state) {
        mSubList.add(FindApi.setPostState(topicId, count, state).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<String> data) {
                // Result read and discarded; a failed report is silent.
                data.isSuccess();
            }

        }));
    }

}
