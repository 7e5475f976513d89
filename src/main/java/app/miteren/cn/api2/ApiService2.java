/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface. Retrofit builds an
 * implementation at runtime and resolves each relative path against the base URL of its Retrofit
 * instance. It turns each method's parameters into query strings, url-encoded form fields, or a
 * request body made by the registered converter. Every method returns an RxJava Observable of
 * Result: subscribing sends the request, and transport failures arrive inside the Result rather
 * than through onError. Many paths are declared by several methods that differ only in parameter
 * style or in the bean the reply is parsed into, so callers choose a method by the result type
 * they need.
 */
package app.miteren.cn.api2;

import app.miteren.cn.bean.AppConfigBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.AppointmentInfoNew;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.BaseModulePushBean;
import app.miteren.cn.bean.BuyProductsBean;
import app.miteren.cn.bean.BuyProductsInfo;
import app.miteren.cn.bean.CLiveNewBean;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.CartStatusBean;
import app.miteren.cn.bean.ChapterBreakBean;
import app.miteren.cn.bean.ChapterDetailBean;
import app.miteren.cn.bean.ClassHoursStatisticsData;
import app.miteren.cn.bean.ClearSingleGoodsBean;
import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.CourseLiveBuyBean;
import app.miteren.cn.bean.CourseSingleSKUListBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.EstimateBuyBean;
import app.miteren.cn.bean.EstimateCommentBean;
import app.miteren.cn.bean.EstimateCourseCommBean;
import app.miteren.cn.bean.EstimateOrderBean;
import app.miteren.cn.bean.EstimateStarDataBean;
import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.bean.EveryDayExeciseRankBean;
import app.miteren.cn.bean.EveryGetQuestion;
import app.miteren.cn.bean.EveryPage;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.ExamCountDownAndScoreBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.GetEveryDayInfo;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GraphicVerificationCodeData;
import app.miteren.cn.bean.HandouBean;
import app.miteren.cn.bean.HuaWeiPayBean;
import app.miteren.cn.bean.InsertUserZoneBean;
import app.miteren.cn.bean.IsPaySuccessBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.LiveAQNewBean;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.LiveZNewBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.MockInfoBean;
import app.miteren.cn.bean.MockMineBean;
import app.miteren.cn.bean.MockProductDetailBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.OldUserSelectBean;
import app.miteren.cn.bean.PayStyleBean;
import app.miteren.cn.bean.PersonalBean;
import app.miteren.cn.bean.PrivacyBean;
import app.miteren.cn.bean.RankingGroupInnerInfoBean;
import app.miteren.cn.bean.RankingListBean;
import app.miteren.cn.bean.RankingParamsBean;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.RegisterProtocolBean;
import app.miteren.cn.bean.SZhangjiekeIndexBean;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.ShowUserPayMethodBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.bean.SureOrderPriceBean;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.bean.TestPointDetailBean;
import app.miteren.cn.bean.Third3rdBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.VivoPayBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.bean.XieYiBean;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.bean.ZJKPlayClassHourData;
import app.miteren.cn.bean.ZJKRecevierData;
import app.miteren.cn.bean.ZJKStudyHistoryData;
import app.miteren.cn.bean.ZhenMainHomePageBean;
import app.miteren.cn.bean.ZhenMainStudyZhangJieBean;
import app.miteren.cn.bean.ZhenZhangjieLastStudyBean;
import app.miteren.cn.bean.ZoneDataBean;
import app.miteren.cn.channel_legue.oppo.OPPPayReceiveBean;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava.Result;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Holds no state and no default methods. Every member is an abstract request description, so the
 * order of calls is set entirely by the code that subscribes to the returned observables.
 */
public interface ApiService2 {
    

    /**
     * 获取ClassHoursCart
     */
    @GET("ZhangJieKeService/GetClassHoursCart")
    Observable<Result<String>> getClassHoursCart(@QueryMap Map<String, String> map);

    /**
     * 获取获取题库GetCategoryGroupCount
     */
    @POST("QuestionAnalysis/GetCategoryGroupCount")
    Observable<Result<String>> getQuestionCategoryGroupCount(@Body String questionCategoryGroupCount);

    /**
     * 获取Rencently
     */
    @POST("QuestionAnalysis/GetRecently")
    Observable<Result<String>> getRecentQuestions(@Body String recentQuestions);

    /**
     * 获取AppRelatedConfiguration
     */
    @FormUrlEncoded
    @POST("Course/GetAPPRelatedConfiguration")
    Observable<Result<String>> getAppRelatedConfiguration(@FieldMap Map<String, String> map);

    /**
     * 获取Approve
     */
    @POST("Approve/Approve")
    Observable<Result<String>> approve(@Body String approve);

    /**
     * 获取StudyAd
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    Observable<Result<StudyADBean>> getStudyAd(@FieldMap Map<String, String> map);

    /**
     * 获取QuestionAnalysisList
     */
    @POST("QuestionAnalysis/GetList")
    Observable<Result<String>> getQuestionAnalysisList(@Body String questionAnalysisList);

    /**
     * 获取JFTaskFinish
     */
    @GET("JF/JFTaskFinish")
    Observable<Result<String>> finishJfTask(@QueryMap Map<String, String> map);

    /**
     * 获取VideoAnalysis
     */
    @POST("QuestionHistory/DealVideoAnalysis")
    Observable<Result<String>> dealVideoAnalysis(@Body String dealVideoAnalysis);

    /**
     * 获取KnowledgeCatalog
     */
    @FormUrlEncoded
    @POST("STExams/GetKnowledgeCatalog")
    Observable<Result<String>> getKnowledgeCatalog(@FieldMap Map<String, String> map);

    /**
     * 获取InsertUserContactsData
     */
    @POST("User/InsertUserContactsData")
    Observable<Result<String>> insertUserContacts(@Body String insertUserContacts);

    /**
     * 获取KnowledgeChidrenCatalog
     */
    @FormUrlEncoded
    @POST("STExams/GetKnowledgeChidrenCatalog")
    Observable<Result<String>> getKnowledgeChildrenCatalog(@FieldMap Map<String, String> map);

    /**
     * 获取LiveActivity
     */
    @GET("LiveActivity.ashx")
    Observable<Result<String>> getLiveActivity(@QueryMap Map<String, String> map);

    /**
     * 获取AppConfig
     */
    @POST("api/v2_Service/GetAppConfig")
    Observable<Result<AppConfigBean>> getAppConfig(@Body Map<String, String> map);

    /**
     * 获取AppVersion
     */
    @GET("service/GetAppVersion")
    Observable<Result<String>> getAppVersion(@QueryMap Map<String, String> map);

    /**
     * 获取VisitorLogin
     */
    @POST("v2_Users/VisitorLogin")
    Observable<Result<BaseBean<DynamicLoginData>>> visitorLogin(@Body Map<String, String> map);

    /**
     * The map is serialized as the request body by the converter registered on the Retrofit
     * instance, and its Object values let callers mix strings and numbers. mobileLoginWithCode and
     * loginWithCode declare the same path and parse the same BaseBean of DynamicLoginData.
     */
    @POST("v2_Users/MobileLogin")
    Observable<Result<BaseBean<DynamicLoginData>>> mobileLogin(@Body Map<String, Object> map);

    /**
     * 获取StudyAd
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    Observable<Result<String>> getStudyAdByFields(@FieldMap Map<String, String> map);

    /**
     * 获取ShareConfig
     */
    @GET("service/GetShareConfig")
    Observable<Result<BaseBean<List<ShareBean>>>> getShareConfig(@QueryMap Map<String, String> map);

    /**
     * 获取IsConcernExam
     */
    @FormUrlEncoded
    @POST("SysClass/CheckIsConcernExam")
    Observable<Result<String>> checkIsConcernExam(@FieldMap Map<String, String> map);

    /**
     * 获取ConcernExam
     */
    @FormUrlEncoded
    @POST("SysClass/ConcernExam")
    Observable<Result<String>> concernExam(@FieldMap Map<String, String> map);

    /**
     * 获取UserConcernExam
     */
    @FormUrlEncoded
    @POST("SysClass/GetUserConcernExam")
    Observable<Result<String>> getUserConcernExam(@FieldMap Map<String, String> map);

    /**
     * 获取UsersInfo
     */
    @POST("v2_Users/UpdateUsersInfo")
    Observable<Result<String>> updateUsersInfo(@Body Map<String, String> map);

    /**
     * 获取ShowUserPayMethod
     */
    @FormUrlEncoded
    @POST("STExams/GetOrderPayFunc")
    Observable<Result<ShowUserPayMethodBean>> getUserPayMethods(@FieldMap Map<String, String> params);

    /**
     * 获取OldUserSelect
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<OldUserSelectBean>> getOldUserSelect(@FieldMap Map<String, String> params);

    /**
     * 获取LivingInfo
     */
    @GET("LiveActivity.ashx")
    Observable<Result<LivingInfo>> getLivingInfo(@QueryMap Map<String, String> params);

    /**
     * 获取LiveAppointment
     */
    @FormUrlEncoded
    @POST("LiveActivityAppointment.ashx")
    Observable<Result<AppointmentInfo>> submitLiveAppointment(@FieldMap Map<String, String> params);

    /**
     * 获取LiveAppointment
     */
    @POST("v2_Live/Appointment")
    Observable<Result<BaseBean<AppointmentInfoNew>>> liveAppointment(@Body Map<String, String> params);

    /**
     * 获取CalendarJumpUrl
     */
    @POST("url/getCalendarJumpUrl")
    Observable<Result<BaseBean<String>>> getCalendarJumpUrl(@Body Map<String, String> params);

    /**
     * 获取LivePraiseCount
     */
    @POST("v2_Live/GetPraiseCount")
    Observable<Result<BaseBean<Integer>>> getLivePraiseCount(@Body Map<String, String> params);
    
    /**
     * 获取CartBuy
     */
    @GET("cart.ashx")
    Observable<Result<CartBuyBean>> getCartBuy(@QueryMap Map<String, String> params);

    /**
     * 获取SingleGoods
     */
    @GET("cart.ashx")
    Observable<Result<ClearSingleGoodsBean>> clearSingleGoods(@QueryMap Map<String, String> params);

    /**
     * 获取JpushTags
     */
    @POST("common/getJpushTags")
    Observable<Result<String>> getJpushTags();

    /**
     * 获取BuyProducts
     */
    @POST("Course/BuyProducts")
    Observable<Result<BuyProductsBean>> buyProducts(@Body BuyProductsInfo info);

    /**
     * 获取ChapterSectionCommentsSummary
     */
    @POST("Comment/GetChapterSectionCommentsSummary")
    Observable<Result<EstimateStarDataBean>> getChapterSectionCommentsSummary(@Body EstimateCourseCommBean commBean);

    /**
     * 获取EverydayTestQuestions
     */
    @POST("EverydayTest/GetQuestions")
    Observable<Result<GetExeciseAllTest>> getEverydayTestQuestions(@Body EveryGetQuestion question);

    /**
     * 获取EverydayTestPage
     */
    @POST("EverydayTest/GetPage")
    Observable<Result<GetEveryDayInfo>> getEverydayTestPage(@Body EveryPage page);

    /**
     * 获取TestPaperProducts
     */
    @POST("TestPaper/ProductsBuy")
    Observable<Result<EstimateBuyBean>> buyTestPaperProducts(@Body FrequencyPurchaseBean frequencyPurchaseBean);

    /**
     * 获取LastDetail
     */
    @POST("PaperHistory/GetLastDetail")
    Observable<Result<GetLastDetail>> getLastPaperDetail(@Body GetLastDetailAndSubmit detailAndSubmit);

    /**
     * 获取InertUserZone
     */
    @POST("ApplyArea/InsertOrUpdate")
    Observable<Result<Object>> insertOrUpdateApplyArea(@Body InsertUserZoneBean insertUserZoneBeanList);

    /**
     * 获取获取学习组排行
     */
    @POST("v2_Ranking/GetStudyGroupList")
    Observable<Result<BaseBean<RankingListBean>>> getStudyGroupRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * 获取微小程
     */
    @POST("v2_App/GetShare")
    Observable<Result<BaseBean<WXXiaoCXBean>>> getShareMiniProgram(@Body ShareMiniProgramData info);

    /**
     * 获取TestCountAddOne
     */
    @POST("TestPaper/TestCountAddOne")
    Observable<Result<GetPaperRuleQuestionsInfo>> increaseTestCount(@Body TestDetailInfoBean testDetailInfoBean);

    /**
     * 获取ChapterSection
     */
    @POST("Question/GetsRandomByChapterOrSection")
    Observable<Result<GetExeciseAllTest>> getRandomQuestionsByChapter(@Body TestPointDetailBean bean);

    /**
     * 获取UserProtocol
     */
    @POST("Protocol/UserProtocol")
    Observable<Result<String>> submitUserProtocol(@Body UserSignProtocolSubmitBean bean);

    /**
     * 获取UnlockHistory
     */
    @POST("UnlockHistory/Insert")
    Observable<Result<String>> insertUnlockHistory(@Body String unlockHistory);

    /**
     * 获取TimeNodes
     */
    @GET("TimeNode/GetTimeNodes")
    Observable<Result<String>> getTimeNodes(@Query("ClassHoursId") String classHoursId, @Query("username") String userId);

    /**
     * 获取ThirdInfo
     */
    @FormUrlEncoded
    @POST("third.ashx")
    Observable<Result<Third3rdBean>> getThirdPartyInfo(@FieldMap Map<String, String> map);

    /**
     * 获取HuaweiPayParameter
     */
    @GET("zhuntiku/GetHuaweiPayParameter.aspx")
    Observable<Result<HuaWeiPayBean>> getHuaweiPayParameter(@QueryMap Map<String, String> pars);

    /**
     * 获取微信支付参数
     */
    @GET("zhuntiku/WeiXinGetPara.aspx")
    Observable<Result<WeixinPayBean>> getWeixinPayParameter(@QueryMap Map<String, String> pars);

    /**
     * 获取AllInfo
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<UserAllInfoBean>> getUserAllInfo(@FieldMap Map<String, String> logPras);

    /**
     * 获取ClassHoursBuy
     */
    @GET("ZhangJieKeService/GetClassHoursBuy")
    Observable<Result<EstimateBuyBean>> getClassHoursBuy(@QueryMap Map<String, String> map);

    /**
     * 获取ClassHoursOrder
     */
    @GET("ZhangJieKeService/GetOrder")
    Observable<Result<EstimateOrderBean>> getClassHoursOrder(@QueryMap Map<String, Object> buyMap);

    /**
     * 获取登录
     */
    @POST("v2_Users/Login")
    Observable<Result<BaseBean<DynamicLoginData>>> login(@Body Map<String, String> map);

    /**
     * 获取MobileCode
     */
    @POST("v2_Users/GetMobileCode")
    Observable<Result<BaseBean<GraphicVerificationCodeData>>> getMobileCode(@Body Map<String, Object> map);

    /**
     * 获取MobileLogin
     */
    @POST("v2_Users/MobileLogin")
    Observable<Result<BaseBean<DynamicLoginData>>> mobileLoginWithCode(@Body Map<String, Object> map);

    /**
     * 获取Third
     */
    @POST("v2_Third/Login")
    Observable<Result<BaseBean<DynamicLoginData>>> thirdPartyLogin(@Body Map<String, String> map);

    /**
     * 获取Third
     */
    @POST("v2_Third/Bind")
    Observable<Result<BaseBean<DynamicLoginData>>> bindThirdParty(@Body Map<String, Object> map);

    /**
     * 获取Third
     */
    @POST("v2_Third/UnBind")
    Observable<Result<AppointmentInfo>> unbindThirdParty(@Body Map<String, String> map);

    /**
     * Posts to the same path as login and accountLogin, but takes a map of Object values. Numbers
     * or booleans therefore reach the converter with their own types instead of already being
     * strings.
     */
    @POST("v2_Users/Login")
    Observable<Result<BaseBean<DynamicLoginData>>> loginRaw(@Body Map<String, Object> map);

    /**
     * 获取ClassHoursTree
     */
    @POST("v2_ClassHours/GetClassHoursTree")
    Observable<Result<BaseBean<List<ZJKClassHoursData>>>> getClassHoursTree(@Body Map<String, String> map);

    /**
     * 获取ClassHoursStatistics
     */
    @POST("v2_ClassHours/GetClassHoursStatistics")
    Observable<Result<BaseBean<ClassHoursStatisticsData>>> getClassHoursStatistics(@Body Map<String, String> map);

    /**
     * 获取ClassHoursUsers
     */
    @POST("v2_ClassHours/GetClassHoursUser")
    Observable<Result<BaseBean<ZJKRecevierData>>> getClassHoursUsers(@Body Map<String, Object> map);

    /**
     * 获取LectureNotesStatistics
     */
    @POST("v2_ClassHours/GetLectureNotesStatistics")
    Observable<Result<BaseBean<ClassHoursStatisticsData>>> getLectureNotesStatistics(@Body Map<String, String> map);

    /**
     * 获取LectureNotesUsers
     */
    @POST("v2_ClassHours/GetLectureNotesUser")
    Observable<Result<BaseBean<ZJKRecevierData>>> getLectureNotesUsers(@Body Map<String, Object> map);

    /**
     * 获取ClassHourById
     */
    @POST("v2_ClassHours/GetClassHoursById")
    Observable<Result<BaseBean<ZJKPlayClassHourData>>> getClassHourById(@Body Map<String, String> map);

    /**
     * 获取RelevantCourses
     */
    @POST("v2_ClassHours/GetRelevantCourses")
    Observable<Result<BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>>> getRelevantCourses(@Body Map<String, String> map);

    /**
     * 获取LastStudy
     */
    @POST("v2_ClassHours/GetLastStudy")
    Observable<Result<BaseBean<ZJKStudyHistoryData>>> getLastStudyHistory(@Body Map<String, Object> map);

    /**
     * 获取MockInfo
     */
    @POST("mockTest/mockInfo")
    Observable<Result<BaseBean<MockInfoBean>>> getMockInfo(@Body Map<String, String> bodyMap);

    /**
     * 获取SignUp
     */
    @POST("mockTest/signUp")
    Observable<Result<BaseBean>> signUpMockTest(@Body Map<String, String> bodyMap);

    /**
     * 获取MockTestTime
     */
    @POST("mockTest/toMockTestTime")
    Observable<Result<BaseBean<String>>> getMockTestTime(@Body Map<String, String> bodyMap);

    /**
     * 获取MockTestResult
     */
    @POST("mockTest/myMockTestResult")
    Observable<Result<BaseBean<MockMineBean>>> getMyMockTestResult(@Body Map<String, String> bodyMap);

    /**
     * 获取ProductsInfo
     */
    @POST("mockTest/getProductsInfo")
    Observable<Result<BaseBean<MockProductDetailBean>>> getMockProductInfo(@Body Map<String, String> bodyMap);

    /**
     * 获取添加UserEveryDayTestInfo
     */
    @POST("everydayTestRank/addUserEveryDayTestInfo")
    Observable<Result<BaseBean<EveryDayExeciseRankBean>>> addEverydayExerciseRank(@Body Map<String, Object> bodyMap);

    /**
     * 获取OrderBase
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    Observable<Result<UserCommitOrderBean>> createOrder(@FieldMap Map<String, String> map);

    /**
     * 获取ProductsProtocol
     */
    @POST("Protocol/GetProductsProtocol")
    Observable<Result<UserSignResultBean>> getProductsProtocol(@Body Map<String, String> map);

    /**
     * 获取Share
     */
    @POST("v2_App/GetShare")
    Observable<Result<BaseBean<WXXiaoCXBean>>> getShareInfo(@Body Map<String, String> map);

    /**
     * 获取AppointOrder
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    Observable<Result<AppointmentInfo>> createAppointmentOrder(@FieldMap Map<String, String> map);

    /**
     * 获取课程CheckPower
     */
    @FormUrlEncoded
    @POST("course/CheckHasPower")
    Observable<Result<CourseLiveBuyBean>> checkCoursePower(@FieldMap Map<String, String> map);

    /**
     * 获取课程Index
     */
    @GET("course/Index")
    Observable<Result<CourseAllBean>> getCourseIndex(@QueryMap Map<String, String> params);

    /**
     * 获取StudyAdConfig
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    Observable<Result<StudyADBean>> getStudyAdConfig(@FieldMap Map<String, String> params);

    /**
     * 获取CartMessage
     */
    @GET("cart.ashx")
    Observable<Result<CartMessBean>> getCartMessage(@QueryMap Map<String, String> params);
    
    /**
     * 获取LivingActivity
     */
    @GET("LiveActivity.ashx")
    Observable<Result<LivingInfo>> getLivingActivity(@QueryMap Map<String, String> params);
    
    /**
     * 获取Grasp
     */
    @POST("ZhangJieKeService/GetGrasp")
    Observable<Result<HandouBean>> getGrasp(@Body Map<String, String> params);

    /**
     * 获取UpdateGrasp
     */
    @GET("ZhangJieKeService/UpdateGrasp")
    Observable<Result<CartMessBean>> updateGrasp(@QueryMap Map<String, String> params);

    /**
     * 获取ActivityAppointment
     */
    @FormUrlEncoded
    @POST("Course/ActivityAppointment")
    Observable<Result<CartStatusBean>> activityAppointment(@FieldMap Map<String, String> map);

    /**
     * 获取Subjects
     */
    @GET("Category/GetSubjects")
    Observable<Result<NewSubjectGetBean>> getSubjects(@QueryMap Map<String, String> params);

    /**
     * 获取ZhenHomePage
     */
    @FormUrlEncoded
    @POST("MatrixAPP/ZIndex")
    Observable<Result<ZhenMainHomePageBean>> getZhenHomePage(@FieldMap Map<String, String> map);

    /**
     * 获取ZhenStudy
     */
    @POST("MatrixAPP/ZStudy")
    Observable<Result<ZhenMainStudyZhangJieBean>> getZhenStudy(@Body Map<String, String> map);

    /**
     * 获取ZhenLastStudy
     */
    @POST("MatrixAPP/ZLastStudy")
    Observable<Result<ZhenZhangjieLastStudyBean>> getZhenLastStudy(@Body Map<String, String> map);
    
    /**
     * 获取Areas
     */
    @FormUrlEncoded
    @POST("SysArea/GetAreas")
    Observable<Result<ZoneDataBean>> getAreas(@FieldMap Map<String, String> params);

    /**
     * 获取检查支付Success
     */
    @FormUrlEncoded
    @POST("order.ashx")
    Observable<Result<IsPaySuccessBean>> checkPaySuccess(@FieldMap Map<String, String> params);

    /**
     * 获取新的XLive
     */
    @POST("MatrixAPP/XLive")
    Observable<Result<CLiveNewBean>> getXLive(@Body Map<String, String> map);

    /**
     * 获取新的SLive
     */
    @POST("MatrixAPP/SLive")
    Observable<Result<LiveZNewBean>> getSLive(@Body Map<String, String> map);

    /**
     * 获取AQLive
     */
    @POST("MatrixAPP/AQLive")
    Observable<Result<LiveAQNewBean>> getAQLive(@Body Map<String, String> map);

    /**
     * 获取新的Index
     */
    @POST("MatrixAPP/SZhangjiekeIndex")
    Observable<Result<SZhangjiekeIndexBean>> getSZhangjieIndex(@Body Map<String, String> map);

    /**
     * 获取SClasshourDestory
     */
    @POST("MatrixAPP/SClasshourDestory")
    Observable<Result<ChapterBreakBean>> destroySClasshour(@Body Map<String, String> map);

    /**
     * 获取新的SClasshour
     */
    @POST("MatrixAPP/SClasshourList")
    Observable<Result<ChapterDetailBean>> getSClasshourList(@Body Map<String, String> map);
    
    /**
     * 获取用户基本信息
     */
    @GET("user.ashx")
    Observable<Result<BaseBean>> getUserBase(@QueryMap Map<String, String> params);
    
    /**
     * 获取Base模块Push
     */
    @FormUrlEncoded
    @POST("v2_Order/GetLocalPush")
    Observable<Result<BaseBean<BaseModulePushBean>>> getLocalPush(@FieldMap Map<String, Object> params);

    /**
     * 获取RelevantCourses
     */
    @POST("v2_ClassHours/GetRelevantCourses")
    Observable<Result<BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>>> getRelevantCourseList();

    /**
     * 获取PageChapterSectionComments
     */
    @POST("Comment/GetPageChapterSectionComments")
    Observable<Result<EstimateCommentBean>> getPageChapterSectionComments(@Body EstimateCourseCommBean estimateCourseCommBean);

    /**
     * 获取TestPaperDealList
     */
    @POST("TestPaper/BuyDeal")
    Observable<Result<EstimateOrderBean>> buyDeal(@Body FrequencyPurchaseBean frequencyPurchaseBean);

    /**
     * 获取获取学习个人排行
     */
    @POST("v2_Ranking/GetStudyPersonalList")
    Observable<Result<BaseBean<RankingListBean>>> getStudyPersonalRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * 获取GetPaperRuleQuestionsInfo
     */
    @POST("TestPaper/GetPaperRuleQuestions")
    Observable<Result<GetPaperRuleQuestionsInfo>> getPaperRuleQuestions(@Body TestDetailInfoBean testDetailInfoBean);

    /**
     * 获取签署的ProtocolResult
     */
    @POST("Protocol/GetProductsProtocol")
    Observable<Result<UserSignResultBean>> getProductsProtocolResult(@Body UserSignProtocolSubmitBean submitBean);

    /**
     * 获取Delete
     */
    @POST("Concern/Delete")
    Observable<Result<String>> deleteConcern(@Body String questionAnalysisList);

    /**
     * 获取VivoPayBean
     */
    @GET("PayVivo/CreateVivoOrder.aspx")
    Observable<Result<VivoPayBean>> createVivoOrder(@Query("ordernumber") String orderNumber, @Query("payfor") String payFor);

    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> postUserAction(@FieldMap Map<String, String> map);

    /**
     * 获取UserEveryDayTestRank
     */
    @POST("everydayTestRank/getUserEveryDayTestRank")
    Observable<Result<BaseBean<EveryDayExeciseRankBean>>> getUserEverydayRank(@Body Map<String, String> bodyMap);

    /**
     * 获取消息Pop提示
     */
    @POST("mine/tipMsgPop")
    Observable<Result<BaseBean<TipsBean>>> getMinePopTips(@Body Map<String, String> bodyMap);

    /**
     * 获取TAOCAN列表
     */
    @POST("products/taocanList")
    Observable<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getTaocanList(@Body Map<String, String> bodyMap);

    /**
     * 获取产品列表
     */
    @POST("products/productsList")
    Observable<Result<BaseBean<CourseSingleSKUListBean>>> getProductsList(@Body Map<String, Object> bodyMap);

    /**
     * 获取PreOrderDirectly
     */
    @POST("order/preOrderDirectly")
    Observable<Result<BaseBean<SureOrderFiveBean>>> preOrderDirectly(@Body Map<String, Object> bodyMap);

    /**
     * 获取邮费
     */
    @POST("order/getCreateExpress")
    Observable<Result<BaseBean<SureOrderPriceBean>>> getCreateExpress(@Body Map<String, Object> bodyMap);

    /**
     * 获取优惠券列表
     */
    @POST("yhq/getYhqList")
    Observable<Result<BaseBean<List<CouponInfoBean>>>> getCouponList(@Body Map<String, Object> bodyMap);

    /**
     * 获取领取CouponBean
     */
    @POST("yhq/receiveYhq")
    Observable<Result<BaseBean>> receiveCoupon(@Body Map<String, Object> bodyMap);

    /**
     * 获取PayList
     */
    @GET("zhuntiku/GetPayList.aspx")
    Observable<Result<BaseBean<List<PayStyleBean>>>> getPayList(@QueryMap Map<String, String> bodyMap);

    /**
     * 获取PayList
     */
    @GET("mofangPay/GetPayList.aspx")
    Observable<Result<BaseBean<List<PayStyleBean>>>> getMofangPayList(@QueryMap Map<String, String> bodyMap);

    /**
     * 注销账号
     */
    @POST("user/cancellationAccount")
    Observable<Result<BaseBean>> cancelAccount(@Body Map<String, Object> bodyMap);

    /**
     * 获取ProductsDeal
     */
    @POST("deal/productsDeal")
    Observable<Result<BaseBean<XieYiBean>>> getProductsDeal(@Body Map<String, Object> bodyMap);

    /**
     * 获取SignProductsDeal
     */
    @POST("deal/signProductsDeal")
    Observable<Result<BaseBean<String>>> signProductsDeal(@Body Map<String, Object> bodyMap);

    /**
     * 获取InfoBean
     */
    @POST("user/updateUserInfo")
    Observable<Result<BaseBean>> updateUserInfo(@Body Map<String, String> bodyMap);

    /**
     * 获取486InfoBean
     */
    @POST("user/updateUserInfoV486")
    Observable<Result<BaseBean<UserInfoBean486>>> updateUserInfoV486(@Body Map<String, String> bodyMap);

    /**
     * 获取Sms
     */
    @POST("common/sendSms")
    Observable<Result<BaseBean>> sendSms(@Body Map<String, Object> bodyMap);

    /**
     * 获取ClassPathInfo
     */
    @POST("sys/sysClassPathInfo")
    Observable<Result<BaseBean<List<ExamAndSubjectBean>>>> getSysClassPathInfo(@Body Map<String, Object> bodyMap);

    /**
     * 获取ClassSubItem
     */
    @POST("sys/sysClassSubItem")
    Observable<Result<BaseBean<ExamAndSubjectBean>>> getSysClassSubItem(@Body Map<String, Object> bodyMap);

    /**
     * 获取插入AdHistory
     */
    @POST("v2_PangolinAd/InsertAeeAdHistory")
    Observable<Result<BaseBean<Boolean>>> insertAdHistory(@Body Map<String, Object> bodyMap);

    /**
     * 获取个人主页信息
     */
    @POST("JFA/OtherPage")
    Observable<Result<BaseBean<PersonalBean>>> getOtherPersonalPage(@Body Map<String, Object> bodyMap);

    /**
     * 获取ConcernedList
     */
    @POST("JFA/ConcernedList")
    Observable<Result<BaseBean<List<CareAndFansBean>>>> getConcernedList(@Body Map<String, Object> bodyMap);

    /**
     * 获取可能认识
     */
    @POST("JFA/Acquaintance")
    Observable<Result<BaseBean<CareAndFansListBean>>> getAcquaintance(@Body Map<String, Object> bodyMap);

    /**
     * 获取HandleUserFanc
     */
    @POST("JFA/HandleUserFanc")
    Observable<Result<BaseBean<Object>>> handleUserFans(@Body Map<String, Object> bodyMap);

    /**
     * 获取Privacy
     */
    @POST("JFA/Privacy")
    Observable<Result<BaseBean<Object>>> updatePrivacy(@Body Map<String, Object> bodyMap);

    /**
     * 获取JFTaskFinishData
     */
    @POST("JFA/JFTaskFinish")
    Observable<Result<BaseBean>> finishJfTaskPost(@Body Map<String, Object> bodyMap);

    /**
     * 获取InitEducation
     */
    @POST("v2_Users/GetInitEducation")
    Observable<Result<String>> getInitEducation();

    /**
     * 获取获取公司排行
     */
    @POST("v2_Ranking/GetStudyCompanyList")
    Observable<Result<BaseBean<RankingListBean>>> getStudyCompanyRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * Sends the given string as the whole request body, with no form encoding; its bytes and
     * content type come from the converter registered for String. addFollow declares the identical
     * request.
     */
    @POST("Concern/Insert")
    Observable<Result<String>> insertConcern(@Body String questionAnalysisList);

    /**
     * 获取OppoOrder
     */
    @GET("PayOppo/CreateOppoOrder.aspx")
    Observable<Result<OPPPayReceiveBean>> createOppoOrder(@Query("ordernumber") String orderNumber, @Query("payfor") String payFor);

    /**
     * 获取JPushTags
     */
    @FormUrlEncoded
    @POST("app/JPushTags.ashx")
    Observable<Result<String>> submitJPushTags(@FieldMap Map<String, String> params);

    /**
     * 获取InitEducationDegrees
     */
    @POST("v2_Users/GetInitEducation")
    Observable<Result<BaseBean<List<UserDegreeBean.Data.Degrees>>>> getInitEducationDegrees();

    /**
     * 获取FollowList
     */
    @POST("v2_Ranking/GetFollowList")
    Observable<Result<BaseBean<RankingListBean>>> getFollowRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * Body-string POST to Concern/Get whose reply comes back as raw text for the caller to parse.
     * checkFollow sends the identical request.
     */
    @POST("Concern/Get")
    Observable<Result<String>> getConcern(@Body String questionAnalysisList);

    /**
     * 获取注册ProtocolHtml
     */
    @GET("STExams/GetProtocolHTML")
    Observable<Result<RegisterProtocolBean>> getProtocolHtml(@Query("SysClassId") String classId, @Query("id") String id);

    /**
     * 获取UserData
     */
    @GET("user.ashx")
    Observable<Result<String>> getUserData(@QueryMap Map<String, String> pars);

    /**
     * 获取新的LiveList
     */
    @POST("v2_Live/GetLiveList")
    Observable<Result<LiveNewBean>> getLiveList();

    /**
     * 获取获取学习组排行Member列表
     */
    @POST("v2_Ranking/GetStudyGroupMemberList")
    Observable<Result<BaseBean<RankingGroupInnerInfoBean>>> getStudyGroupMembers(@Body RankingParamsBean rankingParamsBean);

    /**
     * Third declaration of Protocol/GetProductsProtocol. getProductsProtocol sends a map and
     * getProductsProtocolResult sends a submit bean, and both parse UserSignResultBean; this one
     * takes a prepared string body and returns the reply unparsed.
     */
    @POST("Protocol/GetProductsProtocol")
    Observable<Result<String>> getProductsProtocolString(@Body String userStudyProtocol);

    /**
     * 获取UserData
     */
    @GET("user.ashx")
    Observable<Result<String>> fetchUserData(@QueryMap Map<String, String> pars);

    /**
     * 获取新的LiveListToIndex
     */
    @POST("v2_Live/GetLiveListToIndex")
    Observable<Result<LiveNewBean>> getLiveListForIndex();

    /**
     * 获取UpdateParam
     */
    @POST("v2_Ranking/UpdateParam")
    Observable<Result<BaseBean<String>>> updateRankingParam(@Body RankingParamsBean bean);

    /**
     * 获取UpGrades
     */
    @POST("SysClassEstimate/GetUpGrades")
    Observable<Result<String>> getUpGrades(@Body String questionAnalysisList);

    /**
     * 获取用户数据
     */
    @GET("user.ashx")
    Observable<Result<String>> loadUserData(@QueryMap Map<String, String> params);

    /**
     * 获取ExamConfig
     */
    @POST("api/v2_Service/GetExamConfig")
    Observable<Result<BaseBean<ExamModuleListData>>> getExamConfig();

    /**
     * 获取Group
     */
    @POST("v2_Ranking/GroupSignOut")
    Observable<Result<BaseBean<String>>> signOutGroup(@Body RankingParamsBean rankingParamsBean);

    /**
     * Posts a prepared string body to Course/ProductsCarts and returns the raw reply. It is the
     * only method in the interface for that path.
     */
    @POST("Course/ProductsCarts")
    Observable<Result<String>> getProductsCarts(@Body String questionAnalysisList);

    /**
     * 获取注册ProtocolHtml
     */
    @GET("STExams/GetProtocolHTML")
    Observable<Result<RegisterProtocolBean>> getProtocolHtmlQuery(@QueryMap Map<String, String> params);

    /**
     * 获取MessageBody
     */
    @POST("v2_Message/GetMessage")
    Observable<Result<BaseBean<ExamTopMessageData>>> getMessage();

    /**
     * 获取SendJifen
     */
    @POST("v2_Ranking/SendJifen")
    Observable<Result<BaseBean<String>>> sendJifen(@Body RankingParamsBean rankingParamsBean);

    /**
     * 获取AppUserState
     */
    @POST("AppUserState/GetAppUserState")
    Observable<Result<String>> getAppUserState(@Body String questionAnalysisList);

    /**
     * 获取用户数据
     */
    @GET("user.ashx")
    Observable<Result<String>> queryUserData(@QueryMap Map<String, String> params);

    /**
     * 获取ComplaintUrl
     */
    @POST("url/getComplaintUrl")
    Observable<Result<BaseBean<String>>> getComplaintUrl();

    /**
     * 获取UpdateUserQuestionHistory
     */
    @POST("QuestionHistory/UpdateUserQuestionHistory")
    Observable<Result<String>> updateUserQuestionHistory(@Body String userQuestionHistory);

    /**
     * 获取UserInfo
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> submitUserInfo(@FieldMap Map<String, String> params);

    /**
     * 获取ActivityState
     */
    @GET("v2_Activity/GetActivityState")
    Observable<Result<StudyADBean>> getActivityState();
    
    /**
     * 获取UserCollect
     */
    @POST("UserCollect/Get")
    Observable<Result<String>> getUserCollect(@Body String questionAnalysisList);

    /**
     * 获取ClassHours
     */
    @GET("ZhangJieKeService/GetClassHours")
    Observable<Result<String>> getClassHours(@QueryMap Map<String, String> params);

    /**
     * 获取ExamTime
     */
    @POST("index/getExamTime")
    Observable<Result<BaseBean<ExamCountDownAndScoreBean>>> getExamTime();

    /**
     * 获取DeleteUserCollect
     */
    @POST("UserCollect/Delete")
    Observable<Result<String>> deleteUserCollect(@Body String collectId);

    /**
     * 获取UpdateClassHoursHistory
     */
    @GET("ZhangJieKeService/UpdateClassHoursHistory")
    Observable<Result<String>> updateClassHoursHistory(@QueryMap Map<String, String> params);

    /**
     * 获取DailyAttendance
     */
    @POST("everydayTestNew/getDailyAttendance")
    Observable<Result<BaseBean<EveryDayClockDayBean>>> getDailyAttendance();

    /**
     * 获取插入UserCollect
     */
    @POST("UserCollect/Insert")
    Observable<Result<String>> insertUserCollect(@Body String appoint);

    /**
     * 获取乐视PlayInfo
     */
    @FormUrlEncoded
    @POST("letv.ashx")
    Observable<Result<String>> getLetvPlayInfo(@FieldMap Map<String, String> params);

    /**
     * 获取ProductsTypeTabs
     */
    @POST("products/productsTypeTAB")
    Observable<Result<BaseBean<List<CourseFiveProductTypeBean>>>> getProductsTypeTabs();

    /**
     * 获取PaperUpdate
     */
    @POST("PaperHistory/Update")
    Observable<Result<String>> updatePaperHistory(@Body String appoint);

    /**
     * 获取PlayConfig
     */
    @FormUrlEncoded
    @POST("v2_Live_Video/GetPlayConfig")
    Observable<Result<String>> getPlayConfig(@FieldMap Map<String, String> map);

    /**
     * 获取RecommendProductsList
     */
    @POST("products/recommendProductsList")
    Observable<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getRecommendProductsList();

    /**
     * 获取PaperSubmit
     */
    @POST("PaperHistory/Submit")
    Observable<Result<String>> submitPaperHistory(@Body String appoint);

    /**
     * 获取LiveConfig
     */
    @FormUrlEncoded
    @POST("v2_Live/GetLiveConfig")
    Observable<Result<LivingInfo>> getLiveConfig(@FieldMap Map<String, String> params);

    /**
     * 每日签到
     */
    @POST("everydayTestNew/dailyCheckIn")
    Observable<Result<BaseBean>> dailyCheckIn();

    /**
     * 获取用户TestQuestion
     */
    @POST("SysClassEstimate/GetUserCanTestQuestion")
    Observable<Result<String>> getUserCanTestQuestion(@Body String questionAnalysisList);

    /**
     * 获取课程介绍
     */
    @FormUrlEncoded
    @POST("v2_Live_Video/GetProductIntro")
    Observable<Result<BaseBean<String>>> getProductIntro(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取用户Info
     */
    @POST("user/getUserInfo")
    Observable<Result<BaseBean<JavaUserInfoMessageBean>>> getUserInfo();

    /**
     * 获取RootPath
     */
    @POST(" ")
    Observable<Result<String>> getRootPath(@Body String questionAnalysisList);

    /**
     * 获取Jiangyi
     */
    @FormUrlEncoded
    @POST("v2_Live_Video/Getjiangyi")
    Observable<Result<BaseBean<String>>> getJiangyi(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取会员信息
     */
    @POST("user/getUserBuyServiceInfo2")
    Observable<Result<BaseBean<MemberStatueBean>>> getMemberStatus();

    /**
     * 获取QuestionCorrectChapterSection
     */
    @POST("QuestionCorrectChapterSection/Get")
    Observable<Result<String>> getQuestionCorrectChapterSection(@Body String questionAnalysisList);

    /**
     * 获取推荐Course
     */
    @POST("v2_Live_Video/RecommendCourse")
    Observable<Result<BaseBean<List<RecordDetailBean.RecordDetailData.Subjects>>>> getRecommendCourse(@Body Map<String, String> bodyMap);

    /**
     * 获取个人主页信息
     */
    @POST("JFA/PersonalPage")
    Observable<Result<BaseBean<PersonalBean>>> getPersonalPage();

    /**
     * Only method for Protocol/GetProtocol. The caller builds the whole body as a string and
     * parses the returned text itself.
     */
    @POST("Protocol/GetProtocol")
    Observable<Result<String>> getProtocol(@Body String userProtocolParams);

    /**
     * 获取ProductsBase
     */
    @FormUrlEncoded
    @POST("Course/BuyProducts")
    Observable<Result<String>> buyProductsForm(@FieldMap Map<String, String> productInfo);

    /**
     * 获取Privacy
     */
    @GET("JFA/GetPrivacy")
    Observable<Result<BaseBean<PrivacyBean>>> getPrivacy();

    /**
     * 获取UserSubjectStatistics
     */
    @POST("api/UserSubjectStatistics/GetUserSubjectStatistics")
    Observable<Result<String>> getUserSubjectStatistics(@Body String params);

    /**
     * GET on cart.ashx with the map as query parameters, returned as text. getCartBuy,
     * clearSingleGoods, getCartMessage, addToCart, clearCartItem and addCartMessage hit the same
     * path, so only the query parameters and the parse type tell these calls apart.
     */
    @GET("cart.ashx")
    Observable<Result<String>> getCartStatus(@QueryMap Map<String, String> params);

    /**
     * 获取上周积分
     */
    @POST("JFA/JFPreWeek")
    Observable<Result<BaseBean<LastWeekGetPointsBean>>> getLastWeekPoints();

    /**
     * 获取TestPaperPage
     */
    @POST("TestPaper/GetPage")
    Observable<Result<String>> getTestPaperPage(@Body String params);

    /**
     * 获取ClassHoursBase
     */
    @FormUrlEncoded
    @POST("Course/BuyClassHours")
    Observable<Result<String>> buyClassHours(@FieldMap Map<String,String> map);

    /**
     * 获取RecentCollects
     */
    @POST("UserCollect/GetRecently")
    Observable<Result<String>> getRecentCollects(@Body String params);

    /**
     * 获取DownloadClassHours
     */
    @FormUrlEncoded
    @POST("Course/GetDownloadClassHours")
    Observable<Result<String>> getDownloadClassHours(@FieldMap Map<String,String> logPras);

    /**
     * 获取OneQuestion
     */
    @POST("Question/GetOne")
    Observable<Result<String>> getOneQuestion(@Body String params);

    /**
     * 获取LiveActivityInfo
     */
    @GET("LiveActivity.ashx")
    Observable<Result<String>> getLiveActivityInfo(@QueryMap Map<String,String> params);

    /**
     * 获取CollectCategoryGroupCount
     */
    @POST("UserCollect/GetCategoryGroupCount")
    Observable<Result<String>> getCollectCategoryGroupCount(@Body String userCollectCategoryGroupCount);

    /**
     * 获取接收BkCode
     */
    @FormUrlEncoded
    @POST("BKCodeReceive.ashx")
    Observable<Result<String>> receiveBkCode(@FieldMap Map<String,String> logPras);

    /**
     * 获取ErrorCategoryGroupCount
     */
    @POST("UserError/GetCategoryGroupCount")
    Observable<Result<String>> getErrorCategoryGroupCount(@Body String userErrorCategoryGroupCount);

    /**
     * 获取BKProductsList
     */
    @FormUrlEncoded
    @POST("BKCode/GetBKProductsList")
    Observable<Result<String>> getBkProductsList(@FieldMap Map<String,String> logPras);

    /**
     * 获取收藏PageQuestions
     */
    @POST("UserCollect/GetPageQuestion")
    Observable<Result<String>> getCollectPageQuestions(@Body String params);

    /**
     * 获取OrderBase
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    Observable<Result<String>> createOrderByForm(@FieldMap Map<String,String> map);

    /**
     * 获取ErrorPageQuestions
     */
    @POST("UserError/GetPageQuestion")
    Observable<Result<String>> getErrorPageQuestions(@Body String params);

    /**
     * 获取科目
     */
    @GET("Category/GetSubjects")
    Observable<Result<String>> getCategorySubjects(@QueryMap Map<String,String> params);

    /**
     * Same form POST to app/JPushTags.ashx as submitJPushTags: the parameter map goes out as form
     * fields and the reply comes back as text.
     */
    @FormUrlEncoded
    @POST("app/JPushTags.ashx")
    Observable<Result<String>> registerDevice(@FieldMap Map<String, String> params);

    /**
     * POST to common/getJpushTags with no arguments, identical to getJpushTags, so the request
     * carries no parameters supplied by the caller.
     */
    @POST("common/getJpushTags")
    Observable<Result<String>> fetchDefault();

    /**
     * Another form POST to user.ashx that returns raw text. postUserAction, mobileLoginCode,
     * postForm, postAccount, saveAddress and submitUserInfo build the identical request, so the
     * fields in the map are all that separate them.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> checkGraphicCaptcha(@FieldMap Map<String, String> params);

    /**
     * Form POST to user.ashx with a text reply. Unlike the v2_Users login methods, nothing here is
     * parsed into DynamicLoginData, so the caller reads the reply string itself.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> mobileLoginCode(@FieldMap Map<String, String> params);

    /**
     * Generic form POST to user.ashx in which every map entry becomes one url-encoded field; a map
     * holding id mapped to 5 is sent as id=5 in the body.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> postForm(@FieldMap Map<String, String> params);

    /**
     * Same request shape as postForm. Retrofit url-encodes the values, so a space or ampersand
     * inside a value cannot split the field.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> postAccount(@FieldMap Map<String, String> params);

    @GET("ZhangJieKeService/UpdateClassHoursHistory")
    Observable<Result<String>> recordClassHourStudy(@QueryMap Map<String, String> params);

    /**
     * Identical to recordClassHourStudy. Because this is a GET, every value travels in the URL, so
     * a larger map lengthens the request line rather than a body.
     */
    @GET("ZhangJieKeService/UpdateClassHoursHistory")
    Observable<Result<String>> recordPlayTime(@QueryMap Map<String, String> params);

    /**
     * Form POST to letv.ashx, the same request getLetvPlayInfo makes, with the reply returned as
     * text.
     */
    @FormUrlEncoded
    @POST("letv.ashx")
    Observable<Result<String>> getClassHourStatus(@FieldMap Map<String, String> params);

    /**
     * Posts the given string as the body of UnlockHistory/Insert, as insertUnlockHistory does.
     * Nothing here builds or checks the string; the caller supplies it ready to send.
     */
    @POST("UnlockHistory/Insert")
    Observable<Result<String>> unlockProduct(@Body String body);

    /**
     * Concern/Insert with a prepared string body, the same request as insertConcern.
     */
    @POST("Concern/Insert")
    Observable<Result<String>> addFollow(@Body String body);

    /**
     * Concern/Delete with a prepared string body, the same request as deleteConcern.
     */
    @POST("Concern/Delete")
    Observable<Result<String>> removeFollow(@Body String body);

    /**
     * Concern/Get with a string body, returning raw text for the caller to interpret, the same
     * request as getConcern.
     */
    @POST("Concern/Get")
    Observable<Result<String>> checkFollow(@Body String body);

    /**
     * GET on cart.ashx with the map as query parameters, returned as text. None of the bean types
     * used by the other cart.ashx methods are applied to this reply.
     */
    @GET("cart.ashx")
    Observable<Result<String>> addToCart(@QueryMap Map<String, String> params);

    /**
     * GET on LiveActivity.ashx, a path shared with getLiveActivity, getLivingInfo,
     * getLivingActivity, getLiveActivityInfo, getClassDetail, getLivingDetail and
     * getLivingInfoDetail. This variant leaves the reply unparsed.
     */
    @GET("LiveActivity.ashx")
    Observable<Result<String>> getExamDetail(@QueryMap Map<String, String> params);

    /**
     * Form POST to BKCodeReceive.ashx, the same request receiveBkCode builds; the map becomes form
     * fields and the reply is text.
     */
    @FormUrlEncoded
    @POST("BKCodeReceive.ashx")
    Observable<Result<String>> redeemCode(@FieldMap Map<String, String> params);

    /**
     * Form POST to user.ashx returning text, built exactly like postForm, so only the map contents
     * distinguish it.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<String>> saveAddress(@FieldMap Map<String, String> params);

    /**
     * GET on Category/GetSubjects returning text, as getCategorySubjects does. getSubjects and
     * getNewSubject send the same request but parse the reply as NewSubjectGetBean.
     */
    @GET("Category/GetSubjects")
    Observable<Result<String>> queryExamInfo(@QueryMap Map<String, String> params);

    /**
     * GET on ZhangJieKeService/GetClassHours with query parameters, the same request as
     * getClassHours, returned unparsed.
     */
    @GET("ZhangJieKeService/GetClassHours")
    Observable<Result<String>> getYearPaper(@QueryMap Map<String, String> params);

    /**
     * Form POST to ad.ashx parsed into StudyADBean, as are getStudyAd, getStudyAdConfig and
     * getStudyAdDetail. getStudyAdByFields and getAdByType send the same request but keep the
     * reply as text.
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    Observable<Result<StudyADBean>> getAdvertisement(@FieldMap Map<String, String> params);

    /**
     * GET on JF/JFTaskFinish, the path finishJfTask also uses. finishJfTaskPost and
     * getUserTypeInfo instead POST a body to JFA/JFTaskFinish, which is a different path.
     */
    @GET("JF/JFTaskFinish")
    Observable<Result<String>> getShareTypeInfo(@QueryMap Map<String, String> params);

    /**
     * Another GET on LiveActivity.ashx that keeps the reply as text; the query parameters set what
     * comes back.
     */
    @GET("LiveActivity.ashx")
    Observable<Result<String>> getClassDetail(@QueryMap Map<String, String> params);

    /**
     * Posts a string body to AppUserState/GetAppUserState, the same request getAppUserState sends,
     * and returns raw text.
     */
    @POST("AppUserState/GetAppUserState")
    Observable<Result<String>> updateUserState(@Body String body);

    /**
     * Form POST to ad.ashx that returns text rather than StudyADBean, so the caller parses
     * whatever the parameters make the endpoint return.
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    Observable<Result<String>> getAdByType(@FieldMap Map<String, String> params);

    /**
     * GET on service/GetShareConfig, the same request as getShareConfig. The reply is parsed into
     * a BaseBean holding a list of ShareBean.
     */
    @GET("service/GetShareConfig")
    Observable<Result<BaseBean<List<ShareBean>>>> getShareList(@QueryMap Map<String, String> params);

    /**
     * Posts a string body to QuestionHistory/UpdateUserQuestionHistory, the request
     * updateUserQuestionHistory also makes.
     */
    @POST("QuestionHistory/UpdateUserQuestionHistory")
    Observable<Result<String>> submitQuestionAnswer(@Body String body);

    /**
     * Posts a string body to UserCollect/Get, the request getUserCollect also makes, and returns
     * the text reply.
     */
    @POST("UserCollect/Get")
    Observable<Result<String>> collectQuestion(@Body String body);

    /**
     * Posts a string body to PaperHistory/Update, the request updatePaperHistory also makes.
     */
    @POST("PaperHistory/Update")
    Observable<Result<String>> submitPaperProgress(@Body String body);

    /**
     * Posts a string body to PaperHistory/Submit, the request submitPaperHistory also makes, with
     * the reply returned as text.
     */
    @POST("PaperHistory/Submit")
    Observable<Result<String>> getPaperQuestion(@Body String body);

    /**
     * Posts a string body to SysClassEstimate/GetUserCanTestQuestion, the same request as
     * getUserCanTestQuestion.
     */
    @POST("SysClassEstimate/GetUserCanTestQuestion")
    Observable<Result<String>> getPaperDetail(@Body String body);

    /**
     * Posts a string body to api/UserSubjectStatistics/GetUserSubjectStatistics, the same request
     * as getUserSubjectStatistics. The api/ prefix here is shared only with the GetAppConfig and
     * GetExamConfig paths.
     */
    @POST("api/UserSubjectStatistics/GetUserSubjectStatistics")
    Observable<Result<String>> getTopicList(@Body String body);

    /**
     * Posts a string body to UserCollect/GetRecently, the request getRecentCollects also makes,
     * and returns the text reply.
     */
    @POST("UserCollect/GetRecently")
    Observable<Result<String>> deleteCollect(@Body String body);

    /**
     * Posts a string body to Question/GetOne, the same request getOneQuestion makes.
     */
    @POST("Question/GetOne")
    Observable<Result<String>> removeCollect(@Body String body);

    /**
     * Posts a string body to UserCollect/GetCategoryGroupCount, as getCollectCategoryGroupCount
     * does.
     */
    @POST("UserCollect/GetCategoryGroupCount")
    Observable<Result<String>> createCollectCategory(@Body String body);

    /**
     * Posts a string body to UserError/GetCategoryGroupCount, as getErrorCategoryGroupCount does.
     */
    @POST("UserError/GetCategoryGroupCount")
    Observable<Result<String>> updateCollectCategory(@Body String body);

    /**
     * Posts a string body to QuestionAnalysis/GetCategoryGroupCount, as
     * getQuestionCategoryGroupCount does.
     */
    @POST("QuestionAnalysis/GetCategoryGroupCount")
    Observable<Result<String>> deleteCollectCategory(@Body String body);

    /**
     * Posts a string body to UserCollect/GetPageQuestion, as getCollectPageQuestions does.
     */
    @POST("UserCollect/GetPageQuestion")
    Observable<Result<String>> updateCollectGroup(@Body String body);

    /**
     * Posts a string body to UserError/GetPageQuestion, as getErrorPageQuestions does.
     */
    @POST("UserError/GetPageQuestion")
    Observable<Result<String>> moveCollectGroup(@Body String body);

    /**
     * Posts a string body to QuestionAnalysis/GetRecently, the same request getRecentQuestions
     * makes.
     */
    @POST("QuestionAnalysis/GetRecently")
    Observable<Result<String>> fetchUserRecord(@Body String body);

    /**
     * Posts a string body to Approve/Approve, the same request approve makes.
     */
    @POST("Approve/Approve")
    Observable<Result<String>> fetchUserStudyData(@Body String body);

    /**
     * Posts a string body to QuestionAnalysis/GetList, the same request getQuestionAnalysisList
     * makes.
     */
    @POST("QuestionAnalysis/GetList")
    Observable<Result<String>> fetchUserDetail(@Body String body);

    /**
     * Sends a form-encoded POST to v2_Users/UpdateUsersInfo. updateUsersInfo posts to the same
     * path with the map as a converted body instead of form fields.
     */
    @FormUrlEncoded
    @POST("v2_Users/UpdateUsersInfo")
    Observable<Result<String>> getEducationInfo(@FieldMap Map<String, String> params);

    /**
     * Form POST to user.ashx parsed into OldUserSelectBean, the same request and result type as
     * getOldUserSelect.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<OldUserSelectBean>> getUserApplyInfo(@FieldMap Map<String, String> params);

    /**
     * Posts a string body to QuestionHistory/DealVideoAnalysis, the same request dealVideoAnalysis
     * makes.
     */
    @POST("QuestionHistory/DealVideoAnalysis")
    Observable<Result<String>> submitVideoAnalysis(@Body String body);

    /**
     * GET on LiveActivity.ashx parsed into LivingInfo, like getLivingInfo, getLivingActivity and
     * getLivingInfoDetail. getLiveConfig also yields LivingInfo, but from a form POST to
     * v2_Live/GetLiveConfig.
     */
    @GET("LiveActivity.ashx")
    Observable<Result<LivingInfo>> getLivingDetail(@QueryMap Map<String, String> params);

    /**
     * Form POST to LiveActivityAppointment.ashx parsed into AppointmentInfo, the same as
     * submitLiveAppointment. liveAppointment uses v2_Live/Appointment with a body map and reads
     * AppointmentInfoNew.
     */
    @FormUrlEncoded
    @POST("LiveActivityAppointment.ashx")
    Observable<Result<AppointmentInfo>> toggleAppointment(@FieldMap Map<String, String> params);

    /**
     * Posts the map as a body to url/getCalendarJumpUrl, as getCalendarJumpUrl does; the payload
     * inside the BaseBean is a string.
     */
    @POST("url/getCalendarJumpUrl")
    Observable<Result<BaseBean<String>>> getBizInfo(@Body Map<String, String> params);

    /**
     * GET on cart.ashx parsed into ClearSingleGoodsBean, identical to clearSingleGoods.
     */
    @GET("cart.ashx")
    Observable<Result<ClearSingleGoodsBean>> clearCartItem(@QueryMap Map<String, String> params);

    /**
     * Form POST to CreateOrder.ashx parsed into UserCommitOrderBean, identical to createOrder.
     * createAppointmentOrder and submitAppointment parse the same path as AppointmentInfo, and
     * createOrderByForm keeps it as text.
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    Observable<Result<UserCommitOrderBean>> getUserCommitOrder(@FieldMap Map<String, String> params);

    /**
     * Form POST to CreateOrder.ashx whose reply is read as AppointmentInfo, the same request and
     * type as createAppointmentOrder.
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    Observable<Result<AppointmentInfo>> submitAppointment(@FieldMap Map<String, String> params);

    /**
     * Form POST to ad.ashx parsed into StudyADBean, matching getStudyAd and getStudyAdConfig.
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    Observable<Result<StudyADBean>> getStudyAdDetail(@FieldMap Map<String, String> params);

    /**
     * GET on cart.ashx parsed as CartMessBean, the same as getCartMessage. updateGrasp and
     * getClassHourCart also parse into CartMessBean, but from other paths.
     */
    @GET("cart.ashx")
    Observable<Result<CartMessBean>> addCartMessage(@QueryMap Map<String, String> params);

    /**
     * GET on LiveActivity.ashx parsed into LivingInfo. Since each subscription sends a fresh
     * request, resubscribing reloads the data.
     */
    @GET("LiveActivity.ashx")
    Observable<Result<LivingInfo>> getLivingInfoDetail(@QueryMap Map<String, String> params);

    /**
     * Posts the map as a body to ZhangJieKeService/GetGrasp and parses HandouBean, as getGrasp
     * does. updateGrasp reaches a sibling path with a GET and query parameters instead.
     */
    @POST("ZhangJieKeService/GetGrasp")
    Observable<Result<HandouBean>> getHandout(@Body Map<String, String> params);

    /**
     * GET on ZhangJieKeService/GetClassHoursCart. getClassHoursCart sends the same request but
     * keeps the text, while this one parses CartMessBean.
     */
    @GET("ZhangJieKeService/GetClassHoursCart")
    Observable<Result<CartMessBean>> getClassHourCart(@QueryMap Map<String, String> params);

    /**
     * Posts the comment bean to Comment/GetChapterSectionCommentsSummary and reads
     * EstimateStarDataBean, the same request as getChapterSectionCommentsSummary.
     */
    @POST("Comment/GetChapterSectionCommentsSummary")
    Observable<Result<EstimateStarDataBean>> submitCourseEstimate(@Body EstimateCourseCommBean body);

    /**
     * Posts an EstimateCourseCommBean to Comment/GetPageChapterSectionComments and reads
     * EstimateCommentBean, as getPageChapterSectionComments does.
     */
    @POST("Comment/GetPageChapterSectionComments")
    Observable<Result<EstimateCommentBean>> getCourseEstimate(@Body EstimateCourseCommBean body);

    /**
     * GET on Category/GetSubjects parsed into NewSubjectGetBean, identical to getSubjects.
     */
    @GET("Category/GetSubjects")
    Observable<Result<NewSubjectGetBean>> getNewSubject(@QueryMap Map<String, String> params);

    /**
     * Form POST to SysArea/GetAreas parsed into ZoneDataBean, identical to getAreas.
     */
    @FormUrlEncoded
    @POST("SysArea/GetAreas")
    Observable<Result<ZoneDataBean>> getZoneData(@FieldMap Map<String, String> params);

    /**
     * Form POST to order.ashx parsed into IsPaySuccessBean, identical to checkPaySuccess. The
     * RxJava adapter issues a new call per subscription, so resubscribing repeats the status
     * request.
     */
    @FormUrlEncoded
    @POST("order.ashx")
    Observable<Result<IsPaySuccessBean>> getPaySuccess(@FieldMap Map<String, String> params);

    /**
     * Form POST to user.ashx parsed as a raw BaseBean with no type argument, so any generic
     * payload it holds is left untyped.
     */
    @FormUrlEncoded
    @POST("user.ashx")
    Observable<Result<BaseBean>> openPayOrder(@FieldMap Map<String, String> params);

    /**
     * GET on zhuntiku/GetHuaweiPayParameter.aspx with query parameters, parsed into HuaWeiPayBean,
     * as getHuaweiPayParameter does.
     */
    @GET("zhuntiku/GetHuaweiPayParameter.aspx")
    Observable<Result<HuaWeiPayBean>> getHuaWeiPay(@QueryMap Map<String, String> params);

    /**
     * GET on zhuntiku/WeiXinGetPara.aspx with query parameters, parsed into WeixinPayBean, as
     * getWeixinPayParameter does.
     */
    @GET("zhuntiku/WeiXinGetPara.aspx")
    Observable<Result<WeixinPayBean>> getWeixinPay(@QueryMap Map<String, String> params);

    /**
     * Posts the purchase bean to TestPaper/ProductsBuy and reads EstimateBuyBean, as
     * buyTestPaperProducts does. getEstimateBuy and getClassHoursBuy reach the same result type
     * through a GET on ZhangJieKeService/GetClassHoursBuy.
     */
    @POST("TestPaper/ProductsBuy")
    Observable<Result<EstimateBuyBean>> submitFrequencyEstimate(@Body FrequencyPurchaseBean body);

    /**
     * GET on ZhangJieKeService/GetClassHoursBuy parsed into EstimateBuyBean, identical to
     * getClassHoursBuy.
     */
    @GET("ZhangJieKeService/GetClassHoursBuy")
    Observable<Result<EstimateBuyBean>> getEstimateBuy(@QueryMap Map<String, String> params);

    /**
     * Posts the purchase bean to TestPaper/BuyDeal and reads EstimateOrderBean, the same request
     * as buyDeal.
     */
    @POST("TestPaper/BuyDeal")
    Observable<Result<EstimateOrderBean>> getFrequencyOrder(@Body FrequencyPurchaseBean body);

    /**
     * GET on ZhangJieKeService/GetOrder with a map of Object values. Retrofit turns each value
     * into query text with its built-in string converter, which uses toString, so an Integer 12 is
     * sent as 12.
     */
    @GET("ZhangJieKeService/GetOrder")
    Observable<Result<EstimateOrderBean>> getEstimateOrder(@QueryMap Map<String, Object> params);

    /**
     * Body POST to v2_Users/MobileLogin, the same request as mobileLogin and mobileLoginWithCode,
     * read as DynamicLoginData.
     */
    @POST("v2_Users/MobileLogin")
    Observable<Result<BaseBean<DynamicLoginData>>> loginWithCode(@Body Map<String, Object> params);

    /**
     * Body POST to v2_Third/Login with string values, the same request as thirdPartyLogin.
     */
    @POST("v2_Third/Login")
    Observable<Result<BaseBean<DynamicLoginData>>> loginWithThirdParty(@Body Map<String, String> params);

    /**
     * Body POST to v2_Third/Bind with Object values, the same request as bindThirdParty, read as
     * DynamicLoginData.
     */
    @POST("v2_Third/Bind")
    Observable<Result<BaseBean<DynamicLoginData>>> bindMobile(@Body Map<String, Object> params);

    /**
     * Posts to api/v2_Service/GetExamConfig with no arguments, the same request as getExamConfig,
     * and reads ExamModuleListData from the BaseBean.
     */
    @POST("api/v2_Service/GetExamConfig")
    Observable<Result<BaseBean<ExamModuleListData>>> getExamModules();

    /**
     * Body POST to mockTest/signUp, the same request as signUpMockTest, read as a raw BaseBean.
     */
    @POST("mockTest/signUp")
    Observable<Result<BaseBean>> getMockAction(@Body Map<String, String> params);

    /**
     * Body POST to mockTest/toMockTestTime, the same request as getMockTestTime; the payload is a
     * plain string.
     */
    @POST("mockTest/toMockTestTime")
    Observable<Result<BaseBean<String>>> getMockStatus(@Body Map<String, String> params);

    /**
     * Body POST to mockTest/myMockTestResult parsed into MockMineBean, the same request as
     * getMyMockTestResult.
     */
    @POST("mockTest/myMockTestResult")
    Observable<Result<BaseBean<MockMineBean>>> getMockMine(@Body Map<String, String> params);

    /**
     * Body POST to mockTest/getProductsInfo parsed into MockProductDetailBean, the same request as
     * getMockProductInfo.
     */
    @POST("mockTest/getProductsInfo")
    Observable<Result<BaseBean<MockProductDetailBean>>> getMockProductDetail(@Body Map<String, String> params);

    /**
     * Posts the detail bean to TestPaper/TestCountAddOne, as increaseTestCount does.
     * getPaperRuleQuestions reads the same GetPaperRuleQuestionsInfo type from
     * TestPaper/GetPaperRuleQuestions.
     */
    @POST("TestPaper/TestCountAddOne")
    Observable<Result<GetPaperRuleQuestionsInfo>> getPaperRuleQuestionsByDetail(@Body TestDetailInfoBean body);

    /**
     * Posts the bean to PaperHistory/GetLastDetail and reads GetLastDetail, the same request as
     * getLastPaperDetail.
     */
    @POST("PaperHistory/GetLastDetail")
    Observable<Result<GetLastDetail>> getLastDetail(@Body GetLastDetailAndSubmit body);

    /**
     * Posts to everydayTestRank/addUserEveryDayTestInfo, as addEverydayExerciseRank does.
     * getUserEverydayRank and getExerciseRankByName read the same EveryDayExeciseRankBean type
     * from getUserEveryDayTestRank.
     */
    @POST("everydayTestRank/addUserEveryDayTestInfo")
    Observable<Result<BaseBean<EveryDayExeciseRankBean>>> getEveryDayExerciseRank(@Body Map<String, Object> params);

    /**
     * Body POST to everydayTestRank/getUserEveryDayTestRank with string values, the same request
     * as getUserEverydayRank.
     */
    @POST("everydayTestRank/getUserEveryDayTestRank")
    Observable<Result<BaseBean<EveryDayExeciseRankBean>>> getExerciseRankByName(@Body Map<String, String> params);

    /**
     * Posts to url/getComplaintUrl with no arguments, the same request as getComplaintUrl; the
     * payload is a string.
     */
    @POST("url/getComplaintUrl")
    Observable<Result<BaseBean<String>>> getRecommendInfo();

    /**
     * Body POST to mine/tipMsgPop parsed into TipsBean, the same request as getMinePopTips.
     */
    @POST("mine/tipMsgPop")
    Observable<Result<BaseBean<TipsBean>>> getOrderTips(@Body Map<String, String> params);

    /**
     * Posts to index/getExamTime with no arguments and reads ExamCountDownAndScoreBean, the same
     * request as getExamTime.
     */
    @POST("index/getExamTime")
    Observable<Result<BaseBean<ExamCountDownAndScoreBean>>> getExamCountDown();

    /**
     * Posts to everydayTestNew/getDailyAttendance with no arguments, as getDailyAttendance does.
     * dailyCheckIn posts to the sibling dailyCheckIn path.
     */
    @POST("everydayTestNew/getDailyAttendance")
    Observable<Result<BaseBean<EveryDayClockDayBean>>> getEveryDayClockDay();

    /**
     * Posts to products/productsTypeTAB with no arguments and reads a list of
     * CourseFiveProductTypeBean, the same request as getProductsTypeTabs.
     */
    @POST("products/productsTypeTAB")
    Observable<Result<BaseBean<List<CourseFiveProductTypeBean>>>> getCourseFiveTypes();

    /**
     * Body POST to products/taocanList, the same request as getTaocanList, read as a list of
     * CourseHighAndRecommendBean.
     */
    @POST("products/taocanList")
    Observable<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getCourseHighRecommend(@Body Map<String, String> params);

    /**
     * Posts to products/recommendProductsList with no arguments and reads the same list type that
     * taocanList yields, the same request as getRecommendProductsList.
     */
    @POST("products/recommendProductsList")
    Observable<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getCourseHighRecommendDefault();

    /**
     * Body POST to products/productsList with Object values, the same request as getProductsList,
     * read as CourseSingleSKUListBean.
     */
    @POST("products/productsList")
    Observable<Result<BaseBean<CourseSingleSKUListBean>>> getCourseSingleSku(@Body Map<String, Object> params);

    /**
     * Body POST to order/preOrderDirectly, the same request as preOrderDirectly, read as
     * SureOrderFiveBean.
     */
    @POST("order/preOrderDirectly")
    Observable<Result<BaseBean<SureOrderFiveBean>>> getSureOrderFive(@Body Map<String, Object> params);

    /**
     * Body POST to order/getCreateExpress, the same request as getCreateExpress, read as
     * SureOrderPriceBean.
     */
    @POST("order/getCreateExpress")
    Observable<Result<BaseBean<SureOrderPriceBean>>> getSureOrderPrice(@Body Map<String, Object> params);

    /**
     * Body POST to yhq/getYhqList, the same request as getCouponList, read as a list of
     * CouponInfoBean.
     */
    @POST("yhq/getYhqList")
    Observable<Result<BaseBean<List<CouponInfoBean>>>> getCouponInfo(@Body Map<String, Object> params);

    /**
     * Body POST to yhq/receiveYhq read as a raw BaseBean, the same request as receiveCoupon.
     */
    @POST("yhq/receiveYhq")
    Observable<Result<BaseBean>> getBidStatus(@Body Map<String, Object> params);

    /**
     * Body POST to deal/productsDeal parsed into XieYiBean, the same request as getProductsDeal.
     */
    @POST("deal/productsDeal")
    Observable<Result<BaseBean<XieYiBean>>> getXieYiInfo(@Body Map<String, Object> params);

    /**
     * Body POST to deal/signProductsDeal with a string payload, the same request as
     * signProductsDeal.
     */
    @POST("deal/signProductsDeal")
    Observable<Result<BaseBean<String>>> submitRealNameSign(@Body Map<String, Object> params);

    /**
     * GET on mofangPay/GetPayList.aspx. getPayStyleList reads the same list type from
     * zhuntiku/GetPayList.aspx, so the two differ only by path prefix.
     */
    @GET("mofangPay/GetPayList.aspx")
    Observable<Result<BaseBean<List<PayStyleBean>>>> getMofangPayStyleList(@QueryMap Map<String, String> params);

    /**
     * GET on zhuntiku/GetPayList.aspx with query parameters, the same request as getPayList, read
     * as a list of PayStyleBean.
     */
    @GET("zhuntiku/GetPayList.aspx")
    Observable<Result<BaseBean<List<PayStyleBean>>>> getPayStyleList(@QueryMap Map<String, String> params);

    /**
     * Posts to user/cancellationAccount with no arguments. cancelAccount posts to the same path
     * but sends a map body.
     */
    @POST("user/cancellationAccount")
    Observable<Result<BaseBean>> getMemberInfo();

    /**
     * Body POST to user/updateUserInfoV486 read as UserInfoBean486, the same request as
     * updateUserInfoV486. updateUserInfo posts to user/updateUserInfo and reads only a raw
     * BaseBean.
     */
    @POST("user/updateUserInfoV486")
    Observable<Result<BaseBean<UserInfoBean486>>> getUserInfo486(@Body Map<String, String> params);

    /**
     * Posts to user/getUserInfo with no arguments, the same request as getUserInfo, read as
     * JavaUserInfoMessageBean.
     */
    @POST("user/getUserInfo")
    Observable<Result<BaseBean<JavaUserInfoMessageBean>>> getUserInfoMessage();

    /**
     * Body POST to common/sendSms, the same request as sendSms. verifyCode posts to the sibling
     * common/verifyCode path.
     */
    @POST("common/sendSms")
    Observable<Result<BaseBean>> sendVerifyCode(@Body Map<String, Object> params);

    /**
     * Body POST to sys/sysClassPathInfo that reads a list of ExamAndSubjectBean, the same request
     * as getSysClassPathInfo.
     */
    @POST("sys/sysClassPathInfo")
    Observable<Result<BaseBean<List<ExamAndSubjectBean>>>> getExamSubjectList(@Body Map<String, Object> params);

    /**
     * Body POST to sys/sysClassSubItem that reads a single ExamAndSubjectBean, the same request as
     * getSysClassSubItem.
     */
    @POST("sys/sysClassSubItem")
    Observable<Result<BaseBean<ExamAndSubjectBean>>> getExamSubjectDetail(@Body Map<String, Object> params);

    /**
     * Posts a TestPointDetailBean to Question/GetsRandomByChapterOrSection, as
     * getRandomQuestionsByChapter does. It reads GetExeciseAllTest, the type
     * getEverydayTestQuestions also returns.
     */
    @POST("Question/GetsRandomByChapterOrSection")
    Observable<Result<GetExeciseAllTest>> getTestPointDetail(@Body TestPointDetailBean body);

    /**
     * Posts the ranking bean to v2_Ranking/GetStudyCompanyList, the same request as
     * getStudyCompanyRanking.
     */
    @POST("v2_Ranking/GetStudyCompanyList")
    Observable<Result<BaseBean<RankingListBean>>> getRankingListDaily(@Body RankingParamsBean body);

    /**
     * Posts the ranking bean to v2_Ranking/GetFollowList, the same request as getFollowRanking.
     */
    @POST("v2_Ranking/GetFollowList")
    Observable<Result<BaseBean<RankingListBean>>> getRankingListWeekly(@Body RankingParamsBean body);

    /**
     * Posts the ranking bean to v2_Ranking/GetStudyGroupList, the same request as
     * getStudyGroupRanking.
     */
    @POST("v2_Ranking/GetStudyGroupList")
    Observable<Result<BaseBean<RankingListBean>>> getRankingList(@Body RankingParamsBean body);

    /**
     * Posts the ranking bean to v2_Ranking/GetStudyGroupMemberList and reads
     * RankingGroupInnerInfoBean, the same request as getStudyGroupMembers.
     */
    @POST("v2_Ranking/GetStudyGroupMemberList")
    Observable<Result<BaseBean<RankingGroupInnerInfoBean>>> getRankingGroupInfo(@Body RankingParamsBean body);

    /**
     * Posts the ranking bean to v2_Ranking/UpdateParam, the same request as updateRankingParam;
     * the payload is a string.
     */
    @POST("v2_Ranking/UpdateParam")
    Observable<Result<BaseBean<String>>> updateStudyGroupName(@Body RankingParamsBean body);

    /**
     * The same UpdateParam request as updateStudyGroupName and updateRankingParam. These calls can
     * differ only through the fields the caller sets on the RankingParamsBean.
     */
    @POST("v2_Ranking/UpdateParam")
    Observable<Result<BaseBean<String>>> joinStudyGroup(@Body RankingParamsBean body);

    /**
     * Posts the ranking bean to v2_Ranking/SendJifen, the same request as sendJifen.
     */
    @POST("v2_Ranking/SendJifen")
    Observable<Result<BaseBean<String>>> getRankingActivity(@Body RankingParamsBean body);

    /**
     * Posts to JFA/PersonalPage with no arguments, as getPersonalPage does. getPersonalInfo reads
     * the same PersonalBean type from JFA/OtherPage, using a map.
     */
    @POST("JFA/PersonalPage")
    Observable<Result<BaseBean<PersonalBean>>> getMyPersonalInfo();

    /**
     * Body POST to JFA/OtherPage, the same request as getOtherPersonalPage.
     */
    @POST("JFA/OtherPage")
    Observable<Result<BaseBean<PersonalBean>>> getPersonalInfo(@Body Map<String, Object> params);

    /**
     * Body POST to JFA/ConcernedList, read as a list of CareAndFansBean, the same request as
     * getConcernedList.
     */
    @POST("JFA/ConcernedList")
    Observable<Result<BaseBean<List<CareAndFansBean>>>> getCareFansList(@Body Map<String, Object> params);

    /**
     * Body POST to JFA/Acquaintance read as CareAndFansListBean, the same request as
     * getAcquaintance.
     */
    @POST("JFA/Acquaintance")
    Observable<Result<BaseBean<CareAndFansListBean>>> getFansList(@Body Map<String, Object> params);

    /**
     * Body POST to JFA/HandleUserFanc whose payload is typed only as Object, the same request as
     * handleUserFans.
     */
    @POST("JFA/HandleUserFanc")
    Observable<Result<BaseBean<Object>>> updateFollowStatus(@Body Map<String, Object> params);

    /**
     * Body POST to JFA/Privacy, the same request as updatePrivacy. getPrivacy reads PrivacyBean
     * through a GET on JFA/GetPrivacy.
     */
    @POST("JFA/Privacy")
    Observable<Result<BaseBean<Object>>> updateUserSetting(@Body Map<String, Object> params);

    /**
     * Body POST to JFA/JFTaskFinish read as a raw BaseBean, the same request as finishJfTaskPost.
     */
    @POST("JFA/JFTaskFinish")
    Observable<Result<BaseBean>> getUserTypeInfo(@Body Map<String, Object> params);

    /**
     * Body POST to v2_Users/Login with string values, the same request as login.
     */
    @POST("v2_Users/Login")
    Observable<Result<BaseBean<DynamicLoginData>>> accountLogin(@Body Map<String, String> params);

    /**
     * GET on v2_Activity/GetActivityState with no arguments, parsed into StudyADBean, the same
     * request as getActivityState.
     */
    @GET("v2_Activity/GetActivityState")
    Observable<Result<StudyADBean>> getStudyAdList();

    /**
     * Body POST to v2_Third/UnBind whose reply is read as AppointmentInfo, the same request and
     * type as unbindThirdParty.
     */
    @POST("v2_Third/UnBind")
    Observable<Result<AppointmentInfo>> unbindWeixin(@Body Map<String, String> params);

    /**
     * Posts a string body to TestPaper/GetPage, the same request as getTestPaperPage.
     * getEverydayTestPage posts to EverydayTest/GetPage instead.
     */
    @POST("TestPaper/GetPage")
    Observable<Result<String>> getTestPapers(@Body String body);

    /**
     * Posts to api/v2_Service/GetAppConfig and keeps the reply as text. getAppConfig sends the
     * same kind of map but parses AppConfigBean.
     */
    @POST("api/v2_Service/GetAppConfig")
    Observable<Result<String>> reportDeviceInfo(@Body Map<String, String> params);

    /**
     * Only method for v2_Users/GetAgentDynamicLogin. Its reply is read as DynamicLoginData, like
     * the other login calls.
     */
    @POST("v2_Users/GetAgentDynamicLogin")
    Observable<Result<BaseBean<DynamicLoginData>>> getAgentDynamicLogin(@Body Map<String, String> params);

    /**
     * Only method for v2_Users/JGLogin. It takes Object values and reads DynamicLoginData.
     */
    @POST("v2_Users/JGLogin")
    Observable<Result<BaseBean<DynamicLoginData>>> loginWithJiguang(@Body Map<String, Object> params);

    /**
     * The path "." is resolved against the base URL by standard relative-reference rules, so the
     * request goes to the base URL's own directory; a base ending in /api/ stays /api/.
     */
    @POST(".")
    Observable<Result<String>> getExamPaper(@Body String body);

    /**
     * Only method for PaperHistory/GetPaperScore; it posts a string body and returns the reply as
     * text.
     */
    @POST("PaperHistory/GetPaperScore")
    Observable<Result<String>> getPaperScore(@Body String body);

    @GET("TimeNode/GetTimeNodes")
    Observable<Result<String>> getUserStudyHistory(@Query("ClassHoursId") String classHoursId, @Query("username") String userName);

    /**
     * GET on PayVivo/CreateVivoOrder.aspx with ordernumber and payfor as query parameters, the
     * same request as createVivoOrder.
     */
    @GET("PayVivo/CreateVivoOrder.aspx")
    Observable<Result<VivoPayBean>> getVivoPay(@Query("ordernumber") String orderNumber, @Query("payfor") String payFor);

    /**
     * GET on PayOppo/CreateOppoOrder.aspx with the same two query parameters as the Vivo call,
     * parsed into OPPPayReceiveBean, as createOppoOrder does.
     */
    @GET("PayOppo/CreateOppoOrder.aspx")
    Observable<Result<OPPPayReceiveBean>> getOppPay(@Query("ordernumber") String orderNumber, @Query("payfor") String payFor);

    /**
     * Only method for common/verifyCode. It is read as a raw BaseBean, so the caller inspects only
     * the envelope.
     */
    @POST("common/verifyCode")
    Observable<Result<BaseBean>> verifyCode(@Body Map<String, Object> params);

    /**
     * Only method for v2_ClassHours/CheckClassHoursChaper; the payload inside the BaseBean is a
     * single Boolean.
     */
    @POST("v2_ClassHours/CheckClassHoursChaper")
    Observable<Result<BaseBean<Boolean>>> checkClassHoursChaper(@Body Map<String, Object> params);

    /**
     * Posts a string body to v2_ClassHours/GetPlayClassHour and returns text. getClassHourById
     * reads typed ZJKPlayClassHourData from GetClassHoursById instead.
     */
    @POST("v2_ClassHours/GetPlayClassHour")
    Observable<Result<String>> getPlayClassHour(@Body String body);

    /**
     * GET on STExams/GetProtocolHTML with SysClassId and id as query parameters, the same request
     * as getProtocolHtml. getProtocolHtmlQuery takes these from a map instead.
     */
    @GET("STExams/GetProtocolHTML")
    Observable<Result<RegisterProtocolBean>> getServiceProtocol(@Query("SysClassId") String classId, @Query("id") String id);

    @GET
    Observable<Result<String>> getCourseProducts(@Url String url);
}
