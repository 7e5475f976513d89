/*
 * Callbacks FindIssueDetailPresenter uses to show an issue, its comments and error codes. It also
 * confirms replies, likes, interaction changes and deletion.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueCommentListBean;

/**
 * Issue detail view interface.
 */
public interface FindIssueDetailView extends BaseView {

    void showIssue(FindModuleIssueBean data);

    void showComments(FindModuleIssueCommentListBean data);

    void showErrorCode(int errorCode);

    /**
     * FindIssueDetailPresenter passes the parent comment id here, not message text.
     */
    void onReplyPosted(String message);

    void onPraised();

    void onLikeChanged(int likeState);

    void onCommentDeleted();
}
