/*
 * Callbacks FindPostDetailPresenter uses to show a post and to confirm a new comment, a new reply
 * or a deletion.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModulePostDetailBean;

public interface FindPostDetailView extends BaseView {

    void showPostDetail(FindModulePostDetailBean postData);

    void onCommentAdded();

    void onReplyAdded();

    void onPostDeleted();
}
