package cn.miteren.app.find_api;

import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.FindModulePostListBean;

import retrofit2.adapter.rxjava.Result;
import rx.Observable;

/**
 * Community requests of the personal page, made through FindApi.
 */
public class FindModuleRequests {

    /**
     * A user's posts.
     */
    public static Observable<Result<BaseBean<FindModulePostListBean>>> getPostList(int displayType, int index, String userName) {
        return FindApi.getPostListByUser(displayType, index, userName);
    }

    /**
     * Likes (state 1) or unlikes (0) a post: type 1 post, 2 comment.
     */
    public static Observable<Result<BaseBean<String>>> changePostStatus(String postId, int type, int state) {
        return FindApi.setPostState(postId, type, state);
    }

    /**
     * Likes or unlikes a question (wenda).
     */
    public static Observable<Result<BaseBean<String>>> praisePost(String contentId, int contentType, int interactiveType, int operationType) {
        return FindApi.submitInteraction(contentId, contentType, interactiveType, operationType);
    }

    /**
     * The questions a user asked.
     */
    public static Observable<Result<BaseBean<FindModuleIssueListBean>>> getIssueList(String userName, int pageNum, int pageSize) {
        return FindApi.getUserIssues(userName, pageNum, pageSize);
    }
}
