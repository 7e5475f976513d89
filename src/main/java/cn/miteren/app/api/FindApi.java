/*
 * Wraps the forum and question-and-answer endpoints of FindModuleApi as static calls for the UI.
 * Each method gathers its arguments into a parameter map, adding the current user and app id from
 * AccountHelper where needed. It passes the map to one of three proxies fetched from ApiFactory
 * when the class loads. It returns the resulting Observable, set to run on the io scheduler and
 * deliver on the Android main thread. With Retrofit's RxJava adapter no request is sent until a
 * caller subscribes, and each response is wrapped in Result, so transport failures arrive as
 * values rather than through onError.
 */
package cn.miteren.app.api;

import android.text.TextUtils;

import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.bean.SwitchInfoBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.find_bean.FindModuleBeforeSearchBean;
import cn.miteren.app.find_bean.FindModuleInteractBean;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueCommentListBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.FindModuleMyPostBean;
import cn.miteren.app.find_bean.FindModulePingLunBean;
import cn.miteren.app.find_bean.FindModulePostDetailBean;
import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.app.find_bean.FindModulePublishTopicItemBean;
import cn.miteren.app.find_bean.FindModuleRelationBean;
import cn.miteren.app.find_bean.FindModuleScrollBean;
import cn.miteren.app.find_bean.FindModuleSearchPostDetailBean;
import cn.miteren.app.find_bean.FindModuleSendIssueBean;
import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;
import cn.miteren.app.find_bean.FindModuleTopicDetailBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;

import cn.miteren.app.helper.AccountHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindApi {

    /**
     * Post, comment, topic and follow calls use the APIMVC_API_BASE proxy. All three proxies are
     * resolved once during class initialization and stay fixed afterwards.
     */
    private static FindModuleApi forumService = ApiFactory.getThirdService();
    /**
     * Search, wenda, message, subscription, member and switch calls use the ZTK_APP_BASE proxy.
     */
    private static FindModuleApi findService = ApiFactory.getThirteenthService();
    /**
     * This TIKU_API_PREFIX_BASE proxy is used only by getRawContent.
     */
    private static FindModuleApi wendaService = ApiFactory.getEleventhService();


    /**
     * 获取轮播图文
     *
     * @return
     */
    public static Observable<Result<BaseBean<List<FindModuleScrollBean>>>> getScrollModules() {
        // Sends an empty map, because this call takes no filters.
        Map<String, Object> params = new HashMap<>();

        return forumService.getFindUserAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取帖子列表
     *
     * @param displayType
     * @param index
     * @return
     */
    public static Observable<Result<BaseBean<FindModulePostListBean>>> getPostList(int displayType, int index) {
        Map<String, Object> params = new HashMap<>();
        // A displayType of zero or below leaves the key out, so the request carries no displayType
        // at all. index is always sent.
        if (displayType > 0) {
            params.put("displayType", displayType);
        }
        params.put("index", index);
        // The app id and user name are read at call time, so a change of account affects the next
        // request built.
        params.put("appId", AccountHelper.getApplicationId());
        params.put("userName", AccountHelper.getUserName());
        return forumService.getPageFindPostInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取他人帖子列表
     *
     * @param displayType
     * @param index
     * @return
     */
    public static Observable<Result<BaseBean<FindModulePostListBean>>> getPostListByUser(int displayType, int index, String username) {
        Map<String, Object> params = new HashMap<>();
        if (displayType > 0) {
            params.put("displayType", displayType);
        }
        params.put("index", index);
        params.put("appId", AccountHelper.getApplicationId());
        // Unlike getPostList, the userName sent here is the profile owner passed in, not the
        // signed-in account.
        params.put("userName", username);
        return forumService.getPageOtherFindPostInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 搜索一搜
     *
     * @param content
     * @param type
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleSearchPostDetailBean>>> searchPosts(
            String content, int type, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        // Both filters are optional: a type of 0 or below, or a null or empty content, leaves that
        // key out.
        if (type > 0) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        params.put("pageNum", pageNum);
        // Page size is fixed at 10 whatever the caller wants, so only pageNum moves through the
        // results.
        params.put("pageSize", 10);
        return findService.getPostInformationList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取帖子详情
     *
     * @return
     */
    public static Observable<Result<BaseBean<FindModulePostDetailBean>>> getPostDetail(int index, String id) {
        Map<String, Object> params = new HashMap<>();
        // Key spelling and case differ between endpoints (FindPostInformationId here, "userName"
        // in list calls, "username" in setPostState and addComment), so copy names exactly when
        // adding parameters.
        params.put("index", index);
        params.put("FindPostInformationId", id);
        params.put("appId", AccountHelper.getApplicationId());
        params.put("userName", AccountHelper.getUserName());
        return forumService.getFindPostInformation(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置状态
     *
     * @param id
     * @param type
     * @param state
     * @return
     */
    public static Observable<Result<BaseBean<String>>> setPostState(String id, int type, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("Id", id);
        params.put("type", type);
        params.put("state", state);
        // This endpoint takes lower-case "username", unlike the "userName" used by the list calls.
        params.put("username", AccountHelper.getUserName());
        return forumService.clickPraiseOrCancel(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 评论
     *
     * @param id
     * @param commentContent
     */
    public static Observable<Result<BaseBean<FindModulePingLunBean>>> addComment(String id, String commentContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("FindPostInformationId", id);
        params.put("CommentContent", commentContent);
        // The comment is attributed to the signed-in user read from AccountHelper, not to a
        // caller-supplied name.
        params.put("username", AccountHelper.getUserName());
        return forumService.fillComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 回复评论
     *
     * @param commentId
     * @param toUserName
     * @param replyContent
     * @return
     */
    public static Observable<Result<BaseBean<FindModulePingLunBean>>> replyComment(String commentId, String toUserName, String replyContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("FindCommentId", commentId);
        // The signed-in user is the replier, and toUserName names the user being answered; both
        // are sent on every reply.
        params.put("ReplyUserName", AccountHelper.getUserName());
        params.put("ToUserName", toUserName);  //被回复的用户名
        params.put("ReplyContent", replyContent);
        return forumService.fillReply(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 帖子图片上传
     *
     * @return
     */
    public static Observable<Result<BaseBean<List<ModuleImgBean>>>> uploadImages(MultipartBody images) {
        // Sends the multipart body exactly as the caller built it. The returned ModuleImgBean list
        // has the element type that publishPost accepts as imgArray.
        return forumService.uploadImg(images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发布帖子
     *
     * @param content
     * @param imgArray
     * @param topicsArray
     * @param modularType
     * @param isExamine
     * @param productId
     * @return
     */

    public static Observable<Result<BaseBean<FindModuleSensitiveWordBean>>> publishPost(String content, List<ModuleImgBean> imgArray, List<FindModulePublishTopicItemBean> topicsArray,
                                                                                        int modularType,
                                                                                        int isExamine, String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put("UserName", AccountHelper.getUserName());
        params.put("PostContent", content);
        // Topics is always put, even when the list is null or empty. Img is added only when at
        // least one image exists, and it is sent as the Object array from toArray rather than as
        // the list.
        params.put("Topics", topicsArray);
        if (imgArray != null && imgArray.size() > 0)
            params.put("Img", imgArray.toArray());
        params.put("ModularType", modularType);
        params.put("IsExamine", isExamine);
        params.put("ProductId", productId);

        return forumService.postTopic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取我的帖子列表
     *
     * @param index
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleMyPostBean>>> getMyPosts(int index) {
        Map<String, Object> params = new HashMap<>();

        // Reads the signed-in user's app id and name at call time; index is the page position.
        params.put("appId", AccountHelper.getApplicationId());
        params.put("userName", AccountHelper.getUserName());
        params.put("index", index);
        return forumService.getPageFindPostInformationByUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除帖子
     *
     * @param postId
     * @return
     */
    public static Observable<Result<BaseBean<String>>> deletePost(String postId) {
        Map<String, Object> params = new HashMap<>();
        // Only the post id is sent; no user name is added to this request.
        params.put("FindPostInformationId", postId);
        return forumService.delFindPostInformationById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询话题广场列表
     *
     * @param searchType
     * @param title
     * @param index
     * @param size
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleTopicListBean>>> getTopicList(int searchType, String title, int index, int size) {
        Map<String, Object> params = new HashMap<>();
        params.put("SearchType", searchType);
        // TopicTitle is sent only for searchType 3, and title is ignored otherwise. Index and Size
        // are left out when 0. For example, getTopicList(1, "x", 0, 20) sends only SearchType=1
        // and Size=20.
        if (searchType == 3) {
            params.put("TopicTitle", title);
        }
        if (index != 0) {
            params.put("Index", index);
        }
        if (size != 0) {
            params.put("Size", size);
        }
        return forumService.getFindTopicList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 帖子列表界面显示搜索的话题分类
     *
     * @param id
     * @param postionKey
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleTopicDetailBean>>> getTopicDetail(String id, int postionKey) {
        Map<String, Object> params = new HashMap<>();
        // postionKey is sent under the "Index" key.
        params.put("TopicId", id);
        params.put("Index", postionKey);
        return forumService.getFindTopicDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    //以下为问答模块接口

    /**
     * 知识点提问
     *
     * @param sendIssueBean
     * @return
     */
    public static Observable<Result<BaseBean>> sendIssue(FindModuleSendIssueBean sendIssueBean) {
        // A null bean yields a null Observable instead of an error, so callers must check the
        // result before subscribing.
        if (sendIssueBean == null)
            return null;
        Map<String, Object> params = new HashMap<>();
        // The optional ids, play position and image list are sent only when non-empty. content,
        // source and wendaType are always put, even when they are null.
        if (!TextUtils.isEmpty(sendIssueBean.getClassHoursId())) {
            params.put("classHoursId", sendIssueBean.getClassHoursId());
        }
        if (sendIssueBean.getImgList() != null && sendIssueBean.getImgList().size() > 0) {
            params.put("imgList", sendIssueBean.getImgList());
        }
        if (!TextUtils.isEmpty(sendIssueBean.getParentId())) {
            params.put("parentId", sendIssueBean.getParentId());
        }
        if (!TextUtils.isEmpty(sendIssueBean.getPlayPosition())) {
            params.put("playPosition", sendIssueBean.getPlayPosition());
        }
        if (!TextUtils.isEmpty(sendIssueBean.getRelationId())) {
            params.put("relationId", sendIssueBean.getRelationId());
        }
        if (!TextUtils.isEmpty(sendIssueBean.getSubjectId())) {
            params.put("subjectId", sendIssueBean.getSubjectId());
        }
        params.put("content", sendIssueBean.getContent());
        params.put("source", sendIssueBean.getSource());
        params.put("wendaType", sendIssueBean.getWendaType());
        return findService.saveWenda(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试和科目信息
     *
     * @param id
     * @return
     */
    public static Observable<Result<BaseBean<ExamAndSubjectBean>>> getExamAndSubject(String id) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent under the plain "id" key to getSysClassSubItem.
        params.put("id", id);
        return findService.getSysClassSubItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取问答列表
     *
     * @param content
     * @param listType
     * @param pageNum
     * @param pageSize
     * @param relationId
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleIssueListBean>>> getIssueList(String content, String listType, int pageNum, int pageSize, String relationId) {
        Map<String, Object> params = new HashMap<>();

        // content and relationId are optional filters that are dropped when null or empty.
        // listType and the paging values are always sent.
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(relationId)) {
            params.put("relationId", relationId);
        }
        params.put("listType", listType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return findService.getWendaList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户发起的问答列表
     *
     * @param userName
     * @param pageNum
     * @param pageSize
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleIssueListBean>>> getUserIssues(String userName, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // The userName comes from the caller, so any user's questions can be listed, not just the
        // signed-in user's.
        params.put("userName", userName);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return findService.getUserWendaList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取联想问答
     *
     * @param content
     * @param listType    为 -1 时不传
     * @param searchType  为 -1 时不传
     * @return
     */
    public static Observable<Result<BaseBean<List<FindModuleRelationBean>>>> getRelations(String content, int listType, int searchType) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", content);
        // -1 is the "not set" value for both listType and searchType; any other value, including
        // 0, is sent. content is always put, even when it is empty.
        if (listType != -1) {
            params.put("listType", listType);
        }
        if (searchType != -1) {
            params.put("searchType", searchType);
        }
        return findService.searchCompletion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取搜索框下面的内容
     *
     * @param content
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleBeforeSearchBean>>> getSearchSuggestions(String content) {
        Map<String, Object> params = new HashMap<>();
        // content is sent as given, with no empty check, unlike searchPosts.
        params.put("content", content);
        return findService.searchPrepare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问答详情
     *
     * @param id
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleIssueBean>>> getIssueDetail(String id) {
        Map<String, Object> params = new HashMap<>();
        // Looks up a single question by its id through getWendaInfo.
        params.put("id", id);
        return findService.getWendaInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发表评论
     *
     * @param type
     * @param commentContent
     * @param commentId
     * @param replyId
     * @param source
     * @param wendaId
     * @return
     */
    public static Observable<Result<BaseBean<String>>> postComment(int type, String commentContent, String commentId,
                                                                   String replyId, int source, String wendaId) {
        Map<String, Object> params = new HashMap<>();
        // All six fields are put without any checks, so a null commentId or replyId still appears
        // as a key with a null value in the map.
        params.put("type", type);
        params.put("commentContent", commentContent);
        params.put("commentId", commentId);
        params.put("replyId", replyId);
        params.put("source", source);
        params.put("wendaId", wendaId);
        return findService.saveWendaComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取问答评论列表
     *
     * @param wendaId
     * @param pageNum
     * @param pageSize
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleIssueCommentListBean>>> getIssueComments(String wendaId, int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Paging values come from the caller here, unlike searchPosts, which fixes pageSize.
        params.put("wendaId", wendaId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return findService.getWendaCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交交互状态
     *
     * @param contentId
     * @param contentType
     * @param interactiveType
     * @param operationType
     * @return
     */
    public static Observable<Result<BaseBean<String>>> submitInteraction(String contentId, int contentType, int interactiveType, int operationType) {
        Map<String, Object> params = new HashMap<>();
        // The four values are passed through unchanged; their meanings are set by the caller and
        // the server.
        params.put("contentId", contentId);
        params.put("contentType", contentType);
        params.put("interactiveType", interactiveType);
        params.put("operationType", operationType);
        return findService.wendaInteractive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除问答
     *
     * @param id
     * @return
     */
    public static Observable<Result<BaseBean<String>>> deleteIssue(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Removal takes only the question id; no user identity is added to the request.
        return findService.removeWenda(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取交互详情列表
     *
     * @return
     */
    public static Observable<Result<BaseBean<FindModuleInteractBean>>> getInteracts(int pageNum, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        // Only paging is sent; no user name is put into this map.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return findService.getInteractMessageList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 关闭问题
     *
     * @param id
     * @return
     */
    public static Observable<Result<BaseBean<String>>> closeIssue(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // Sends the id to the readMessage endpoint.
        return findService.readMessage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检验课程关联
     *
     * @param id
     * @param type
     * @param courseId
     * @return
     */
    public static Observable<Result<BaseBean<String>>> updateCourseRelation(String id, String type, String courseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("type", type);
        // courseId is optional and is dropped when empty. id and type are always sent to
        // checkContentExists.
        if (!TextUtils.isEmpty(courseId)) {
            params.put("courseId", courseId);
        }
        return findService.checkContentExists(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取消息总数
     *
     * @return
     */
    public static Observable<Result<BaseBean<Integer>>> getSubscribeStatus() {
        // Takes no parameters and returns the count from getUnreadMessageCount as an Integer.
        return findService.getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查用户订阅
     *
     * @return
     */
    public static Observable<Result<BaseBean<CheckUserSubscribeBean>>> checkUserSubscribe() {
        // Takes no parameters; the user must be resolved by the shared client or the server, since
        // nothing identifying is put here.
        return findService.checkUserSubscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取题目 html
     */
    public static Observable<Result<String>> getRawContent(String title) {
        // title is passed straight to getQuestion, and the body comes back as a plain String
        // rather than a BaseBean.
        return wendaService.getQuestion(title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取会员状态
     *
     * @return
     */
    public static Observable<Result<BaseBean<MemberStatueBean>>> getMemberStatus() {
        return findService.getUserBuyServiceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取关注列表和粉丝列表
     *
     * @return
     */
    public static Observable<Result<BaseBean<CareAndFansListBean>>> getCareAndFans() {
        Map<String, Object> params = new HashMap<>();
        // Reads the user name from AppUtils, not from AccountHelper as the other forum calls do.
        params.put("userName", AppUtils.getUserName());
        return forumService.getAcquaintance(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 取消关注/单个/批量
     *
     * @param status   0 单个  其他 批量
     * @param username
     * @param uerlist
     * @return
     */
    public static Observable<Result<BaseBean<Object>>> updateFollow(int status, String username, List<FollowBean> uerlist) {
        Map<String, Object> params = new HashMap<>();
        params.put("Status", status);
        // A status of 0 sends a single UserName. Any other value sends UserList instead, so the
        // argument that is not used may be null.
        if (status == 0) {
            params.put("UserName", username);
        } else {
            params.put("UserList", uerlist);
        }
        return forumService.handleUserFans(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取切换数据
     *
     * @return
     */
    public static Observable<Result<BaseBean<SwitchInfoBean>>> getSwitchInfo() {
        // Takes no parameters and goes through the ZTK_APP_BASE proxy.
        return findService.getSwitchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
