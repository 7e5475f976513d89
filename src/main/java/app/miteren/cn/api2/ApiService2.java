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

import rx.g_2;

public interface ApiService2 {
    

    /**
     * 获取ClassHoursCart
     */
    @GET("ZhangJieKeService/GetClassHoursCart")
    g_2<Result<String>> getClassHoursCart(@QueryMap Map<String, String> map);

    /**
     * 获取获取题库GetCategoryGroupCount
     */
    @POST("QuestionAnalysis/GetCategoryGroupCount")
    g_2<Result<String>> getQuestionCategoryGroupCount(@Body String questionCategoryGroupCount);

    /**
     * 获取Rencently
     */
    @POST("QuestionAnalysis/GetRecently")
    g_2<Result<String>> getRecentQuestions(@Body String recentQuestions);

    /**
     * 获取AppRelatedConfiguration
     */
    @FormUrlEncoded
    @POST("Course/GetAPPRelatedConfiguration")
    g_2<Result<String>> getAppRelatedConfiguration(@FieldMap Map<String, String> map);

    /**
     * 获取Approve
     */
    @POST("Approve/Approve")
    g_2<Result<String>> approve(@Body String approve);

    /**
     * 获取StudyAd
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    g_2<Result<StudyADBean>> getStudyAd(@FieldMap Map<String, String> map);

    /**
     * 获取QuestionAnalysisList
     */
    @POST("QuestionAnalysis/GetList")
    g_2<Result<String>> getQuestionAnalysisList(@Body String questionAnalysisList);

    /**
     * 获取JFTaskFinish
     */
    @GET("JF/JFTaskFinish")
    g_2<Result<String>> finishJfTask(@QueryMap Map<String, String> map);

    /**
     * 获取VideoAnalysis
     */
    @POST("QuestionHistory/DealVideoAnalysis")
    g_2<Result<String>> dealVideoAnalysis(@Body String dealVideoAnalysis);

    /**
     * 获取KnowledgeCatalog
     */
    @FormUrlEncoded
    @POST("STExams/GetKnowledgeCatalog")
    g_2<Result<String>> getKnowledgeCatalog(@FieldMap Map<String, String> map);

    /**
     * 获取InsertUserContactsData
     */
    @POST("User/InsertUserContactsData")
    g_2<Result<String>> insertUserContacts(@Body String insertUserContacts);

    /**
     * 获取KnowledgeChidrenCatalog
     */
    @FormUrlEncoded
    @POST("STExams/GetKnowledgeChidrenCatalog")
    g_2<Result<String>> getKnowledgeChildrenCatalog(@FieldMap Map<String, String> map);

    /**
     * 获取LiveActivity
     */
    @GET("LiveActivity.ashx")
    g_2<Result<String>> getLiveActivity(@QueryMap Map<String, String> map);

    /**
     * 获取AppConfig
     */
    @POST("api/v2_Service/GetAppConfig")
    g_2<Result<AppConfigBean>> getAppConfig(@Body Map<String, String> map);

    /**
     * 获取AppVersion
     */
    @GET("service/GetAppVersion")
    g_2<Result<String>> getAppVersion(@QueryMap Map<String, String> map);

    /**
     * 获取VisitorLogin
     */
    @POST("v2_Users/VisitorLogin")
    g_2<Result<BaseBean<DynamicLoginData>>> visitorLogin(@Body Map<String, String> map);

    /**
     * Posts to v2_Users/MobileLogin with the same parameter and return types as
     * mobileLoginWithCode, so both build identical requests. The body is a Map<String, Object>, so
     * its values go to the body converter as they are. A number or boolean stays non-string in the
     * serialized body, unlike the Map<String, String> bodies used by login and visitorLogin. The
     * reply is read as BaseBean<DynamicLoginData>, the same envelope the other login calls in this
     * interface use.
     */
    @POST("v2_Users/MobileLogin")
    g_2<Result<BaseBean<DynamicLoginData>>> mobileLogin(@Body Map<String, Object> map);

    /**
     * 获取StudyAd
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    g_2<Result<String>> getStudyAdByFields(@FieldMap Map<String, String> map);

    /**
     * 获取ShareConfig
     */
    @GET("service/GetShareConfig")
    g_2<Result<BaseBean<List<ShareBean>>>> getShareConfig(@QueryMap Map<String, String> map);

    /**
     * 获取IsConcernExam
     */
    @FormUrlEncoded
    @POST("SysClass/CheckIsConcernExam")
    g_2<Result<String>> checkIsConcernExam(@FieldMap Map<String, String> map);

    /**
     * 获取ConcernExam
     */
    @FormUrlEncoded
    @POST("SysClass/ConcernExam")
    g_2<Result<String>> concernExam(@FieldMap Map<String, String> map);

    /**
     * 获取UserConcernExam
     */
    @FormUrlEncoded
    @POST("SysClass/GetUserConcernExam")
    g_2<Result<String>> getUserConcernExam(@FieldMap Map<String, String> map);

    /**
     * 获取UsersInfo
     */
    @POST("v2_Users/UpdateUsersInfo")
    g_2<Result<String>> updateUsersInfo(@Body Map<String, String> map);

    /**
     * 获取ShowUserPayMethod
     */
    @FormUrlEncoded
    @POST("STExams/GetOrderPayFunc")
    g_2<Result<ShowUserPayMethodBean>> getUserPayMethods(@FieldMap Map<String, String> params);

    /**
     * 获取OldUserSelect
     */
    @FormUrlEncoded
    @POST("user.ashx")
    g_2<Result<OldUserSelectBean>> getOldUserSelect(@FieldMap Map<String, String> params);

    /**
     * 获取LivingInfo
     */
    @GET("LiveActivity.ashx")
    g_2<Result<LivingInfo>> getLivingInfo(@QueryMap Map<String, String> params);

    /**
     * 获取LiveAppointment
     */
    @FormUrlEncoded
    @POST("LiveActivityAppointment.ashx")
    g_2<Result<AppointmentInfo>> submitLiveAppointment(@FieldMap Map<String, String> params);

    /**
     * 获取LiveAppointment
     */
    @POST("v2_Live/Appointment")
    g_2<Result<BaseBean<AppointmentInfoNew>>> liveAppointment(@Body Map<String, String> params);

    /**
     * 获取CalendarJumpUrl
     */
    @POST("url/getCalendarJumpUrl")
    g_2<Result<BaseBean<String>>> getCalendarJumpUrl(@Body Map<String, String> params);

    /**
     * 获取LivePraiseCount
     */
    @POST("v2_Live/GetPraiseCount")
    g_2<Result<BaseBean<Integer>>> getLivePraiseCount(@Body Map<String, String> params);
    
    /**
     * 获取CartBuy
     */
    @GET("cart.ashx")
    g_2<Result<CartBuyBean>> getCartBuy(@QueryMap Map<String, String> params);

    /**
     * 获取SingleGoods
     */
    @GET("cart.ashx")
    g_2<Result<ClearSingleGoodsBean>> clearSingleGoods(@QueryMap Map<String, String> params);

    /**
     * 获取JpushTags
     */
    @POST("common/getJpushTags")
    g_2<Result<String>> getJpushTags();

    /**
     * 获取BuyProducts
     */
    @POST("Course/BuyProducts")
    g_2<Result<BuyProductsBean>> buyProducts(@Body BuyProductsInfo info);

    /**
     * 获取ChapterSectionCommentsSummary
     */
    @POST("Comment/GetChapterSectionCommentsSummary")
    g_2<Result<EstimateStarDataBean>> getChapterSectionCommentsSummary(@Body EstimateCourseCommBean commBean);

    /**
     * 获取EverydayTestQuestions
     */
    @POST("EverydayTest/GetQuestions")
    g_2<Result<GetExeciseAllTest>> getEverydayTestQuestions(@Body EveryGetQuestion question);

    /**
     * 获取EverydayTestPage
     */
    @POST("EverydayTest/GetPage")
    g_2<Result<GetEveryDayInfo>> getEverydayTestPage(@Body EveryPage page);

    /**
     * 获取TestPaperProducts
     */
    @POST("TestPaper/ProductsBuy")
    g_2<Result<EstimateBuyBean>> buyTestPaperProducts(@Body FrequencyPurchaseBean frequencyPurchaseBean);

    /**
     * 获取LastDetail
     */
    @POST("PaperHistory/GetLastDetail")
    g_2<Result<GetLastDetail>> getLastPaperDetail(@Body GetLastDetailAndSubmit detailAndSubmit);

    /**
     * 获取InertUserZone
     */
    @POST("ApplyArea/InsertOrUpdate")
    g_2<Result<Object>> insertOrUpdateApplyArea(@Body InsertUserZoneBean insertUserZoneBeanList);

    /**
     * 获取获取学习组排行
     */
    @POST("v2_Ranking/GetStudyGroupList")
    g_2<Result<BaseBean<RankingListBean>>> getStudyGroupRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * 获取微小程
     */
    @POST("v2_App/GetShare")
    g_2<Result<BaseBean<WXXiaoCXBean>>> getShareMiniProgram(@Body ShareMiniProgramData info);

    /**
     * 获取TestCountAddOne
     */
    @POST("TestPaper/TestCountAddOne")
    g_2<Result<GetPaperRuleQuestionsInfo>> increaseTestCount(@Body TestDetailInfoBean testDetailInfoBean);

    /**
     * 获取ChapterSection
     */
    @POST("Question/GetsRandomByChapterOrSection")
    g_2<Result<GetExeciseAllTest>> getRandomQuestionsByChapter(@Body TestPointDetailBean bean);

    /**
     * 获取UserProtocol
     */
    @POST("Protocol/UserProtocol")
    g_2<Result<String>> submitUserProtocol(@Body UserSignProtocolSubmitBean bean);

    /**
     * 获取UnlockHistory
     */
    @POST("UnlockHistory/Insert")
    g_2<Result<String>> insertUnlockHistory(@Body String unlockHistory);

    /**
     * 获取TimeNodes
     */
    @GET("TimeNode/GetTimeNodes")
    g_2<Result<String>> getTimeNodes(@Query("ClassHoursId") String classHoursId, @Query("username") String userId);

    /**
     * 获取ThirdInfo
     */
    @FormUrlEncoded
    @POST("third.ashx")
    g_2<Result<Third3rdBean>> getThirdPartyInfo(@FieldMap Map<String, String> map);

    /**
     * 获取HuaweiPayParameter
     */
    @GET("zhuntiku/GetHuaweiPayParameter.aspx")
    g_2<Result<HuaWeiPayBean>> getHuaweiPayParameter(@QueryMap Map<String, String> pars);

    /**
     * 获取微信支付参数
     */
    @GET("zhuntiku/WeiXinGetPara.aspx")
    g_2<Result<WeixinPayBean>> getWeixinPayParameter(@QueryMap Map<String, String> pars);

    /**
     * 获取AllInfo
     */
    @FormUrlEncoded
    @POST("user.ashx")
    g_2<Result<UserAllInfoBean>> getUserAllInfo(@FieldMap Map<String, String> logPras);

    /**
     * 获取ClassHoursBuy
     */
    @GET("ZhangJieKeService/GetClassHoursBuy")
    g_2<Result<EstimateBuyBean>> getClassHoursBuy(@QueryMap Map<String, String> map);

    /**
     * 获取ClassHoursOrder
     */
    @GET("ZhangJieKeService/GetOrder")
    g_2<Result<EstimateOrderBean>> getClassHoursOrder(@QueryMap Map<String, Object> buyMap);

    /**
     * 获取登录
     */
    @POST("v2_Users/Login")
    g_2<Result<BaseBean<DynamicLoginData>>> login(@Body Map<String, String> map);

    /**
     * 获取MobileCode
     */
    @POST("v2_Users/GetMobileCode")
    g_2<Result<BaseBean<GraphicVerificationCodeData>>> getMobileCode(@Body Map<String, Object> map);

    /**
     * 获取MobileLogin
     */
    @POST("v2_Users/MobileLogin")
    g_2<Result<BaseBean<DynamicLoginData>>> mobileLoginWithCode(@Body Map<String, Object> map);

    /**
     * 获取Third
     */
    @POST("v2_Third/Login")
    g_2<Result<BaseBean<DynamicLoginData>>> thirdPartyLogin(@Body Map<String, String> map);

    /**
     * 获取Third
     */
    @POST("v2_Third/Bind")
    g_2<Result<BaseBean<DynamicLoginData>>> bindThirdParty(@Body Map<String, Object> map);

    /**
     * 获取Third
     */
    @POST("v2_Third/UnBind")
    g_2<Result<AppointmentInfo>> unbindThirdParty(@Body Map<String, String> map);

    @POST("")
    g_2<Result<BaseBean<DynamicLoginData>>> loginRaw(Map<String, Object> map);

    /**
     * 获取ClassHoursTree
     */
    @POST("v2_ClassHours/GetClassHoursTree")
    g_2<Result<BaseBean<List<ZJKClassHoursData>>>> getClassHoursTree(@Body Map<String, String> map);

    /**
     * 获取ClassHoursStatistics
     */
    @POST("v2_ClassHours/GetClassHoursStatistics")
    g_2<Result<BaseBean<ClassHoursStatisticsData>>> getClassHoursStatistics(@Body Map<String, String> map);

    /**
     * 获取ClassHoursUsers
     */
    @POST("v2_ClassHours/GetClassHoursUser")
    g_2<Result<BaseBean<ZJKRecevierData>>> getClassHoursUsers(@Body Map<String, Object> map);

    /**
     * 获取LectureNotesStatistics
     */
    @POST("v2_ClassHours/GetLectureNotesStatistics")
    g_2<Result<BaseBean<ClassHoursStatisticsData>>> getLectureNotesStatistics(@Body Map<String, String> map);

    /**
     * 获取LectureNotesUsers
     */
    @POST("v2_ClassHours/GetLectureNotesUser")
    g_2<Result<BaseBean<ZJKRecevierData>>> getLectureNotesUsers(@Body Map<String, Object> map);

    /**
     * 获取ClassHourById
     */
    @POST("v2_ClassHours/GetClassHoursById")
    g_2<Result<BaseBean<ZJKPlayClassHourData>>> getClassHourById(@Body Map<String, String> map);

    /**
     * 获取RelevantCourses
     */
    @POST("v2_ClassHours/GetRelevantCourses")
    g_2<Result<BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>>> getRelevantCourses(@Body Map<String, String> map);

    /**
     * 获取LastStudy
     */
    @POST("v2_ClassHours/GetLastStudy")
    g_2<Result<BaseBean<ZJKStudyHistoryData>>> getLastStudyHistory(@Body Map<String, Object> map);

    /**
     * 获取MockInfo
     */
    @POST("mockTest/mockInfo")
    g_2<Result<BaseBean<MockInfoBean>>> getMockInfo(@Body Map<String, String> bodyMap);

    /**
     * 获取SignUp
     */
    @POST("mockTest/signUp")
    g_2<Result<BaseBean>> signUpMockTest(@Body Map<String, String> bodyMap);

    /**
     * 获取MockTestTime
     */
    @POST("mockTest/toMockTestTime")
    g_2<Result<BaseBean<String>>> getMockTestTime(@Body Map<String, String> bodyMap);

    /**
     * 获取MockTestResult
     */
    @POST("mockTest/myMockTestResult")
    g_2<Result<BaseBean<MockMineBean>>> getMyMockTestResult(@Body Map<String, String> bodyMap);

    /**
     * 获取ProductsInfo
     */
    @POST("mockTest/getProductsInfo")
    g_2<Result<BaseBean<MockProductDetailBean>>> getMockProductInfo(@Body Map<String, String> bodyMap);

    /**
     * 获取添加UserEveryDayTestInfo
     */
    @POST("everydayTestRank/addUserEveryDayTestInfo")
    g_2<Result<BaseBean<EveryDayExeciseRankBean>>> addEverydayExerciseRank(@Body Map<String, Object> bodyMap);

    /**
     * 获取OrderBase
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    g_2<Result<UserCommitOrderBean>> createOrder(@FieldMap Map<String, String> map);

    /**
     * 获取ProductsProtocol
     */
    @POST("Protocol/GetProductsProtocol")
    g_2<Result<UserSignResultBean>> getProductsProtocol(@Body Map<String, String> map);

    /**
     * 获取Share
     */
    @POST("v2_App/GetShare")
    g_2<Result<BaseBean<WXXiaoCXBean>>> getShareInfo(@Body Map<String, String> map);

    /**
     * 获取AppointOrder
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    g_2<Result<AppointmentInfo>> createAppointmentOrder(@FieldMap Map<String, String> map);

    /**
     * 获取课程CheckPower
     */
    @FormUrlEncoded
    @POST("course/CheckHasPower")
    g_2<Result<CourseLiveBuyBean>> checkCoursePower(@FieldMap Map<String, String> map);

    /**
     * 获取课程Index
     */
    @GET("course/Index")
    g_2<Result<CourseAllBean>> getCourseIndex(@QueryMap Map<String, String> params);

    /**
     * 获取StudyAdConfig
     */
    @FormUrlEncoded
    @POST("ad.ashx")
    g_2<Result<StudyADBean>> getStudyAdConfig(@FieldMap Map<String, String> params);

    /**
     * 获取CartMessage
     */
    @GET("cart.ashx")
    g_2<Result<CartMessBean>> getCartMessage(@QueryMap Map<String, String> params);
    
    /**
     * 获取LivingActivity
     */
    @GET("LiveActivity.ashx")
    g_2<Result<LivingInfo>> getLivingActivity(@QueryMap Map<String, String> params);
    
    /**
     * 获取Grasp
     */
    @POST("ZhangJieKeService/GetGrasp")
    g_2<Result<HandouBean>> getGrasp(@Body Map<String, String> params);

    /**
     * 获取UpdateGrasp
     */
    @GET("ZhangJieKeService/UpdateGrasp")
    g_2<Result<CartMessBean>> updateGrasp(@QueryMap Map<String, String> params);

    /**
     * 获取ActivityAppointment
     */
    @FormUrlEncoded
    @POST("Course/ActivityAppointment")
    g_2<Result<CartStatusBean>> activityAppointment(@FieldMap Map<String, String> map);

    /**
     * 获取Subjects
     */
    @GET("Category/GetSubjects")
    g_2<Result<NewSubjectGetBean>> getSubjects(@QueryMap Map<String, String> params);

    /**
     * 获取ZhenHomePage
     */
    @FormUrlEncoded
    @POST("MatrixAPP/ZIndex")
    g_2<Result<ZhenMainHomePageBean>> getZhenHomePage(@FieldMap Map<String, String> map);

    /**
     * 获取ZhenStudy
     */
    @POST("MatrixAPP/ZStudy")
    g_2<Result<ZhenMainStudyZhangJieBean>> getZhenStudy(@Body Map<String, String> map);

    /**
     * 获取ZhenLastStudy
     */
    @POST("MatrixAPP/ZLastStudy")
    g_2<Result<ZhenZhangjieLastStudyBean>> getZhenLastStudy(@Body Map<String, String> map);
    
    /**
     * 获取Areas
     */
    @FormUrlEncoded
    @POST("SysArea/GetAreas")
    g_2<Result<ZoneDataBean>> getAreas(@FieldMap Map<String, String> params);

    /**
     * 获取检查支付Success
     */
    @FormUrlEncoded
    @POST("order.ashx")
    g_2<Result<IsPaySuccessBean>> checkPaySuccess(@FieldMap Map<String, String> params);

    /**
     * 获取新的XLive
     */
    @POST("MatrixAPP/XLive")
    g_2<Result<CLiveNewBean>> getXLive(@Body Map<String, String> map);

    /**
     * 获取新的SLive
     */
    @POST("MatrixAPP/SLive")
    g_2<Result<LiveZNewBean>> getSLive(@Body Map<String, String> map);

    /**
     * 获取AQLive
     */
    @POST("MatrixAPP/AQLive")
    g_2<Result<LiveAQNewBean>> getAQLive(@Body Map<String, String> map);

    /**
     * 获取新的Index
     */
    @POST("MatrixAPP/SZhangjiekeIndex")
    g_2<Result<SZhangjiekeIndexBean>> getSZhangjieIndex(@Body Map<String, String> map);

    /**
     * 获取SClasshourDestory
     */
    @POST("MatrixAPP/SClasshourDestory")
    g_2<Result<ChapterBreakBean>> destroySClasshour(@Body Map<String, String> map);

    /**
     * 获取新的SClasshour
     */
    @POST("MatrixAPP/SClasshourList")
    g_2<Result<ChapterDetailBean>> getSClasshourList(@Body Map<String, String> map);
    
    /**
     * 获取用户基本信息
     */
    @GET("user.ashx")
    g_2<Result<BaseBean>> getUserBase(@QueryMap Map<String, String> params);
    
    /**
     * 获取Base模块Push
     */
    @FormUrlEncoded
    @POST("v2_Order/GetLocalPush")
    g_2<Result<BaseBean<BaseModulePushBean>>> getLocalPush(@FieldMap Map<String, Object> params);

    /**
     * 获取RelevantCourses
     */
    @POST("v2_ClassHours/GetRelevantCourses")
    g_2<Result<BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>>> getRelevantCourseList();

    /**
     * 获取PageChapterSectionComments
     */
    @POST("Comment/GetPageChapterSectionComments")
    g_2<Result<EstimateCommentBean>> getPageChapterSectionComments(@Body EstimateCourseCommBean estimateCourseCommBean);

    /**
     * 获取TestPaperDealList
     */
    @POST("TestPaper/BuyDeal")
    g_2<Result<EstimateOrderBean>> buyDeal(@Body FrequencyPurchaseBean frequencyPurchaseBean);

    /**
     * 获取获取学习个人排行
     */
    @POST("v2_Ranking/GetStudyPersonalList")
    g_2<Result<BaseBean<RankingListBean>>> getStudyPersonalRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * 获取GetPaperRuleQuestionsInfo
     */
    @POST("TestPaper/GetPaperRuleQuestions")
    g_2<Result<GetPaperRuleQuestionsInfo>> getPaperRuleQuestions(@Body TestDetailInfoBean testDetailInfoBean);

    /**
     * 获取签署的ProtocolResult
     */
    @POST("Protocol/GetProductsProtocol")
    g_2<Result<UserSignResultBean>> getProductsProtocolResult(@Body UserSignProtocolSubmitBean submitBean);

    /**
     * 获取Delete
     */
    @POST("Concern/Delete")
    g_2<Result<String>> deleteConcern(@Body String questionAnalysisList);

    /**
     * 获取VivoPayBean
     */
    @GET("PayVivo/CreateVivoOrder.aspx")
    g_2<Result<VivoPayBean>> createVivoOrder(@Query("ordernumber") String orderNumber, @Query("payfor") String payFor);

    @FormUrlEncoded
    @POST("user.ashx")
    g_2<Result<String>> postUserAction(@FieldMap Map<String, String> map);

    /**
     * 获取UserEveryDayTestRank
     */
    @POST("everydayTestRank/getUserEveryDayTestRank")
    g_2<Result<BaseBean<EveryDayExeciseRankBean>>> getUserEverydayRank(@Body Map<String, String> bodyMap);

    /**
     * 获取消息Pop提示
     */
    @POST("mine/tipMsgPop")
    g_2<Result<BaseBean<TipsBean>>> getMinePopTips(@Body Map<String, String> bodyMap);

    /**
     * 获取TAOCAN列表
     */
    @POST("products/taocanList")
    g_2<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getTaocanList(@Body Map<String, String> bodyMap);

    /**
     * 获取产品列表
     */
    @POST("products/productsList")
    g_2<Result<BaseBean<CourseSingleSKUListBean>>> getProductsList(@Body Map<String, Object> bodyMap);

    /**
     * 获取PreOrderDirectly
     */
    @POST("order/preOrderDirectly")
    g_2<Result<BaseBean<SureOrderFiveBean>>> preOrderDirectly(@Body Map<String, Object> bodyMap);

    /**
     * 获取邮费
     */
    @POST("order/getCreateExpress")
    g_2<Result<BaseBean<SureOrderPriceBean>>> getCreateExpress(@Body Map<String, Object> bodyMap);

    /**
     * 获取优惠券列表
     */
    @POST("yhq/getYhqList")
    g_2<Result<BaseBean<List<CouponInfoBean>>>> getCouponList(@Body Map<String, Object> bodyMap);

    /**
     * 获取领取CouponBean
     */
    @POST("yhq/receiveYhq")
    g_2<Result<BaseBean>> receiveCoupon(@Body Map<String, Object> bodyMap);

    /**
     * 获取PayList
     */
    @GET("zhuntiku/GetPayList.aspx")
    g_2<Result<BaseBean<List<PayStyleBean>>>> getPayList(@QueryMap Map<String, String> bodyMap);

    /**
     * 获取PayList
     */
    @GET("mofangPay/GetPayList.aspx")
    g_2<Result<BaseBean<List<PayStyleBean>>>> getMofangPayList(@QueryMap Map<String, String> bodyMap);

    /**
     * 注销账号
     */
    @POST("user/cancellationAccount")
    g_2<Result<BaseBean>> cancelAccount(@Body Map<String, Object> bodyMap);

    /**
     * 获取ProductsDeal
     */
    @POST("deal/productsDeal")
    g_2<Result<BaseBean<XieYiBean>>> getProductsDeal(@Body Map<String, Object> bodyMap);

    /**
     * 获取SignProductsDeal
     */
    @POST("deal/signProductsDeal")
    g_2<Result<BaseBean<String>>> signProductsDeal(@Body Map<String, Object> bodyMap);

    /**
     * 获取InfoBean
     */
    @POST("user/updateUserInfo")
    g_2<Result<BaseBean>> updateUserInfo(@Body Map<String, String> bodyMap);

    /**
     * 获取486InfoBean
     */
    @POST("user/updateUserInfoV486")
    g_2<Result<BaseBean<UserInfoBean486>>> updateUserInfoV486(@Body Map<String, String> bodyMap);

    /**
     * 获取Sms
     */
    @POST("common/sendSms")
    g_2<Result<BaseBean>> sendSms(@Body Map<String, Object> bodyMap);

    /**
     * 获取ClassPathInfo
     */
    @POST("sys/sysClassPathInfo")
    g_2<Result<BaseBean<List<ExamAndSubjectBean>>>> getSysClassPathInfo(@Body Map<String, Object> bodyMap);

    /**
     * 获取ClassSubItem
     */
    @POST("sys/sysClassSubItem")
    g_2<Result<BaseBean<ExamAndSubjectBean>>> getSysClassSubItem(@Body Map<String, Object> bodyMap);

    /**
     * 获取插入AdHistory
     */
    @POST("v2_PangolinAd/InsertAeeAdHistory")
    g_2<Result<BaseBean<Boolean>>> insertAdHistory(@Body Map<String, Object> bodyMap);

    /**
     * 获取个人主页信息
     */
    @POST("JFA/OtherPage")
    g_2<Result<BaseBean<PersonalBean>>> getOtherPersonalPage(@Body Map<String, Object> bodyMap);

    /**
     * 获取ConcernedList
     */
    @POST("JFA/ConcernedList")
    g_2<Result<BaseBean<List<CareAndFansBean>>>> getConcernedList(@Body Map<String, Object> bodyMap);

    /**
     * 获取可能认识
     */
    @POST("JFA/Acquaintance")
    g_2<Result<BaseBean<CareAndFansListBean>>> getAcquaintance(@Body Map<String, Object> bodyMap);

    /**
     * 获取HandleUserFanc
     */
    @POST("JFA/HandleUserFanc")
    g_2<Result<BaseBean<Object>>> handleUserFans(@Body Map<String, Object> bodyMap);

    /**
     * 获取Privacy
     */
    @POST("JFA/Privacy")
    g_2<Result<BaseBean<Object>>> updatePrivacy(@Body Map<String, Object> bodyMap);

    /**
     * 获取JFTaskFinishData
     */
    @POST("JFA/JFTaskFinish")
    g_2<Result<BaseBean>> finishJfTaskPost(@Body Map<String, Object> bodyMap);

    /**
     * 获取InitEducation
     */
    @POST("v2_Users/GetInitEducation")
    g_2<Result<String>> getInitEducation();

    /**
     * 获取获取公司排行
     */
    @POST("v2_Ranking/GetStudyCompanyList")
    g_2<Result<BaseBean<RankingListBean>>> getStudyCompanyRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * Posts a caller-built String as the whole request body to Concern/Insert. The parameter name
     * is shared with many unrelated String-body methods here and says nothing about the payload's
     * content. How the String is written to the wire depends on the body converter chosen when the
     * Retrofit instance is built. This call pairs with deleteConcern (Concern/Delete) and
     * getConcern (Concern/Get), which take the same kind of String body. The raw String reply is
     * left to the caller to interpret.
     */
    @POST("Concern/Insert")
    g_2<Result<String>> insertConcern(@Body String questionAnalysisList);

    /**
     * 获取OppoOrder
     */
    @GET("PayOppo/CreateOppoOrder.aspx")
    g_2<Result<OPPPayReceiveBean>> createOppoOrder(@Query("ordernumber") String orderNumber, @Query("payfor") String payFor);

    /**
     * 获取JPushTags
     */
    @FormUrlEncoded
    @POST("app/JPushTags.ashx")
    g_2<Result<String>> submitJPushTags(@FieldMap Map<String, String> params);

    /**
     * 获取InitEducationDegrees
     */
    @POST("v2_Users/GetInitEducation")
    g_2<Result<BaseBean<List<UserDegreeBean.Data.Degrees>>>> getInitEducationDegrees();

    /**
     * 获取FollowList
     */
    @POST("v2_Ranking/GetFollowList")
    g_2<Result<BaseBean<RankingListBean>>> getFollowRanking(@Body RankingParamsBean rankingParamsBean);

    /**
     * Reads from Concern/Get with a String body, in the same style as insertConcern and
     * deleteConcern. The reply comes back unparsed as a String. Any structure in it is decoded by
     * the caller, not by a converter type declared here.
     */
    @POST("Concern/Get")
    g_2<Result<String>> getConcern(@Body String questionAnalysisList);

    /**
     * 获取注册ProtocolHtml
     */
    @GET("STExams/GetProtocolHTML")
    g_2<Result<RegisterProtocolBean>> getProtocolHtml(@Query("SysClassId") String classId, @Query("id") String id);

    /**
     * 获取UserData
     */
    @GET("user.ashx")
    g_2<Result<String>> getUserData(@QueryMap Map<String, String> pars);

    /**
     * 获取新的LiveList
     */
    @POST("v2_Live/GetLiveList")
    g_2<Result<LiveNewBean>> getLiveList();

    /**
     * 获取获取学习组排行Member列表
     */
    @POST("v2_Ranking/GetStudyGroupMemberList")
    g_2<Result<BaseBean<RankingGroupInnerInfoBean>>> getStudyGroupMembers(@Body RankingParamsBean rankingParamsBean);

    /**
     * Third declaration of Protocol/GetProductsProtocol. getProductsProtocol sends a Map and
     * getProductsProtocolResult sends a UserSignProtocolSubmitBean, and both parse the reply into
     * UserSignResultBean. This variant takes a pre-serialized String body and returns the reply
     * text unparsed. Changing the endpoint path therefore means updating all three methods
     * together.
     */
    @POST("Protocol/GetProductsProtocol")
    g_2<Result<String>> getProductsProtocolString(@Body String userStudyProtocol);

    /**
     * 获取UserData
     */
    @GET("user.ashx")
    g_2<Result<String>> fetchUserData(@QueryMap Map<String, String> pars);

    /**
     * 获取新的LiveListToIndex
     */
    @POST("v2_Live/GetLiveListToIndex")
    g_2<Result<LiveNewBean>> getLiveListForIndex();

    /**
     * 获取UpdateParam
     */
    @POST("v2_Ranking/UpdateParam")
    g_2<Result<BaseBean<String>>> updateRankingParam(@Body RankingParamsBean bean);

    /**
     * 获取UpGrades
     */
    @POST("SysClassEstimate/GetUpGrades")
    g_2<Result<String>> getUpGrades(@Body String questionAnalysisList);

    /**
     * 获取用户数据
     */
    @GET("user.ashx")
    g_2<Result<String>> loadUserData(@QueryMap Map<String, String> params);

    /**
     * 获取ExamConfig
     */
    @POST("api/v2_Service/GetExamConfig")
    g_2<Result<BaseBean<ExamModuleListData>>> getExamConfig();

    /**
     * 获取Group
     */
    @POST("v2_Ranking/GroupSignOut")
    g_2<Result<BaseBean<String>>> signOutGroup(@Body RankingParamsBean rankingParamsBean);

    @POST("Course/ProductsCarts")
    g_2<Result<String>> getProductsCarts(@Body String questionAnalysisList);

    /**
     * 获取注册ProtocolHtml
     */
    @GET("STExams/GetProtocolHTML")
    g_2<Result<RegisterProtocolBean>> getProtocolHtmlQuery(@QueryMap Map<String, String> params);

    /**
     * 获取MessageBody
     */
    @POST("v2_Message/GetMessage")
    g_2<Result<BaseBean<ExamTopMessageData>>> getMessage();

    /**
     * 获取SendJifen
     */
    @POST("v2_Ranking/SendJifen")
    g_2<Result<BaseBean<String>>> sendJifen(@Body RankingParamsBean rankingParamsBean);

    /**
     * 获取AppUserState
     */
    @POST("AppUserState/GetAppUserState")
    g_2<Result<String>> getAppUserState(@Body String questionAnalysisList);

    /**
     * 获取用户数据
     */
    @GET("user.ashx")
    g_2<Result<String>> queryUserData(@QueryMap Map<String, String> params);

    /**
     * 获取ComplaintUrl
     */
    @POST("url/getComplaintUrl")
    g_2<Result<BaseBean<String>>> getComplaintUrl();

    /**
     * 获取UpdateUserQuestionHistory
     */
    @POST("QuestionHistory/UpdateUserQuestionHistory")
    g_2<Result<String>> updateUserQuestionHistory(@Body String userQuestionHistory);

    /**
     * 获取UserInfo
     */
    @FormUrlEncoded
    @POST("user.ashx")
    g_2<Result<String>> submitUserInfo(@FieldMap Map<String, String> params);

    /**
     * 获取ActivityState
     */
    @GET("v2_Activity/GetActivityState")
    g_2<Result<StudyADBean>> getActivityState();
    
    /**
     * 获取UserCollect
     */
    @POST("UserCollect/Get")
    g_2<Result<String>> getUserCollect(@Body String questionAnalysisList);

    /**
     * 获取ClassHours
     */
    @GET("ZhangJieKeService/GetClassHours")
    g_2<Result<String>> getClassHours(@QueryMap Map<String, String> params);

    /**
     * 获取ExamTime
     */
    @POST("index/getExamTime")
    g_2<Result<BaseBean<ExamCountDownAndScoreBean>>> getExamTime();

    /**
     * 获取DeleteUserCollect
     */
    @POST("UserCollect/Delete")
    g_2<Result<String>> deleteUserCollect(@Body String collectId);

    /**
     * 获取UpdateClassHoursHistory
     */
    @GET("ZhangJieKeService/UpdateClassHoursHistory")
    g_2<Result<String>> updateClassHoursHistory(@QueryMap Map<String, String> params);

    /**
     * 获取DailyAttendance
     */
    @POST("everydayTestNew/getDailyAttendance")
    g_2<Result<BaseBean<EveryDayClockDayBean>>> getDailyAttendance();

    /**
     * 获取插入UserCollect
     */
    @POST("UserCollect/Insert")
    g_2<Result<String>> insertUserCollect(@Body String appoint);

    /**
     * 获取乐视PlayInfo
     */
    @FormUrlEncoded
    @POST("letv.ashx")
    g_2<Result<String>> getLetvPlayInfo(@FieldMap Map<String, String> params);

    /**
     * 获取ProductsTypeTabs
     */
    @POST("products/productsTypeTAB")
    g_2<Result<BaseBean<List<CourseFiveProductTypeBean>>>> getProductsTypeTabs();

    /**
     * 获取PaperUpdate
     */
    @POST("PaperHistory/Update")
    g_2<Result<String>> updatePaperHistory(@Body String appoint);

    /**
     * 获取PlayConfig
     */
    @FormUrlEncoded
    @POST("v2_Live_Video/GetPlayConfig")
    g_2<Result<String>> getPlayConfig(@FieldMap Map<String, String> map);

    /**
     * 获取RecommendProductsList
     */
    @POST("products/recommendProductsList")
    g_2<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getRecommendProductsList();

    /**
     * 获取PaperSubmit
     */
    @POST("PaperHistory/Submit")
    g_2<Result<String>> submitPaperHistory(@Body String appoint);

    /**
     * 获取LiveConfig
     */
    @FormUrlEncoded
    @POST("v2_Live/GetLiveConfig")
    g_2<Result<LivingInfo>> getLiveConfig(@FieldMap Map<String, String> params);

    /**
     * 每日签到
     */
    @POST("everydayTestNew/dailyCheckIn")
    g_2<Result<BaseBean>> dailyCheckIn();

    /**
     * 获取用户TestQuestion
     */
    @POST("SysClassEstimate/GetUserCanTestQuestion")
    g_2<Result<String>> getUserCanTestQuestion(@Body String questionAnalysisList);

    /**
     * 获取课程介绍
     */
    @FormUrlEncoded
    @POST("v2_Live_Video/GetProductIntro")
    g_2<Result<BaseBean<String>>> getProductIntro(@FieldMap Map<String, String> fieldMap);

    /**
     * 获取用户Info
     */
    @POST("user/getUserInfo")
    g_2<Result<BaseBean<JavaUserInfoMessageBean>>> getUserInfo();

    /**
     * 获取RootPath
     */
    @POST(" ")
    g_2<Result<String>> getRootPath(@Body String questionAnalysisList);

    /**
     * 获取Jiangyi
     */
    @FormUrlEncoded
    @POST("v2_Live_Video/Getjiangyi")
    g_2<Result<BaseBean<String>>> getJiangyi(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取会员信息
     */
    @POST("user/getUserBuyServiceInfo2")
    g_2<Result<BaseBean<MemberStatueBean>>> getMemberStatus();

    /**
     * 获取QuestionCorrectChapterSection
     */
    @POST("QuestionCorrectChapterSection/Get")
    g_2<Result<String>> getQuestionCorrectChapterSection(@Body String questionAnalysisList);

    /**
     * 获取推荐Course
     */
    @POST("v2_Live_Video/RecommendCourse")
    g_2<Result<BaseBean<List<RecordDetailBean.RecordDetailData.Subjects>>>> getRecommendCourse(@Body Map<String, String> bodyMap);

    /**
     * 获取个人主页信息
     */
    @POST("JFA/PersonalPage")
    g_2<Result<BaseBean<PersonalBean>>> getPersonalPage();

    /**
     * Posts to Protocol/GetProtocol. This is a different path from Protocol/UserProtocol, which
     * submitUserProtocol posts a typed bean to, and from Protocol/GetProductsProtocol. The String
     * body must already be in the form the server expects, because nothing here builds or checks
     * it. The reply comes back unparsed.
     */
    @POST("Protocol/GetProtocol")
    g_2<Result<String>> getProtocol(@Body String userProtocolParams);

    /**
     * 获取ProductsBase
     */
    @FormUrlEncoded
    @POST("Course/BuyProducts")
    g_2<Result<String>> buyProductsForm(@FieldMap Map<String, String> productInfo);

    /**
     * 获取Privacy
     */
    @GET("JFA/GetPrivacy")
    g_2<Result<BaseBean<PrivacyBean>>> getPrivacy();

    /**
     * 获取UserSubjectStatistics
     */
    @POST("api/UserSubjectStatistics/GetUserSubjectStatistics")
    g_2<Result<String>> getUserSubjectStatistics(@Body String params);

    @GET("cart.ashx")
    g_2<Result<String>> getCartStatus(@QueryMap Map<String, String> params);

    /**
     * 获取上周积分
     */
    @POST("JFA/JFPreWeek")
    g_2<Result<BaseBean<LastWeekGetPointsBean>>> getLastWeekPoints();

    /**
     * 获取TestPaperPage
     */
    @POST("TestPaper/GetPage")
    g_2<Result<String>> getTestPaperPage(@Body String params);

    /**
     * 获取ClassHoursBase
     */
    @FormUrlEncoded
    @POST("Course/BuyClassHours")
    g_2<Result<String>> buyClassHours(@FieldMap Map<String,String> map);

    /**
     * 获取RecentCollects
     */
    @POST("UserCollect/GetRecently")
    g_2<Result<String>> getRecentCollects(@Body String params);

    /**
     * 获取DownloadClassHours
     */
    @FormUrlEncoded
    @POST("Course/GetDownloadClassHours")
    g_2<Result<String>> getDownloadClassHours(@FieldMap Map<String,String> logPras);

    /**
     * 获取OneQuestion
     */
    @POST("Question/GetOne")
    g_2<Result<String>> getOneQuestion(@Body String params);

    /**
     * 获取LiveActivityInfo
     */
    @GET("LiveActivity.ashx")
    g_2<Result<String>> getLiveActivityInfo(@QueryMap Map<String,String> params);

    /**
     * 获取CollectCategoryGroupCount
     */
    @POST("UserCollect/GetCategoryGroupCount")
    g_2<Result<String>> getCollectCategoryGroupCount(@Body String userCollectCategoryGroupCount);

    /**
     * 获取接收BkCode
     */
    @FormUrlEncoded
    @POST("BKCodeReceive.ashx")
    g_2<Result<String>> receiveBkCode(@FieldMap Map<String,String> logPras);

    /**
     * 获取ErrorCategoryGroupCount
     */
    @POST("UserError/GetCategoryGroupCount")
    g_2<Result<String>> getErrorCategoryGroupCount(@Body String userErrorCategoryGroupCount);

    /**
     * 获取BKProductsList
     */
    @FormUrlEncoded
    @POST("BKCode/GetBKProductsList")
    g_2<Result<String>> getBkProductsList(@FieldMap Map<String,String> logPras);

    /**
     * 获取收藏PageQuestions
     */
    @POST("UserCollect/GetPageQuestion")
    g_2<Result<String>> getCollectPageQuestions(@Body String params);

    /**
     * 获取OrderBase
     */
    @FormUrlEncoded
    @POST("CreateOrder.ashx")
    g_2<Result<String>> createOrderByForm(@FieldMap Map<String,String> map);

    /**
     * 获取ErrorPageQuestions
     */
    @POST("UserError/GetPageQuestion")
    g_2<Result<String>> getErrorPageQuestions(@Body String params);

    /**
     * 获取科目
     */
    @GET("Category/GetSubjects")
    g_2<Result<String>> getCategorySubjects(@QueryMap Map<String,String> params);
}
