/*
 * Callbacks through which CommentPresenter delivers comment statistics, a page of comments, or a
 * load failure to the screen.
 */
package app.miteren.cn.page_module.courseFive.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CommentListBean;
import app.miteren.cn.bean.CommentSummaryBean;

import java.util.List;

public interface CommentView extends BaseView{

    // 评论统计
    void showCommentSummary(List<CommentSummaryBean> list);
    // 评论列表
    void showComments(CommentListBean commentListBean);
    // 加载失败
    void showLoadError();
}
