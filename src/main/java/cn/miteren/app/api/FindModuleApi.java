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

import okhttp3.y;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.g_2;

/**
 * 找模块接口
 */
public interface FindModuleApi {

    /**
     * 获取 滚动文件
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindUserAction")
    g_2<Result<BaseBean<List<FindModuleScrollBean>>>> getFindUserAction(@FieldMap Map<String, Object> map);


    /**
     * 上传 图片
     */
    @POST("v2_Find/UpLoadImg")
    g_2<Result<BaseBean<List<ModuleImgBean>>>> uploadImg(@Body y params);


    /**
     * 查询 帖子 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetPageFindPostInformation")
    g_2<Result<BaseBean<FindModulePostListBean>>> getPageFindPostInformation(@FieldMap Map<String,Object> map);


    /**
     * 查询 帖子 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetPageOtherFindPostInformation")
    g_2<Result<BaseBean<FindModulePostListBean>>> getPageOtherFindPostInformation(@FieldMap Map<String,Object> map);

    /**
     * 查询 帖子 详情
     */
    @POST("find/getPostInformationList")
    g_2<Result<BaseBean<FindModuleSearchPostDetailBean>>> getPostInformationList(@Body Map<String,Object> params);

    /**
     * 查询 帖子 详情
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindPostInformation")
    g_2<Result<BaseBean<FindModulePostDetailBean>>> getFindPostInformation(@FieldMap Map<String, Object> map);

    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("v2_Find/ClickPraiseOrCancel")
    g_2<Result<BaseBean<String>>> clickPraiseOrCancel(@FieldMap Map<String, Object> map);

    /**
     * 发布 观点 （评论）
     */
    @FormUrlEncoded
    @POST("v2_Find/FillComment")
    g_2<Result<BaseBean<FindModulePingLunBean>>> fillComment(@FieldMap Map<String, Object> map);

    /**
     * 发布 回复
     */
    @FormUrlEncoded
    @POST("v2_Find/FillReply")
    g_2<Result<BaseBean<FindModulePingLunBean>>> fillReply(@FieldMap Map<String, Object> map);

    /**
     * 查询 用户 发布的 帖子 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetPageFindPostInformationByUser")
    g_2<Result<BaseBean<FindModuleMyPostBean>>> getPageFindPostInformationByUser(@FieldMap Map<String, Object> map);

    /**
     * 删除 帖子
     */
    @FormUrlEncoded
    @POST("v2_Find/DelFindPostInformationById")
    g_2<Result<BaseBean<String>>> delFindPostInformationById(@FieldMap Map<String, Object> map);

    /**
     * 获取 话题 列表
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindTopicList")
    g_2<Result<BaseBean<FindModuleTopicListBean>>> getFindTopicList(@FieldMap Map<String, Object> map);

    /**
     * 获取 话题 详情
     */
    @FormUrlEncoded
    @POST("v2_Find/GetFindTopicDetails")
    g_2<Result<BaseBean<FindModuleTopicDetailBean>>> getFindTopicDetails(@FieldMap Map<String, Object> map);

    /**
     * 查询 内容是否存在
     */
    @POST("wenda/checkContentExists")
    g_2<Result<BaseBean<String>>> checkContentExists(@Body Map<String,Object> params);

    /**
     * 获取 关注 / 粉丝 列表
     */
    @POST("JFA/Acquaintance")
    g_2<Result<BaseBean<CareAndFansListBean>>> getAcquaintance(@Body Map<String,Object> params);

    /**
     * 关注 / 取消关注 用户
     */
    @POST("JFA/HandleUserFanc")
    g_2<Result<BaseBean<Object>>> handleUserFans(@Body Map<String,Object> params);

    /**
     * 获取 未读 消息数 量
     */
    @POST("interactMessage/getUnreadMessageCount")
    g_2<Result<BaseBean<Integer>>> getUnreadMessageCount();

    /**
     * 获取 问题
     */
    @POST("Question/GetOne")
    g_2<Result<String>> getQuestion(@Body String params);


    /**
     * 开关 接口
     */
    @POST("moduleSwitch/switchInfo")
    g_2<Result<BaseBean<SwitchInfoBean>>> getSwitchInfo();

    /**
     * 检测用户发布的内容是否有违禁词
     */
    @POST("v2_Find/PostTopic")
    g_2<Result<BaseBean<FindModuleSensitiveWordBean>>> postTopic(@Body Map<String,Object> params);


    /**
     * 检测 是否 是会员
     */
    @POST("user/checkUserSubscribe")
    g_2<Result<BaseBean<CheckUserSubscribeBean>>> checkUserSubscribe();


    /**
     * 获取 用户的 会员信息
     */
    @POST("user/getUserBuyServiceInfo2")
    g_2<Result<BaseBean<MemberStatueBean>>> getUserBuyServiceInfo();

    /**
     * 获取 系统 分类的 列表信息（考试 和 科目 分类）
     */
    @POST("sys/sysClassSubItem")
    g_2<Result<BaseBean<ExamAndSubjectBean>>> getSysClassSubItem(@Body Map<String,Object> params);

    /**
     * 获取 问答中心  的列表
     */
    @POST("wenda/wendaList")
    g_2<Result<BaseBean<FindModuleIssueListBean>>> getWendaList(@Body Map<String,Object> params);

    /**
     * 获取 用户 已发布的 问答
     */
    @POST("wenda/userWendaList")
    g_2<Result<BaseBean<FindModuleIssueListBean>>> getUserWendaList(@Body Map<String,Object> params);

    /**
     * 搜索 联想
     */
    @POST("wenda/searchCompletion")
    g_2<Result<BaseBean<List<FindModuleRelationBean>>>> searchCompletion(@Body Map<String,Object> params);

    /**
     * 搜索 前 的 数据
     */
    @POST("wenda/searchPrepare")
    g_2<Result<BaseBean<FindModuleBeforeSearchBean>>> searchPrepare(@Body Map<String,Object> params);

    /**
     * 获取 问答 详情
     */
    @POST("wenda/wendaInfo")
    g_2<Result<BaseBean<FindModuleIssueBean>>> getWendaInfo(@Body Map<String,Object> params);


    /**
     * 回复（发布）问答
     */
    @POST("wenda/saveWendaComment")
    g_2<Result<BaseBean<String>>> saveWendaComment(@Body Map<String,Object> params);

    /**
     * 根据 问题ID  获取 问题的 全部回复
     */
    @POST("wenda/wendaCommentList")
    g_2<Result<BaseBean<FindModuleIssueCommentListBean>>> getWendaCommentList(@Body Map<String,Object> params);

    /**
     * 对 问答 回复 的 互动 操作
     */
    @POST("wenda/wendaInteractive")
    g_2<Result<BaseBean<String>>> wendaInteractive(@Body Map<String,Object> params);

    /**
     * 删除 问答
     */
    @POST("wenda/removeWenda")
    g_2<Result<BaseBean<String>>> removeWenda(@Body Map<String,Object> params);

    /**
     * 获取消息列表
     * */
    @POST("interactMessage/getInteractMessageList") g_2<Result<BaseBean<FindModuleInteractBean>>> getInteractMessageList(@Body Map<String,Object> params);

    /**
     * 已读接口
     * */
    @POST("interactMessage/readMessage") g_2<Result<BaseBean<String>>> readMessage(@Body Map<String,Object> params);

    /**
     * 保存 问答
     */
    @POST("wenda/saveWenda")
    g_2<Result<BaseBean>> saveWenda (@Body Map<String,Object> params);
}
