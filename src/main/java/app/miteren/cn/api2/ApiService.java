/*
 * Declares the Retrofit contract the app uses to reach its backend; each method ties one relative
 * path and one parameter style to an RxJava 1 Observable that performs the HTTP call when
 * subscribed. Requests take four shapes: form fields from a Map, a query string from a Map on GET,
 * a body that the configured converter builds from a Map, String or bean, and a prebuilt multipart
 * body for uploads. Every method but downloadFile wraps its response in Result, so HTTP error
 * statuses and I/O failures reach the caller as emitted values to inspect rather than through
 * onError. Many paths are declared by several methods under different names, so a change to one
 * endpoint's request or response must be carried to every method that names that path. The
 * interface holds no state; paths resolve against whatever base URL the Retrofit instance was
 * built with.
 */
package app.miteren.cn.api2;

import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.AddressGetInfoBean;
import app.miteren.cn.bean.AiShareReportBaen;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangUserUpdateCountBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchDataBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.bean.ComboAllBean;
import app.miteren.cn.bean.CommentListBean;
import app.miteren.cn.bean.CommentSummaryBean;
import app.miteren.cn.bean.ConcernCourseBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseAllProductsListBean;
import app.miteren.cn.bean.CourseXBean;
import app.miteren.cn.bean.CoverProjectBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.DataReportingBGBean;
import app.miteren.cn.bean.DefiniteBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.EveryDayBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.ExaminationPointBean;
import app.miteren.cn.bean.ExerciseTestUnlockBean;
import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.bean.GetCopyWritingBean;
import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetGiftBean;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.bean.GetUserStatisticsBean;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.bean.InfoPermissionBean;
import app.miteren.cn.bean.InformationBean;
import app.miteren.cn.bean.InsertUserZoneBean;
import app.miteren.cn.bean.IsWriteXieYiBean;
import app.miteren.cn.bean.JfTaskTipsBean;
import app.miteren.cn.bean.LastStudyInfoBean;
import app.miteren.cn.bean.LinianSubmit;
import app.miteren.cn.bean.LiveAbBean;
import app.miteren.cn.bean.MarkChapterBean;
import app.miteren.cn.bean.MaterialCommendListBean;
import app.miteren.cn.bean.MaterialDetailBean;
import app.miteren.cn.bean.MaterialListParentBean;
import app.miteren.cn.bean.MaterialProductsBean;
import app.miteren.cn.bean.MyAnswersBean;
import app.miteren.cn.bean.MyMaterialListBean;
import app.miteren.cn.bean.MyNoticeBean;
import app.miteren.cn.bean.MyOrderDetailsBean;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.bean.MyVipTopInfoBean;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.bean.NeedPullBean;
import app.miteren.cn.bean.NewLiveAllBean;
import app.miteren.cn.bean.NewMaterialListBean;
import app.miteren.cn.bean.NoPaidOrderBean;
import app.miteren.cn.bean.NoticeDetailListBean;
import app.miteren.cn.bean.PrivilegeBean;
import app.miteren.cn.bean.ProductBaseInfoBean;
import app.miteren.cn.bean.RegisterFreeMemberBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.SKUProductContentBean;
import app.miteren.cn.bean.SelectExamChoiceBean;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShgMainIndexBean;
import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.bean.TestPointDetailBean;
import app.miteren.cn.bean.UpgradeSeverSJBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.UserSetZoneBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.bean.VisitorFreeVipBean;
import app.miteren.cn.bean.WeiXinInfoBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.bean.WorkTypeBean;
import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.bean.ZLiveListBean;
import app.miteren.cn.bean.ZoneDataNewBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 该类用于接收数据model实体类
 */
public interface ApiService {

    //突破接口base类不相同的情况
    @FormUrlEncoded
    @POST("MatrixAPP/SSysClassTaocan")
    Observable<Result<ComboAllBean>> getComboList(@FieldMap Map<String, String> map);

    /**
     * Form post: Retrofit form-encodes each map key and value as a field, and rejects a null map,
     * null key or null value when it builds the request. getCourses posts to the same path with
     * the same types.
     */
    @FormUrlEncoded
    @POST("MatrixAPP/XCoureIndex")
    Observable<Result<CourseXBean>> getCourseIndex(@FieldMap Map<String, String> map);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Same path, parameter style and response type as getLiveAbData.
     */
    @FormUrlEncoded
    @POST("MatrixAPP/XTikuLive")
    Observable<Result<LiveAbBean>> getLiveAb(@FieldMap Map<String, String> map);

    /**
     * getMainIndex posts to this path as well, so both read the response into ShgMainIndexBean.
     */
    @FormUrlEncoded
    @POST("MatrixAPP/STikuIndex")
    Observable<Result<ShgMainIndexBean>> getShgMainIndex(@FieldMap Map<String, String> parems);

    /**
     * Only method for this path; the list comes back directly as ZLiveListBean, not inside
     * BaseBean.
     */
    @FormUrlEncoded
    @POST("MatrixAPP/ZLiveList")
    Observable<Result<ZLiveListBean>> getZLiveList(@FieldMap Map<String, String> parems);

    /**
     * Decodes the same AppUserStateResultBean as getAppUserState, but on a different path and with
     * form fields instead of a raw string body, so the two are not interchangeable.
     */
    @FormUrlEncoded
    @POST("MatrixAPP/GetAppUserState")
    Observable<Result<AppUserStateResultBean>> getMatrixAppUserState(@FieldMap Map<String, String> parems);

    @GET("cart.ashx")
    Observable<Result<CartBuyBean>> getCartBuy(@QueryMap Map<String, String> parems);

    /**
     * user.ashx is also posted by getUserAppointment and getUserRecord; the path is identical, so
     * the fields in the map are all that tell the requests apart. This one returns the raw body as
     * a String for the caller to parse, so the converter must be able to produce a String.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> getUserDetail(@FieldMap Map<String, String> pults);

    /**
     * requestClassInfo posts to the same path with the same types.
     */
    @FormUrlEncoded
    @POST("SysClass/GetConcernSysClass")
    Observable<Result<String>> getConcernSysClass(@FieldMap Map<String, String> pults);

    /**
     * Four methods post to this path with identical signatures (updateUsersInfoForm, updateSex,
     * updateNickName as well); which profile fields change depends only on the keys placed in the
     * map.
     */
    @FormUrlEncoded
    @POST("v2_Users/UpdateUsersInfo")
    Observable<Result<CartMessBean>> updateUsersInfo(@FieldMap Map<String, String> pults);

    @FormUrlEncoded
    @POST("v2_Users/UpdateUsersInfo")
    Observable<Result<CartMessBean>> updateUsersInfoForm(@FieldMap Map<String, String> pults);

    /**
     * getMyCourses and getMyCourseList post to the same path and also return the raw String body.
     */
    @FormUrlEncoded
    @POST("Course/GetUserCourse")
    Observable<Result<String>> getUserCourse(@FieldMap Map<String, String> pults);

    /**
     * Same path and response type as getUserRecord; the two can differ only by the map contents.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<AppointmentInfo>> getUserAppointment(@FieldMap Map<String, String> pults);

    /**
     * Query-string GET; createWeixinPay builds the same request.
     */
    @GET("WeiXinGetPara.aspx")
    Observable<Result<WeixinPayBean>> getWeixinPayParams(@QueryMap Map<String, String> params);

    /**
     * The relative path is resolved against this service's base URL like every other method, so
     * the request goes to whatever host that URL names.
     */
    @GET("sns/userinfo")
    Observable<Result<WeiXinInfoBean>> getWeixinUserInfo(@QueryMap Map<String, String> params);

    /**
     * Sends the map as a converter-built body, while getZones posts to the same path as form
     * fields; the two produce different content types for one endpoint.
     */
    @POST("SysArea/GetAreas")
    Observable<Result<BaseBean<List<ZoneDataNewBean>>>> getAreas(@Body Map<String, String> params);

    /**
     * A POST with no parameters is sent with an empty body. The response type is a nested class of
     * UserCommitOrderBean, which getUserAreaList also depends on, so renaming or moving that class
     * affects both.
     */
    @POST("mine/getSysAreaList")
    Observable<Result<BaseBean<List<UserCommitOrderBean.Data.AreaList>>>> getSysAreaList();

    /**
     * getWorkTypeList maps the same path and response type.
     */
    @POST("common/vocationList")
    Observable<Result<BaseBean<List<WorkTypeBean>>>> getVocationList();

    /**
     * getInfoPermission maps the same path and response type.
     */
    @POST("user/infoPermissionList")
    Observable<Result<BaseBean<List<InfoPermissionBean>>>> getInfoPermissionList();

    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<AppointmentInfo>> getUserRecord(@FieldMap Map<String, String> pults);

    /**
     * Form post whose response is decoded straight into MyouCouponsBean, without the BaseBean
     * envelope used by the newer paths.
     */
    @FormUrlEncoded
    @POST("YHCard.ashx")
    Observable<Result<MyouCouponsBean>> getCoupons(@FieldMap Map<String, String> pults);

    /**
     * getPagedList posts to the same path; both hand back the unparsed String body.
     */
    @FormUrlEncoded
    @POST("AccountRecord.ashx")
    Observable<Result<String>> getAccountRecord(@FieldMap Map<String, String> pults);

    /**
     * getAllProducts is the same call under another name.
     */
    @POST("products/allProductsList")
    Observable<Result<BaseBean<List<CourseAllProductsListBean>>>> getAllProductsList();

    @POST("v2_Find/GetCopywriting")
    Observable<Result<BaseBean<GetCopyWritingBean>>> getCopywriting(@Body Map<String, String> pults);

    /**
     * getAllLives maps the same path; both take no arguments and post an empty body.
     */
    @POST("v2_Live/GetLiveList_v2")
    Observable<Result<BaseBean<NewLiveAllBean>>> getLiveList();

    /**
     * getMaterialStatus posts to this same path and decodes the same String payload.
     */
    @POST("question/getQuestionCount")
    Observable<Result<BaseBean<String>>> getQuestionCount();

    /**
     * A Map<String, Object> body is serialized by the converter, so numbers and booleans keep
     * their JSON types; form-field maps instead turn every value into text. getWriteXieYiStatus is
     * the same call.
     */
    @POST("deal/checkUserDeal")
    Observable<Result<BaseBean<IsWriteXieYiBean>>> checkUserDeal(@Body Map<String, Object> param);

    /**
     * Returns the same CreateNewOrderBean payload as the order-creation methods;
     * getCreateOrderInfo posts to this path too.
     */
    @POST("order/payinfo")
    Observable<Result<BaseBean<CreateNewOrderBean>>> getPayInfo(@Body Map<String, Object> body);

    /**
     * The body is a bean rather than a map, so the request fields are fixed by
     * RequestCreateNewOrderBean. createNewOrder maps the same path with the same body type.
     */
    @POST("order/createCourseOrder")
    Observable<Result<BaseBean<CreateNewOrderBean>>> createCourseOrder(@Body RequestCreateNewOrderBean body);

    /**
     * createOrder posts to this same path with the same map and response types.
     */
    @POST("order/createTimeLimitOrder")
    Observable<Result<BaseBean<CreateNewOrderBean>>> createTimeLimitOrder(@Body Map<String, Object> body);

    /**
     * The payload is a String array rather than an object. getProductsPrice maps the same path.
     */
    @POST("order/tipsLastOrder")
    Observable<Result<BaseBean<String[]>>> getLastOrderTips(@Body Map<String, Object> body);

    /**
     * The body map accepts only Integer values, so every value is written as a number.
     * getNoPaidOrder is the same call.
     */
    @POST("index/getTipsUnpaidOrder")
    Observable<Result<BaseBean<NoPaidOrderBean>>> getUnpaidOrderTips(@Body Map<String, Integer> body);

    /**
     * getShareDiscounts maps the same path and types.
     */
    @POST("sharepolicy/get_policy")
    Observable<Result<BaseBean<ShareDiscountsBean>>> getSharePolicy(@Body Map<String, Object> body);

    /**
     * getVipTopInfo maps the same path; getMyVipDetail fetches the detail for a tab with the same
     * kind of map body.
     */
    @POST("member/mineMemberServiceTabs")
    Observable<Result<BaseBean<MyVipTopInfoBean>>> getMyVipTabs(@Body Map<String, Object> body);

    @POST("member/mineMemberServiceDetail")
    Observable<Result<BaseBean<MyVipInfoBean>>> getMyVipDetail(@Body Map<String, Object> body);

    /**
     * getExamsAndSubjects is the same call.
     */
    @POST("sys/examList")
    Observable<Result<BaseBean<List<ExamAndSubjectBean>>>> getExamList();

    /**
     * Unlike most paths here this one begins with "api/", and because it is relative that segment
     * is appended under the base URL's own path. getExamChoices maps the same path.
     */
    @POST("api/v2_Service/CheckExamType")
    Observable<Result<BaseBean<SelectExamChoiceBean>>> checkExamType();

    /**
     * getDefiniteData posts the same form fields to this path.
     */
    @FormUrlEncoded
    @POST("v2_Custom/GetCustomModule")
    Observable<Result<DefiniteBean>> getCustomModule(@FieldMap Map<String, String> pults);

    /**
     * Map body but raw String result, so the caller parses the reply itself; getSceneConfig maps
     * the same path.
     */
    @POST("adminWechatManage/getWeChatImg")
    Observable<Result<String>> getWeChatImage(@Body Map<String, String> pults);

    /**
     * getNeedPull is the same call.
     */
    @POST("user/getTimeByUserName")
    Observable<Result<BaseBean<NeedPullBean>>> getTimeByUserName(@Body Map<String, Object> body);

    /**
     * Decodes MyOrderZikaoBean at top level, not inside BaseBean. getZikaoOrders maps the same
     * path.
     */
    @POST("v2_Order/GetOrderList")
    Observable<Result<MyOrderZikaoBean>> getOrderList(@Body Map<String, Object> body);

    /**
     * getOrderModel posts to this same path but reads the reply into MyOrderModelBean instead of
     * MyOrderDetailsBean, so a change in the server's payload has to be checked against both
     * classes.
     */
    @POST("v2_Order/GetOrderModel")
    Observable<Result<MyOrderDetailsBean>> getOrderDetails(@Body Map<String, Object> body);

    /**
     * With a String body the caller supplies the text itself; how it is written out (raw text or a
     * quoted JSON string) depends on which converter the Retrofit instance picks for String.
     */
    @POST("UserSubjectStatistics/GetUserStatistics")
    Observable<Result<GetUserStatisticsBean>> getUserStatistics(@Body String body);

    /**
     * Shares the map-body request style with the other v2_ExamPointPractice methods below.
     */
    @POST("v2_ExamPointPractice/GetExamPointStatistics")
    Observable<Result<BaseBean<ExamPointStatisticsBean>>> getExamPointStatistics(@Body Map<String, Object> params);

    /**
     * Returns a list of ExaminationPointBean, whereas getExamPointUser returns a single one of the
     * same class; getExaminationPoints maps this path too.
     */
    @POST("v2_ExamPointPractice/GetExamPointTree")
    Observable<Result<BaseBean<List<ExaminationPointBean>>>> getExamPointTree(@Body Map<String, Object> params);

    /**
     * getExaminationPoint is the same call.
     */
    @POST("v2_ExamPointPractice/GetExamPointUser")
    Observable<Result<BaseBean<ExaminationPointBean>>> getExamPointUser(@Body Map<String, Object> params);

    /**
     * Path carries the "api/" prefix, unlike getUserStatistics on the same controller name, so the
     * two resolve to different URLs under the base. getAbilityData maps this path.
     */
    @POST("api/UserSubjectStatistics/GetUserSubjectStatistics")
    Observable<Result<AbilityGetDataBean>> getUserSubjectStatistics(@Body String body);

    @FormUrlEncoded
    @POST("AppUserMessage/GetDetail")
    Observable<Result<String>> getAppUserMessageDetail(@FieldMap Map<String, String> params);

    /**
     * The MultipartBody is the whole request body, so its own content type with the boundary is
     * sent and no parts are declared here. uploadHead is the same call.
     */
    @POST("v2_Users/UploadHeadPic")
    Observable<Result<UserInfoHeadBean>> uploadHeadPic(@Body MultipartBody requestBody);

    /**
     * getUserAllInfo maps the same path and response type.
     */
    @POST("v2_Users/GetSimpleUser")
    Observable<Result<UserAllInfoBean>> getSimpleUser(@Body Map<String, String> params);

    /**
     * getEveryDay is the same call.
     */
    @POST("v2_EveryDayTest/GetEveryDayAtt")
    Observable<Result<BaseBean<EveryDayBean>>> getEveryDayAtt();

    /**
     * The path has no controller segment, so it resolves directly under the base URL;
     * getCommentList maps the same path.
     */
    @POST("get_usercomment")
    Observable<Result<BaseBean<CommentListBean>>> getUserComments(@Body Map<String, Object> params);

    /**
     * getCommentSummary is the same call.
     */
    @POST("get_usercommentsummary")
    Observable<Result<BaseBean<List<CommentSummaryBean>>>> getUserCommentSummary(@Body Map<String, Object> params);

    /**
     * getProductBaseInfo maps the same path.
     */
    @POST("products/skuBaseInfo")
    Observable<Result<BaseBean<ProductBaseInfoBean>>> getSkuBaseInfo(@Body Map<String, Object> params);

    /**
     * getSkuProductContent maps the same path.
     */
    @POST("products/skuContent")
    Observable<Result<BaseBean<List<SKUProductContentBean>>>> getSkuContent(@Body Map<String, Object> params);

    /**
     * getTeacherMessages maps the same path.
     */
    @POST("products/teacherList")
    Observable<Result<BaseBean<List<TeacherMessageBean>>>> getTeacherList(@Body Map<String, Object> params);

    /**
     * getProductTypeTips posts to this same path with the same types.
     */
    @POST("productsActivityAppoint/appoint")
    Observable<Result<BaseBean<String>>> appointActivity(@Body Map<String, Object> params);

    /**
     * submitConcern is the same call.
     */
    @POST("productsConcern/concern")
    Observable<Result<BaseBean<String>>> concernProduct(@Body Map<String, Object> params);

    /**
     * getInformation is the same call.
     */
    @POST("mine/goByMsgType")
    Observable<Result<BaseBean<InformationBean>>> goByMsgType(@Body Map<String, Object> params);

    /**
     * The payload is an Integer; submitReceiptInfo posts to the same path.
     */
    @POST("mine/invoiceSave")
    Observable<Result<BaseBean<Integer>>> saveInvoice(@Body Map<String, Object> params);

    /**
     * submitAddressInfo maps this path. saveOrderAddress posts to a different path, with a String
     * map, and its BaseBean has no type argument.
     */
    @POST("mine/addressSave")
    Observable<Result<BaseBean<Integer>>> saveAddress(@Body Map<String, Object> params);

    /**
     * Reads the zone that saveUserZone and setUserZone write through ApplyArea/InsertOrUpdate;
     * getUserZone maps the same path.
     */
    @POST("ApplyArea/GetApplyArea")
    Observable<Result<UserSetZoneBean>> getApplyArea(@Body String body);

    /**
     * getGiftList is the same call.
     */
    @POST("products/giveawayList")
    Observable<Result<BaseBean<List<GiftBean>>>> getGiftInfo();

    /**
     * getCoverProjectUser maps this path, while getCoverSubject and getCoverProject use
     * member/getCoverSubject; both paths decode into CoverProjectBean.
     */
    @POST("member/getVipCoverSubject")
    Observable<Result<BaseBean<CoverProjectBean>>> getVipCoverSubject(@Body Map<String, Object> params);

    @POST("member/getCoverSubject")
    Observable<Result<BaseBean<CoverProjectBean>>> getCoverSubject(@Body Map<String, Object> params);

    /**
     * getPrivilegeList is the same call.
     */
    @POST("member/getMemberServiceInfo")
    Observable<Result<BaseBean<List<PrivilegeBean>>>> getMemberServiceInfo(@Body Map<String, Object> params);

    /**
     * registerFreeMember maps the same path and types.
     */
    @POST("member/getFreeVipPlus")
    Observable<Result<BaseBean<RegisterFreeMemberBean>>> getFreeVipPlus(@Body Map<String, Object> params);

    /**
     * Decodes the same DynamicLoginData as thirdPartyLogin, but from the v2_Third/HasLoginBind
     * path.
     */
    @POST("v2_Third/HasLoginBind")
    Observable<Result<BaseBean<DynamicLoginData>>> hasLoginBind(@Body Map<String, Object> params);

    /**
     * The only method for this path; the map is sent as the request body.
     */
    @POST("v2_Ad/GetByAdTypeId")
    Observable<Result<BaseBean<AdByTypeBean>>> getAdByType(@Body Map<String, String> params);

    @POST("v2_SysClass/GetSubjects")
    Observable<Result<BaseBean<GetSubjectsIdData>>> getSubjects(@Body Map<String, String> params);

    /**
     * BaseBean has no type argument, so nothing types the payload at compile time; resetPassword
     * is the same call.
     */
    @POST("v2_Users/FindPassword")
    Observable<Result<BaseBean>> findPassword(@Body Map<String, String> params);

    /**
     * Unlike findPassword and changeMobile, the envelope here is typed with a String payload.
     */
    @POST("v2_Users/ChangePassword")
    Observable<Result<BaseBean<String>>> changePassword(@Body Map<String, String> params);

    /**
     * bindMobile posts to the same path with the same types.
     */
    @POST("v2_Users/ChangeMobile")
    Observable<Result<BaseBean>> changeMobile(@Body Map<String, String> params);

    /**
     * GET whose payload is a Boolean; checkUserStatus builds the same request.
     */
    @GET("v2_Find/GetUserState")
    Observable<Result<BaseBean<Boolean>>> getUserState(@QueryMap Map<String, String> params);

    @GET("service/GetAppConfigs")
    Observable<Result<String>> getAppConfigs(@QueryMap Map<String, Object> params);

    @POST("common/addSchool")
    Observable<Result<BaseBean>> addSchool(@Body Map<String, String> params);

    /**
     * This .ashx path takes a converter-built body. The other .ashx paths here take form fields,
     * except cart.ashx, which takes a query string.
     */
    @POST("class.ashx")
    Observable<Result<BaseBean<List<ZDWXExamNewBean>>>> getZdwxExamList(@Body Map<String, String> params);

    /**
     * getSchoolOptions maps the same path.
     */
    @POST("common/faculty")
    Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> getFaculties(@Body Map<String, String> params);

    /**
     * The only method for this path; its payload is a ChangUserUpdateCountBean.
     */
    @POST("user/getUpdateCount")
    Observable<Result<BaseBean<ChangUserUpdateCountBean>>> getUpdateCount(@Body Map<String, String> params);

    /**
     * searchOrganizations maps the same path and types.
     */
    @POST("common/recommendSchool")
    Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> recommendSchool(@Body Map<String, String> params);

    /**
     * getCityData is the same call.
     */
    @POST("common/recommendCity")
    Observable<Result<BaseBean<ChangeUserInfoCityDataBean>>> recommendCity(@Body Map<String, String> params);

    /**
     * Returns bare strings for completion; searchMaterial posts to this same path.
     */
    @POST("common/companySearchCompletion")
    Observable<Result<BaseBean<List<String>>>> searchCompanyCompletion(@Body Map<String, Object> params);

    @POST("common/searchCompany")
    Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> searchCompany(@Body Map<String, String> params);

    /**
     * Returns one ChangeUserInfoSearchDataBean, where searchCompany returns a list of company
     * beans. searchUserInfo maps this path.
     */
    @POST("common/searchSchool")
    Observable<Result<BaseBean<ChangeUserInfoSearchDataBean>>> searchSchool(@Body Map<String, String> params);

    /**
     * submitAddress is the same call; getInitOrderAddress reads the same order's express and
     * receipt data.
     */
    @POST("v2_Order/SaveOrderExpressAndReceipt")
    Observable<Result<BaseBean>> saveOrderAddress(@Body Map<String, String> params);

    /**
     * getOrderAddress maps the same path.
     */
    @POST("v2_Order/GeInitOrderExpressAndReceipt")
    Observable<Result<BaseBean<AddressGetInfoBean>>> getInitOrderAddress(@Body Map<String, String> params);

    /**
     * The payload type is nested two levels inside CourseAllBean; getCourseTaocanType maps the
     * same path.
     */
    @POST("v2_rapidly/List")
    Observable<Result<BaseBean<CourseAllBean.CourseAllData.CourseTaocanType>>> getRapidlyCourseList(@Body Map<String, Object> params);

    /**
     * getDataReport is the same call.
     */
    @POST("mockTest/mockTestResult")
    Observable<Result<BaseBean<DataReportingBGBean>>> getMockTestResult(@Body Map<String, Object> params);

    /**
     * GET built from an Object-valued query map; reportShare sends the same request.
     */
    @GET("JF/JFTaskFinish")
    Observable<Result<BaseBean>> finishJfTask(@QueryMap Map<String, Object> params);

    /**
     * concernExams is the same call, with the same caller-built String body.
     */
    @POST("SysClass/ConcernExam")
    Observable<Result<String>> concernExam(@Body String body);

    /**
     * getMyOrders posts the same form fields to this path.
     */
    @FormUrlEncoded
    @POST("STExams/GetOrderList")
    Observable<Result<String>> getStExamOrderList(@FieldMap Map<String, String> params);

    /**
     * GET whose result stays an unparsed String; getStudyTargets maps the same path.
     */
    @GET("STExams/GetSTExamsSysClass")
    Observable<Result<String>> getStExamsSysClass(@QueryMap Map<String, String> params);

    /**
     * requestOrderData posts to this same path with the same types.
     */
    @FormUrlEncoded
    @POST("User/GetUserTeacher")
    Observable<Result<String>> getUserTeacher(@FieldMap Map<String, String> params);

    /**
     * requestSubjectInfo posts to this same path with the same types.
     */
    @FormUrlEncoded
    @POST("User/GetDistributeMaster")
    Observable<Result<String>> getDistributeMaster(@FieldMap Map<String, String> params);

    /**
     * getConcernCourses maps the same path.
     */
    @POST("Concern/GetPage")
    Observable<Result<ConcernCourseBean>> getConcernPage(@Body String body);

    /**
     * addConcern also posts to Concern/Delete with the same body and response types.
     */
    @POST("Concern/Delete")
    Observable<Result<AppointmentInfo>> deleteConcern(@Body String body);

    /**
     * getHistoryList is the same call.
     */
    @POST("PaperHistory/GetPaperHistory")
    Observable<Result<String>> getPaperHistory(@Body String body);

    /**
     * Body is a LinianSubmit bean rather than a string; getPastPapers maps the same path.
     */
    @POST("TestPaper/GetPage")
    Observable<Result<TestBean>> getTestPage(@Body LinianSubmit body);

    /**
     * getContinueStudy posts to this same path.
     */
    @POST("PaperHistory/GetDetail")
    Observable<Result<String>> getPaperDetail(@Body String body);

    /**
     * getTestDetail posts to this same path.
     */
    @POST("TestPaper/GetPaperRuleQuestions")
    Observable<Result<String>> getPaperRuleQuestions(@Body String body);

    /**
     * Sibling of getDifficultInfo on the same controller; this path returns question data as
     * GetExeciseAllTest.
     */
    @POST("Question/GetDifficultQuestion")
    Observable<Result<GetExeciseAllTest>> getDifficultQuestions(@Body String body);

    /**
     * getDifficultStats maps the same path.
     */
    @POST("Question/GetDifficult")
    Observable<Result<GetDifficultReturnBean>> getDifficultInfo(@Body String body);

    /**
     * getTestPointDetail also posts a TestPointDetailBean to Question/RemoveQuestionHistory.
     */
    @POST("Question/RemoveQuestionHistory")
    Observable<Result<BaseBean>> removeQuestionHistory(@Body TestPointDetailBean body);

    /**
     * getCount posts to this same path; both take no arguments and return an Integer.
     */
    @POST("v2_ClassHours/GetChapterLesson")
    Observable<Result<BaseBean<Integer>>> getChapterLesson();

    /**
     * unlockExercise is the same call; getUnlockSections reads the related section configuration.
     */
    @POST("UnlockHistory/Insert")
    Observable<Result<BaseBean>> insertUnlockHistory(@Body ExerciseTestUnlockBean body);

    /**
     * getChapterCount maps the same path.
     */
    @POST("UnlockConfig/GetSections")
    Observable<Result<GetChapterCountNew>> getUnlockSections(@Body String body);

    /**
     * reportMedia posts to this same path with the same types.
     */
    @POST("wenda/checkContentExists")
    Observable<Result<BaseBean<Integer>>> checkContentExists(@Body Map<String, Object> params);

    /**
     * uploadFile posts the same multipart body to this path.
     */
    @POST("file/checkImg")
    Observable<Result<BaseBean<Integer>>> checkImage(@Body MultipartBody requestBody);

    /**
     * getUpgradeService maps the same path.
     */
    @POST("Confidentiality/Index")
    Observable<Result<BaseBean<UpgradeSeverSJBean>>> getConfidentialityIndex(@Body Map<String, Object> params);

    /**
     * getVipGradePop is the same call.
     */
    @POST("member/vipUpGradePop")
    Observable<Result<BaseBean<VipGradePopBean>>> getVipUpgradePop();

    /**
     * getVisitorVip is the same call.
     */
    @POST("member/popFreeVipPlus")
    Observable<Result<BaseBean<VisitorFreeVipBean>>> popFreeVip();

    /**
     * submitOrderApplication posts to this same path.
     */
    @FormUrlEncoded
    @POST("Crowdfunding/CreateCFProject")
    Observable<Result<String>> createCrowdfundingProject(@FieldMap Map<String, String> params);

    /**
     * requestUserClassData posts to this same path.
     */
    @FormUrlEncoded
    @POST("Crowdfunding/GetCreateCFProjectInfo")
    Observable<Result<String>> getCrowdfundingProjectInfo(@FieldMap Map<String, String> params);

    /**
     * Three methods post to this path: this one, getUnreadCount and getUserCount.
     */
    @POST("wenda/unreadReportCount")
    Observable<Result<BaseBean<Integer>>> getUnreadReportCount();

    /**
     * getApplyArea reads back what this writes; setUserZone is the same call.
     */
    @POST("ApplyArea/InsertOrUpdate")
    Observable<Result<BaseBean>> saveUserZone(@Body InsertUserZoneBean params);

    @POST("v2_ExamPointPractice/GetLastStudyInfo")
    Observable<Result<BaseBean<LastStudyInfoBean>>> getLastStudyInfo();

    /**
     * A different path from userMessage/checkUnread, though both return an Integer count.
     */
    @POST("interactMessage/getUnreadMessageCount")
    Observable<Result<BaseBean<Integer>>> getUnreadMessageCount();

    /**
     * getAiShareReport is the same call.
     */
    @POST("v2_Stat/GetShareInfo")
    Observable<Result<BaseBean<AiShareReportBaen>>> getShareInfo();

    /**
     * markChapter is the same call.
     */
    @POST("QuestionCorrectChapterSection/Insert")
    Observable<Result<BaseBean>> insertMarkChapter(@Body MarkChapterBean params);

    /**
     * Takes a caller-built String body; compare getMatrixAppUserState, which sends form fields.
     */
    @POST("AppUserState/GetAppUserState")
    Observable<Result<AppUserStateResultBean>> getAppUserState(@Body String body);

    @POST("wenda/myWenda")
    Observable<Result<BaseBean<MyAnswersBean>>> getMyAnswers(@Body Map<String, Object> params);

    /**
     * getMaterialList maps the same path.
     */
    @POST("materialProducts/materialProductsList")
    Observable<Result<BaseBean<List<MaterialListParentBean>>>> getMaterialProductsList(@Body Map<String, Object> params);

    /**
     * Posts to a different path than getMaterialInfo, yet both decode MaterialProductsBean;
     * getMaterialProducts maps this path.
     */
    @POST("materialProducts/materialProductsBaseInfo")
    Observable<Result<BaseBean<MaterialProductsBean>>> getMaterialBaseInfo(@Body Map<String, Object> params);

    @POST("materialProducts/materialProductsInfo")
    Observable<Result<BaseBean<MaterialProductsBean>>> getMaterialInfo(@Body Map<String, Object> params);

    /**
     * getMaterialRecommend is the same call.
     */
    @POST("materialProducts/recommendMaterialProductsList")
    Observable<Result<BaseBean<MaterialCommendListBean>>> getRecommendMaterialList(@Body Map<String, Object> params);

    /**
     * Values may be any type here, while getGiftTask posts to the same path with String-only
     * values, so numbers are written differently by the two methods.
     */
    @POST("index/giveMemberOrJiFen")
    Observable<Result<BaseBean<GetGiftBean>>> giveMemberOrJiFen(@Body Map<String, Object> params);

    /**
     * getNewcomerGift is the same call.
     */
    @POST("index/newcomerGiftStatus")
    Observable<Result<BaseBean<GetNewcomerGiftBean>>> getNewcomerGiftStatus();

    @POST("v2_Order/GetOrderModel")
    Observable<Result<MyOrderModelBean>> getOrderModel(@Body Map<String, Object> params);

    /**
     * The only method for this path; it takes no arguments and posts an empty body.
     */
    @POST("user/checkUserSubscribe")
    Observable<Result<BaseBean<CheckUserSubscribeBean>>> checkUserSubscribe();

    /**
     * getSceneData maps the same path.
     */
    @POST("v2_Users/GetUserWchat")
    Observable<Result<String>> getUserWechat(@Body Map<String, String> params);

    @FormUrlEncoded
    @POST("order.ashx")
    Observable<Result<ClassCodeBean>> getClassCode(@FieldMap Map<String, Object> params);

    /**
     * getUpdateInfo posts to this same path.
     */
    @POST("member/getAppCommonProblemUrl")
    Observable<Result<BaseBean<String>>> getCommonProblemUrl();

    /**
     * getRecommendCourses maps the same path.
     */
    @FormUrlEncoded
    @POST("Course/GetRecommendCourse")
    Observable<Result<GetRecommendCourseBean>> getRecommendCourse(@FieldMap Map<String, String> params);

    /**
     * Object-valued body, where getTaskTips posts to the same path with String-only values.
     */
    @POST("user/getJFTaskTips")
    Observable<Result<BaseBean<JfTaskTipsBean>>> getJfTaskTips(@Body Map<String, Object> params);

    /**
     * getNoticeDetails is the same call; readMessage then marks a message read.
     */
    @POST("userMessage/listNoticeMessage")
    Observable<Result<BaseBean<NoticeDetailListBean>>> getNoticeMessages(@Body Map<String, Object> params);

    @POST("userMessage/readMessage")
    Observable<Result<BaseBean<String>>> readMessage(@Body Map<String, Object> params);

    /**
     * Path segment is spelled "myMaterialSubjcet" and must match the server as written;
     * getNewMaterialListById maps it too.
     */
    @POST("materialProducts/myMaterialSubjcet")
    Observable<Result<BaseBean<List<NewMaterialListBean>>>> getMyMaterialSubjects(@Body Map<String, Object> params);

    @POST("materialProducts/myMaterialList")
    Observable<Result<BaseBean<List<MaterialDetailBean>>>> getMyMaterialList(@Body Map<String, Object> params);

    /**
     * getNewMaterialList is the same call.
     */
    @POST("materialProducts/myMaterialExam")
    Observable<Result<BaseBean<List<NewMaterialListBean>>>> getMyMaterialExam();

    @POST("materialProducts/myMaterialProducts")
    Observable<Result<BaseBean<List<MyMaterialListBean>>>> getMyMaterialProducts();

    /**
     * getMyNotices is the same call.
     */
    @POST("userMessage/messageGroupList")
    Observable<Result<BaseBean<List<MyNoticeBean>>>> getMessageGroupList();

    /**
     * getNoticeCount is the same call.
     */
    @POST("userMessage/checkUnread")
    Observable<Result<BaseBean<Integer>>> checkUnreadMessage();

    @POST("sharepolicy/get_policy")
    Observable<Result<BaseBean<ShareDiscountsBean>>> getShareDiscounts(@Body Map<String, Object> params);

    @POST("order/createTimeLimitOrder")
    Observable<Result<BaseBean<CreateNewOrderBean>>> createOrder(@Body Map<String, Object> params);

    @POST("order/createCourseOrder")
    Observable<Result<BaseBean<CreateNewOrderBean>>> createNewOrder(@Body RequestCreateNewOrderBean body);

    @POST("order/tipsLastOrder")
    Observable<Result<BaseBean<String[]>>> getProductsPrice(@Body Map<String, Object> params);

    @POST("index/getTipsUnpaidOrder")
    Observable<Result<BaseBean<NoPaidOrderBean>>> getNoPaidOrder(@Body Map<String, Integer> params);

    @POST("products/teacherList")
    Observable<Result<BaseBean<List<TeacherMessageBean>>>> getTeacherMessages(@Body Map<String, Object> params);

    @POST("get_usercomment")
    Observable<Result<BaseBean<CommentListBean>>> getCommentList(@Body Map<String, Object> params);

    @POST("mine/goByMsgType")
    Observable<Result<BaseBean<InformationBean>>> getInformation(@Body Map<String, Object> params);

    @POST("mine/getSysAreaList")
    Observable<Result<BaseBean<List<UserCommitOrderBean.Data.AreaList>>>> getUserAreaList();

    @POST("mine/invoiceSave")
    Observable<Result<BaseBean<Integer>>> submitReceiptInfo(@Body Map<String, Object> params);

    @POST("mine/addressSave")
    Observable<Result<BaseBean<Integer>>> submitAddressInfo(@Body Map<String, Object> params);

    @POST("get_usercommentsummary")
    Observable<Result<BaseBean<List<CommentSummaryBean>>>> getCommentSummary(@Body Map<String, Object> params);

    @POST("products/skuBaseInfo")
    Observable<Result<BaseBean<ProductBaseInfoBean>>> getProductBaseInfo(@Body Map<String, Object> params);

    @POST("products/skuContent")
    Observable<Result<BaseBean<List<SKUProductContentBean>>>> getSkuProductContent(@Body Map<String, Object> params);

    @POST("productsActivityAppoint/appoint")
    Observable<Result<BaseBean<String>>> getProductTypeTips(@Body Map<String, Object> params);

    @POST("productsConcern/concern")
    Observable<Result<BaseBean<String>>> submitConcern(@Body Map<String, Object> params);

    @POST("products/giveawayList")
    Observable<Result<BaseBean<List<GiftBean>>>> getGiftList();

    @POST("deal/checkUserDeal")
    Observable<Result<BaseBean<IsWriteXieYiBean>>> getWriteXieYiStatus(@Body Map<String, Object> params);

    @POST("order/payinfo")
    Observable<Result<BaseBean<CreateNewOrderBean>>> getCreateOrderInfo(@Body Map<String, Object> params);

    @POST("member/mineMemberServiceTabs")
    Observable<Result<BaseBean<MyVipTopInfoBean>>> getVipTopInfo(@Body Map<String, Object> params);

    @POST("member/mineMemberServiceDetail")
    Observable<Result<BaseBean<MyVipInfoBean>>> getVipInfo(@Body Map<String, Object> params);

    @POST("member/getCoverSubject")
    Observable<Result<BaseBean<CoverProjectBean>>> getCoverProject(@Body Map<String, Object> params);

    @POST("member/getVipCoverSubject")
    Observable<Result<BaseBean<CoverProjectBean>>> getCoverProjectUser(@Body Map<String, Object> params);

    @POST("member/getAppCommonProblemUrl")
    Observable<Result<BaseBean<String>>> getUpdateInfo();

    @POST("member/getMemberServiceInfo")
    Observable<Result<BaseBean<List<PrivilegeBean>>>> getPrivilegeList(@Body Map<String, Object> params);

    @POST("member/popFreeVipPlus")
    Observable<Result<BaseBean<VisitorFreeVipBean>>> getVisitorVip();

    @POST("member/getFreeVipPlus")
    Observable<Result<BaseBean<RegisterFreeMemberBean>>> registerFreeMember(@Body Map<String, Object> params);

    @POST("member/vipUpGradePop")
    Observable<Result<BaseBean<VipGradePopBean>>> getVipGradePop();

    @POST("user/getTimeByUserName")
    Observable<Result<BaseBean<NeedPullBean>>> getNeedPull(@Body Map<String, Object> params);

    @POST("wenda/unreadReportCount")
    Observable<Result<BaseBean<Integer>>> getUnreadCount();

    @POST("materialProducts/materialProductsList")
    Observable<Result<BaseBean<List<MaterialListParentBean>>>> getMaterialList(@Body Map<String, Object> params);

    @POST("materialProducts/materialProductsBaseInfo")
    Observable<Result<BaseBean<MaterialProductsBean>>> getMaterialProducts(@Body Map<String, Object> params);

    @POST("materialProducts/recommendMaterialProductsList")
    Observable<Result<BaseBean<MaterialCommendListBean>>> getMaterialRecommend(@Body Map<String, Object> params);

    @POST("question/getQuestionCount")
    Observable<Result<BaseBean<String>>> getMaterialStatus();

    @POST("index/newcomerGiftStatus")
    Observable<Result<BaseBean<GetNewcomerGiftBean>>> getNewcomerGift();

    @POST("index/giveMemberOrJiFen")
    Observable<Result<BaseBean<GetGiftBean>>> getGiftTask(@Body Map<String, String> params);

    @POST("user/getJFTaskTips")
    Observable<Result<BaseBean<JfTaskTipsBean>>> getTaskTips(@Body Map<String, String> params);

    @POST("materialProducts/myMaterialExam")
    Observable<Result<BaseBean<List<NewMaterialListBean>>>> getNewMaterialList();

    @POST("materialProducts/myMaterialSubjcet")
    Observable<Result<BaseBean<List<NewMaterialListBean>>>> getNewMaterialListById(@Body Map<String, Object> params);

    @POST("materialProducts/myMaterialList")
    Observable<Result<BaseBean<List<MaterialDetailBean>>>> getMaterialDetails(@Body Map<String, Object> params);

    @POST("userMessage/checkUnread")
    Observable<Result<BaseBean<Integer>>> getNoticeCount();

    @POST("common/companySearchCompletion")
    Observable<Result<BaseBean<List<String>>>> searchMaterial(@Body Map<String, Object> params);

    @POST("common/vocationList")
    Observable<Result<BaseBean<List<WorkTypeBean>>>> getWorkTypeList();

    @POST("user/infoPermissionList")
    Observable<Result<BaseBean<List<InfoPermissionBean>>>> getInfoPermission();

    @FormUrlEncoded
    @POST("STExams/GetOrderList")
    Observable<Result<String>> getMyOrders(@FieldMap Map<String, String> params);

    @GET("service/GetAppConfigs")
    Observable<Result<String>> checkAppVersion(@QueryMap Map<String, Object> params);

    @GET("STExams/GetSTExamsSysClass")
    Observable<Result<String>> getStudyTargets(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Course/GetUserCourse")
    Observable<Result<String>> getMyCourses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("AccountRecord.ashx")
    Observable<Result<String>> getPagedList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("SysClass/GetConcernSysClass")
    Observable<Result<String>> requestClassInfo(@FieldMap Map<String, String> params);

    @POST("SysClass/ConcernExam")
    Observable<Result<String>> concernExams(@Body String body);

    @FormUrlEncoded
    @POST("AppUserMessage/GetDetail")
    Observable<Result<String>> postData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Crowdfunding/GetCreateCFProjectInfo")
    Observable<Result<String>> requestUserClassData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Crowdfunding/CreateCFProject")
    Observable<Result<String>> submitOrderApplication(@FieldMap Map<String, String> params);

    @POST("PaperHistory/GetPaperHistory")
    Observable<Result<String>> getHistoryList(@Body String body);

    @POST("PaperHistory/GetDetail")
    Observable<Result<String>> getContinueStudy(@Body String body);

    @POST("TestPaper/GetPaperRuleQuestions")
    Observable<Result<String>> getTestDetail(@Body String body);

    @FormUrlEncoded
    @POST("User/GetDistributeMaster")
    Observable<Result<String>> requestSubjectInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("User/GetUserTeacher")
    Observable<Result<String>> requestOrderData(@FieldMap Map<String, String> params);

    @POST("v2_Users/GetUserWchat")
    Observable<Result<String>> getSceneData(@Body Map<String, String> params);

    @POST("adminWechatManage/getWeChatImg")
    Observable<Result<String>> getSceneConfig(@Body Map<String, String> params);

    @POST("v2_Users/GetSimpleUser")
    Observable<Result<UserAllInfoBean>> getUserAllInfo(@Body Map<String, String> params);

    @FormUrlEncoded
    @POST("v2_Custom/GetCustomModule")
    Observable<Result<DefiniteBean>> getDefiniteData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Course/GetRecommendCourse")
    Observable<Result<GetRecommendCourseBean>> getRecommendCourses(@FieldMap Map<String, String> params);

    @POST("api/UserSubjectStatistics/GetUserSubjectStatistics")
    Observable<Result<AbilityGetDataBean>> getAbilityData(@Body String body);

    @POST("UnlockConfig/GetSections")
    Observable<Result<GetChapterCountNew>> getChapterCount(@Body String body);

    /**
     * One of the four methods posting to v2_Users/UpdateUsersInfo; only the map keys decide which
     * profile field changes.
     */
    @FormUrlEncoded
    @POST("v2_Users/UpdateUsersInfo")
    Observable<Result<CartMessBean>> updateSex(@FieldMap Map<String, String> params);

    /**
     * The only method for third.ashx, posted as form fields and decoded into AppointmentInfo like
     * the user.ashx calls.
     */
    @FormUrlEncoded
    @POST("third.ashx")
    Observable<Result<AppointmentInfo>> bindWeixin(@FieldMap Map<String, String> params);

    @POST("v2_Users/UploadHeadPic")
    Observable<Result<UserInfoHeadBean>> uploadHead(@Body MultipartBody body);

    @FormUrlEncoded
    @POST("v2_Users/UpdateUsersInfo")
    Observable<Result<CartMessBean>> updateNickName(@FieldMap Map<String, String> params);

    @GET("WeiXinGetPara.aspx")
    Observable<Result<WeixinPayBean>> createWeixinPay(@QueryMap Map<String, String> params);

    @GET("cart.ashx")
    Observable<Result<CartBuyBean>> getCart(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MatrixAPP/XCoureIndex")
    Observable<Result<CourseXBean>> getCourses(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MatrixAPP/XTikuLive")
    Observable<Result<LiveAbBean>> getLiveAbData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MatrixAPP/SSysClassTaocan")
    Observable<Result<ComboAllBean>> getCombos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("MatrixAPP/STikuIndex")
    Observable<Result<ShgMainIndexBean>> getMainIndex(@FieldMap Map<String, String> params);

    @POST("Question/GetDifficult")
    Observable<Result<GetDifficultReturnBean>> getDifficultStats(@Body String body);

    @POST("ApplyArea/GetApplyArea")
    Observable<Result<UserSetZoneBean>> getUserZone(@Body String body);

    @POST("Concern/GetPage")
    Observable<Result<ConcernCourseBean>> getConcernCourses(@Body String body);

    /**
     * Posts the body string to Concern/Delete, the same request deleteConcern makes.
     */
    @POST("Concern/Delete")
    Observable<Result<AppointmentInfo>> addConcern(@Body String body);

    @POST("v2_Users/ChangeMobile")
    Observable<Result<BaseBean>> bindMobile(@Body Map<String, String> params);

    @POST("v2_Users/FindPassword")
    Observable<Result<BaseBean>> resetPassword(@Body Map<String, String> params);

    /**
     * Returns the same DynamicLoginData type as hasLoginBind, from a separate path.
     */
    @POST("v2_Third/Login")
    Observable<Result<BaseBean<DynamicLoginData>>> thirdPartyLogin(@Body Map<String, Object> params);

    @POST("api/v2_Service/CheckExamType")
    Observable<Result<BaseBean<SelectExamChoiceBean>>> getExamChoices();

    @POST("v2_SysClass/GetSubjects")
    Observable<Result<BaseBean<GetSubjectsIdData>>> getSubjectIds(@Body Map<String, String> params);

    @POST("TestPaper/GetPage")
    Observable<Result<TestBean>> getPastPapers(@Body LinianSubmit body);

    @POST("v2_Order/GetOrderList")
    Observable<Result<MyOrderZikaoBean>> getZikaoOrders(@Body Map<String, Object> params);

    @FormUrlEncoded
    @POST("order.ashx")
    Observable<Result<ClassCodeBean>> cancelOrder(@FieldMap Map<String, Object> params);

    /**
     * Posts form fields to SysArea/GetAreas, while getAreas sends a converter-built body to that
     * path.
     */
    @FormUrlEncoded
    @POST("SysArea/GetAreas")
    Observable<Result<BaseBean<List<ZoneDataNewBean>>>> getZones(@FieldMap Map<String, String> params);

    @POST("ApplyArea/InsertOrUpdate")
    Observable<Result<BaseBean>> setUserZone(@Body InsertUserZoneBean body);

    @POST("v2_EveryDayTest/GetEveryDayAtt")
    Observable<Result<BaseBean<EveryDayBean>>> getEveryDay();

    @POST("v2_ExamPointPractice/GetExamPointTree")
    Observable<Result<BaseBean<List<ExaminationPointBean>>>> getExaminationPoints(@Body Map<String, Object> params);

    @POST("v2_ExamPointPractice/GetExamPointUser")
    Observable<Result<BaseBean<ExaminationPointBean>>> getExaminationPoint(@Body Map<String, Object> params);

    @POST("QuestionCorrectChapterSection/Insert")
    Observable<Result<BaseBean>> markChapter(@Body MarkChapterBean body);

    @POST("UnlockHistory/Insert")
    Observable<Result<BaseBean>> unlockExercise(@Body ExerciseTestUnlockBean body);

    @GET("JF/JFTaskFinish")
    Observable<Result<BaseBean>> reportShare(@QueryMap Map<String, Object> params);

    @POST("v2_rapidly/List")
    Observable<Result<BaseBean<CourseAllBean.CourseAllData.CourseTaocanType>>> getCourseTaocanType(@Body Map<String, Object> params);

    @POST("mockTest/mockTestResult")
    Observable<Result<BaseBean<DataReportingBGBean>>> getDataReport(@Body Map<String, Object> params);

    @POST("v2_Order/GeInitOrderExpressAndReceipt")
    Observable<Result<BaseBean<AddressGetInfoBean>>> getOrderAddress(@Body Map<String, String> params);

    @POST("v2_Order/SaveOrderExpressAndReceipt")
    Observable<Result<BaseBean>> submitAddress(@Body Map<String, String> params);

    @POST("v2_Find/GetCopywriting")
    Observable<Result<BaseBean<GetCopyWritingBean>>> getCopyWriting(@Body Map<String, String> params);

    @GET("v2_Find/GetUserState")
    Observable<Result<BaseBean<Boolean>>> checkUserStatus(@QueryMap Map<String, String> params);

    @POST("v2_ClassHours/GetChapterLesson")
    Observable<Result<BaseBean<Integer>>> getCount();

    @POST("Confidentiality/Index")
    Observable<Result<BaseBean<UpgradeSeverSJBean>>> getUpgradeService(@Body Map<String, Object> params);

    @POST("sys/examList")
    Observable<Result<BaseBean<List<ExamAndSubjectBean>>>> getExamsAndSubjects();

    @POST("wenda/checkContentExists")
    Observable<Result<BaseBean<Integer>>> reportMedia(@Body Map<String, Object> params);

    @POST("wenda/unreadReportCount")
    Observable<Result<BaseBean<Integer>>> getUserCount();

    @POST("products/allProductsList")
    Observable<Result<BaseBean<List<CourseAllProductsListBean>>>> getAllProducts();

    @POST("v2_Live/GetLiveList_v2")
    Observable<Result<BaseBean<NewLiveAllBean>>> getAllLives();

    @POST("userMessage/messageGroupList")
    Observable<Result<BaseBean<List<MyNoticeBean>>>> getMyNotices();

    @POST("userMessage/listNoticeMessage")
    Observable<Result<BaseBean<NoticeDetailListBean>>> getNoticeDetails(@Body Map<String, Object> params);

    @POST("userMessage/readMessage")
    Observable<Result<BaseBean<String>>> markNoticeRead(@Body Map<String, Object> params);

    /**
     * Posts a TestPointDetailBean to Question/RemoveQuestionHistory and decodes the same untyped
     * BaseBean as removeQuestionHistory.
     */
    @POST("Question/RemoveQuestionHistory")
    Observable<Result<BaseBean>> getTestPointDetail(@Body TestPointDetailBean body);

    @POST("v2_Stat/GetShareInfo")
    Observable<Result<BaseBean<AiShareReportBaen>>> getAiShareReport();

    @POST("file/checkImg")
    Observable<Result<BaseBean<Integer>>> uploadFile(@Body MultipartBody body);

    @POST("common/searchSchool")
    Observable<Result<BaseBean<ChangeUserInfoSearchDataBean>>> searchUserInfo(@Body Map<String, String> params);

    @POST("common/recommendCity")
    Observable<Result<BaseBean<ChangeUserInfoCityDataBean>>> getCityData(@Body Map<String, String> params);

    @POST("common/recommendSchool")
    Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> searchOrganizations(@Body Map<String, String> params);

    @POST("common/faculty")
    Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> getSchoolOptions(@Body Map<String, String> params);

    /**
     * Third method for Course/GetUserCourse with the same form-field request and raw String
     * result.
     */
    @FormUrlEncoded
    @POST("Course/GetUserCourse")
    Observable<Result<String>> getMyCourseList(@FieldMap Map<String, String> params);
}
