package cn.miteren.app.api;

import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.ModuleImgBean;
import app.miteren.cn.bean.SwitchInfoBean;

import cn.miteren.app.find_bean.FindModuleBeforeSearchBean;
import cn.miteren.app.find_bean.FindModuleInteractBean;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueCommentListBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.FindModuleMyPostBean;
import cn.miteren.app.find_bean.FindModulePingLunBean;
import cn.miteren.app.find_bean.FindModulePostDetailBean;
import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.app.find_bean.FindModuleRelationBean;
import cn.miteren.app.find_bean.FindModuleScrollBean;
import cn.miteren.app.find_bean.FindModuleSearchPostDetailBean;
import cn.miteren.app.find_bean.FindModuleSensitiveWordBean;
import cn.miteren.app.find_bean.FindModuleTopicDetailBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 找模块接口
 */
public interface FindModuleApi {

    /**
     * 获取 滚动文件
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindUserAction")
    Observable<Result<BaseBean<List<FindModuleScrollBean>>>> getFindUserAction(@FieldMap Map<String, Object> map);


    /**
     * 上传 图片
     */
    @POST("v2_Find/UpLoadImg")
    Observable<Result<BaseBean<List<ModuleImgBean>>>> uploadImg(@Body MultipartBody params);


    /**
     * 查询 帖子 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetPageFindPostInformation")
    Observable<Result<BaseBean<FindModulePostListBean>>> getPageFindPostInformation(@FieldMap Map<String,Object> map);


    /**
     * 查询 帖子 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetPageOtherFindPostInformation")
    Observable<Result<BaseBean<FindModulePostListBean>>> getPageOtherFindPostInformation(@FieldMap Map<String,Object> map);

    /**
     * 查询 帖子 详情
     */
    @POST("find/getPostInformationList")
    Observable<Result<BaseBean<FindModuleSearchPostDetailBean>>> getPostInformationList(@Body Map<String,Object> params);

    /**
     * 查询 帖子 详情
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindPostInformation")
    Observable<Result<BaseBean<FindModulePostDetailBean>>> getFindPostInformation(@FieldMap Map<String, Object> map);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("v2_Find/ClickPraiseOrCancel")
    Observable<Result<BaseBean<String>>> clickPraiseOrCancel(@FieldMap Map<String, Object> map);

    /**
     * 发布 观点 （评论）
     */
    @FormUrlEncoded
    @POST("v2_Find/FillComment")
    Observable<Result<BaseBean<FindModulePingLunBean>>> fillComment(@FieldMap Map<String, Object> map);

    /**
     * 发布 回复
     */
    @FormUrlEncoded
    @POST("v2_Find/FillReply")
    Observable<Result<BaseBean<FindModulePingLunBean>>> fillReply(@FieldMap Map<String, Object> map);

    /**
     * 查询 用户 发布的 帖子 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetPageFindPostInformationByUser")
    Observable<Result<BaseBean<FindModuleMyPostBean>>> getPageFindPostInformationByUser(@FieldMap Map<String, Object> map);

    /**
     * 删除 帖子
     */
    @FormUrlEncoded
    @POST("v2_Find/DelFindPostInformationById")
    Observable<Result<BaseBean<String>>> delFindPostInformationById(@FieldMap Map<String, Object> map);

    /**
     * 获取 话题 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindTopicList")
    Observable<Result<BaseBean<FindModuleTopicListBean>>> getFindTopicList(@FieldMap Map<String, Object> map);

    /**
     * 获取 话题 详情
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindTopicDetails")
    Observable<Result<BaseBean<FindModuleTopicDetailBean>>> getFindTopicDetails(@FieldMap Map<String, Object> map);

    /**
     * 查询 内容是否存在
     */
    @POST("wenda/checkContentExists")
    Observable<Result<BaseBean<String>>> checkContentExists(@Body Map<String,Object> params);

    /**
     * 获取 关注 / 粉丝 列表
     */
    @POST("JFA/Acquaintance")
    Observable<Result<BaseBean<CareAndFansListBean>>> getAcquaintance(@Body Map<String,Object> params);

    /**
     * 关注 / 取消关注 用户
     */
    @POST("JFA/HandleUserFanc")
    Observable<Result<BaseBean<Object>>> handleUserFans(@Body Map<String,Object> params);

    /**
     * 获取 未读 消息数 量
     */
    @POST("interactMessage/getUnreadMessageCount")
    Observable<Result<BaseBean<Integer>>> getUnreadMessageCount();

    /**
     * 获取 问题
     */
    @POST("Question/GetOne")
    Observable<Result<String>> getQuestion(@Body String params);


    /**
     * 开关 接口
     */
    @POST("moduleSwitch/switchInfo")
    Observable<Result<BaseBean<SwitchInfoBean>>> getSwitchInfo();

    /**
     * 检测用户发布的内容是否有违禁词
     */
    @POST("v2_Find/PostTopic")
    Observable<Result<BaseBean<FindModuleSensitiveWordBean>>> postTopic(@Body Map<String,Object> params);


    /**
     * 检测 是否 是会员
     */
    @POST("user/checkUserSubscribe")
    Observable<Result<BaseBean<CheckUserSubscribeBean>>> checkUserSubscribe();


    /**
     * 获取 用户的 会员信息
     */
    @POST("user/getUserBuyServiceInfo2")
    Observable<Result<BaseBean<MemberStatueBean>>> getUserBuyServiceInfo();

    /**
     * 获取 系统 分类的 列表信息（考试 和 科目 分类）
     */
    @POST("sys/sysClassSubItem")
    Observable<Result<BaseBean<ExamAndSubjectBean>>> getSysClassSubItem(@Body Map<String,Object> params);

    /**
     * 获取 问答中心  的列表
     */
    @POST("wenda/wendaList")
    Observable<Result<BaseBean<FindModuleIssueListBean>>> getWendaList(@Body Map<String,Object> params);

    /**
     * 获取 用户 已发布的 问答
     */
    @POST("wenda/userWendaList")
    Observable<Result<BaseBean<FindModuleIssueListBean>>> getUserWendaList(@Body Map<String,Object> params);

    /**
     * 搜索 联想
     */
    @POST("wenda/searchCompletion")
    Observable<Result<BaseBean<List<FindModuleRelationBean>>>> searchCompletion(@Body Map<String,Object> params);

    /**
     * 搜索 前 的 数据
     */
    @POST("wenda/searchPrepare")
    Observable<Result<BaseBean<FindModuleBeforeSearchBean>>> searchPrepare(@Body Map<String,Object> params);

    /**
     * 获取 问答 详情
     */
    @POST("wenda/wendaInfo")
    Observable<Result<BaseBean<FindModuleIssueBean>>> getWendaInfo(@Body Map<String,Object> params);


    /**
     * 回复（发布）问答
     */
    @POST("wenda/saveWendaComment")
    Observable<Result<BaseBean<String>>> saveWendaComment(@Body Map<String,Object> params);

    /**
     * 根据 问题ID  获取 问题的 全部回复
     */
    @POST("wenda/wendaCommentList")
    Observable<Result<BaseBean<FindModuleIssueCommentListBean>>> getWendaCommentList(@Body Map<String,Object> params);

    /**
     * 对 问答 回复 的 互动 操作
     */
    @POST("wenda/wendaInteractive")
    Observable<Result<BaseBean<String>>> wendaInteractive(@Body Map<String,Object> params);

    /**
     * 删除 问答
     */
    @POST("wenda/removeWenda")
    Observable<Result<BaseBean<String>>> removeWenda(@Body Map<String,Object> params);

    /**
     * 获取消息列表
     * */
    @POST("interactMessage/getInteractMessageList") Observable<Result<BaseBean<FindModuleInteractBean>>> getInteractMessageList(@Body Map<String,Object> params);

    /**
     * 已读接口
     * */
    @POST("interactMessage/readMessage") Observable<Result<BaseBean<String>>> readMessage(@Body Map<String,Object> params);

    /**
     * 保存 问答
     */
    @POST("wenda/saveWenda")
    Observable<Result<BaseBean>> saveWenda (@Body Map<String,Object> params);
}
