/*
 * Drives an issue detail screen: it loads the issue and its paged comments, posts replies or
 * likes, submits interactions and deletes the issue. Each of these goes through a FindApi call
 * whose subscription joins the inherited mSubList. Every callback casts the untyped payload to a
 * BaseBean and checks isSuccess. On success it calls the matching view method; on failure it
 * passes result.Message to the view's showToast. loadIssue is the only method that also forwards
 * the ResultCode, and the only one that builds its subscriber with the extra true argument.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueCommentListBean;
import cn.miteren.app.view.FindIssueDetailView;

/**
 * Issue detail presenter.
 */
public class FindIssueDetailPresenter extends BasePresenter<FindIssueDetailView> {

    public FindIssueDetailPresenter(FindIssueDetailView view) {
        super(view);
    }

    /**
     * Load issue detail.
     */
    public void loadIssue(String issueId) {
        mSubList.add(FindApi.getIssueDetail(issueId).
                subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleIssueBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleIssueBean> result) {
                        if (result.isSuccess()) {
                            FindIssueDetailPresenter.this.mView.showIssue(result.Data);
                        } else {
                            // On failure the view receives the raw ResultCode first and then the
                            // server's Message text.
                            FindIssueDetailPresenter.this.mView.showErrorCode(result.ResultCode);
                            FindIssueDetailPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }

    /**
     * Submit a reply or like action.
     */
    public void submitComment(final int likeType, String moduleId, String content, final String parentCommentId, int level, String parentContent) {
        // likeType and parentCommentId are final because the anonymous subscriber reads them when
        // the reply arrives. All six arguments go to postComment unchanged.
        mSubList.add(FindApi.postComment(likeType, moduleId, content, parentCommentId, level, parentContent)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        if (result.isSuccess()) {
                            // likeType picks the callback: 1 routes to onPraised. Any other value,
                            // such as 0 or 2, calls onReplyPosted with the same parentCommentId
                            // the caller sent, so a null id comes back as null.
                            if (likeType == 1) {
                                FindIssueDetailPresenter.this.mView.onPraised();
                            } else {
                                FindIssueDetailPresenter.this.mView.onReplyPosted(parentCommentId);
                            }
                        } else {
                            FindIssueDetailPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }

    /**
     * Load comments for the issue.
     */
    public void loadComments(String issueId, int page, int limit) {
        // page and limit are forwarded as given. No paging state is kept here, so the caller
        // tracks which page to request next.
        mSubList.add(FindApi.getIssueComments(issueId, page, limit)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleIssueCommentListBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleIssueCommentListBean> result) {
                        if (result.isSuccess()) {
                            FindIssueDetailPresenter.this.mView.showComments(result.Data);
                        } else {
                            FindIssueDetailPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }

    /**
     * Submit an interaction such as praise.
     */
    public void praiseComment(String issueId, final int toUserId, final int interactionType, int moduleType) {
        // On success the view is told the interactionType this call sent, not a value read from
        // the reply. toUserId is forwarded to submitInteraction.
        mSubList.add(FindApi.submitInteraction(issueId, toUserId, interactionType, moduleType)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        if (result.isSuccess()) {
                            FindIssueDetailPresenter.this.mView.onLikeChanged(interactionType);
                        } else {
                            FindIssueDetailPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }

    /**
     * Delete an issue.
     */
    public void deleteIssue(String issueId) {
        mSubList.add(FindApi.deleteIssue(issueId)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        if (result.isSuccess()) {
                            // A successful issue deletion is reported through onCommentDeleted,
                            // which is the only deletion callback FindIssueDetailView declares.
                            FindIssueDetailPresenter.this.mView.onCommentDeleted();
                        } else {
                            FindIssueDetailPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }
}
