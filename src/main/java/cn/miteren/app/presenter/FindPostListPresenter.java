/*
 * Feeds a post list screen with paged posts, a topic list and the follow/fans list. It also sends
 * post state and follow changes. All requests go through FindApi, with subscriptions kept in the
 * inherited mSubList. The post list maps each outcome to a LoadStatus before handing data to the
 * view. The topic and follow/fans loads pass null to the view when a reply fails, so the view gets
 * a call for every reply. The follow/fans load is skipped entirely when AppUtils reports a
 * visitor.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.view.FindPostListView;

import java.util.List;

public class FindPostListPresenter extends BasePresenter<FindPostListView> {

    public FindPostListPresenter(FindPostListView view) {
        super(view);
    }

    public void init() {
    }

    public void loadPostList(int pageNumber, int pageSize) {
        // Page size is passed first and page number second, the reverse of this method's parameter
        // order.
        mSubList.add(FindApi.getPostList(pageSize, pageNumber)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModulePostListBean>) data);
                    }

                    public void handleResult(BaseBean<FindModulePostListBean> result) {
                        if (result.isSuccess()) {
                            // A status is set before each showPostList call. A success gives
                            // LOAD_SUCCESS_DATA with the data, a failed reply gives
                            // LOAD_SUCCESS_EMPTY with null, and an error gives LOAD_NO_NET with
                            // null. Every response therefore ends with a showPostList call.
                            FindPostListPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                            FindPostListPresenter.this.mView.showPostList(result.Data);
                        } else {
                            FindPostListPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                            FindPostListPresenter.this.mView.showPostList(null);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable error) {
                        super.onErrorData(error);
                        FindPostListPresenter.this.mView.setLoadStatus(LoadStatus.LOAD_NO_NET);
                        FindPostListPresenter.this.mView.showPostList(null);
                    }
                }));
    }

    public void updatePostStatus(String postId, int type, int action) {
        mSubList.add(FindApi.setPostState(postId, type, action)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        result.isSuccess();
                    }
                }));
    }

    public void loadTopics() {
        // The arguments are fixed: 2 first, an empty string, and 0 for both paging values.
        // FindTopicPresenter's paged request instead passes 1 and real page numbers.
        mSubList.add(FindApi.getTopicList(2, "", 0, 0)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleTopicListBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleTopicListBean> result) {
                        if (result.isSuccess()) {
                            FindPostListPresenter.this.mView.showTopicList(result.Data);
                        } else {
                            FindPostListPresenter.this.mView.showTopicList(null);
                        }
                    }
                }));
    }

    public void loadCareAndFans() {
        // Visitors return before any request is made, so for them there is no subscription and no
        // showCareAndFans call.
        if (AppUtils.getIsVisitor()) {
            return;
        }
        mSubList.add(FindApi.getCareAndFans()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<CareAndFansListBean>) data);
                    }

                    public void handleResult(BaseBean<CareAndFansListBean> result) {
                        if (result.isSuccess()) {
                            FindPostListPresenter.this.mView.showCareAndFans(result.Data);
                        } else {
                            FindPostListPresenter.this.mView.showCareAndFans(null);
                        }
                    }
                }));
    }

    public void followUsers(int type, String relatedId, List<FollowBean> followList) {
        mSubList.add(FindApi.updateFollow(type, relatedId, followList)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<Object>) data);
                    }

                    public void handleResult(BaseBean<Object> result) {
                        result.isSuccess();
                    }
                }));
    }
}
