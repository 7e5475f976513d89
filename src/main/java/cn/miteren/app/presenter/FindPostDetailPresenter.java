/*
 * Serves a post detail screen: it loads the post, adds comments and replies, changes the post's
 * state and removes the post. Comment and reply results are checked in two steps: first the
 * BaseBean success flag, then the state carried in the FindModulePingLunBean payload. Only an
 * accepted result reaches the view; other outcomes become AppUtils toasts. Every subscriber here
 * is built with no arguments, and every subscription is stored in the inherited mSubList.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModulePingLunBean;
import cn.miteren.app.find_bean.FindModulePostDetailBean;
import cn.miteren.app.view.FindPostDetailView;

public class FindPostDetailPresenter extends BasePresenter<FindPostDetailView> {

    public FindPostDetailPresenter(FindPostDetailView view) {
        super(view);
    }

    public void loadPostDetail(int type, String postId) {
        mSubList.add(FindApi.getPostDetail(type, postId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModulePostDetailBean>) data);
                    }

                    public void handleResult(BaseBean<FindModulePostDetailBean> result) {
                        // Only a successful reply reaches the view. A failed one produces neither
                        // a view call nor a toast.
                        if (result.isSuccess()) {
                            FindPostDetailPresenter.this.mView.showPostDetail(result.Data);
                        }
                    }
                }));
    }

    public void addComment(String relatedId, String content) {
        mSubList.add(FindApi.addComment(relatedId, content)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModulePingLunBean>) data);
                    }

                    public void handleResult(BaseBean<FindModulePingLunBean> result) {
                        if (result.isSuccess()) {
                            FindModulePingLunBean respData = result.Data;
                            // A null payload counts as accepted, and so does state 0. Any other
                            // state, such as 1, shows the payload's own message instead of calling
                            // onCommentAdded. The return keeps the accepted path from also
                            // reaching that toast.
                            if (respData == null || respData.getState() == 0) {
                                FindPostDetailPresenter.this.mView.onCommentAdded();
                                return;
                            }
                            AppUtils.showToast(respData.getMsg());
                        } else {
                            AppUtils.showToast(result.Message);
                        }
                    }
                }));
    }

    public void replyComment(String relatedId, String replyId, String content) {
        mSubList.add(FindApi.replyComment(relatedId, replyId, content)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModulePingLunBean>) data);
                    }

                    public void handleResult(BaseBean<FindModulePingLunBean> result) {
                        if (result.isSuccess()) {
                            FindModulePingLunBean respData = result.Data;
                            // Follows the same rule as addComment: null data or state 0 calls
                            // onReplyAdded, and any other state shows the payload's getMsg() as a
                            // toast.
                            if (respData == null || respData.getState() == 0) {
                                FindPostDetailPresenter.this.mView.onReplyAdded();
                                return;
                            }
                            AppUtils.showToast(respData.getMsg());
                        } else {
                            AppUtils.showToast(result.Message);
                        }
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

    public void likePost(String postId) {
        // The request sent is FindApi.deletePost. A successful reply calls onPostDeleted, and a
        // failed one makes no view call.
        mSubList.add(FindApi.deletePost(postId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        if (result.isSuccess()) {
                            FindPostDetailPresenter.this.mView.onPostDeleted();
                        }
                    }
                }));
    }
}
