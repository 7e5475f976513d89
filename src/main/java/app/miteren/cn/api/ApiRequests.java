/*
 * Builds the app's network requests as RxJava 1 Observables over Retrofit service interfaces
 * obtained from RetrofitFactory's lettered getters, from ApiServices.getServiceO() and from the
 * static api field. Most methods put arguments and session values into a parameter map, a Gson
 * JSON string or a request bean, hand it to one service method, and attach schedulers. Session
 * values come from UIUtils and SpUtils when the method runs, not when the Observable is
 * subscribed, so a request built before a login or bank switch keeps the old values.
 * buildBaseParams supplies the shared username, token and question-bank id, and applySchedulers
 * pairs io execution with main-thread delivery. Some methods set only the io scheduler or none,
 * which leaves the callback thread to the caller. Retrofit's Result wrapper carries either the
 * response or the call's throwable, so callers check it instead of relying only on onError.
 */
package app.miteren.cn.api;

import android.os.Build;
import android.text.TextUtils;

import app.miteren.cn.network.api.ApiServices;
import app.miteren.cn.network.api.RetrofitFactory;
import app.miteren.cn.api2.ApiService2;
import app.miteren.cn.bean.AddCartNewBean;
import app.miteren.cn.bean.AppConfigBean;
import app.miteren.cn.bean.AppUserStateBean;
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
import app.miteren.cn.bean.CommentListBean;
import app.miteren.cn.bean.CommentSummaryBean;
import app.miteren.cn.bean.ConCern;
import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseFiveProductTypeBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.CourseLiveBuyBean;
import app.miteren.cn.bean.CourseSingleSKUListBean;
import app.miteren.cn.bean.CoverProjectBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.DealVideoAnalysisBean;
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
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.bean.FrequencyPurchaseBean;
import app.miteren.cn.bean.GetEveryDayInfo;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetGiftBean;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetUpGradesBean;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.bean.GraphicVerificationCodeData;
import app.miteren.cn.bean.HandouBean;
import app.miteren.cn.bean.HuaWeiPayBean;
import app.miteren.cn.bean.InfoPermissionBean;
import app.miteren.cn.bean.InformationBean;
import app.miteren.cn.bean.InsertUserZoneBean;
import app.miteren.cn.bean.IsPaySuccessBean;
import app.miteren.cn.bean.IsWriteXieYiBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.JfTaskTipsBean;
import app.miteren.cn.bean.LastWeekGetPointsBean;
import app.miteren.cn.bean.LiveAQNewBean;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.LiveZNewBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.MaterialCommendListBean;
import app.miteren.cn.bean.MaterialDetailBean;
import app.miteren.cn.bean.MaterialListParentBean;
import app.miteren.cn.bean.MaterialProductsBean;
import app.miteren.cn.bean.MemberStatueBean;
import app.miteren.cn.bean.MockInfoBean;
import app.miteren.cn.bean.MockMineBean;
import app.miteren.cn.bean.MockProductDetailBean;
import app.miteren.cn.bean.MyMaterialListBean;
import app.miteren.cn.bean.MyVipInfoBean;
import app.miteren.cn.bean.MyVipTopInfoBean;
import app.miteren.cn.bean.NeedPullBean;
import app.miteren.cn.bean.NewMaterialListBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.NoPaidOrderBean;
import app.miteren.cn.bean.OldUserSelectBean;
import app.miteren.cn.bean.PageInfoBean;
import app.miteren.cn.bean.PaperNext;
import app.miteren.cn.bean.PayStyleBean;
import app.miteren.cn.bean.PersonalBean;
import app.miteren.cn.bean.PrivacyBean;
import app.miteren.cn.bean.PrivilegeBean;
import app.miteren.cn.bean.ProductBaseInfoBean;
import app.miteren.cn.bean.RankingGroupInnerInfoBean;
import app.miteren.cn.bean.RankingListBean;
import app.miteren.cn.bean.RankingParamsBean;
import app.miteren.cn.bean.RecordDetailBean;
import app.miteren.cn.bean.RegisterFreeMemberBean;
import app.miteren.cn.bean.RegisterProtocolBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.SKUProductContentBean;
import app.miteren.cn.bean.SZhangjiekeIndexBean;
import app.miteren.cn.bean.ShareBean;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.ShowUserPayMethodBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.SubmitLockWay;
import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.bean.SureOrderPriceBean;
import app.miteren.cn.bean.TeacherMessageBean;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.bean.TestPointDetailBean;
import app.miteren.cn.bean.Third3rdBean;
import app.miteren.cn.bean.TipsBean;
import app.miteren.cn.bean.UpdateUserQuestionData;
import app.miteren.cn.bean.UpdateUserQuestionHistory;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserCollectGet;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.bean.VipGradePopBean;
import app.miteren.cn.bean.VisitorFreeVipBean;
import app.miteren.cn.bean.VivoPayBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.bean.WorkTypeBean;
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
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.LocationUtils;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import retrofit2.adapter.rxjava.Result;

/**
 * 所有请求方法的封装
 */
public class ApiRequests {
    /**
     * Created once when the class loads and shared by every method that calls api directly.
     * Methods that write RetrofitFactory.getServiceC() in their own body, such as
     * getAgentDynamicLogin, getEducationInfo, buyProducts and the personal-info calls, go through
     * the factory on each call instead of reading this field.
     */
    private static ApiService2 api = RetrofitFactory.getServiceC();

    /**
     * Returns a new mutable HashMap on each call, so a caller can add or overwrite keys without
     * touching any other request. The username, login token and current question-bank id are read
     * from UIUtils at this moment. A request built before a login or a bank switch keeps the old
     * values even if it is subscribed later. HashMap keys are case-sensitive, so later puts of
     * SysClassId or Username add separate entries and leave these three in place.
     */
    public static Map<String, String> buildBaseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("username", UIUtils.getUserName());
        params.put("key", UIUtils.getLoginToken());
        params.put("sysClassId", UIUtils.getCurrentZTKId());
        return params;
    }

    /**
     * 在io线程执行请求，在主线程回调
     */
    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        // The order of the two calls does not matter in RxJava: subscribeOn always moves the
        // Retrofit call onto the io pool, and observeOn moves onNext, onError and onCompleted to
        // the Android main thread. Subscribers of the returned Observable may therefore touch
        // views directly. The newer login and ZJK methods use this helper, while many older
        // methods write the same two calls inline.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 第三方登录绑定登录请求 A服务器
     *
     * @param type 1绑定，2登录
     * @return 登录结果
     */
    public static Observable<Result<Third3rdBean>> thirdPartyLogin(int type, String username, String password, String ThAccount, String ThAccessToken, String unionid) {
        // Starts from an empty map, not buildBaseParams, so the username and password passed in
        // are the ones sent, with no stored login token. Only type 1 (bind) and type 2 (login) set
        // t. Any other value, such as 0 or 3, sends the request with no t key at all.
        Map<String, String> params = new HashMap<>();
        //登陆和登录绑定类型
        if (type == 1)
            params.put("t", "bind");
        if (type == 2)
            params.put("t", "login");
        params.put("Username", username);
        params.put("Password", password);
        params.put("ThAccount", ThAccount);
        params.put("ThAccessToken", ThAccessToken);
        //token为空时传占位值
        if (TextUtils.isEmpty(ThAccessToken)) {
            // This put replaces the value added just above under the same key, so a null or empty
            // access token is never sent as such; a non-empty token is left untouched.
            params.put("ThAccessToken", "123456");
        }
        // unionid is optional; a null or empty value leaves the key out instead of sending an
        // empty string.
        if (!TextUtils.isEmpty(unionid)) {
            params.put("unionid", unionid);
        }
        // ThirdSign is read from SharedPreferences through SpUtils with an empty-string default.
        // The cast assumes the stored value is a String; any other stored type would throw
        // ClassCastException here, before any request exists.
        params.put("ThirdSign", (String) SpUtils.get(UIUtils.getContext(), "ThirdSign", ""));
        params.put("sysClassId", UIUtils.getCurrentZTKId());
        // Unlike most other A-service calls in this class, this one also moves delivery to the
        // main thread, so the Third3rdBean result can update the UI without another observeOn.
        return RetrofitFactory.getServiceA()
                .getThirdPartyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 帐号密码登录 A服务器
     */
    public static Observable<Result<String>> login(String username, String password) {
        // Builds its own map, so the typed username replaces the stored one, but key still carries
        // whatever login token is stored at call time, possibly from an earlier session.
        Map<String, String> params = new HashMap<>();
        params.put("t", "login");
        params.put("username", username);
        params.put("password", password);
        params.put("sysClassId", UIUtils.getCurrentZTKId());
        params.put("key", UIUtils.getLoginToken());
        // Only subscribeOn is applied; the Result<String> arrives on an io thread, so a caller
        // that shows the outcome must add observeOn(AndroidSchedulers.mainThread()) itself.
        return RetrofitFactory.getServiceA()
                .postUserAction(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 极光推送服务注册接口 B服务器
     */
    public static Observable<Result<String>> registerDevice() {

        // The JPush connection state is read only for the log line below. The registration id is
        // read at call time and sent unchanged under RegistrationID, whatever JPush returns at
        // that moment.
        boolean b = JPushInterface.getConnectionState(UIUtils.getContext());
        String regId = JPushInterface.getRegistrationID(UIUtils.getContext());
        LogUtil.logInfo("connectionState:" + b + ";registrationID:" + regId);
        // Starts from the base params and adds the device-registration fields. The current exam id
        // goes under the plural key SysClassIds, next to the single sysClassId that
        // buildBaseParams already added.
        Map<String, String> params = buildBaseParams();
        params.put("t", "add");
        params.put("AppFromType", "0");
        params.put("SysClassIds", UIUtils.getExamID());
        params.put("RegistrationID", regId);

        // The device location is only queried once AppUtils reports that the agreement dialog no
        // longer needs showing. While it still does, fixed zero coordinates are sent and
        // LocationUtils is not called at all.
        if (!AppUtils.isNeedShowXieYiDialog()) {
            double[] locationInfo = LocationUtils.getLocation();
            // Only a latitude greater than zero is sent. A latitude of 0 or below leaves both
            // Latitude and Longitude out, so the request then has no coordinate keys. The array
            // must hold at least two values for the longitude read.
            if (locationInfo[0] > 0) {
                params.put("Latitude", "" + locationInfo[0]);
                params.put("Longitude", "" + locationInfo[1]);
            }
        } else {
            params.put("Latitude", "0");
            params.put("Longitude", "0");
        }
        return RetrofitFactory.getServiceB()
                .registerDevice(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * M服务器
     */
    public static Observable<Result<String>> fetchDefault() {
        // Takes no arguments and builds no parameters; the M-service call is fixed, and its Result
        // arrives on an io thread.
        return RetrofitFactory.getServiceM()
                .fetchDefault()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 检查图形码使用状态
     */
    public static Observable<Result<String>> checkGraphicCaptchaUsage() {
        // Sends the current username as validatekey, the same key that loginByMobileCode and
        // sendVerifyCode use when the user supplies a graphic code. This call asks whether such a
        // code is in use for that key.
        Map<String, String> params = new HashMap<>();
        params.put("t", "checkisusegraphiccaptcha");
        params.put("validatekey", UIUtils.getUserName());
        return RetrofitFactory.getServiceA()
                .checkGraphicCaptcha(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 手机号登录 A服务器
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     */
    public static Observable<Result<String>> loginByMobile(String mobile, String code, String password) {
        // Base params send the stored username and token next to the mobile credentials. sign is
        // the current exam sign and from is a fixed client tag, both set on every call.
        Map<String, String> params = buildBaseParams();
        params.put("t", "mobilelogin");
        params.put("sign", UIUtils.getCurrentExamSign());
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        // The from value is a literal, so every mobile login made through this method identifies
        // itself the same way.
        params.put("from", "zhuntiku_android");
        return RetrofitFactory.getServiceA()
                .postUserAction(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取登录验证码 A服务器
     *
     * @param mobile 手机号，第二项为图形验证码
     */
    public static Observable<Result<String>> loginByMobileCode(String validateKey, String... mobile) {
        // No base params are used, so only t, the mobile number and the optional graphic-code pair
        // are sent.
        Map<String, String> params = new HashMap<>();
        params.put("t", "mobilelogincode");
        // The varargs array must hold at least one element. When validateKey is non-empty,
        // mobile[1] is read as well, so a caller passing a key with a single value gets an
        // ArrayIndexOutOfBoundsException before any request is built.
        params.put("mobile", mobile[0]);
        //校验key不为空时
        if (!TextUtils.isEmpty(validateKey)) {
            params.put("validatekey", validateKey);
            params.put("validatecode", mobile[1]);
        }
        return RetrofitFactory.getServiceA()
                .mobileLoginCode(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取注册和登录协议
     *
     * @param type 1-注册协议，其它-登录协议
     */
    public static Observable<Result<RegisterProtocolBean>> getRegisterProtocol(int type) {
        // Only the bank id and the protocol id are sent, with no username or token, so the
        // protocol can be fetched before login.
        Map<String, String> params = new HashMap<>();
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        // Only type 1 selects the registration protocol id; for example getRegisterProtocol(2) or
        // getRegisterProtocol(0) both send UIUtils.getLoginProtocolId().
        params.put("id", type == 1 ? UIUtils.getProtocolId() : UIUtils.getLoginProtocolId());
        return api.getProtocolHtmlQuery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交表单 A服务器
     */
    public static Observable<Result<String>> postForm(Map<String, String> params) {
        // The caller's map is passed through unchanged. Nothing is added here, so any session keys
        // the form needs must already be in params.
        return RetrofitFactory.getServiceA()
                .postForm(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取验证码 A服务器
     *
     * @param type   "0"为找回密码验证码，其它为绑定验证码
     * @param mobile 手机号，第二项为图形验证码
     */
    public static Observable<Result<String>> sendVerifyCode(String type, String validateKey, String... mobile) {
        // Uses the same postAccount endpoint as phoneCodeLogin and bindPhone. This call requests
        // the SMS code that those two later submit.
        Map<String, String> params = buildBaseParams();
        // A null or empty type, and any value other than exactly "0", takes the bind branch, which
        // sends t=getcode together with type=bind.
        if (!TextUtils.isEmpty(type) && type.equals("0")) {
            params.put("t", "getbackpasswordcode");
        } else {
            params.put("t", "getcode");
            params.put("type", "bind");
        }
        // mobile needs at least one element. A second one is read only when validateKey is
        // non-empty, matching loginByMobileCode.
        params.put("mobile", mobile[0]);
        //校验key不为空时
        if (!TextUtils.isEmpty(validateKey)) {
            params.put("validatecode", mobile[1]);
            params.put("validatekey", validateKey);
        }
        return RetrofitFactory.getServiceA()
                .postAccount(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 重置密码
     */
    public static Observable<Result<String>> phoneCodeLogin(String mobile, String code, String password) {
        // Posts t=getbackpassword with the mobile number, SMS code and new password through
        // postAccount. The code comes from sendVerifyCode with type "0". Base params also send the
        // stored username and token.
        Map<String, String> params = buildBaseParams();
        params.put("t", "getbackpassword");
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", password);
        return RetrofitFactory.getServiceA()
                .postAccount(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 游客注册接口 A服务器
     *
     * @param type 为2时不传密码
     */
    public static Observable<Result<String>> bindPhone(int type, String mobile, String ecode, String password) {
        // Sends t=visitorreg with the mobile number and SMS code, and sends the current exam id
        // under examid next to the base params.
        Map<String, String> params = buildBaseParams();
        params.put("t", "visitorreg");
        params.put("mobile", mobile);
        params.put("code", ecode);
        params.put("examid", UIUtils.getExamID());
        // Any type other than 2 includes the password. Type 2 registers with the SMS code alone,
        // and a null password is then irrelevant because it is never put.
        if (type != 2) {
            params.put("password", password);
        }
        return RetrofitFactory.getServiceA()
                .postAccount(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设置课时已播放 J服务器
     */
    public static Observable<Result<String>> recordClassHourStudy(String hoursId, String subjectId) {
        // ExamId is taken from the current exam, not from a parameter, so hoursId and subjectId
        // are the only per-call values.
        Map<String, String> params = buildBaseParams();
        params.put("ClassHoursId", hoursId);
        params.put("subjectId", subjectId);
        params.put("ExamId", UIUtils.getExamID());
        return RetrofitFactory.getServiceJ()
                .recordClassHourStudy(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 记录播放时长 J服务器
     */
    public static Observable<Result<String>> recordPlayTime(String hoursId, long time) {
        // Shares the J service with recordClassHourStudy; this call reports a duration instead of
        // marking the hour as studied.
        Map<String, String> params = buildBaseParams();
        // With a null or empty hoursId, neither ClassHoursId nor Time is sent, and only the base
        // params reach the endpoint. Otherwise time becomes its decimal text, e.g. 125 is sent as
        // "125".
        if (!TextUtils.isEmpty(hoursId)) {
            params.put("ClassHoursId", hoursId);
            params.put("Time", time + "");
        }
        return RetrofitFactory.getServiceJ()
                .recordPlayTime(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取课时状态 A服务器
     */
    public static Observable<Result<String>> getClassHourStatus(String hoursId) {
        // The key is classHoursId with a lowercase c, while the J-service calls above use
        // ClassHoursId; the server sees these as different names.
        Map<String, String> params = buildBaseParams();
        params.put("classHoursId", hoursId);
        return RetrofitFactory.getServiceA()
                .getClassHourStatus(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 商品解锁 K服务器
     */
    public static Observable<Result<String>> unlockProduct(String id, int unlockType, int unlockWay) {
        // The payload is a SubmitLockWay wrapping this data object. Its fields are filled below,
        // and Gson serializes the wrapper only in the return statement, after every assignment.
        SubmitLockWay.SubmitLockWayData submitLockWayData = new SubmitLockWay.SubmitLockWayData();
        SubmitLockWay submitLockWay = new SubmitLockWay(submitLockWayData);
        submitLockWayData.ID = id;
        submitLockWayData.UnlockType = unlockType;
        submitLockWayData.UnlockWay = unlockWay;
        submitLockWayData.username = UIUtils.getUserName();
        //UnlockWay为4时传考试id，其余传当前题库id
        if (unlockWay == 4) {
            submitLockWayData.ApplicationID = UIUtils.getExamID();
        }else {
            submitLockWayData.ApplicationID = UIUtils.getCurrentZTKId();
        }
        return RetrofitFactory.getServiceK()
                .unlockProduct(new Gson().toJson(submitLockWay))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加关注 K服务器
     */
    public static Observable<Result<String>> addFollow(String fkId, String content) {
        // addFollow, removeFollow and checkFollow all send the same JSON from buildConcernJson and
        // differ only in the K-service method they call.
        return RetrofitFactory.getServiceK()
                .addFollow(ApiRequests.buildConcernJson(fkId, content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 取消关注 K服务器
     */
    public static Observable<Result<String>> removeFollow(String fkId, String content) {
        return RetrofitFactory.getServiceK()
                .removeFollow(ApiRequests.buildConcernJson(fkId, content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds the concern payload from the current username plus the target id and content.
     * ConcernType is set to 0 for every call. The JSON written to the log is the same string that
     * is returned.
     */
    private static String buildConcernJson(String fkId, String content) {
        ConCern.ConCernData concernData = new ConCern.ConCernData();
        ConCern concern = new ConCern(concernData);
        concernData.username = UIUtils.getUserName();
        concernData.FKID = fkId;
        concernData.ConcernType = 0;//固定 0
        concernData.content = content;
        LogUtil.logInfo("关注json：" + new Gson().toJson(concern));
        return new Gson().toJson(concern);
    }

    /**
     * 查询是否关注 K服务器
     */
    public static Observable<Result<String>> checkFollow(String fkId, String content) {
        // Uses the same payload as addFollow and removeFollow, so fkId and content must match what
        // was used when following.
        return RetrofitFactory.getServiceK()
                .checkFollow(ApiRequests.buildConcernJson(fkId, content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取播放配置 C服务器
     */
    public static Observable<Result<String>> getLiveProductInfo(String productId, String sign, int isLiveToViod, int isFromUserCenter) {
        // Base params plus the player-config fields. sign is put under ProductsId on every call,
        // even when it is null or empty.
        Map<String, String> params = buildBaseParams();
        // Id is sent only for a non-empty productId.
        if (!TextUtils.isEmpty(productId)) {
            params.put("Id", productId);
        }
        // Only 1 adds APPLiveToVod=1. With 0 or any other value the key is absent rather than sent
        // as "0".
        if (isLiveToViod == 1) {
            params.put("APPLiveToVod", "1");
        }
        params.put("ProductsId", sign);
        params.put("ExamID", UIUtils.getExamID());
        // isFromUserCenter is sent as decimal text, e.g. 1 becomes "1".
        params.put("IsFromUserCenter", isFromUserCenter + "");
        // Only the io scheduler is set; the String result arrives off the main thread.
        return api.getPlayConfig(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 直播信息请求
     */
    public static Observable<Result<LivingInfo>> getLivingInfo(String productId, String classHoursChapterId) {
        // Both ids are optional; with both empty only the base params are sent.
        // classHoursChapterId travels under productsId with a lowercase p, and the product id goes
        // under Id.
        Map<String, String> params = buildBaseParams();
        if (!TextUtils.isEmpty(productId))
            params.put("Id", productId);
        if (!TextUtils.isEmpty(classHoursChapterId))
            params.put("productsId", classHoursChapterId);
        return api.getLiveConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分享信息接口 C服务器
     */
    public static Observable<Result<BaseBean<WXXiaoCXBean>>> reportAnswerResult(int scene, String qId, String rightnum, String wrongNum, String productsId, String classHoursId, String type, String rank, int level) {
        // Starts from an empty map with no session keys. Each value is added only when it is set:
        // scene and level when greater than zero, strings when non-empty.
        Map<String, String> params = new HashMap<>();
        if (scene > 0)
            params.put("Scene", scene + "");
        if (!TextUtils.isEmpty(qId))
            params.put("QuestionId", qId);
        if (!TextUtils.isEmpty(rightnum))
            params.put("RightNum", rightnum);
        if (!TextUtils.isEmpty(wrongNum))
            params.put("ErrorNum", wrongNum);
        if (!TextUtils.isEmpty(productsId))
            params.put("ProductId", productsId);
        if (!TextUtils.isEmpty(classHoursId))
            params.put("ClassHourId", classHoursId);
        // The keys differ from the parameter names: level is sent as Type, type as rank, and rank
        // as imgUrl. For example, a call with type "3" and rank "u" sends rank=3 and imgUrl=u.
        if (level > 0)
            params.put("Type", level + "");
        if (!TextUtils.isEmpty(type))
            params.put("rank", "" + type);
        if (!TextUtils.isEmpty(rank))
            params.put("imgUrl", "" + rank);
        return api.getShareInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询用户保存的协议内容
     */
    public static Observable<Result<String>> signUserProtocol(String productsId) {
        // Wraps the single id in a one-element ProductsId array and posts the Gson JSON as a
        // String. The overload that takes a UserSignProtocolSubmitBean uses a different endpoint
        // and delivers on the main thread.
        UserSignProtocolSubmitBean submitBean = new UserSignProtocolSubmitBean();
        submitBean.ProductsId = new String[]{productsId};
        return api.getProductsProtocolString(new Gson().toJson(submitBean))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取商品信息 C服务器
     */
    public static Observable<Result<BaseBean<String>>> getProductInfo(String ProductId, String productsId) {
        // The two ids are separate: ProductId goes under Id and productsId under ProductsId, and
        // either is left out when empty, so a call may send both, one or neither.
        Map<String, String> params = buildBaseParams();
        if (!TextUtils.isEmpty(ProductId)) {
            params.put("Id", ProductId); //产品id
        }
        if (!TextUtils.isEmpty(productsId)) {
            params.put("ProductsId", productsId); //产品id
        }
        return api.getProductIntro(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预约直播 C服务器
     */
    public static Observable<Result<BaseBean<String>>> getAppointmentStatus(String productsId) {
        // Sends the given id under Id to api.getJiangyi; the int overload of getAppointmentStatus
        // near the end of the class forwards to getEducationInfo instead.
        Map<String, String> params = buildBaseParams();
        if (!TextUtils.isEmpty(productsId)) {
            params.put("Id", productsId); //产品id
        }
        return api.getJiangyi(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品推荐信息 C服务器
     */
    public static Observable<Result<BaseBean<List<RecordDetailBean.RecordDetailData.Subjects>>>> getRecordDetail(String productsId, int isFromUserCenter, String md5) {
        // IsFromUserCenter is always sent as text. md5 is sent under ProductsId only when
        // non-empty, and productsId under Id on the same condition.
        Map<String, String> params = buildBaseParams();
        if (!TextUtils.isEmpty(productsId)) {
            params.put("Id", productsId); //产品id
        }
        params.put("IsFromUserCenter", isFromUserCenter + "");
        if (!TextUtils.isEmpty(md5)) {
            params.put("ProductsId", md5);
        }
        return api.getRecommendCourse(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取相关课程 C服务器
     */
    public static Observable<Result<BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>>> getCourseTaocanList() {
        // Takes no parameters and sends no base params. getTaocanList returns the same list type
        // from another endpoint and can filter by SubjectId.
        return api.getRelevantCourseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直接购买（进入订单界面） C服务器
     */
    public static Observable<Result<String>> createPurchaseOrder(String id) {
        // OrderFromType is fixed at "1", and AppSign and AppSysClassID describe the current
        // question bank. updateOrder sends the same set plus the pre-created order id under Id.
        Map<String, String> params = buildBaseParams();
        params.put("ProductsId", id); //产品id
        params.put("OrderFromType", "1");
        params.put("AppSign", UIUtils.getCurrentZTKSign());
        params.put("AppSysClassID", UIUtils.getCurrentZTKId());
        params.put("username", UIUtils.getUserName());
        return api.buyProductsForm(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加到购物车
     */
    public static Observable<Result<String>> addToCart(String productId) {
        // Uses a plain map with only the username, no token or bank id. addCartMessage sends t=add
        // and productid too, but adds the full base params and returns a typed CartMessBean on the
        // main thread.
        Map<String, String> params = new HashMap<>();
        params.put("t", "add");
        params.put("productid", productId);
        params.put("username", UIUtils.getUserName());
        return RetrofitFactory.getServiceA()
                .addToCart(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 预填订单 C服务器
     */
    public static Observable<Result<String>> updateOrder(String id, String updateId) {
        // updateId is the pre-created order and goes under Id, while id is the product and goes
        // under ProductsId; swapping the two arguments sends each value under the other key.
        Map<String, String> params = buildBaseParams();
        params.put("Id", updateId); //预生成订单id
        params.put("ProductsId", id); //产品id
        params.put("OrderFromType", "1");
        params.put("AppSign", UIUtils.getCurrentZTKSign());
        params.put("AppSysClassID", UIUtils.getCurrentZTKId());
        return api.buyClassHours(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除购物车数据 C服务器
     */
    public static Observable<Result<String>> deleteCartItems(String id) {
        // id is sent as-is under Ids; no splitting or joining happens here, so any list format is
        // the caller's job.
        Map<String, String> params = buildBaseParams();
        params.put("Ids", id);
        return api.getDownloadClassHours(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取商品详情 D服务器
     */
    public static Observable<Result<String>> getExamDetail(String productId, String sign) {
        // Uses only the username from the session, not the base params. IsNewVersion is fixed at
        // "1", and sign goes under ProductsId even when it is empty.
        Map<String, String> params = new HashMap<>();
        params.put("t", "detail");
        params.put("id", productId);
        params.put("username", UIUtils.getUserName());
        params.put("ClassID", UIUtils.getExamID());
        params.put("IsNewVersion", "1");
        params.put("ProductsId", sign);
        return RetrofitFactory.getServiceD()
                .getExamDetail(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 兑换卡片 A服务器
     *
     * @param code 兑换卡号密码
     */
    public static Observable<Result<String>> redeemCode(String code) {
        // Sends username, key and the card code, but not the bank id that buildBaseParams would
        // add.
        Map<String, String> params = new HashMap<>();
        params.put("username", UIUtils.getUserName());
        params.put("code", code);
        params.put("key", UIUtils.getLoginToken());
        return RetrofitFactory.getServiceA()
                .redeemCode(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 体验码解锁获取商品信息
     *
     * @param Code 体验码
     */
    public static Observable<Result<String>> checkCode(String Code) {
        // SysClassId is capitalized here, unlike the sysClassId key from buildBaseParams. The code
        // is sent unchanged, with no trimming.
        Map<String, String> params = new HashMap<>();
        params.put("Code", Code);
        params.put("username", UIUtils.getUserName());
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        params.put("key", UIUtils.getLoginToken());
        return api.getBkProductsList(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 保存地址接口 A服务器
     *
     * @param consignee 联系人名字
     * @param mobile    联系人手机号
     * @param address   联系人地址
     * @param province  地区id
     * @param postcode  邮编
     */
    public static Observable<Result<String>> saveAddress(String consignee, String mobile, String address, String province, String postcode) {
        // Builds the address form without the token; province is the area id and is sent as
        // SysAreaId. No field is checked here, so empty values reach the server as empty strings.
        Map<String, String> params = new HashMap<>();
        params.put("t", "saveAddress");
        params.put("Consignee", consignee);
        params.put("username", UIUtils.getUserName());
        params.put("Mobile", mobile);
        params.put("Address", address);
        params.put("SysAreaId", province);
        params.put("Postcode", postcode);
        return RetrofitFactory.getServiceA()
                .saveAddress(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取考试信息 H服务器
     */
    public static Observable<Result<String>> getExamInfo() {
        // Uses a raw Map, so the compiler checks neither key nor value types. getExamInfoById and
        // getExamLevelInfo call the same queryExamInfo endpoint with an explicit id or an extra
        // level.
        Map params = new HashMap<>();
        params.put("id", UIUtils.getExamID());
        return RetrofitFactory.getServiceH()
                .queryExamInfo(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取指定考试信息 H服务器，在主线程回调
     */
    public static Observable<Result<String>> getExamInfoById(String examId) {
        // Same request as getExamInfo but with the given examId. This is the only one of the three
        // queryExamInfo callers that adds main-thread delivery.
        Map params = new HashMap<>();
        params.put("id", examId);
        return RetrofitFactory.getServiceH()
                .queryExamInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试信息 H服务器
     */
    public static Observable<Result<String>> getExamLevelInfo(Integer level) {
        // level must not be null, since level.toString() dereferences it. getSubjects calls this
        // with 1, which is sent as "1".
        Map params = new HashMap<>();
        params.put("id", UIUtils.getExamID());
        params.put("level", level.toString());
        return RetrofitFactory.getServiceH()
                .queryExamInfo(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取历年真题
     */
    public static Observable<Result<String>> getYearPaper(int year) {
        // year becomes decimal text. Exam and subject both come from the current selection, and
        // the request goes to the J service.
        Map<String, String> params = buildBaseParams();
        params.put("ExamId", UIUtils.getExamID());
        params.put("subjectId", UIUtils.getSubjectID());
        params.put("year", year + "");
        return RetrofitFactory.getServiceJ()
                .getYearPaper(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取科目信息 C服务器
     */
    public static Observable<Result<String>> getSubjectInfo() {
        // Only the subject and bank ids are sent, with no username or token, and the request goes
        // through the shared api field.
        Map<String, String> params = new HashMap<>();
        params.put("SubjectId", UIUtils.getSubjectID());
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        return api.getAppRelatedConfiguration(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户中级职称和高级职称
     */
    public static Observable<Result<String>> getUpGrades() {
        // The data object is filled first and then attached to the bean. Gson serializes the whole
        // bean in the return statement, so the JSON holds exam, subject and username together.
        GetUpGradesBean upGradesBean = new GetUpGradesBean();
        GetUpGradesBean.GetUpGradesData upGradesData = new GetUpGradesBean.GetUpGradesData();
        upGradesData.ExamID = UIUtils.getExamID();
        upGradesData.SubjectID = UIUtils.getSubjectID();
        upGradesData.Username = UIUtils.getUserName();
        upGradesBean.data = upGradesData;
        return RetrofitFactory.getServiceK()
                .getUpGrades(new Gson().toJson(upGradesBean))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取课程广告 A服务器
     */
    public static Observable<Result<StudyADBean>> getAdvertisement(String adtypeid) {
        // Returns a typed StudyADBean but leaves delivery on the io thread. getStudyAd sends the
        // same keys to getStudyAdDetail and adds main-thread delivery.
        Map<String, String> params = buildBaseParams();
        params.put("sign", UIUtils.getCurrentExamSign());
        params.put("adtypeid", adtypeid);
        params.put("key", UIUtils.getLoginToken());
        return RetrofitFactory.getServiceA()
                .getAdvertisement(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取分享信息 J服务器
     */
    public static Observable<Result<String>> getShareInfo() {
        // Adds type=share to the base params and asks the J service. reportAnswerResult calls a
        // different getShareInfo on the api field.
        Map<String, String> params = buildBaseParams();
        params.put("type", "share");
        return RetrofitFactory.getServiceJ()
                .getShareTypeInfo(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取课程信息(课时树) C服务器
     */
    public static Observable<Result<String>> getSubjectProducts(String sysClassId, String subjectId) {
        // Despite its name, sysClassId is sent under ProductsId. Both ids are optional; an empty
        // one is left out, and only the base params remain when both are empty.
        Map<String, String> params = buildBaseParams();
        if (!TextUtils.isEmpty(sysClassId)) {
            params.put("ProductsId", sysClassId);
        }
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("SubjectId", subjectId);
        }
        return api.getKnowledgeCatalog(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取课时下试题(试卷树) C服务器
     *
     * @param paperId    试卷Id
     * @param sysClassId 课程id或者跟随课程id
     */
    public static Observable<Result<String>> getClassProducts(String paperId, String sysClassId) {
        // paperId goes under ClassId and sysClassId under ProductsId. Both are put even when null
        // or empty, unlike getSubjectProducts.
        Map<String, String> params = buildBaseParams();
        params.put("ClassId", paperId);
        params.put("ProductsId", sysClassId);
        return api.getKnowledgeChildrenCatalog(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 加入购物车
     *
     * @param id 逗号分隔的产品id
     */
    public static Observable<Result<String>> addToCartNew(String id, int state) {
        // id must not be null. split(",") turns "a,b,c" into three ids, a string with no comma
        // into a single-element array, and "a,b," into two, because trailing empty parts are
        // dropped. state goes into Action unchanged.
        AddCartNewBean addCartNewBean = new AddCartNewBean();
        addCartNewBean.Action = state;
        addCartNewBean.ProductsIds = id.split(",");
        addCartNewBean.username = UIUtils.getUserName();
        return api.getProductsCarts(new Gson().toJson(addCartNewBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品详情 D服务器
     *
     * @param productId 商品id
     */
    public static Observable<Result<String>> getClassDetail(String productId, String sysClassId) {
        // Same t=detail and IsNewVersion=1 shape as getExamDetail, but with the base params, the
        // current subject, and a ProductsId that is left out when empty.
        Map<String, String> params = buildBaseParams();
        params.put("t", "detail");
        params.put("id", productId);
        params.put("ClassID", UIUtils.getExamID());
        params.put("IsNewVersion", "1");
        if (!TextUtils.isEmpty(sysClassId)) {
            params.put("ProductsId", sysClassId);
        }
        params.put("SubjectId", UIUtils.getSubjectID());
        return RetrofitFactory.getServiceD()
                .getClassDetail(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 更新用户做题状态
     */
    public static Observable<Result<String>> updateUserState() {
        // SysClassId here carries getExamID(), not getCurrentZTKId(), so this payload uses the
        // exam id under the bank-id name.
        AppUserStateBean userStateBean = new AppUserStateBean();
        AppUserStateBean.AppUserStateBeanData appUserStateBeanData = new AppUserStateBean.AppUserStateBeanData();
        appUserStateBeanData.SysClassId = UIUtils.getExamID();
        appUserStateBeanData.UserName = UIUtils.getUserName();
        userStateBean.Data = appUserStateBeanData;
        return RetrofitFactory.getServiceK().updateUserState(new Gson().toJson(userStateBean))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 手机设备信息收集 F服务器
     */
    public static Observable<Result<String>> reportDeviceInfo() {
        // Uses a raw map of device facts. Brand and model are joined with one space, so BRAND "X"
        // and MODEL "Y1" give "X Y1", and systemVersion is the Android release string.
        Map params = new HashMap<>();
        params.put("ClassId", UIUtils.getCurrentZTKId());
        params.put("devicetype", "0");
        params.put("versionNo", UIUtils.getVersionCode(UIUtils.getContext()));
        params.put("username", UIUtils.getUserName());
        LogUtil.logInfo("设备型号:" + Build.BRAND + " " + Build.MODEL);
        params.put("mobileBrand", Build.BRAND + " " + Build.MODEL);//"mobileBrand"  设备型号
        LogUtil.logInfo("设备型号:" + Build.BRAND + " " + Build.MODEL);
        params.put("mobileBrand", Build.BRAND + " " + Build.MODEL);//"mobileBrand"  设备型号
        params.put("systemVersion", Build.VERSION.RELEASE);//"systemVersion"   设备系统版本
        return RetrofitFactory.getServiceF()
                .reportDeviceInfo(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 代理商静默登录接口
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> getAgentDynamicLogin() {
        // Chooses agentname by comparing the current question-bank id with two fixed ids; any
        // other id sends an empty agentname. getCurrentZTKId() must not be null, since equals is
        // called on it.
        Map<String, String> params = new HashMap<>();
        if (UIUtils.getCurrentZTKId().equals("1bc1b4dc-cd10-4c7d-a6bb-5321d561f0ed")) {
            params.put("agentname", "haideyou");
        } else if (UIUtils.getCurrentZTKId().equals("df9c97f1-4012-46d0-bcfe-4db819c811ef")) {
            params.put("agentname", "thea");
        } else {
            params.put("agentname", "");
        }

        // Goes through RetrofitFactory.getServiceC() directly instead of the api field, and
        // delivers on the main thread.
        return RetrofitFactory.getServiceC()
                .getAgentDynamicLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 极光一键登录
     *
     * @param jg_token  极光登录token
     * @param wx_params 第三方登录参数，可为空
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> loginWithJiguang(String jg_token, Map<String, String> wx_params) {
        // Values are Objects because WeiXinUserInfo carries the whole wx_params map next to single
        // fields copied from it. A missing key such as iconurl puts a null value under HeadPic.
        Map<String, Object> params = new HashMap<>();
        params.put("JG_LoginToken", jg_token);
        // A null or empty wx_params sends only JG_LoginToken, without the third-party block.
        if (wx_params != null && wx_params.size() > 0) {
            params.put("ThirdSign", wx_params.get("ThirdSign"));
            params.put("ThAccount", wx_params.get("ThAccount"));
            params.put("ThAccessToken", wx_params.get("ThAccessToken"));
            params.put("WeiXinUserInfo", wx_params);
            params.put("ThUserName", wx_params.get("name"));
            params.put("HeadPic", wx_params.get("iconurl"));
        }
        return RetrofitFactory.getServiceM()
                .loginWithJiguang(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 获取广告图片
     */
    public static Observable<Result<String>> getAdByType(String tag) {
        // tag must be non-null. Only exactly "study" selects the first ad type id; any other tag,
        // including "Study" with a capital letter, selects the second.
        Map<String, String> params = new HashMap<>();
        params.put("sign", UIUtils.getCurrentExamSign());
        if (tag.equals("study"))
            params.put("adtypeid", "20161210101834710");
        else
            params.put("adtypeid", "20161210101843602");
        params.put("key", UIUtils.getLoginToken());

        return RetrofitFactory.getServiceA()
                .getAdByType(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取分享信息
     */
    public static Observable<Result<BaseBean<List<ShareBean>>>> getShareList() {
        // Returns the service Observable with no schedulers. The caller chooses both the thread
        // the request runs on and the delivery thread.
        Map<String, String> params = new HashMap<>();
        params.put("ClassID", UIUtils.getExamID());
        return RetrofitFactory.getServiceF()
                .getShareList(params);
    }

    /**
     * 提交题目答案
     *
     * @param examId    为空时使用当前考试id
     * @param subjectId 为空时使用当前科目id
     */
    public static Observable<Result<String>> submitQuestionAnswer(final String examId, final String subjectId,
                                                                   NewTestPaperUserBean chosed, int fromPage, String paperId) {
        // Only null falls back to the current exam or subject. An empty string is sent as-is, so
        // pass null to mean the current one.
        UpdateUserQuestionData data = new UpdateUserQuestionData();

        UpdateUserQuestionHistory updateUserQuestionHistory = new UpdateUserQuestionHistory(data);
        data.Username = UIUtils.getUserName();
        data.SubjectID = (subjectId == null ? UIUtils.getSubjectID() : subjectId);
        data.ExamID = (examId == null ? UIUtils.getExamID() : examId);
        data.Source = String.valueOf(fromPage);
        // PaperHistoryID is set only for a non-empty paperId, so answers made outside a paper
        // carry no history id from this method.
        if (!TextUtils.isEmpty(paperId)) {
            data.PaperHistoryID = paperId;
        }
        // chosed and chosed.getQuestions() must not be null, or this line throws before any
        // request is built.
        data.QuestionID = chosed.getQuestions().ID;
        data.UserOptionsName = chosed.getUserChoice();
        data.UserOptionsID = chosed.getUserChoiceID();
        // Any getIsRight value other than 1, e.g. 0 or 2, is reported as 0.
        data.IsRight = chosed.getIsRight() == 1 ? 1 : 0;
        // Reads AppUtils.isAutoRemoveErrorTest() at call time: true sends IsDel=1 and false sends
        // 0, so changing that setting affects only later submissions.
        data.IsDel = AppUtils.isAutoRemoveErrorTest() ? 1 : 0;
        // The JSON is produced here, after every field of data has been set, and posted to the K
        // service.
        return RetrofitFactory.getServiceK()
                .submitQuestionAnswer(new Gson().toJson(updateUserQuestionHistory))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 收藏题目
     */
    public static Observable<Result<String>> collectQuestion(final String questionId) {
        // The data object is created inline and reached afterwards through data.Data. Username and
        // question id are set on it before serialization, and the same JSON is logged and sent.
        UserCollectGet data = new UserCollectGet(new UserCollectGet.UserCollectGetData());
        data.Data.Username = UIUtils.getUserName();
        data.Data.QuestionID = questionId;
        LogUtil.logInfo("用户收藏:" + new Gson().toJson(data));
        return RetrofitFactory.getServiceK().collectQuestion(new Gson().toJson(data))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 设置收藏状态
     *
     * @param type 2删除收藏，其它添加收藏
     */
    public static Observable<Result<String>> updateCollect(int type, UserCollectGet userCollectGet) {
        // Only type 2 deletes; 0, 1 or any other type inserts. The caller supplies the complete
        // UserCollectGet, unlike collectQuestion, which builds one from the session.
        if (type == 2)
            return RetrofitFactory.getServiceK()
                    .deleteUserCollect(new Gson().toJson(userCollectGet))
                    .subscribeOn(Schedulers.io());
        else
            return RetrofitFactory.getServiceK()
                    .insertUserCollect(new Gson().toJson(userCollectGet))
                    .subscribeOn(Schedulers.io());
    }

    /**
     * 提交试卷做题进度
     */
    public static Observable<Result<String>> submitPaperProgress(GetLastDetail data, int position, int timeCount) {
        PaperNext paperNext = new PaperNext(new PaperNext.PaperNextData());
        // If data is null, or reading data.Data.ID throws because data.Data is null, the catch
        // leaves ID as the new PaperNextData had it, and the index is still submitted.
        if (data != null) {
            try {
                paperNext.Data.ID = data.Data.ID;
            } catch (Exception e) {

            }
        }
        paperNext.Data.LastQuestionIndex = position;
        // Reads the static NewTestPaperActivity.practiceType as it stands at call time.
        // UsedSeconds is set only in EXAMINE mode, so timeCount is ignored in every other mode.
        if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE) {
            paperNext.Data.UsedSeconds = timeCount;
        }
        return RetrofitFactory.getServiceK()
                .submitPaperProgress(new Gson().toJson(paperNext))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 加载试卷题目
     */
    public static Observable<Result<String>> getPaperQuestion(String productId) {
        // productId goes to the service as a direct argument, not in a map, and no session values
        // are added here.
        return RetrofitFactory.getServiceK()
                .getPaperQuestion(productId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取做题历史详情
     */
    public static Observable<Result<String>> getPaperDetail(String paperHistoryId) {
        // paperHistoryId goes to the K service as a direct argument; the Result arrives on an io
        // thread.
        return RetrofitFactory.getServiceK()
                .getPaperDetail(paperHistoryId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查看历史详情
     */
    public static Observable<Result<String>> getExamPaper(String productId, String
            subjectId) {
        // subjectId is passed to RetrofitFactory.createService, which supplies the service this
        // call uses. productId is then the only argument of getExamPaper.
        return RetrofitFactory.createService(subjectId)
                .getExamPaper(productId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取试卷成绩
     */
    public static Observable<Result<String>> getPaperScore(String
                                                                   productId) {
        // productId goes straight to the K service; compare getPaperDetail, which takes a history
        // id.
        return RetrofitFactory.getServiceK()
                .getPaperScore(productId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 提交签署结果
     */
    public static Observable<Result<String>> submitSignProtocol(UserSignProtocolSubmitBean signProtocolBean) {
        // Sends the bean as given with only the io scheduler.
        // signUserProtocol(UserSignProtocolSubmitBean) instead calls getProductsProtocolResult and
        // returns a typed result on the main thread.
        return api.submitUserProtocol(signProtocolBean)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Forwards id to api.getCollectPageQuestions; only the io scheduler is applied, so the caller
     * handles the delivery thread.
     */
    public static Observable<Result<String>> getQueryOrderStatus(String id) {
        return api.getCollectPageQuestions(id)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户关注信息
     */
    public static Observable<Result<String>> getUserExamSubject() {
        Map<String, String> params = new HashMap<>();
        params.put("Username", UIUtils.getUserName());
        // A stored, non-empty subjectGroupId replaces the current exam id as ExamId. An empty or
        // missing value, since the default is "", falls back to getExamID().
        String subjectGroupId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
        if (!TextUtils.isEmpty(subjectGroupId)) {
            params.put("ExamId", subjectGroupId);
        } else {
            params.put("ExamId", UIUtils.getExamID());
        }
        params.put("SubjectId", UIUtils.getSubjectID());
        return api.checkIsConcernExam(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 更新关注信息
     */
    public static Observable<Result<String>> updateExamStatus(int concernType, String id) {
        // Builds a map without base params; concernType is sent as text under Status, e.g. 1
        // becomes "1". id is the exam to change, not necessarily the current one.
        Map<String, String> params = new HashMap<>();
        params.put("Username", UIUtils.getUserName());
        params.put("ExamId", id);
        params.put("Status", String.valueOf(concernType));
        return api.concernExam(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户关注列表
     */
    public static Observable<Result<String>> getUserStudyInfo() {
        // Sends only the base params and adds nothing.
        Map<String, String> params = buildBaseParams();
        return api.getUserConcernExam(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取学习圈话题
     */
    public static Observable<Result<String>> getTopicList(String examId) {
        // examId goes to the E service as a direct argument; no session values are added.
        return RetrofitFactory.getServiceE()
                .getTopicList(examId).subscribeOn(Schedulers.io());
    }

    /**
     * Sends userId and the current username as two separate arguments to the J service.
     */
    public static Observable<Result<String>> getUserStudyHistory(String userId) {
        return RetrofitFactory.getServiceJ()
                .getUserStudyHistory(userId, UIUtils.getUserName())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 移除收藏
     */
    public static Observable<Result<String>> deleteCollect(String userCollectGet) {
        // Takes ready-made JSON. deleteCollect and removeCollect send the same kind of string and
        // differ only in the K-service method.
        return RetrofitFactory.getServiceK()
                .deleteCollect(userCollectGet)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same input as deleteCollect; the caller picks which K-service method receives the JSON.
     */
    public static Observable<Result<String>> removeCollect(String userCollectGet) {
        return RetrofitFactory.getServiceK()
                .removeCollect(userCollectGet)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 提交收藏分类
     *
     * @param mark 1新建，2或5更新，3或4删除，其它返回null
     */
    public static Observable<Result<String>> submitCollectCategory(String data, int mark) {
        // The JSON is logged before branching, so even a call that returns null leaves a log line.
        // Any mark outside 1 to 5 returns null, and callers must check for it before subscribing.
        LogUtil.logInfo("收藏分类json：" + data);
        if (mark == 1) {
            return RetrofitFactory.getServiceK()
                    .createCollectCategory(data)
                    .subscribeOn(Schedulers.io());
        } else if (mark == 2 || mark == 5) {
            return RetrofitFactory.getServiceK()
                    .updateCollectCategory(data)
                    .subscribeOn(Schedulers.io());
        } else if (mark == 3 || mark == 4) {
            return RetrofitFactory.getServiceK()
                    .deleteCollectCategory(data)
                    .subscribeOn(Schedulers.io());
        }
        return null;
    }

    /**
     * 收藏分类编辑 K
     */
    public static Observable<Result<String>> updateCollectGroup(String data, int mark) {
        // Only mark 1 updates the group; every other value, including 0 and 2, moves the
        // collection instead.
        if (mark == 1) {
            return RetrofitFactory.getServiceK()
                    .updateCollectGroup(data)
                    .subscribeOn(Schedulers.io());
        } else {
            return RetrofitFactory.getServiceK()
                    .moveCollectGroup(data)
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * 获取课程首页信息 C
     */
    public static Observable<Result<String>> getHomeInfo() {
        // No parameters and only the io scheduler; the raw String is parsed by the caller.
        return api.getInitEducation()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户学位信息
     */
    public static Observable<Result<BaseBean<List<UserDegreeBean.Data.Degrees>>>> getUserDegrees() {
        // No parameters; the degree list arrives typed on the main thread.
        return api.getInitEducationDegrees()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户做题记录
     */
    public static Observable<Result<String>> fetchUserRecord(String id) {
        // Passes id straight to the K service. fetchUserStudyData and fetchUserDetail follow the
        // same one-argument pattern with only the io scheduler.
        return RetrofitFactory.getServiceK()
                .fetchUserRecord(id)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 用户统计信息
     */
    public static Observable<Result<String>> fetchUserStudyData(String id) {
        // Same shape as fetchUserRecord but calls a different K-service method.
        return RetrofitFactory.getServiceK()
                .fetchUserStudyData(id)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 用户统计信息
     */
    public static Observable<Result<String>> fetchUserDetail(String id) {
        // Same shape as the two methods above, with a third K-service method.
        return RetrofitFactory.getServiceK()
                .fetchUserDetail(id)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据学历筛选课程
     */
    public static Observable<Result<String>> getEducationInfo(int id) {
        // The int becomes text under Education, e.g. 3 becomes "3". getAppointmentStatus(int)
        // forwards here, and this call goes through RetrofitFactory.getServiceC() rather than the
        // api field.
        Map<String, String> params = buildBaseParams();
        params.put("Education", id + "");
        return RetrofitFactory.getServiceC()
                .getEducationInfo(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取appConfig
     */
    public static Observable<Result<AppConfigBean>> getAppConfig() {
        // Sends no username or token, only the bank id under Classid and the device description.
        // No schedulers are applied.
        Map<String, String> params = new HashMap<>();
        params.put("Classid", UIUtils.getCurrentZTKId());
        params.put("mobileBrand", Build.BRAND + " " + Build.MODEL);//"mobileBrand"  设备型号
        params.put("systemVersion", Build.VERSION.RELEASE);//"systemVersion"   设备系统版本
        return RetrofitFactory.getServiceF()
                .getAppConfig(params);
    }

    /**
     * 获取订单可用支付方式
     */
    public static Observable<Result<ShowUserPayMethodBean>> getPayMethods(String orderNumber) {
        // Base params plus the order number. The typed ShowUserPayMethodBean arrives on an io
        // thread.
        Map<String, String> params = buildBaseParams();
        params.put("OrderNumber", orderNumber);
        return api.getUserPayMethods(params)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取用户所在地区和学历信息
     */
    public static Observable getOldUserSelect() {
        // Returns a raw Observable, so subscribers receive an untyped item and must cast it. Both
        // schedulers are set.
        Map<String, String> params = buildBaseParams();
        params.put("t", "getUserApplyAreaAndEducation");
        params.put("examid", UIUtils.getExamID());
        return RetrofitFactory.getServiceA()
                .getUserApplyInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频解析放入wiki
     */
    public static Observable<Result<String>> submitVideoAnalysis(String id, String productId, String content) {
        // The bean is built from the three arguments by its constructor. The same Gson JSON is
        // logged and posted to the K service.
        DealVideoAnalysisBean dealVideoAnalysisBean = new DealVideoAnalysisBean(id, productId, content);
        LogUtil.logInfo("视频解析json:" + new Gson().toJson(dealVideoAnalysisBean));
        return RetrofitFactory.getServiceK()
                .submitVideoAnalysis(new Gson().toJson(dealVideoAnalysisBean))
                .subscribeOn(Schedulers.io());
    }

    /*获取课程播放信息*/
    public static Observable<Result<String>> getAppointmentInfoByProduct(String productsId) {
        // productsId goes directly to api.getPlayClassHour with no session values added.
        return api.getPlayClassHour(productsId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取直播详情
     */
    public static Observable<Result<LivingInfo>> getLivingDetail(String id) {
        // Same t=detail and IsNewVersion=1 shape as getClassDetail, without ProductsId, and
        // returns a typed LivingInfo on the main thread.
        Map<String, String> params = buildBaseParams();
        params.put("t", "detail");
        params.put("id", id);
        params.put("ClassID", UIUtils.getExamID());
        params.put("IsNewVersion", "1");
        params.put("SubjectId", UIUtils.getSubjectID());
        return RetrofitFactory.getServiceD()
                .getLivingDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播切换预约状态
     *
     * @param type 0添加预约，其它删除预约
     */
    public static Observable<Result<AppointmentInfo>> toggleAppointment(int type, String id) {
        Map<String, String> params = buildBaseParams();
        // type 0 sends t=add and 1 or any other value sends t=delete. The id goes under
        // ActivityID, which differs from the Id key that getAppointmentInfo uses.
        params.put("t", type == 0 ? "add" : "delete");
        //直播id
        params.put("ActivityID", id);
        return RetrofitFactory.getServiceD()
                .toggleAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新预约
     */
    public static Observable<Result<BaseBean<AppointmentInfoNew>>> getAppointmentInfo(int action, String id) {
        // action is sent as decimal text under Action and the live id under Id, on top of the base
        // params.
        Map<String, String> params = buildBaseParams();
        params.put("Action", action + "");
        //直播id
        params.put("Id", id);
        return api.liveAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取提示文字
     */
    public static Observable<Result<BaseBean<String>>> getBizInfo(String Action, String BizId) {
        // No session values are sent. "" + Action turns a null Action into the text "null" rather
        // than dropping the key.
        Map<String, String> params = new HashMap<>();
        params.put("sourceType", "" + Action);
        params.put("bizId", BizId);
        return RetrofitFactory.getServiceM()
                .getBizInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取直播列表
    public static Observable<Result<LiveNewBean>> getLiveList() {
        // Takes no parameters. getLiveListNew returns the same LiveNewBean type from a different
        // endpoint.
        return api.getLiveList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取直播活动信息
    public static Observable<Result<LiveNewBean>> getLiveListNew() {
        // Same result type as getLiveList, from getLiveListForIndex.
        return api.getLiveListForIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 点赞
     */
    public static Observable<Result<BaseBean<Integer>>> praiseLive(int PraiseNum, String LiveActivityId) {
        // No session values are sent; PraiseNum becomes text, e.g. 3 becomes "3".
        Map<String, String> params = new HashMap<>();
        params.put("PraiseNum", PraiseNum + "");
        params.put("LiveActivityId", LiveActivityId);
        return api.getLivePraiseCount(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播
     */
    public static Observable<Result<LiveZNewBean>> getLiveZInfo() {
        // Base params plus the current subject. getLiveAQInfo sends the identical map to
        // getAQLive.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        return api.getSLive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 直播答疑
     */
    public static Observable<Result<LiveAQNewBean>> getLiveAQInfo() {
        // Identical parameters to getLiveZInfo; only the endpoint and result type differ.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        return api.getAQLive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取购物车信息
     *
     * @param type 为"1"时传appcart_payfor
     */
    public static Observable<Result<CartBuyBean>> getCartBuyInfo(String type) {
        Map<String, String> params = buildBaseParams();
        params.put("t", "gets");
        // Only the exact string "1" adds appcart_payfor=1. null, empty and other values send
        // t=gets with the base params alone.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1"))
                params.put("appcart_payfor", "1");
        }
        return RetrofitFactory.getServiceA()
                .getCartBuy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 清空购物车 type = 0清空所有 1清空单个
     */
    public static Observable<Result<ClearSingleGoodsBean>> clearCartItem(int type, CartBuyBean.CartBuyData cartData) {
        // type 0 sends t=clear and any other value sends t=del. productid is added only for
        // exactly 1, so cartData is read only then and may be null when type is 0.
        Map<String, String> params = buildBaseParams();
        params.put("t", type == 0 ? "clear" : "del");
        if (type == 1)
            params.put("productid", cartData.ProductId);
        return RetrofitFactory.getServiceA()
                .clearCartItem(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户是否已经填写名称和电话
     */
    public static Observable<Result<UserCommitOrderBean>> getUserCommitOrder() {
        // Base params plus t=gets and a fixed version of "2.0".
        Map<String, String> params = buildBaseParams();
        params.put("t", "gets");
        params.put("version", "2.0");
        return RetrofitFactory.getServiceA()
                .getUserCommitOrder(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 返回数据结果数据
     */
    public static Observable<Result<UserSignResultBean>> getUserSignResult() {
        // Sends only the base params; the typed UserSignResultBean arrives on the main thread.
        Map<String, String> params = buildBaseParams();
        return api.getProductsProtocol(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // A服务器
    public static Observable<Result<AppointmentInfo>> submitAppointment(Map<String, String> params) {
        // Passes the caller's map through unchanged; nothing is added here.
        return RetrofitFactory.getServiceA()
                .submitAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取每日一练答案 K服务器
     */
    public static Observable<Result<GetEveryDayInfo>> getEveryDayInfo() {
        // Formats the current time with the device's default time zone as eight digits (year,
        // month, day) and parses it to an int, so a later day always gives a larger number.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat sd = new SimpleDateFormat("yyyyMMdd");
        String currentDate = sd.format(date);

        // The page info object is created here and none of its fields is set.
        EveryPage.EveryPageData.EveryPagePageInfo myPageInfo = new EveryPage.EveryPageData.EveryPagePageInfo();
        EveryPage.EveryPageData.EveryPageQuery query = new EveryPage.EveryPageData.EveryPageQuery();
        query.Day = Integer.parseInt(currentDate);
        query.ExamId = UIUtils.getExamID();
        query.SubjectID = UIUtils.getSubjectID();
        // IsNewVersion is fixed to true and the bank id comes from the current selection.
        query.IsNewVersion = true;
        query.SysClassId = UIUtils.getCurrentZTKId();

        EveryPage.EveryPageData everyPageData = new EveryPage.EveryPageData(myPageInfo, query);
        EveryPage everyPage = new EveryPage(everyPageData);
        // The bean is passed to the K service as an object rather than a JSON string.
        return RetrofitFactory.getServiceK()
                .getEverydayTestPage(everyPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取每日一练题目 K服务器
     */
    public static Observable<Result<GetExeciseAllTest>> getEveryDayQuestions(Integer currrentDate) {
        // The data object is attached first and filled afterwards. Day gets currrentDate
        // unchanged, including null.
        EveryGetQuestion everyGetQuestion = new EveryGetQuestion();
        EveryGetQuestion.EveryGetQuestionData everyGetQuestionData = new EveryGetQuestion.EveryGetQuestionData();
        everyGetQuestion.data = everyGetQuestionData;
        everyGetQuestionData.Username = UIUtils.getUserName();
        everyGetQuestionData.SubjectID = UIUtils.getSubjectID();
        everyGetQuestionData.Day = currrentDate;
        everyGetQuestionData.SysClassId = UIUtils.getCurrentZTKId();
        return RetrofitFactory.getServiceK()
                .getEverydayTestQuestions(everyGetQuestion)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程日历和直播
     *
     * @param productId 产品id
     */
    public static Observable<Result<CourseLiveBuyBean>> getCourseLiveBuy(String productId) {
        // Base params plus the product under lowercase id.
        Map<String, String> params = buildBaseParams();
        params.put("id", productId);
        return api.checkCoursePower(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取科目下所有课程 C服务器
     */
    public static Observable<Result<CourseAllBean>> getCourseAll() {
        // Base params plus the current exam and subject; the typed CourseAllBean arrives on the
        // main thread.
        Map<String, String> params = buildBaseParams();
        params.put("ExamID", UIUtils.getExamID());
        params.put("SubjectID", UIUtils.getSubjectID());
        return api.getCourseIndex(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取学习页广告
     */
    public static Observable<Result<StudyADBean>> getStudyAd(String adtypeid) {
        // Same keys as getAdvertisement, except that key is not put a second time; it already
        // comes from the base params.
        Map<String, String> params = buildBaseParams();
        params.put("sign", UIUtils.getCurrentExamSign());
        params.put("adtypeid", adtypeid);
        return RetrofitFactory.getServiceA()
                .getStudyAdDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加入购物车
     */
    public static Observable<Result<CartMessBean>> addCartMessage(String productId) {
        // Same t=add and productid as addToCart, but with full base params and a typed
        // CartMessBean.
        Map<String, String> params = buildBaseParams();
        params.put("t", "add");
        params.put("productid", productId);
        return RetrofitFactory.getServiceA().addCartMessage(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品详情
     */
    public static Observable<Result<LivingInfo>> getLivingInfoDetail(String productId, String sign) {
        // sign is put under ProductsId on every call, unlike getClassDetail, which skips an empty
        // one.
        Map<String, String> params = buildBaseParams();
        params.put("t", "detail");
        params.put("id", productId);
        params.put("ClassID", UIUtils.getExamID());
        params.put("IsNewVersion", "1");
        params.put("ProductsId", sign);
        return RetrofitFactory.getServiceD()
                .getLivingInfoDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频下讲义
     */
    public static Observable<Result<HandouBean>> getHandout(String classHoursId) {
        // Base params plus the current subject and class hour, sent to the J service.
        Map<String, String> params = buildBaseParams();
        params.put("subjectId", UIUtils.getSubjectID());
        params.put("ClassHoursId", classHoursId);
        return RetrofitFactory.getServiceJ()
                .getHandout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 视频下商品购物车
     */
    public static Observable<Result<CartMessBean>> getClassHourCart(String classHoursId) {
        // Same parameters as getHandout but sent to the G service and typed as CartMessBean.
        Map<String, String> params = buildBaseParams();
        params.put("subjectId", UIUtils.getSubjectID());
        params.put("ClassHoursId", classHoursId);
        return RetrofitFactory.getServiceG()
                .getClassHourCart(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 预约专用接口
     */
    public static Observable<Result<CartStatusBean>> updateProductStatus(int status, String productsId) {
        // status becomes text under Status and productsId goes under ProductsId.
        Map<String, String> params = buildBaseParams();
        params.put("ProductsId", productsId);  //产品id
        params.put("Status", status + "");
        return api.activityAppointment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 课程评论
     */
    public static Observable<Result<EstimateStarDataBean>> submitCourseEstimate(EstimateCourseCommBean estimateCourseCommBean) {
        // The caller's bean is sent as-is; getCourseEstimate sends the same bean type to a read
        // endpoint.
        return RetrofitFactory.getServiceK()
                .submitCourseEstimate(estimateCourseCommBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程评论
     */
    public static Observable<Result<EstimateCommentBean>> getCourseEstimate(EstimateCourseCommBean estimateCourseCommBean) {
        // Shares the request bean type with submitCourseEstimate, but returns EstimateCommentBean.
        return RetrofitFactory.getServiceK()
                .getCourseEstimate(estimateCourseCommBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据id获取科目信息
     */
    public static Observable<Result<NewSubjectGetBean>> getNewSubject(String id) {
        // No session values are sent, only the given id, to the H service.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return RetrofitFactory.getServiceH()
                .getNewSubject(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 题库首页
     */
    public static Observable<Result<ZhenMainHomePageBean>> getZhenMainPage() {
        // Base params plus the current subject and exam, sent through the api field.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        params.put("ExamID", UIUtils.getExamID());
        return api.getZhenHomePage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 科目下的所有章节列表
     */
    public static Observable<Result<ZhenMainStudyZhangJieBean>> getZhenStudyChapter() {
        // Base params plus the current subject; getZhenLastStudy sends the same map to another
        // endpoint.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        return api.getZhenStudy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上一次学习信息
     */
    public static Observable<Result<ZhenZhangjieLastStudyBean>> getZhenLastStudy() {
        // Same map as getZhenStudyChapter, for the last-study record.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        return api.getZhenLastStudy(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 区域选择弹窗信息，返回区域地址和学历信息
     */
    public static Observable<Result<ZoneDataBean>> getZoneData() {
        // Sends only the base params to the K service.
        Map<String, String> stringStringMap = buildBaseParams();
        return RetrofitFactory.getServiceK().getZoneData(stringStringMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 保存区域地址信息
     */
    public static Observable<Result<Object>> saveZone(int educationId, int areaId, String areaName) {
        // ProviceId is filled from educationId, and both AreaId and CityId from areaId. The
        // assignments follow the code, not the parameter names.
        InsertUserZoneBean insertUserZoneBean = new InsertUserZoneBean();
        InsertUserZoneBean.InsertUserZoneData data = new InsertUserZoneBean.InsertUserZoneData();
        data.UserName = UIUtils.getUserName();
        data.AreaId = areaId;
        data.AreaName = areaName;
        // SysClassId carries getExamID() here, not the question-bank id.
        data.SysClassId = UIUtils.getExamID();
        data.CityId = areaId;
        data.ProviceId = educationId;
        insertUserZoneBean.Data = data;
        return RetrofitFactory.getServiceK().insertOrUpdateApplyArea(insertUserZoneBean)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * vivo 支付
     */
    public static Observable<Result<VivoPayBean>> getVivoPay(String orderNumber, int orderTypeId) {
        // The order number and orderTypeId (as decimal text) go to the L service as two separate
        // arguments.
        return RetrofitFactory.getServiceL().getVivoPay(orderNumber, orderTypeId + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看订单支付是否成功
     */
    public static Observable<Result<IsPaySuccessBean>> getPaySuccess(String ordernumber) {
        // Queries the A-service order list for this order number with PayStatus fixed at "1".
        Map<String, String> params = buildBaseParams();
        params.put("t", "list");
        params.put("ordernumber", ordernumber);
        params.put("PayStatus", "1");
        return RetrofitFactory.getServiceA().getPaySuccess(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取回放直播
     */
    public static Observable<Result<CLiveNewBean>> getXLive() {
        // Base params plus the current subject and exam.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        params.put("ExamID", UIUtils.getExamID());

        return api.getXLive(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取章节课时树
     */
    public static Observable<Result<SZhangjiekeIndexBean>> getZhangjieIndex(int year) {
        // year is sent as text under Year with the current subject.
        Map<String, String> params = buildBaseParams();
        params.put("SubjectId", UIUtils.getSubjectID());
        params.put("Year", year + "");

        return api.getSZhangjieIndex(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取章节下课时
     */
    public static Observable<Result<ChapterBreakBean>> getChapterBreak(String id) {
        // The id goes under Id to api.destroySClasshour; the result is typed as ChapterBreakBean.
        Map<String, String> params = buildBaseParams();
        params.put("Id", id);

        return api.destroySClasshour(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取章节讲义
     */
    public static Observable<Result<ChapterDetailBean>> getChapterDetail(String id) {
        // Base params plus the exam, subject and given id.
        Map<String, String> params = buildBaseParams();
        params.put("ExamId", UIUtils.getExamID());
        params.put("SubjectId", UIUtils.getSubjectID());
        params.put("Id", id);

        return api.getSClasshourList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 打开支付订单
     */
    public static Observable<Result<BaseBean>> openPayOrder(String orderNumber, int orderTypeId) {
        // orderTypeId is sent as text under payfor, the same key the L-service payment requests
        // below use.
        Map<String, String> map = buildBaseParams();
        map.put("t", "open");
        map.put("ordernumber", orderNumber);
        map.put("payfor", orderTypeId + "");
        return RetrofitFactory.getServiceA().openPayOrder(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取推送的点
     */
    public static Observable<Result<BaseBean<BaseModulePushBean>>> getBaseModulePush(String orderNumber) {
        // The order number is the only value sent; no session keys are added.
        Map<String, Object> map = new HashMap<>();
        map.put("OrderNumber", orderNumber);
        return api.getLocalPush(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 华为支付
     */
    public static Observable<Result<HuaWeiPayBean>> getHuaWeiPay(String ordernumber, int orderTypeId) {
        // Base params plus ordernumber and payfor. getWeixinPay sends the same keys and also adds
        // classID.
        Map<String, String> params = buildBaseParams();
        params.put("ordernumber", ordernumber);
        params.put("payfor", orderTypeId + "");
        return RetrofitFactory.getServiceL().getHuaWeiPay(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 微信支付
     */
    public static Observable<Result<WeixinPayBean>> getWeixinPay(String ordernumber, int orderTypeId) {
        // classID repeats the current bank id next to the base params' sysClassId under a
        // different key.
        Map<String, String> params = buildBaseParams();
        params.put("ordernumber", ordernumber);
        params.put("classID", UIUtils.getCurrentZTKId());
        params.put("payfor", orderTypeId + "");
        return RetrofitFactory.getServiceL().getWeixinPay(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取用户详细信息
     */
    public static Observable<Result<UserAllInfoBean>> getUserAllInfo() {
        // Base params plus t=getdetail; the typed UserAllInfoBean arrives on the main thread.
        Map<String, String> params = buildBaseParams();
        params.put("t", "getdetail");
        return RetrofitFactory.getServiceA()
                .getUserAllInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取Oppo支付信息
     */
    public static Observable<Result<OPPPayReceiveBean>> getOppPay(String ordernumber, int orderTypeId) {
        // Same two-argument form as getVivoPay, against another L-service method.
        return RetrofitFactory.getServiceL().getOppPay(ordernumber, orderTypeId + "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按当前题库id和服务id获取协议
     */
    public static Observable<Result<RegisterProtocolBean>> getProtocolByZone() {
        // The bank id and the service id are read at call time and passed as separate arguments.
        return api.getServiceProtocol(UIUtils.getCurrentZTKId(), UIUtils.getServiceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交结果评论
     */
    public static Observable<Result<EstimateBuyBean>> submitFrequencyEstimate(FrequencyPurchaseBean data) {
        // observeOn is written before subscribeOn, but RxJava applies subscribeOn to the source
        // wherever it appears, so the threads match the other methods.
        return RetrofitFactory.getServiceK()
                .submitFrequencyEstimate(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取评论结果
     */
    public static Observable<Result<EstimateBuyBean>> getEstimateBuy(String classHoursId, String subjectId) {
        // Base params plus subjectId and ClassHoursId; the scheduler calls are written in the same
        // order as in submitFrequencyEstimate.
        Map<String, String> params = buildBaseParams();
        params.put("subjectId", subjectId);
        params.put("ClassHoursId", classHoursId);
        return RetrofitFactory.getServiceJ()
                .getEstimateBuy(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 提交并且获取数据
     */
    public static Observable<Result<UserSignResultBean>> signUserProtocol(UserSignProtocolSubmitBean bean) {
        // Delegates threading to applySchedulers; the same bean type also feeds
        // submitSignProtocol, which returns a raw String.
        return ApiRequests.applySchedulers(api.getProductsProtocolResult(bean));
    }

    /**
     * 评论并且记录结果
     *
     * @param data 不为空时走K服务器，否则把基础参数并入params走J服务器
     */
    public static Observable<Result<EstimateOrderBean>> getEstimateOrder(FrequencyPurchaseBean data, Map<String, Object> params) {
        // A non-null data takes the K-service path and params is ignored entirely.
        if (data != null) {
            return RetrofitFactory.getServiceK().getFrequencyOrder(data)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            // putAll changes the caller's map and overwrites any username, key or sysClassId it
            // already held. params must not be null on this branch.
            params.putAll(buildBaseParams());
            return RetrofitFactory.getServiceJ().getEstimateOrder(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * -----------------------------------分割线 新接口----------------------------------^_^
     * 帐号密码登录
     */
    public static Observable passwordLogin(String userName, String password) {
        // Returns a raw Observable. The keys are capitalized UserName and Password, unlike the
        // older A-service login.
        Map<String, String> params = new HashMap<>();
        params.put("UserName", userName);
        params.put("Password", password);
        return applySchedulers(api.accountLogin(params));
    }

    /**
     * 获取手机验证码
     *
     * @param graphicCode 图形验证码，可为空
     * @param sendSource  发送短信来源
     */
    public static Observable<Result<BaseBean<GraphicVerificationCodeData>>> getGraphicCaptcha(
            String Mobile, String graphicCode, int sendSource) {
        // Values are Objects, so sendSource stays an int here rather than being turned into text
        // as in the String-map methods.
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", Mobile);
        if (!TextUtils.isEmpty(graphicCode))
            params.put("GraphicVerificationCode", graphicCode);
        params.put("SendMobileSource", sendSource);
        return applySchedulers(api.getMobileCode(params));
    }

    /**
     * 手机短信验证码登录
     *
     * @param ps               密码，可为空
     * @param thirdLoginParams 第三方登录参数，可为空
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> loginWithCode(String mobile, String code, String ps, Map<String, String> thirdLoginParams) {
        // Same third-party block as loginWithJiguang. ps and thirdLoginParams may be null, and
        // each then leaves its keys out.
        Map<String, Object> params = new HashMap<>();
        params.put("Mobile", mobile);
        params.put("Code", code);
        if (!TextUtils.isEmpty(ps))
            params.put("Password", ps);

        if (thirdLoginParams != null && thirdLoginParams.size() > 0) {
            params.put("ThirdSign", thirdLoginParams.get("ThirdSign"));
            params.put("ThAccount", thirdLoginParams.get("ThAccount"));
            params.put("ThAccessToken", thirdLoginParams.get("ThAccessToken"));
            params.put("WeiXinUserInfo", thirdLoginParams);
            params.put("ThUserName", thirdLoginParams.get("name"));
            params.put("HeadPic", thirdLoginParams.get("iconurl"));
        }
        return applySchedulers(RetrofitFactory.getServiceM()
                .loginWithCode(params));
    }

    /**
     * 第三方登录，ThirdSign取自本地存储
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> loginWithThirdParty(String th, String thirdSign, String unionId) {
        Map<String, String> params = new HashMap<>();
        params.put("ThAccount", th);
        // ThirdSign is read from SpUtils storage through the overload that takes no Context, with
        // an empty-string default.
        params.put("ThirdSign", (String) SpUtils.get("ThirdSign", ""));
        params.put("UnionId", unionId);
        return applySchedulers(RetrofitFactory.getServiceM()
                .loginWithThirdParty(params));
    }

    /**
     * 绑定手机
     */
    public static Observable bindThirdPartyAccount(Map<String, Object> code) {
        // Passes the caller's map through unchanged and returns a raw Observable on the standard
        // schedulers.
        return applySchedulers(RetrofitFactory.getServiceM()
                .bindMobile(code));
    }

    /**
     * 登录接口
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> getLoginInfo(Map<String, Object> params) {
        // The caller supplies the whole parameter map; nothing from the session is added.
        return applySchedulers(api.loginRaw(params));
    }

    /**
     * 备课讲义章节接口树
     *
     * @param subjectId 科目
     */
    public static Observable<Result<BaseBean<List<ZJKClassHoursData>>>> getClassHoursList(int sourceType, int year, String subjectId) {
        Map<String, String> params = buildBaseParams();
        // 0 and -1 both mean no year filter. Any other value, e.g. 2, is sent as "2".
        if (year != 0 && year != -1) {
            params.put("year", String.valueOf(year));
        }
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("subjectId", subjectId);
        }
        // No schedulers are applied, so the caller picks both threads.
        return api.getClassHoursTree(params);
    }

    /**
     * 获取备课讲义备课和学习统计
     *
     * @param sourceType 2 备课讲义接口   其它学习讲义接口
     */
    public static Observable<Result<BaseBean<ClassHoursStatisticsData>>> getClassHoursStats(int sourceType, int year) {
        // Same year rule as getClassHoursList. sourceType 2 selects the lecture-notes statistics
        // endpoint, and any other value selects the class-hours one.
        Map<String, String> params = buildBaseParams();
        if (year != 0 && year != -1) {
            params.put("year", String.valueOf(year));
        }
        if (sourceType == 2)
            return applySchedulers(api.getLectureNotesStatistics(params));
        else
            return applySchedulers(api.getClassHoursStatistics(params));
    }

    /**
     * 获取备课和学习人员姓名
     *
     * @param sourceType 2 备课讲义接口   其它学习讲义接口
     * @param subjectId  科目id
     * @param ids        节点的ids
     */
    public static Observable<Result<BaseBean<ZJKRecevierData>>> getClassHoursReceiver(int sourceType, int year, String subjectId, String... ids) {
        // Starts from an empty map, without base params. ids goes in as the String array itself
        // under Ids; a null or zero-length ids leaves the key out.
        Map<String, Object> params = new HashMap<>();
        if (year != 0 && year != -1) {
            params.put("year", String.valueOf(year));
        }
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("subjectId", subjectId);
        }
        if (ids != null && ids.length > 0) {
            params.put("Ids", ids);
        }
        // Neither branch applies schedulers; sourceType 2 asks for lecture-note users and any
        // other value for class-hour users.
        if (sourceType == 2) {
            return api.getLectureNotesUsers(params);
        } else {
            return api.getClassHoursUsers(params);
        }

    }

    /**
     * 获取考试模块列表
     */
    public static Observable<Result<BaseBean<ExamModuleListData>>> getExamModules() {
        Map<String, Object> params = new HashMap<>();
        params.put("flag", -1);
        // Calls the F service with no arguments and applies no schedulers.
        return RetrofitFactory.getServiceF().getExamModules();
    }

    /**
     * 获取顶部消息
     */
    public static Observable<Result<BaseBean<ExamTopMessageData>>> getExamTopMessage() {
        // No parameters; results come back on the main thread through applySchedulers.
        return applySchedulers(api.getMessage());
    }

    /**
     * 获取视频播放信息
     */
    public static Observable<Result<BaseBean<ZJKPlayClassHourData>>> getPlayClassHour(String classHourId) {
        // The key is userName with a lowercase u, next to classHoursId.
        Map<String, String> params = new HashMap<>();
        params.put("classHoursId", classHourId);
        params.put("userName", UIUtils.getUserName());
        return applySchedulers(api.getClassHourById(params));
    }

    /**
     * 获取依托课程
     */
    public static Observable<Result<BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>>> getTaocanList(String subjectId) {
        // With a null or empty subjectId an empty map is sent.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(subjectId)) {
            params.put("SubjectId", subjectId);
        }
        return applySchedulers(api.getRelevantCourses(params));
    }

    /**
     * 获取个人中心学习历史
     */
    public static Observable<Result<BaseBean<ZJKStudyHistoryData>>> getStudyHistory(int sourcetype, int currentYear) {
        Map<String, Object> params = new HashMap<>();
        // currentYear is kept as an int in the Object map.
        params.put("currentYear", currentYear);
        return applySchedulers(api.getLastStudyHistory(params));
    }

    /**
     * 获取小程序二维码
     */
    public static Observable<Result<BaseBean<WXXiaoCXBean>>> getMiniProgramInfo(ShareMiniProgramData data) {
        // The caller's data bean is sent unchanged.
        return applySchedulers(api.getShareMiniProgram(data));
    }

    /**
     * 模拟信息
     */
    public static Observable<Result<BaseBean<MockInfoBean>>> getMockInfo(Map<String, String> params) {
        // Passes the caller's map unchanged to the M service.
        return RetrofitFactory.getServiceM().getMockInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 模拟数据请求
     */
    public static Observable<Result<BaseBean>> getMockAction(String mockId) {
        // mockId is the only value sent. getMockStatus, getMockMine and getMockProductDetail below
        // build the same one-key map for other M-service methods.
        Map<String, String> params = new HashMap<>();
        params.put("mockId", mockId);
        return RetrofitFactory.getServiceM().getMockAction(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询模拟考试状态
     */
    public static Observable<Result<BaseBean<String>>> getMockStatus(String mockId) {
        Map<String, String> params = new HashMap<>();
        params.put("mockId", mockId);
        return RetrofitFactory.getServiceM()
                .getMockStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 我的模拟信息
     */
    public static Observable<Result<BaseBean<MockMineBean>>> getMockMine(String mockId) {
        Map<String, String> params = new HashMap<>();
        params.put("mockId", mockId);
        return RetrofitFactory.getServiceM()
                .getMockMine(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 模拟产品信息
     */
    public static Observable<Result<BaseBean<MockProductDetailBean>>> getMockProductDetail(String mockId) {
        Map<String, String> params = new HashMap<>();
        params.put("mockId", mockId);
        return RetrofitFactory.getServiceM()
                .getMockProductDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 能力测试获取答题卡
     */
    public static Observable<Result<GetPaperRuleQuestionsInfo>> getPaperRuleQuestions(TestDetailInfoBean achievementBean) {
        // Same request bean as getPaperRuleQuestionsByDetail, sent to a different K-service method
        // with the same result type.
        return RetrofitFactory.getServiceK().getPaperRuleQuestions(achievementBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 能力测试获取答题卡
     */
    public static Observable<Result<GetPaperRuleQuestionsInfo>> getPaperRuleQuestionsByDetail(TestDetailInfoBean achievementBean) {
        // Same bean and result type as getPaperRuleQuestions.
        return RetrofitFactory.getServiceK().getPaperRuleQuestionsByDetail(achievementBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 能力测试继续答题
     */
    public static Observable<Result<GetLastDetail>> getLastDetail(GetLastDetailAndSubmit getLastDetail) {
        // Returns GetLastDetail, the type submitPaperProgress accepts as its first argument when
        // progress is saved.
        return RetrofitFactory.getServiceK().getLastDetail(getLastDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 立即支付，返回产品信息和价格
     *
     * @param productId 产品id
     * @param isPackage 购买类型
     * @param giftSkuid 赠品id
     */
    public static Observable<Result<BuyProductsBean>> buyProducts(String productId, int isPackage, Set<String> giftSkuid) {
        // OrderFromType is fixed at 1. username and AppSign are read from SharedPreferences under
        // username and sign, not through UIUtils as elsewhere.
        BuyProductsInfo buyProductsInfo = new BuyProductsInfo();
        buyProductsInfo.ProductsId = productId;
        buyProductsInfo.OrderFromType = 1;
        buyProductsInfo.username = (String) SpUtils.get(UIUtils.getContext(), "username", "");   //UserName
        buyProductsInfo.AppSign = (String) SpUtils.get(UIUtils.getContext(), "sign", "");
        buyProductsInfo.AppSysClassID = UIUtils.getCurrentZTKId();
        buyProductsInfo.BuyType = isPackage;
        //保存赠品id
        buyProductsInfo.ProductsFrontGiftIdList.addAll(giftSkuid);
        return RetrofitFactory.getServiceC().buyProducts(buyProductsInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取每日一练排行接口
     */
    public static Observable<Result<BaseBean<EveryDayExeciseRankBean>>> getEveryDayExerciseRank(Map<String, Object> map) {
        // Passes the caller's map unchanged. getExerciseRankByName does the same with a String
        // map.
        return RetrofitFactory.getServiceM()
                .getEveryDayExerciseRank(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取每日一练排行接口
     */
    public static Observable<Result<BaseBean<EveryDayExeciseRankBean>>> getExerciseRankByName(Map<String, String> map) {
        // Same result type as getEveryDayExerciseRank, from a different M-service method.
        return RetrofitFactory.getServiceM()
                .getExerciseRankByName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取推荐信息
     */
    public static Observable<Result<BaseBean<String>>> getRecommendInfo() {
        // No parameters are built here.
        return RetrofitFactory.getServiceM()
                .getRecommendInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取订单提示信息
     */
    public static Observable<Result<BaseBean<TipsBean>>> getTips(String orderNumber) {
        // The order number is the only value sent, under camel-case orderNumber.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        return RetrofitFactory.getServiceM()
                .getOrderTips(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取广告列表
     */
    public static Observable<Result<StudyADBean>> getStudyAdList() {
        // No parameters; the StudyADBean arrives on the main thread.
        return api.getStudyAdList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取考试倒计时和分数
     */
    public static Observable<Result<BaseBean<ExamCountDownAndScoreBean>>> getExamCountDown() {
        // No parameters are built; getEveryDayClockDay and getCourseFiveTypes below follow the
        // same pattern.
        return RetrofitFactory.getServiceM().getExamCountDown()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取每日打卡天数
     */
    public static Observable<Result<BaseBean<EveryDayClockDayBean>>> getEveryDayClockDay() {
        return RetrofitFactory.getServiceM().getEveryDayClockDay()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程五种类型
     */
    public static Observable<Result<BaseBean<List<CourseFiveProductTypeBean>>>> getCourseFiveTypes() {
        return RetrofitFactory.getServiceM()
                .getCourseFiveTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取高端课和推荐课
     */
    public static Observable<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getCourseHighRecommend(Map<String, String> map) {
        // Passes the caller's map unchanged; getCourseHighRecommendDefault calls the no-argument
        // endpoint instead.
        return RetrofitFactory.getServiceM()
                .getCourseHighRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取默认的高端课和推荐课
     */
    public static Observable<Result<BaseBean<List<CourseHighAndRecommendBean>>>> getCourseHighRecommendDefault() {
        return RetrofitFactory.getServiceM()
                .getCourseHighRecommendDefault()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取单科SKU
     */
    public static Observable<Result<BaseBean<CourseSingleSKUListBean>>> getCourseSingleSku(Map<String, Object> map) {
        // Passes the caller's map unchanged to the M service.
        return RetrofitFactory.getServiceM()
                .getCourseSingleSku(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取产品优惠
     *
     * @param isPackage 是否是套餐
     */
    public static Observable<Result<BaseBean<ShareDiscountsBean>>> getShareDiscounts(int isPackage, String[] productId, String subjectIds, String price) {
        // Values keep their Java types: isPackage as an int, productId as a String array under
        // listProductId, subjectIds under packageTypeId and price as text.
        Map<String, Object> params = new HashMap<>();
        params.put("isPackage", isPackage);
        params.put("listProductId", productId);
        params.put("packageTypeId", subjectIds);
        params.put("price", price);
        // ApiServices.getServiceO() is a factory separate from RetrofitFactory.
        return ApiServices.getServiceO().getShareDiscounts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 下单
     *
     * @param productInfoReq 下单信息
     */
    public static Observable<Result<BaseBean<CreateNewOrderBean>>> createOrder(Map<String, Object> productInfoReq) {
        // putAll changes the caller's map, and the base values overwrite any username, key or
        // sysClassId already there.
        productInfoReq.putAll(buildBaseParams());
        return ApiServices.getServiceO().createOrder(productInfoReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 新下单
     */
    public static Observable<Result<BaseBean<CreateNewOrderBean>>> createNewOrder(RequestCreateNewOrderBean requestCreateNewOrderBean) {
        // The caller's request bean is sent unchanged.
        return ApiServices.getServiceO().createNewOrder(requestCreateNewOrderBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取产品价格
     */
    public static Observable<Result<BaseBean<String[]>>> getProductsPrice(String[] ids) {
        Map<String, Object> map = new HashMap<>();
        // The id array is put as one value under productIds.
        map.put("productIds", ids);
        return ApiServices.getServiceO().getProductsPrice(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取未支付的订单
     */
    public static Observable<Result<BaseBean<NoPaidOrderBean>>> getNoPaidOrder(int minute) {
        Map<String, Integer> map = new HashMap<>();
        // minute is boxed into the Integer map under orderTimeoutMinute.
        map.put("orderTimeoutMinute", minute);
        return ApiServices.getServiceO().getNoPaidOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 老师介绍信息
     */
    public static Observable<Result<BaseBean<List<TeacherMessageBean>>>> getTeacherMessages(String id) {
        Map<String, Object> map = new HashMap<>();
        // The single id is the only value sent.
        map.put("id", id);
        return ApiServices.getServiceO().getTeacherMessages(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取课程评论
     */
    public static Observable<Result<BaseBean<CommentListBean>>> getCommentList(String strings, String[] type, int pageIndex, int pageSize) {
        // type becomes fkIdList and strings becomes moduleId. getCommentSummary sends an identical
        // map to another endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("fkIdList", type);
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        map.put("moduleId", strings);
        return ApiServices.getServiceO().getCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取是否有资料的信息
     */
    public static Observable<Result<BaseBean<InformationBean>>> getInformation(String orderNumber) {
        Map<String, Object> map = new HashMap<>();
        // An empty orderNumber sends an empty map.
        if (!TextUtils.isEmpty(orderNumber))
            map.put("orderNumber", orderNumber);
        return ApiServices.getServiceO().getInformation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取可以配送的地址信息
     */
    public static Observable<Result<BaseBean<List<UserCommitOrderBean.Data.AreaList>>>> getUserAreaList() {
        // No parameters; the area list arrives typed on the main thread.
        return ApiServices.getServiceO().getUserAreaList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交发票信息
     */
    public static Observable<Result<BaseBean<Integer>>> submitReceiptInfo(String orderNumber, String address, String consignee, String mobile,
                                                                          String postcode, int receiptDemand, String receiptEmail,
                                                                          String receiptTitle, int receiptType, String sysAreaId,
                                                                          String taxId) {
        // Each string is optional and left out when empty. receiptDemand and receiptType are ints
        // and are always sent.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderNumber))
            map.put("orderNumber", orderNumber);
        if (!TextUtils.isEmpty(address))
            map.put("address", address);
        if (!TextUtils.isEmpty(consignee))
            map.put("consignee", consignee);
        if (!TextUtils.isEmpty(mobile))
            map.put("mobile", mobile);
        if (!TextUtils.isEmpty(postcode))
            map.put("postcode", postcode);
        map.put("receiptDemand", receiptDemand);
        if (!TextUtils.isEmpty(receiptEmail))
            map.put("receiptEmail", receiptEmail);
        if (!TextUtils.isEmpty(receiptTitle))
            map.put("receiptTitle", receiptTitle);
        map.put("receiptType", receiptType);
        if (!TextUtils.isEmpty(sysAreaId))
            map.put("sysAreaId", sysAreaId);
        if (!TextUtils.isEmpty(taxId))
            map.put("taxId", taxId);
        return ApiServices.getServiceO().submitReceiptInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交配送信息
     */
    public static Observable<Result<BaseBean<Integer>>> submitAddressInfo(String orderNumber, String address, String consignee, String mobile,
                                                                           String postcode, String sysAreaId) {
        // Same optional-string rule as submitReceiptInfo, with no int fields, so all-empty
        // arguments send an empty map.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(orderNumber))
            map.put("orderNumber", orderNumber);
        if (!TextUtils.isEmpty(address))
            map.put("address", address);
        if (!TextUtils.isEmpty(consignee))
            map.put("consignee", consignee);
        if (!TextUtils.isEmpty(mobile))
            map.put("mobile", mobile);
        if (!TextUtils.isEmpty(postcode))
            map.put("postcode", postcode);
        if (!TextUtils.isEmpty(sysAreaId))
            map.put("sysAreaId", sysAreaId);
        return ApiServices.getServiceO().submitAddressInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取评论信息
     */
    public static Observable<Result<BaseBean<List<CommentSummaryBean>>>> getCommentSummary(String strings, String[] type, int pageIndex, int pageSize) {
        // Builds exactly the same map as getCommentList.
        Map<String, Object> map = new HashMap<>();
        map.put("fkIdList", type);
        map.put("pageNum", pageIndex);
        map.put("pageSize", pageSize);
        map.put("moduleId", strings);
        return ApiServices.getServiceO().getCommentSummary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品名等信息
     */
    public static Observable<Result<BaseBean<ProductBaseInfoBean>>> getProductBaseInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id is the only value; getSkuProductContent sends the same map to another endpoint.
        map.put("id", id);
        return ApiServices.getServiceO().getProductBaseInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商品下的所有具体规格
     */
    public static Observable<Result<BaseBean<List<SKUProductContentBean>>>> getSkuProductContent(String id) {
        Map<String, Object> map = new HashMap<>();
        // Same one-key map as getProductBaseInfo.
        map.put("id", id);
        return ApiServices.getServiceO().getSkuProductContent(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 下单页面获取有效期等信息
     */
    public static Observable<Result<BaseBean<SureOrderFiveBean>>> getSureOrderFive(List<RequestSureOrderParamsBean> productInfos) {
        Map<String, Object> params = new HashMap<>();
        // The list is placed unchanged under products.
        params.put("products", productInfos);
        return RetrofitFactory.getServiceM()
                .getSureOrderFive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 下单页 计算价格
     */
    public static Observable<Result<BaseBean<SureOrderPriceBean>>> getSureOrderPrice(List<RequestSureOrderParamsBean> productInfos, List<RequestSureOrderParamsBean> addProductInfos,
            String hasPolicyId, boolean isShare, int isDemandBook, int openType, String youhuiNumbers) {
        // Values go in unconverted. isDemandBook goes under nameIsReceiptDemand and youhuiNumbers
        // under yhNumber, and a null list is put as a null value.
        Map<String, Object> params = new HashMap<>();
        params.put("productInfoReqs", productInfos);
        params.put("addProductInfoReqs", addProductInfos);
        params.put("hasPolicyId", hasPolicyId);
        params.put("isShare", isShare);
        params.put("nameIsReceiptDemand", isDemandBook);
        params.put("openType", openType);
        params.put("yhNumber", youhuiNumbers);
        return RetrofitFactory.getServiceM()
                .getSureOrderPrice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取优惠券
     */
    public static Observable<Result<BaseBean<List<CouponInfoBean>>>> getCouponInfo(String productId) {
        Map<String, Object> params = new HashMap<>();
        // The product id is the only value sent.
        params.put("productId", productId);
        return RetrofitFactory.getServiceM()
                .getCouponInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据bid获取状态
     */
    public static Observable<Result<BaseBean>> getBidStatus(String bid) {
        Map<String, Object> params = new HashMap<>();
        // bid is the only value sent.
        params.put("bid", bid);
        return RetrofitFactory.getServiceM()
                .getBidStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取列表中的提示信息
     */
    public static Observable<Result<BaseBean<String>>> getProductTypeTips(String productId, int type) {
        Map<String, Object> params = new HashMap<>();
        // type stays an int next to productId.
        params.put("productId", productId);
        params.put("type", type);
        return ApiServices.getServiceO().getProductTypeTips(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交关注等
     */
    public static Observable<Result<BaseBean<String>>> submitConcern(int concernType, String id, String ska, String name, int type) {
        Map<String, Object> params = new HashMap<>();
        // ska goes under packageTypeId and name under title; the two ints stay numbers.
        params.put("concernType", concernType);
        params.put("id", id);
        params.put("packageTypeId", ska);
        params.put("title", name);
        params.put("type", type);
        return ApiServices.getServiceO().submitConcern(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取新协议
     */
    public static Observable<Result<BaseBean<XieYiBean>>> getXieYiInfo(String orderNumber, String ProductsId) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are optional; ProductsId goes under dealId.
        if (!TextUtils.isEmpty(orderNumber))
            params.put("orderNumber", orderNumber);
        if (!TextUtils.isEmpty(ProductsId))
            params.put("dealId", ProductsId);
        return RetrofitFactory.getServiceM()
                .getXieYiInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 书写了真实姓名后的书写新协议
     */
    public static Observable<Result<BaseBean<String>>> submitRealNameSign(String productsId, String realName, String userSign) {
        Map<String, Object> params = new HashMap<>();
        // All three values are put even when null or empty.
        params.put("productsId", productsId);
        params.put("realName", realName);
        params.put("userSign", userSign);
        return RetrofitFactory.getServiceM()
                .submitRealNameSign(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取礼包信息
     */
    public static Observable<Result<BaseBean<List<GiftBean>>>> getGiftList() {
        // No parameters; the gift list arrives on the main thread.
        return ApiServices.getServiceO().getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取是否写了协议
     */
    public static Observable<Result<BaseBean<IsWriteXieYiBean>>> getWriteXieYiStatus(String productsId) {
        Map<String, Object> params = new HashMap<>();
        // productsId is the only value sent.
        params.put("productsId", productsId);
        return ApiServices.getServiceO().getWriteXieYiStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取支付方式
     */
    public static Observable<Result<BaseBean<List<PayStyleBean>>>>
    getPayStyleList(Map<String, String> params) {
        LogUtil.logInfo("、、、、、、、、、、、、、、、、、支付包名" + AppUtils.getPackageName());
        // The installed package name chooses between two L-service methods. Putting the constant
        // first means a null package name falls to getPayStyleList without throwing.
        if ("cn.miteren.ykmf".equals(AppUtils.getPackageName())) {
            return RetrofitFactory.getServiceL().getMofangPayStyleList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return RetrofitFactory.getServiceL().getPayStyleList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * 验证码是否有效
     */
    public static Observable<Result<BaseBean>> verifyCode(String code, String type) {
        Map<String, Object> params = new HashMap<>();
        // code and type are both sent as given, with no checks here.
        params.put("code", code);
        params.put("type", type);
        return RetrofitFactory.getServiceM()
                .verifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 始终返回null
    public static Object getFrequencyPlaceholder(FrequencyPurchaseBean frequencyBean) {
        return null;
    }

    /**
     * 用户注销获取信息
     */
    public static Observable<Result<BaseBean>> getMemberInfo() {
        // No parameters; the M service returns an untyped BaseBean.
        return RetrofitFactory.getServiceM()
                .getMemberInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 更新用户信息
     */
    public static Observable<Result<BaseBean>> updateUserInfo(Map<String, String> params) {
        // Passes the caller's map unchanged.
        return RetrofitFactory.getServiceM()
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 单独获取用户信息
     */
    public static Observable<Result<BaseBean<UserInfoBean486>>> getUserInfo486(Map<String, String> params) {
        // Passes the caller's map unchanged; the result is UserInfoBean486.
        return RetrofitFactory.getServiceM()
                .getUserInfo486(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查看用户基础信息
     */
    public static Observable<Result<BaseBean<JavaUserInfoMessageBean>>> getUserInfoMessage() {
        // No parameters are built here.
        return RetrofitFactory.getServiceM()
                .getUserInfoMessage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送验证码
     *
     * @param sourceType 发送验证码来源
     */
    public static Observable<Result<BaseBean>> sendVerifyCode(String phoneNum, int sourceType) {
        // Overload of the varargs sendVerifyCode. A call with a String and an int resolves here,
        // while one whose second argument is a String resolves to the A-service version.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        params.put("type", sourceType);
        return RetrofitFactory.getServiceM()
                .sendVerifyCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据orderNumber获取订单信息
     */
    public static Observable<Result<BaseBean<CreateNewOrderBean>> > getCreateOrderInfo(String orderNumber){
        Map<String, Object> params = new HashMap<>();
        // The order number is sent under id.
        params.put("id", orderNumber);
        return ApiServices.getServiceO().getCreateOrderInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 根据考试id获取科目列表
    public static Observable<Result<BaseBean<List<ExamAndSubjectBean>>>> getExamSubjectList(String id) {
        Map<String, Object> map = new HashMap<>();
        // The exam id goes under id; getExamSubjectDetail sends the same map to another endpoint.
        map.put("id", id);
        return RetrofitFactory.getServiceM()
                .getExamSubjectList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 根据id获取考试科目详情
    public static Observable<Result<BaseBean<ExamAndSubjectBean>>> getExamSubjectDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        // Same one-key map as getExamSubjectList.
        map.put("id", id);
        return RetrofitFactory.getServiceM()
                .getExamSubjectDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 查询是否注销成功
    public static Observable<Result<BaseBean<MemberStatueBean>>> getMemberStatus() {
        // No parameters are built here.
        return RetrofitFactory.getServiceM()
                .getMemberStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取会员升级顶部提示数据
    public static Observable<Result<BaseBean<MyVipTopInfoBean>>> getVipTopInfo(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id goes under sysClassId.
        map.put("sysClassId", id);
        return ApiServices.getServiceO().getVipTopInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取会员升级提示数据
    public static Observable<Result<BaseBean<MyVipInfoBean>>> getVipInfo(String id, int type) {
        Map<String, Object> map = new HashMap<>();
        // Same sysClassId key as getVipTopInfo, plus vipType as an int.
        map.put("sysClassId", id);
        map.put("vipType", type);
        return ApiServices.getServiceO().getVipInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取封面数据
    public static Observable<Result<BaseBean<CoverProjectBean>>> getCoverProject(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id is the only value; getCoverProjectUser uses the same map.
        map.put("id", id);
        return ApiServices.getServiceO().getCoverProject(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取封面新人专属数据
    public static Observable<Result<BaseBean<CoverProjectBean>>> getCoverProjectUser(String id) {
        Map<String, Object> map = new HashMap<>();
        // Same map as getCoverProject, for another endpoint.
        map.put("id", id);
        return ApiServices.getServiceO().getCoverProjectUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 更新考试信息
    public static Observable<Result<BaseBean<String>>> getUpdateInfo() {
        // No parameters are built here.
        return ApiServices.getServiceO().getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取考试特权
    public static Observable<Result<BaseBean<List<PrivilegeBean>>>> getPrivilegeList(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id is the only value sent.
        map.put("id", id);
        return ApiServices.getServiceO().getPrivilegeList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取游客领取免费vip的必要信息
    public static Observable<Result<BaseBean<VisitorFreeVipBean>>> getVisitorVip() {
        // No parameters are built here.
        return ApiServices.getServiceO().getVisitorVip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 新用户免费领取vip
    public static Observable<Result<BaseBean<RegisterFreeMemberBean>>> registerFreeMember(String productId,int isFirst) {
        Map<String, Object> map = new HashMap<>();
        // isFirst stays an int next to productId.
        map.put("productId", productId);
        map.put("isFirst", isFirst);
        return ApiServices.getServiceO().registerFreeMember(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 升级后弹框获取数据
    public static Observable<Result<BaseBean<VipGradePopBean>>> getVipGradePop() {
        // No parameters are built here.
        return ApiServices.getServiceO().getVipGradePop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 是否需要拉新弹窗
    public static Observable<Result<BaseBean<NeedPullBean>>> getNeedPull(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id is the only value sent.
        map.put("id", id);
        return ApiServices.getServiceO().getNeedPull(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取未读消息
    public static Observable<Result<BaseBean<Integer>>> getUnreadCount() {
        // No parameters; the count arrives as an Integer on the main thread.
        return ApiServices.getServiceO().getUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //资料商城
    //商城列表
    public static Observable<Result<BaseBean<List<MaterialListParentBean>>>> getMaterialList(String id) {
        Map<String, Object> map = new HashMap<>();
        // The id is the only value sent.
        map.put("id", id);
        return ApiServices.getServiceO().getMaterialList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取资料商品
    public static Observable<Result<BaseBean<MaterialProductsBean>>> getMaterialProducts(String id) {
        Map<String, Object> map = new HashMap<>();
        // Same one-key map as getMaterialList, for another endpoint.
        map.put("id", id);
        return ApiServices.getServiceO().getMaterialProducts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取资料推荐
    public static Observable<Result<BaseBean<MaterialCommendListBean>>> getMaterialRecommend(String productsId, String subjectId, int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        // page and pageSize stay ints; both ids are put even when empty.
        map.put("subjectId", subjectId);
        map.put("pageNum", page);
        map.put("pageSize", pageSize);
        map.put("productsId", productsId);
        return ApiServices.getServiceO().getMaterialRecommend(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取订单状态
    public static Observable<Result<BaseBean<String>>> getMaterialStatus() {
        // No parameters are built here.
        return ApiServices.getServiceO().getMaterialStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取我的资料
    public static Observable<Result<BaseBean<List<MyMaterialListBean>>>> getMyMaterialList() {
        // Calls getMyMaterialProducts on the O service.
        return ApiServices.getServiceO().getMyMaterialProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检测课时权限
     */
    public static Observable<Result<BaseBean<Boolean>>> checkClassHoursChaper(String classHoursChaperId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ClassHoursChaperId", classHoursChaperId);
        // Only the io scheduler is set, so the Boolean result arrives off the main thread.
        return RetrofitFactory.getServiceC().checkClassHoursChaper(params).subscribeOn(Schedulers.io());
    }

    // 获取新用户礼包
    public static Observable<Result<BaseBean<GetNewcomerGiftBean>>> getNewcomerGift() {
        // No parameters are built here.
        return ApiServices.getServiceO().getNewcomerGift()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 开始任务和领取奖励
    public static Observable<Result<BaseBean<GetGiftBean>>> getGiftTask(int taskType,int awardType) {
        Map<String, String> params = new HashMap<>();
        // Both ints become text, e.g. taskType 2 becomes "2".
        params.put("taskType", taskType+"");
        params.put("awardType", awardType+"");
        return ApiServices.getServiceO().getGiftTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取任务积分弹窗
    public static Observable<Result<BaseBean<JfTaskTipsBean>>> getTaskTips(int type) {
        Map<String, String> params = new HashMap<>();
        // type becomes text under type.
        params.put("type", type+"");
        return ApiServices.getServiceO().getTaskTips(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //核心考点进入做题
    public static Observable<Result<GetExeciseAllTest>> getTestPointDetail(String nodeId, String subjectId, int questionCount) {
        TestPointDetailBean.TestPointDetailData data = new TestPointDetailBean.TestPointDetailData();
        TestPointDetailBean bean = new TestPointDetailBean(data);
        // DoState is fixed at 3. The bean object itself goes to the K service, and the Gson string
        // is built only for the log line.
        data.DoState = 3;
        data.SubjectID = subjectId;
        data.Username = UIUtils.getUserName();
        data.NodeId = nodeId;
        data.SysClassId = UIUtils.getCurrentZTKId();
        data.QuestionCount = questionCount;
        LogUtil.logInfo("TestPointDetailActivity json:" + new Gson().toJson(bean));
        return RetrofitFactory.getServiceK()
                .getTestPointDetail(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取排行榜信息 type 1、2、其它分别请求不同榜单；addType为1时传isPreWeek
    public static Observable<Result<BaseBean<RankingListBean>>> getRankingList(int type, int dayOrWeek, int addType, int pageIndex, int pageSize) {
        RankingParamsBean params = new RankingParamsBean();
        // dayOrWeek is set only when type is 0 and dayOrWeek is not -1. Because type 0 takes the
        // last branch, getRankingList(0, 1, 0, 1, 20) sends dayOrWeek 1 to the general endpoint,
        // while type 1 or 2 never carries it.
        if (type == 0 && dayOrWeek != -1) {
            params.setDayOrWeek(dayOrWeek);
        }
        // PageInfoBean receives pageIndex and pageSize in that order.
        params.setPageInfo(new PageInfoBean(pageIndex, pageSize));
        // Only addType 1 sets IsPreWeek, and the value set is that same 1.
        if (addType == 1) {
            params.setIsPreWeek(addType);
        }
        if (type == 1) {
            return RetrofitFactory.getServiceK()
                    .getRankingListDaily(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else if (type == 2) {
            return RetrofitFactory.getServiceK()
                    .getRankingListWeekly(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            return RetrofitFactory.getServiceK()
                    .getRankingList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    // 获取学习群内容
    public static Observable<Result<BaseBean<RankingGroupInnerInfoBean>>> getRankingGroupInfo(String studyGroupId) {
        RankingParamsBean params = new RankingParamsBean();
        // The group id is the only field set.
        params.setStudyGroupId(studyGroupId);
        return RetrofitFactory.getServiceK()
                .getRankingGroupInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 更新群名称或者退群
    public static Observable<Result<BaseBean<String>>> updateStudyGroupName(int activityType, String name) {
        RankingParamsBean params = new RankingParamsBean();
        params.setActivityType(activityType);
        // An empty or null name leaves StudyGroupName unset, so only the activity type is sent.
        if (!TextUtils.isEmpty(name)) {
            params.setStudyGroupName(name);
        }
        return RetrofitFactory.getServiceK()
                .updateStudyGroupName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 分享后直接加入群
    public static Observable<Result<BaseBean<String>>> joinStudyGroup(String groupId) {
        RankingParamsBean params = new RankingParamsBean();
        // activityType is fixed at 6 for this join request.
        params.setActivityType(6);
        params.setStudyGroupId(groupId);
        return RetrofitFactory.getServiceK()
                .joinStudyGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 退出学习群
    public static Observable<Result<BaseBean<String>>> signOutGroup(String groupId) {
        RankingParamsBean params = new RankingParamsBean();
        // Only the group id is set.
        params.setStudyGroupId(groupId);
        return RetrofitFactory.getServiceK()
                .signOutGroup(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取活动是否开启状态
    public static Observable<Result<BaseBean<String>>> getRankingActivity(int type) {
        RankingParamsBean params = new RankingParamsBean();
        // type goes into the bean's activity type.
        params.setActivityType(type);
        return RetrofitFactory.getServiceK()
                .getRankingActivity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取用户信息
    public static Observable<Result<BaseBean<PersonalBean>>> getPersonalInfo(String userName) {
        // 查询自己信息
        if (userName.equals(UIUtils.getUserName())) {
            // userName must not be null, because equals is called on it. A name equal to the
            // logged-in user uses the no-argument endpoint; any other name is sent as
            // OtherUserName.
            return RetrofitFactory.getServiceC()
                    .getMyPersonalInfo()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("OtherUserName", userName);
            return RetrofitFactory.getServiceC()
                    .getPersonalInfo(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    // 获取关注或粉丝信息，每页10条
    public static Observable<Result<BaseBean<List<CareAndFansBean>>>> getCareFansList(int type, int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        // pageIndex is sent unchanged, so the caller decides whether pages start at 0 or 1.
        params.put("Type", type);
        params.put("PageSize", 10);
        params.put("PageIndex", pageIndex);
        return RetrofitFactory.getServiceC()
                .getCareFansList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取粉丝列表信息
    public static Observable<Result<BaseBean<CareAndFansListBean>>> getMyFansList() {
        Map<String, Object> params = new HashMap<>();
        // Sends the current username under lowercase userName.
        params.put("userName", UIUtils.getUserName());
        return RetrofitFactory.getServiceC()
                .getFansList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 关注信息，status为0时传单个用户名，否则传用户列表
    public static Observable<Result<BaseBean<Object>>> updateFollowStatus(int status, String id, List<FollowBean> followBeanList) {
        Map<String, Object> params = new HashMap<>();
        params.put("Status", status);
        // Status 0 sends a single UserName. Any other status sends the list instead, so
        // followBeanList may be null only when status is 0.
        if (status == 0) {
            params.put("UserName", id);
        } else {
            params.put("UserList", followBeanList);
        }
        return RetrofitFactory.getServiceC()
                .updateFollowStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取资料分类
    public static Observable<Result<BaseBean<List<NewMaterialListBean>>>> getNewMaterialList() {
        // No parameters are built here.
        return ApiServices.getServiceO().getNewMaterialList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取资料分类列表
    public static Observable<Result<BaseBean<List<NewMaterialListBean>>>> getNewMaterialListById(String id) {
        Map<String, Object> params = new HashMap<>();
        // The id is the only value sent.
        params.put("id", id);
        return ApiServices.getServiceO().getNewMaterialListById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取资料详情列表
    public static Observable<Result<BaseBean<List<MaterialDetailBean>>>> getMaterialDetails(String examId, String subjectId,String materialSource,String materialType) {
        Map<String, Object> params = new HashMap<>();
        // All four strings are put even when null or empty.
        params.put("examId", examId);
        params.put("subjectId", subjectId);
        params.put("materialSource", materialSource);
        params.put("materialType", materialType);
        return ApiServices.getServiceO().getMaterialDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取消息中心红点
    public static Observable<Result<BaseBean<Integer>>> getNoticeCount() {
        // No parameters are built here.
        return ApiServices.getServiceO().getNoticeCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取隐私政策
    public static Observable<Result<BaseBean<PrivacyBean>>> getPrivacyInfo() {
        // No parameters; goes through RetrofitFactory.getServiceC() directly.
        return RetrofitFactory.getServiceC()
                .getPrivacy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 隐私设置接口，值为-1的项不传
    public static Observable<Result<BaseBean<Object>>> updateUserSetting(int learnStudyStatisticsLimit, int learnMyStudyLimit, int answerWikiStatisticsLimit, int innerAddFriendLimit) {
        Map<String, Object> params = new HashMap<>();
        // Keys map as follows: learnStudyStatisticsLimit to StudyStatistics, learnMyStudyLimit to
        // StudyRecently, answerWikiStatisticsLimit to Answers, innerAddFriendLimit to Invitation.
        // Example: (1, -1, -1, 0) sends StudyStatistics 1 and Invitation 0.
        if (learnStudyStatisticsLimit != -1) {
            params.put("StudyStatistics", learnStudyStatisticsLimit);
        }
        if (learnMyStudyLimit != -1) {
            params.put("StudyRecently", learnMyStudyLimit);
        }
        if (answerWikiStatisticsLimit != -1) {
            params.put("Answers", answerWikiStatisticsLimit);
        }
        if (learnStudyStatisticsLimit != -1) {
            params.put("StudyStatistics", learnStudyStatisticsLimit);
        }
        if (innerAddFriendLimit != -1) {
            params.put("Invitation", innerAddFriendLimit);
        }
        return RetrofitFactory.getServiceC()
                .updateUserSetting(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 按类型获取用户信息
    public static Observable<Result<BaseBean>> getUserTypeInfo(String type) {
        Map<String, Object> params = new HashMap<>();
        // type is the only value sent.
        params.put("type",type);
        return RetrofitFactory.getServiceC()
                .getUserTypeInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //搜索资料
    public static Observable<Result<BaseBean<List<String>>>> searchMaterial(String id, String content) {
        Map<String, Object> map = new HashMap<>();
        // id goes under searchType and content under searchConent.
        map.put("searchType", id);
        map.put("searchConent", content);
        return ApiServices.getServiceO().searchMaterial(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取工种列表
    public static Observable<Result<BaseBean<List<WorkTypeBean>>>> getWorkTypeList() {
        // Returns the O-service Observable with no schedulers.
        return ApiServices.getServiceO()
                .getWorkTypeList();
    }

    //获取资料权限
    public static Observable<Result<BaseBean<List<InfoPermissionBean>>>> getInfoPermission() {
        // No parameters are built here.
        return ApiServices.getServiceO().getInfoPermission()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 获取上周积分
    public static Observable<Result<BaseBean<LastWeekGetPointsBean>>>getLastWeekPoints() {
        // No parameters; goes through RetrofitFactory.getServiceC() directly.
        return RetrofitFactory.getServiceC()
                .getLastWeekPoints()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 注册页手机验证码登录
    public static Observable accountLogin(String mobile, String code, String ps, Map<String, String> thirdLoginParams) {
        // Returns the same Observable that loginWithCode builds, typed raw.
        return loginWithCode(mobile, code, ps, thirdLoginParams);
    }

    // 本机号码一键登录
    public static Observable oneClickLogin(String jg_token, Map<String, String> wx_params) {
        // Returns loginWithJiguang's Observable unchanged, typed raw.
        return loginWithJiguang(jg_token, wx_params);
    }

    // 游客试用登录
    public static Observable trialLogin() {
        // Sends a new empty map, so no session values go with the visitor login.
        return applySchedulers(api.visitorLogin(new HashMap<String, String>()));
    }

    // 科目列表 H服务器
    public static Observable<Result<String>> getSubjects() {
        // Same request as getExamLevelInfo(1), with only the io scheduler.
        return getExamLevelInfo(1);
    }

    // 标记章节
    public static Observable<Result<String>> markQuestion(String json) {
        // Passes the caller's JSON unchanged to the K service.
        return RetrofitFactory.getServiceK()
                .getQuestionCorrectChapterSection(json)
                .subscribeOn(Schedulers.io());
    }

    // 签署协议信息
    public static Observable<Result<String>> queryOrderStatus(String json) {
        // Same endpoint as signUserProtocol(String), but the caller supplies the JSON.
        return api.getProductsProtocolString(json)
                .subscribeOn(Schedulers.io());
    }

    // 修改学历
    public static Observable<Result<String>> getAppointmentStatus(int id) {
        // Forwards to getEducationInfo, so id is sent as text under Education.
        return getEducationInfo(id);
    }

    // 按地址取原始数据
    public static Observable<Result<String>> getCourseProducts(String url) {
        // url goes to the service as a direct argument; only the io scheduler is set.
        return api.getCourseProducts(url)
                .subscribeOn(Schedulers.io());
    }
}
