/*
 * Builds the parameters for the app's backend requests and returns each request as an RxJava
 * Observable of a Retrofit Result. Each static method reads the current user name, login token and
 * selected class, exam and subject ids from UIUtils when it is called. It puts them, with its own
 * arguments, into a map or a request bean and passes that to one of the ApiServices (or
 * RetrofitFactory) service interfaces. Beans are either turned into a JSON string with Gson first
 * or passed to the service as objects. Most methods run the request on the IO scheduler and
 * deliver the result on the Android main thread; a few return the bare service Observable and
 * leave threading to the caller, which applySchedulers can handle.
 */
package app.miteren.cn.api;

import android.text.TextUtils;

import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.bean.AdByTypeBean;
import app.miteren.cn.bean.AddressGetInfoBean;
import app.miteren.cn.bean.AiShareReportBaen;
import app.miteren.cn.bean.AppUserStateBean;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangUserUpdateCountBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchDataBean;
import app.miteren.cn.bean.ChapterNewBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.bean.ComboAllBean;
import app.miteren.cn.bean.ConCern;
import app.miteren.cn.bean.ConcernCourseBean;
import app.miteren.cn.bean.ConcernGetPageBean;
import app.miteren.cn.bean.ConcernThisExamPost;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseAllProductsListBean;
import app.miteren.cn.bean.CourseXBean;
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
import app.miteren.cn.bean.GetDifficultBean;
import app.miteren.cn.bean.GetDifficultQuestionBean;
import app.miteren.cn.bean.GetDifficultReturnBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.bean.GetUserStatisticsBean;
import app.miteren.cn.bean.HistoryJiXuStudGetBean;
import app.miteren.cn.bean.HistroyListBean;
import app.miteren.cn.bean.InsertUserZoneBean;
import app.miteren.cn.bean.LastStudyInfoBean;
import app.miteren.cn.bean.LinianSubmit;
import app.miteren.cn.bean.LiveAbBean;
import app.miteren.cn.bean.MarkChapterBean;
import app.miteren.cn.bean.MyAnswersBean;
import app.miteren.cn.bean.MyNoticeBean;
import app.miteren.cn.bean.MyOrderDetailsBean;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.bean.NLPGMainBean;
import app.miteren.cn.bean.NewLiveAllBean;
import app.miteren.cn.bean.NlPGCP_Bean;
import app.miteren.cn.bean.NoticeDetailListBean;
import app.miteren.cn.bean.SelectExamChoiceBean;
import app.miteren.cn.bean.ShgMainIndexBean;
import app.miteren.cn.bean.TestBean;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.bean.TestPointDetailBean;
import app.miteren.cn.bean.UpgradeSeverSJBean;
import app.miteren.cn.bean.UserAllInfoBean;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.UserSetZoneBean;
import app.miteren.cn.bean.WeiXinInfoBean;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.bean.ZLiveListBean;
import app.miteren.cn.bean.ZoneDataNewBean;
import app.miteren.cn.network.api.ApiServices;
import app.miteren.cn.network.api.RetrofitFactory;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds only static methods and no fields, so no state carries over between calls. Every value a
 * request needs is read when its method is called, not when the returned Observable is subscribed
 * to.
 */
public class ApiRequests2 {
    /**
     * Returns a new raw HashMap on each call, so a caller can add or overwrite keys without
     * affecting other requests. It holds the three common keys username, key and sysClassId. Keys
     * are case-sensitive, so a later put of "UserName" or "SysClassId" adds a second entry instead
     * of replacing one of these.
     */
    public static Map baseParams(){
        Map map = new HashMap();
        map.put("username", UIUtils.getUserName());
        map.put("key", UIUtils.getLoginToken());
        map.put("sysClassId", UIUtils.getCurrentZTKId());
        return map;
    }


    /**
     * 我的订单
     * @param SysClassId 考试id
     */
    public static Observable<Result<String>> getOrderList(String SysClassId, String OrderStatus, String OrderType, String FundStatus) {
        // Unlike most order calls here, the class id comes from the caller instead of
        // UIUtils.getCurrentZTKId(). The three filter strings are stored exactly as given,
        // including null, and parameter order does not matter because a HashMap has no order.
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("SysClassId", SysClassId);
        mHashMap.put("OrderType", OrderType);
        mHashMap.put("FundStatus", FundStatus);
        mHashMap.put("OrderStatus", OrderStatus);
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getLoginToken());
        return ApiServices.getMainService()
                .getMyOrders(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<Result<String>> checkUpgrade() {
        Map<String, Object> mHashMap = new HashMap<>();
        // The class id literal and deviceType 0 are constants sent unchanged on every check; only
        // versionNo varies.
        mHashMap.put("classID", "11111111-1111-1111-1111-111111111111");
        mHashMap.put("deviceType", 0);
        // The version code is read from the application context each time, so the request always
        // reports the build that is running now.
        mHashMap.put("versionNo", UIUtils.getVersionCode(UIUtils.getContext()));
        return ApiServices.getAppService().checkAppVersion(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Uses a fixed SysClassId literal instead of the current selection, so the targets returned do
     * not depend on which class the user has chosen. No user name or token is sent.
     */
    public static Observable<Result<String>> getStudyGoal() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("SysClassId", "11111111-1111-1111-1111-111111111111");
        DebugLog.logInfo("学习目标SysClassId是自考Id：：11111111-1111-1111-1111-111111111111");
        return ApiServices.getMainService()
                .getStudyTargets(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Sends the current class id, user name and login token; all three are read at call time, so
     * switching class before calling changes the result.
     */
    public static Observable<Result<String>> getMyCourseList() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("我的课程列表:"+UIUtils.getCurrentZTKId()+"：username："+ UIUtils.getUserName());
        return ApiServices.getMainService()
                .getMyCourses(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    /**
     * Sends t=getdetail and the user name only; no login token is added to this request.
     */
    public static Observable<Result<String>> getUserDetail() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("t", "getdetail");
        mHashMap.put("username", UIUtils.getUserName());
        return ApiServices.getActionService()
                .getUserDetail(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The page index is passed through as a string, so the caller formats the number; the user
     * name is the only other value besides t=list.
     */
    public static Observable<Result<String>> getListByPage(String PageIndex) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("t", "list");
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("PageIndex", PageIndex);
        return ApiServices.getActionService()
                .getPagedList(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    public static Observable<Result<String>> getUserClassInfo() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getLoginToken());
        return ApiServices.getMainService()
                .requestClassInfo(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Sends a JSON string body instead of a form map. A null set throws NullPointerException here
     * before any request exists, while an empty set is sent as an empty array.
     */
    public static Observable<Result<String>> concernExams(Set<String> mExamIds) {
        ConcernThisExamPost post = new ConcernThisExamPost();
        // Set.toArray gives an Object array whose order follows the set's iteration order, so a
        // HashSet can list the same ids in any order.
        post.ExamIds = mExamIds.toArray();
        post.Username = UIUtils.getUserName();
        // Status is always "1" from this method; nothing here sends any other status.
        post.Status = "1";
        return ApiServices.getMainService()
                .concernExams(new Gson().toJson(post))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the caller's string unchanged under the single key Data and adds no user name or token
     * itself, so anything identifying the user must already be inside that string.
     */
    public static Observable<Result<String>> submitData(String s) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("Data", s);

        return ApiServices.getQuestionService()
                .postData(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Reads the same three ids as getMyCourseList but sends them to the user class data endpoint.
     */
    public static Observable<Result<String>> getUserSubject() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getLoginToken());
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        return ApiServices.getMainService()
                .requestUserClassData(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The five required values are always sent; the other three are optional.
     */
    public static Observable<Result<String>> submitOrderInfo(String OrderNumber, String ProjectType, String Explain, String ExpireTime, String UserRealName) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getLoginToken());
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("OrderNumber", OrderNumber);
        mHashMap.put("ProjectType", ProjectType);
        // TextUtils.isEmpty is true for both null and "", so passing either leaves the key out
        // entirely instead of sending an empty value. For example Explain "" and ExpireTime "2"
        // produce only the ExpireTime entry of the three.
        if (!TextUtils.isEmpty(UserRealName)) {
            mHashMap.put("UserRealName", UserRealName);
        }
        if (!TextUtils.isEmpty(Explain)) {
            mHashMap.put("Explain", Explain);
        }
        if (!TextUtils.isEmpty(ExpireTime)) {
            mHashMap.put("ExpireTime", ExpireTime);
        }
        return ApiServices.getMainService()
                .submitOrderApplication(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * 历史记录接口
     */
    public static Observable<Result<String>> getHistoryList(String SubjectID, int CurrentPage, int PageSize) {
        // Writes straight into Data.query and Data.pageInfo, which only works if the bean's
        // constructor has already created those nested objects; otherwise these assignments throw
        // NullPointerException.
        HistroyListBean histroyListBean = new HistroyListBean();
        histroyListBean.Data.query.Username = UIUtils.getUserName();
        histroyListBean.Data.query.SubjectID = SubjectID;
        histroyListBean.Data.pageInfo.CurrentPage = CurrentPage;
        histroyListBean.Data.pageInfo.PageSize = PageSize;
        // The same JSON string is logged and then sent as the request body.
        String sJson = new Gson().toJson(histroyListBean);
        DebugLog.logInfo("历史json：" + sJson);
        return ApiServices.getQuestionService()
                .getHistoryList(sJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 历史记录继续上次学习接口
     */
    public static Observable<Result<String>> getLastStudyRecord(String ID) {
        // The query object is built first and handed to the wrapper's constructor; its fields are
        // filled afterwards, just before serialization.
        HistoryJiXuStudGetBean.HistoryJiXuStudData jixuquery = new HistoryJiXuStudGetBean.HistoryJiXuStudData();
        HistoryJiXuStudGetBean historyJiXuStudGetBean = new HistoryJiXuStudGetBean(jixuquery);
        jixuquery.Username = UIUtils.getUserName();
        jixuquery.ID = ID;
        // IsQueryStastics is always 1 for this request.
        historyJiXuStudGetBean.IsQueryStastics = 1;
        String sJson = new Gson().toJson(historyJiXuStudGetBean);
        DebugLog.logInfo("继续上次学习json：" + sJson);
        return ApiServices.getQuestionService()
                .getContinueStudy(sJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 历史记录继续上次学习获取试卷接口
     */
    public static Observable<Result<String>> getTestDetail(String id, String SubjectID) {
        // Only id and SubjectID come from the caller; ExamID and username are taken from UIUtils
        // at call time.
        TestDetailInfoBean testDetailInfoBean = new TestDetailInfoBean();
        TestDetailInfoBean.TestDetailID testDetailID = new TestDetailInfoBean.TestDetailID();
        testDetailID.id = id;
        testDetailID.ExamID = UIUtils.getExamID();
        testDetailID.SubjectID = SubjectID;
        testDetailID.username = UIUtils.getUserName();
        testDetailInfoBean.data = testDetailID;
        String sJson = new Gson().toJson(testDetailInfoBean);
        DebugLog.logInfo("继续上次学习获取试卷json：" + sJson);
        return ApiServices.getQuestionService()
                .getTestDetail(sJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Takes no arguments; all five values come from UIUtils, so the response follows whatever exam
     * and subject are selected when the method runs.
     */
    public static Observable<Result<String>> getExamSubjectInfo() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("key", UIUtils.getLoginToken());
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("ExamID", UIUtils.getExamID());
        mHashMap.put("SubjectID", UIUtils.getSubjectID());
        return ApiServices.getMainService()
                .requestSubjectInfo(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Besides the order number it sends the usual token, current class id and user name.
     */
    public static Observable<Result<String>> getOrderStatus(String OrderNumber) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("key", UIUtils.getLoginToken());
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("OrderNumber", OrderNumber);
        return ApiServices.getMainService()
                .requestOrderData(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The int scene is converted to a string by concatenation, so Scene 3 is sent as "3". The key
     * is capitalised "Scene" here and the main service is used.
     */
    public static Observable<Result<String>> getSceneInfo(int Scene) {
        Map mHashMap = new HashMap();
        mHashMap.put("Scene", Scene + "");
        return ApiServices.getMainService()
                .getSceneData(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Same conversion as getSceneInfo but with the lowercase key "scene" on the scene service, so
     * the two methods are not interchangeable.
     */
    public static Observable<Result<String>> getSceneConfig(int Scene) {
        Map mHashMap = new HashMap();
        mHashMap.put("scene", Scene + "");
        return ApiServices.getSceneService()
                .getSceneConfig(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends a fixed ShowCharge of "1" and the scene number, as a string, under PayFor; the
     * response is typed as UserAllInfoBean instead of a raw string.
     */
    public static Observable<Result<UserAllInfoBean>> getPayInfo(int Scene) {
        Map mHashMap = new HashMap();
        mHashMap.put("ShowCharge", "1");
        mHashMap.put("PayFor", Scene + "");
        return ApiServices.getMainService()
                .getUserAllInfo(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * The exam id from UIUtils is placed in the SysClassId field of the bean.
     */
    public static Observable<Result<AppUserStateResultBean>> getUnreadMessageCount() {
        AppUserStateBean appUserStateBean = new AppUserStateBean();
        AppUserStateBean.AppUserStateBeanData appUserStateBeanData = new AppUserStateBean.AppUserStateBeanData();
        appUserStateBeanData.SysClassId = UIUtils.getExamID();
        appUserStateBeanData.UserName = UIUtils.getUserName();
        appUserStateBean.Data = appUserStateBeanData;
        DebugLog.logInfo("未读消息数量::"+new Gson().toJson(appUserStateBean));
        // The bean is serialized twice, once for the log and once here; the request copy is
        // trimmed before sending.
        return ApiServices.getQuestionService()
                .getAppUserState(new Gson().toJson(appUserStateBean).trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Sends only the three baseParams values, so it depends entirely on the current user name,
     * token and class id.
     */
    public static Observable<Result<AppUserStateResultBean>> getAppUserState() {
        return ApiServices.getMainService()
                .getUserState(baseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Uses the lowercase key sysclassid and adds the skin code from AppUtils, so a different skin
     * code can yield a different module configuration for the same class.
     */
    public static Observable<Result<DefiniteBean>> getModuleConfig() {
        Map<String, String> map = new HashMap<>();
        map.put("sysclassid", UIUtils.getCurrentZTKId());
        map.put("NewModuleCode", AppUtils.getSkinCode());
        return ApiServices.getMainService()
                .getDefiniteData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 能力锻造获取数据
     */
    public static Observable<Result<GetUserStatisticsBean>> getUserStatistics() {
        // Only ExamID and Username are set on the nested data object; the bean is sent as a JSON
        // string to the question service.
        NLPGMainBean nlpgMainBean = new NLPGMainBean();
        NLPGMainBean.NLPGDate nlpgDate = new NLPGMainBean.NLPGDate();
        nlpgDate.ExamID = UIUtils.getExamID();
        nlpgDate.Username = UIUtils.getUserName();
        nlpgMainBean.Data = nlpgDate;
        return ApiServices.getQuestionService()
                .getUserStatistics(new Gson().toJson(nlpgMainBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * The position argument chooses which id is sent under SysClassId.
     */
    public static Observable<Result<GetRecommendCourseBean>> getRecommendCourses(int position,String SubjectId) {
        Map<String, String> mHashMap = new HashMap<>();
        // Position 1 sends the current exam id from UIUtils and ignores SubjectId; any other
        // value, for example 2, sends the SubjectId argument instead.
        mHashMap.put("SysClassId", position==1?UIUtils.getExamID():SubjectId);
        mHashMap.put("username", UIUtils.getUserName());
        return ApiServices.getMainService()
                .getRecommendCourses(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Sends the subject and user name as a JSON string to the ability service.
     */
    public static Observable<Result<AbilityGetDataBean>> getAbilityData(String SubjectID, String view_tag) {
        NlPGCP_Bean nLPGCP_bean = new NlPGCP_Bean();
        NlPGCP_Bean.NLPGCP_Detail nlpgcp_detail = new NlPGCP_Bean.NLPGCP_Detail();
        nlpgcp_detail.SubjectID = SubjectID;
        nlpgcp_detail.Username = UIUtils.getUserName();
        // Any non-empty view_tag, whatever its text, sets IsQueryRank to true; a null or empty tag
        // leaves the field at the bean's default.
        if(!TextUtils.isEmpty(view_tag)){
            nlpgcp_detail.IsQueryRank = true;
        }
        nLPGCP_bean.Data = nlpgcp_detail;
        return ApiServices.getAbilityService()
                .getAbilityData(new Gson().toJson(nLPGCP_bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Builds a JSON string for the chapter count request using the chapter id from the caller.
     */
    public static Observable<Result<GetChapterCountNew>> getChapterCount(String id) {
        ChapterNewBean chapterNewBean = new ChapterNewBean();
        ChapterNewBean.ChapterNewBeanBeanData chapterNewBeanBeanData = new ChapterNewBean.ChapterNewBeanBeanData();
        chapterNewBeanBeanData.username = UIUtils.getUserName();
        // UnlockType 2, IsLevel 1 and the ApplicationID literal are constants for every call; only
        // username and ID vary.
        chapterNewBeanBeanData.UnlockType = 2;
        chapterNewBeanBeanData.ApplicationID = "d09d6a26-6a66-4fbf-9c73-0d3a4f955935";
        chapterNewBeanBeanData.IsLevel = 1;
        chapterNewBeanBeanData.ID = id;

        chapterNewBean.Data = chapterNewBeanBeanData;
        return ApiServices.getQuestionService()
                .getChapterCount(new Gson().toJson(chapterNewBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }




    /**
     * Overloads the no-argument getUserDetail but takes a different path: it sends only the Sex
     * value to the main service's updateSex call and returns a CartMessBean result. No user name
     * or token is added by this method.
     */
    public static Observable<Result<CartMessBean>> getUserDetail(String sex) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("Sex", sex);
        return ApiServices.getMainService()
                .updateSex(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Builds a bind request with t=bind and the third-party account data passed in, plus the
     * current user name, class id and token.
     */
    public static Observable<Result<AppointmentInfo>> getExamDetail(String weixinName, String openId, String token, String unionId) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("t", "bind");
        mHashMap.put("Username", UIUtils.getUserName());
        mHashMap.put("ThUserName", weixinName);
        mHashMap.put("ThAccount", openId);
        mHashMap.put("ThAccessToken", token);
        // The check is for null only, so an empty unionId string is still sent as an empty unionid
        // value.
        if (unionId != null) {
            mHashMap.put("unionid", unionId);
        }
        // ThirdSign is always "qqweixin" in this request.
        mHashMap.put("ThirdSign", "qqweixin");
        mHashMap.put("sysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("username:" + UIUtils.getUserName() + ";weixinName:" + weixinName + ";openid:" + openId + ";sysClassId:" + UIUtils.getCurrentZTKId());
        return ApiServices.getActionService()
                .bindWeixin(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Passes the access token and openid straight to the Weixin service and adds nothing from the
     * app's own user data.
     */
    public static Observable<Result<WeiXinInfoBean>> getWeixinUserInfo(String access_token, String openid) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("access_token", access_token);
        mHashMap.put("openid", openid);
        return ApiServices.getWeixinService()
                .getWeixinUserInfo(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts from baseParams, so the request carries both username and the separately-cased
     * UserName key with the same value. The call goes through RetrofitFactory's account service
     * instead of ApiServices.
     */
    public static Observable<Result<AppointmentInfo>> getUserSexInfo() {
        Map map = baseParams();
        map.put("UserName",UIUtils.getUserName());
        map.put("ThirdSign","qqweixin");

        return RetrofitFactory.getAccountService()
                .unbindWeixin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The multipart body is built entirely by the caller; this method only attaches the
     * schedulers.
     */
    public static Observable<Result<UserInfoHeadBean>> uploadHeadImage(MultipartBody body) {
        return ApiServices.getMainService()
                .uploadHead(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * Sends only NickName; whatever identifies the user is not added by this method.
     */
    public static Observable<Result<CartMessBean>> updateNickName(String nickName) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("NickName", nickName);
        return ApiServices.getMainService()
                .updateNickName(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }



    /**
     * The amount is passed through as the caller's string with no parsing or formatting here,
     * together with the user name and current class id.
     */
    public static Observable<Result<WeixinPayBean>> createWeixinPay(String money) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("money", money);
        mHashMap.put("classid", UIUtils.getCurrentZTKId());
        return ApiServices.getPayService()
                .createWeixinPay(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Unlike most requests here, key is filled from UIUtils.getMD5() instead of the login token,
     * and version is fixed at "2.0".
     */
    public static Observable<Result<MyouCouponsBean>> getCouponList(String usestate) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("t", "list");
        mHashMap.put("UseState", usestate);
        mHashMap.put("version", "2.0");
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getMD5());
        return ApiServices.getActionService()
                .getCoupons(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Extends baseParams with the current exam id and the subject id under the key SubjectID,
     * written with a capital D.
     */
    public static Observable<Result<ZLiveListBean>> getLiveList() {
        Map map = baseParams();
        map.put("ExamID", UIUtils.getExamID());
        map.put("SubjectID", UIUtils.getSubjectID());

        return ApiServices.getMainService()
                .getZLiveList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static Observable<Result<CartBuyBean>> getBuyCartList() {
        Map map = baseParams();
        // The username put replaces the value baseParams already stored under the same key with
        // the same user name, so the map still has one username entry.
        map.put("t", "gets");
        map.put("username", UIUtils.getUserName());
        return ApiServices.getActionService()
                .getCart(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Extends baseParams with SubjectId (lowercase d, unlike getLiveList) and the current exam id.
     */
    public static Observable<Result<CourseXBean>> getCourseList() {
        Map map = baseParams();
        map.put("SubjectId", UIUtils.getSubjectID());
        map.put("ExamID", UIUtils.getExamID());

        return ApiServices.getMainService()
                .getCourses(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameter set as getCourseList, sent to the live ability endpoint.
     */
    public static Observable<Result<LiveAbBean>> getLiveAbilityInfo() {
        Map map = baseParams();
        map.put("SubjectId", UIUtils.getSubjectID());
        map.put("ExamID", UIUtils.getExamID());

        return ApiServices.getMainService()
                .getLiveAbData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameter set as getCourseList, sent to the combo endpoint.
     */
    public static Observable<Result<ComboAllBean>> getComboList() {
        Map map = baseParams();
        map.put("SubjectId", UIUtils.getSubjectID());
        map.put("ExamID", UIUtils.getExamID());

        return ApiServices.getMainService()
                .getCombos(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameter set as getCourseList, sent to the main index endpoint.
     */
    public static Observable<Result<ShgMainIndexBean>> getMainIndex() {
        Map map = baseParams();
        map.put("SubjectId", UIUtils.getSubjectID());
        map.put("ExamID", UIUtils.getExamID());

        return ApiServices.getMainService()
                .getMainIndex(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The position argument decides where the subject id comes from.
     */
    public static Observable<Result<GetDifficultReturnBean>> getDifficultStats(int position,String SubjectId) {
        GetDifficultBean getDifficultBean = new GetDifficultBean();
        GetDifficultBean.GetDifficultBeanData getDifficultBeanData = new GetDifficultBean.GetDifficultBeanData();
        // Only position 2 uses the SubjectId argument; position 1 or any other value uses the
        // current subject from UIUtils, which is the opposite test from getRecommendCourses where
        // position 1 is the special case.
        if (position==2){
            getDifficultBeanData.SubjectID = SubjectId;
            DebugLog.logInfo("SysClassId::"+getDifficultBeanData.SubjectID);
        }else {
            getDifficultBeanData.SubjectID = UIUtils.getSubjectID();
        }

        getDifficultBeanData.username = UIUtils.getUserName();
        getDifficultBeanData.SysClassId = UIUtils.getCurrentZTKId();
        // QuerySubjectiveStatus is always 1, and the whole bean is sent as a JSON string.
        getDifficultBeanData.QuerySubjectiveStatus = 1;
        getDifficultBean.Data = getDifficultBeanData;
        return ApiServices.getQuestionService()
                .getDifficultStats(new Gson().toJson(getDifficultBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Builds the question query for one difficulty bucket; position picks the subject source the
     * same way as getDifficultStats.
     */
    public static Observable<Result<GetExeciseAllTest>> getDifficultQuestions(String SubjectId,int position,int type, int m, int anses, int wrongs) {
        GetDifficultQuestionBean getDifficultQuestionBean = new GetDifficultQuestionBean();
        GetDifficultQuestionBean.GetDifficultQuestionBeanData getDifficultQuestionBeanData = new GetDifficultQuestionBean.GetDifficultQuestionBeanData();
        if (position==2){
            getDifficultQuestionBeanData.SubjectID = SubjectId;
            DebugLog.logInfo("SysClassId::"+getDifficultQuestionBeanData.SubjectID);
        }else {
            getDifficultQuestionBeanData.SubjectID = UIUtils.getSubjectID();
        }
        getDifficultQuestionBeanData.username = UIUtils.getUserName();
        // IsEmpty compares the two counts passed in: anses 5 and wrongs 5 gives 1, anses 5 and
        // wrongs 3 gives 0.
        if (anses == wrongs) {
            getDifficultQuestionBeanData.IsEmpty = 1;
        } else {
            getDifficultQuestionBeanData.IsEmpty = 0;
        }

        // The type decides which field receives m: type 1 with m 60 sets DifficultyRate to 60,
        // while type 2 with m 60 sets DifficultError to 60 and leaves DifficultyRate at its
        // default.
        if (type == 1) {
            getDifficultQuestionBeanData.DifficultyRate = m;
        } else {
            getDifficultQuestionBeanData.DifficultError = m;
        }
        getDifficultQuestionBeanData.SysClassId = UIUtils.getCurrentZTKId();
        // The number of questions requested is fixed at 30, and DifficultType repeats the type so
        // the server receives both the selector and the value.
        getDifficultQuestionBeanData.count = 30;
        getDifficultQuestionBeanData.DifficultType = type;
        getDifficultQuestionBeanData.SysClassId = UIUtils.getCurrentZTKId();
        getDifficultQuestionBeanData.QuerySubjectiveStatus = 1;
        getDifficultQuestionBean.Data = getDifficultQuestionBeanData;
        return ApiServices.getQuestionService()
                .getDifficultQuestions(new Gson().toJson(getDifficultQuestionBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No-argument overload of setUserZone: it sends only the user name and the current exam id, as
     * a JSON string, to the getUserZone call.
     */
    public static Observable<Result<UserSetZoneBean>> setUserZone() {

        InsertUserZoneBean insertUserZoneBean = new InsertUserZoneBean();
        InsertUserZoneBean.InsertUserZoneData dataibleBean = new InsertUserZoneBean.InsertUserZoneData();
        dataibleBean.UserName = UIUtils.getUserName();
        dataibleBean.SysClassId = UIUtils.getExamID();
        insertUserZoneBean.Data = dataibleBean;
        return ApiServices.getQuestionService()
                .getUserZone(new Gson().toJson(insertUserZoneBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 关注的课程
     */
    public static Observable<Result<ConcernCourseBean>> getConcernCourses(int CurrentPage) {
        // The page info and query objects are created first and passed into the data and wrapper
        // constructors; their fields are filled afterwards.
        ConcernGetPageBean.ConcernGetPageData.ConcernGetPagePageInfo mConcernPageInfo = new ConcernGetPageBean.ConcernGetPageData.ConcernGetPagePageInfo();
        ConcernGetPageBean.ConcernGetPageData.ConcernGetPageQuery mConcernPageInfoQuery = new ConcernGetPageBean.ConcernGetPageData.ConcernGetPageQuery();
        ConcernGetPageBean.ConcernGetPageData mConcernPageInfoData = new ConcernGetPageBean.ConcernGetPageData(mConcernPageInfo, mConcernPageInfoQuery);
        ConcernGetPageBean mConcernGetBean = new ConcernGetPageBean(mConcernPageInfoData);
        mConcernPageInfo.CurrentPage = CurrentPage;

        // Pages are always 20 items; only CurrentPage comes from the caller.
        mConcernPageInfo.PageSize = 20;
        mConcernPageInfoQuery.SysClassId = UIUtils.getCurrentZTKId();
        // Unlike most JSON bodies here, the login token is included inside the query object.
        mConcernPageInfoQuery.key = UIUtils.getLoginToken();
        mConcernPageInfoQuery.username = UIUtils.getUserName();

        return ApiServices.getQuestionService()
                .getConcernCourses(new Gson().toJson(mConcernGetBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 关注接口
     */
    public static Observable<Result<AppointmentInfo>> submitConcern(String FKID, int ConcernType, String content) {
        // Sends the target id, concern type and content from the caller, plus the current user
        // name, as a JSON string.
        ConCern.ConCernData mConCernDataBean = new ConCern.ConCernData();
        ConCern mConCernBean = new ConCern(mConCernDataBean);
        mConCernDataBean.username = UIUtils.getUserName();
        mConCernDataBean.FKID = FKID;
        mConCernDataBean.ConcernType = ConcernType;
        mConCernDataBean.content = content;


        return ApiServices.getQuestionService()
                .addConcern(new Gson().toJson(mConCernBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Binds the given mobile number to the current user name using the verification code.
     */
    public static Observable<Result<BaseBean>> verifyMobile(String tel, String verification_code) {

        Map<String, String> maps = new HashMap<>();
        maps.put("UserName", UIUtils.getUserName());
        maps.put("Code", verification_code);
        maps.put("Mobile", tel);

        return ApiServices.getMainService()
                .bindMobile(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Carries no user name; the account is identified only by the mobile number together with the
     * code.
     */
    public static Observable<Result<BaseBean>> resetPassword(String tel, String verification_code, String login_pwd) {

        Map<String, String> maps = new HashMap<>();

        maps.put("Password", login_pwd);
        maps.put("Code", verification_code);
        maps.put("Mobile", tel);

        return ApiServices.getMainService()
                .resetPassword(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both password fields are sent separately, and this method does not compare them; any match
     * check happens before the call or on the server.
     */
    public static Observable<Result<BaseBean<String>>> changePassword(String tel, String verification_code, String login_pwd, String confim_pwd) {

        Map<String, String> maps = new HashMap<>();
        maps.put("UserName", UIUtils.getUserName());
        maps.put("Password1", login_pwd);
        maps.put("Password2", confim_pwd);
        maps.put("Code", verification_code);
        maps.put("Mobile", tel);

        return ApiServices.getMainService()
                .changePassword(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null bean still produces a request, with an empty map. Otherwise the Weixin fields are
     * mapped to the server's key names.
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> loginByWeixin(WeiXinInfoBean weiXin) {
        Map<String,Object> maps=new HashMap<>();
        if(weiXin!=null){
            maps.put("ThirdSign","qqweixin");
            maps.put("ThAccount",weiXin.thAccount);
            maps.put("ThAccessToken",weiXin.thAccessToken);
            maps.put("ThUserName",weiXin.nickname);
            maps.put("HeadPic",weiXin.headimgurl);
            // The whole bean is also placed in the map under WeiXinUserInfo, so the request
            // carries both the picked fields and the full object.
            maps.put("WeiXinUserInfo",weiXin);
        }
        return ApiServices.getUserService()
                .thirdPartyLogin(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * A null or empty map sends an empty parameter map. Otherwise the caller's keys name and
     * iconurl become ThUserName and HeadPic, and any key that is missing gives a null value
     * because Map.get returns null.
     */
    public static Observable<Result<BaseBean<DynamicLoginData>>> loginByThirdParty(Map<String,String> map) {
        Map<String,Object> maps=new HashMap<>();
        if(map!=null&&map.size()>0){
            maps.put("ThirdSign","qqweixin");
            maps.put("ThAccount",map.get("ThAccount"));
            maps.put("ThAccessToken",map.get("ThAccessToken"));
            maps.put("ThUserName",map.get("name"));
            maps.put("HeadPic",map.get("iconurl"));
            maps.put("ThUserName",map.get("name"));
            maps.put("HeadPic",map.get("iconurl"));
            // The caller's whole map is also nested under WeiXinUserInfo alongside the picked
            // values.
            maps.put("WeiXinUserInfo",map);
        }
        return ApiServices.getUserService()
                .thirdPartyLogin(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Generic helper that applies the same IO subscription and main-thread delivery used
     * throughout this class, for Observables returned without schedulers.
     */
    public static <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取考试类型
     */
    public static Observable<Result<BaseBean<SelectExamChoiceBean>>> getSelectExamChoice() {
        // No schedulers are attached, so the request runs on whatever thread subscribes unless the
        // caller wraps it, for example with applySchedulers.
        return ApiServices.getAppService().getExamChoices();
    }

    /**
     * Returned without schedulers like getSelectExamChoice; only ExamID is sent.
     */
    public static Observable<Result<BaseBean<GetSubjectsIdData>>> getSubjectsByExam(String ExamID) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("ExamID", ExamID);

        return ApiServices.getMainService()
                .getSubjectIds(mHashMap);
    }


    public static Observable<Result<BaseBean<AdByTypeBean>>> getAdByType(String Id) {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("Id", Id);

        return ApiServices.getMainService()
                .getAdByType(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds the past-paper query from the caller's tag, subject, paper type and year plus ids
     * from UIUtils.
     */
    public static Observable<Result<TestBean>> getPastPapers(String tagid, String SubjectID, String paperType, int currentPage, String year) {
        LinianSubmit.LinianQuery queryBean = new LinianSubmit.LinianQuery();
        queryBean.examID = UIUtils.getExamID();
        queryBean.subjectID = SubjectID;
        // The ApplicationID literal is the same constant used in getChapterCount, and TagIsDelete
        // is always false.
        queryBean.ApplicationID = "d09d6a26-6a66-4fbf-9c73-0d3a4f955935";
        queryBean.paperType = paperType;
        queryBean.UserName = UIUtils.getUserName();
        queryBean.TagID = tagid;
        queryBean.TagIsDelete = false;
        queryBean.SysClassId = UIUtils.getCurrentZTKId();
        queryBean.year = year;
        // Page size is fixed at "10" and the page number is turned into a string, so currentPage 3
        // is sent as "3". The bean is passed as an object, so its encoding depends on how the
        // service method and its converter are declared.
        LinianSubmit linianSubmitBean = new LinianSubmit(new LinianSubmit.LinianInfo(queryBean,
                new LinianSubmit.LinianPageInfo("10", "" + currentPage)));
        return ApiServices.getQuestionService()
                .getPastPapers(linianSubmitBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 获取自考网校的考试列表
     */
    public static Observable<Result<BaseBean<List<ZDWXExamNewBean>>>> getZDWXExamList() {
        // PID is fixed at "1"; no schedulers are attached, so the caller chooses the threads.
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("PID", "1");
        mHashMap.put("key", UIUtils.getLoginToken());
        return ApiServices.getActionService()
                .getZdwxExamList(mHashMap);

    }


    /***
     * 我的订单
     */
    public static Observable<Result<MyOrderZikaoBean>> getOrderListPage(String OrderStatus, String OrderType, String FundStatus, int pageIndex) {
        // The page index stays an Integer in the Object map, under the lowercase key pageindex; no
        // login token or class id is sent.
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("OrderStatus", OrderStatus);
        mHashMap.put("OrderType", OrderType);
        mHashMap.put("FundStatus", FundStatus);
        mHashMap.put("pageindex", pageIndex);
        return ApiServices.getMainService()
                .getZikaoOrders(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除订单
     *
     * @param flag 为 1 时附带 Flag=1
     */
    public static Observable<Result<ClassCodeBean>> cancelOrder(String ordernum, int flag) {
        // Sends t=cannel with the order number and user name.
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("t", "cannel");
        // Only flag 1 adds Flag=1; 0 or any other value leaves the key out.
        if (flag == 1) {
            mHashMap.put("Flag", "1");
        }
        mHashMap.put("ordernum", ordernum);
        mHashMap.put("username", UIUtils.getUserName());
        return ApiServices.getActionService()
                .cancelOrder(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /***
     * 我的订单
     */
    public static Observable<Result<MyOrderModelBean>> getOrderInfo(String OrderNumber) {
        // Sends only the order number, with no user name or token.
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("OrderNumber", OrderNumber);

        return ApiServices.getMainService()
                .getOrderModel(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 我的订单详情
     */
    public static Observable<Result<MyOrderDetailsBean>> getOrderDetails(String OrderNumber) {
        // Adds the current class id, user name and token to the order number.
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("OrderNumber", OrderNumber);
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("key", UIUtils.getLoginToken());
        return ApiServices.getMainService()
                .getOrderDetails(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /***
     * 获取地区
     */
    public static Observable<Result<BaseBean<List<ZoneDataNewBean>>>> getZoneList() {
        // key is filled from UIUtils.getMD5() and no schedulers are attached.
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("key", UIUtils.getMD5());
        return ApiServices.getMainService()
                .getZones(mHashMap);
    }


    /***
     * 个人中心设置地区
     */
    public static Observable<Result<BaseBean>> setUserZone(int AreaID, String AreaName, int ProviceId) {
        // Overload that sets the chosen area; unlike the no-argument version the bean is passed as
        // an object instead of a JSON string.
        InsertUserZoneBean insertUserZoneBean = new InsertUserZoneBean();
        InsertUserZoneBean.InsertUserZoneData dataibleBean = new InsertUserZoneBean.InsertUserZoneData();
        dataibleBean.UserName = UIUtils.getUserName();
        // The same AreaID fills both AreaId and CityId, so AreaID 110 sends 110 in both fields;
        // the province id is passed separately.
        dataibleBean.AreaId = AreaID;
        dataibleBean.AreaName = AreaName;
        dataibleBean.SysClassId = UIUtils.getExamID();
        dataibleBean.CityId = AreaID;
        dataibleBean.ProviceId = ProviceId;
        insertUserZoneBean.Data = dataibleBean;
        return ApiServices.getQuestionService()
                .setUserZone(insertUserZoneBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Takes no parameters; everything the request carries comes from the service declaration.
     */
    public static Observable<Result<BaseBean<EveryDayBean>>> getEveryDay() {
        return ApiServices.getQuestionService().getEveryDay().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * TagID is always sent, even when null.
     */
    public static Observable<Result<BaseBean<ExamPointStatisticsBean>>> getExamPointStatistics(String TagID,String subjectId) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("TagID", TagID);
        // SubjectId is added only for a non-empty subject id, so null or "" queries by tag alone.
        if(!TextUtils.isEmpty(subjectId)){
            mHashMap.put("SubjectId", subjectId);
        }
        return ApiServices.getQuestionService()
                .getExamPointStatistics(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and attaches the usual schedulers.
     */
    public static Observable<Result<BaseBean<LastStudyInfoBean>>> getLastStudyInfo() {

        return ApiServices.getQuestionService().getLastStudyInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same optional SubjectId rule as getExamPointStatistics, but returned without schedulers.
     */
    public static Observable<Result<BaseBean<List<ExaminationPointBean>>>> getExaminationPoints(String subjectId, String TagID) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("TagID", TagID);
        if(!TextUtils.isEmpty(subjectId)){
            mHashMap.put("SubjectId", subjectId);
        }
        return ApiServices.getQuestionService()
                .getExaminationPoints(mHashMap);
    }

    /**
     * The ExamID argument is sent under the SubjectId key, and only when non-empty.
     */
    public static Observable<Result<BaseBean<ExaminationPointBean>>> getExaminationPointsByIds(String TagID, String ExamID,List<String> Ids) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("TagID", TagID);

        if(!TextUtils.isEmpty(ExamID)){
            mHashMap.put("SubjectId", ExamID);
        }
        // The id list is nested in the map as a list, and only when it holds at least one id; null
        // or an empty list sends no Ids key.
        if(Ids!=null&&Ids.size()>0){
            mHashMap.put("Ids", Ids);
        }
        return ApiServices.getQuestionService()
                .getExaminationPoint(mHashMap);
    }

    /**
     * Marks a question against a section for the current user.
     */
    public static Observable<Result<BaseBean>> markChapter(String QuestionId, String MarkSectionID) {
        MarkChapterBean markChapterBean=new MarkChapterBean(new MarkChapterBean.MarkChapterData());
        MarkChapterBean.MarkChapterData markChapterData=new MarkChapterBean.MarkChapterData();
        markChapterData.Username= UIUtils.getUserName();
        markChapterData.QuestionId=QuestionId;
        markChapterData.MarkSectionID=MarkSectionID;
        // The data object with the filled fields is what ends up in the bean; it is logged as JSON
        // and then passed to the service as an object.
        markChapterBean.Data=markChapterData;
        DebugLog.logInfo("标记章节json::"+new Gson().toJson(markChapterBean));
        return ApiServices.getQuestionService()
                .markChapter(markChapterBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * UnlockWay comes from the caller while UnlockType is always 2.
     */
    public static Observable<Result<BaseBean>> unlockExerciseTest(int UnlockWay, String ID) {

        ExerciseTestUnlockBean exerciseTestUnlockBean=new ExerciseTestUnlockBean();
        ExerciseTestUnlockBean.ExerciseTestUnlockBeanData exerciseTestUnlockBeanData=new ExerciseTestUnlockBean.ExerciseTestUnlockBeanData();
        exerciseTestUnlockBeanData.username=UIUtils.getUserName();
        exerciseTestUnlockBeanData.UnlockWay=UnlockWay;
        exerciseTestUnlockBeanData.UnlockType=2;
        exerciseTestUnlockBeanData.ID=ID;
        // ApplicationID here is the current ZTK id from UIUtils, not the fixed literal used by
        // getChapterCount and getPastPapers.
        exerciseTestUnlockBeanData.ApplicationID=UIUtils.getCurrentZTKId();
        exerciseTestUnlockBean.Data=exerciseTestUnlockBeanData;
        return ApiServices.getQuestionService()
                .unlockExercise(exerciseTestUnlockBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reports a share event with type "share", the user name, the lowercase sysclassid key and the
     * token.
     */
    public static Observable<Result<BaseBean>> getShareInfo() {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("sysclassid",UIUtils.getCurrentZTKId());
        mHashMap.put("key",UIUtils.getLoginToken());
        mHashMap.put("type","share");
        return ApiServices.getShareService()
                .reportShare(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The index stays an Integer in the map under the key Index.
     */
    public static Observable<Result<BaseBean<CourseAllBean.CourseAllData.CourseTaocanType>>> getCourseTaocanType(int index) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("Index", index);
        return ApiServices.getMainService()
                .getCourseTaocanType(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The mock id is sent under the lowercase key mockId.
     */
    public static Observable<Result<BaseBean<DataReportingBGBean>>> getDataReporting(String MockId) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("mockId", MockId);
        return ApiServices.getUserService()
                .getDataReport(mHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the order number to fetch the address attached to that order.
     */
    public static Observable<Result<BaseBean<AddressGetInfoBean>>> getOrderAddress(String OrderNumber) {
        Map<String,String> mHashMaps = new HashMap<>();
        mHashMaps.put("OrderNumber",OrderNumber);
        return ApiServices.getMainService().getOrderAddress(mHashMaps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's map unchanged; every field of the address must already be in it.
     */
    public static Observable<Result<BaseBean>> submitAddress(Map<String, String> mHashMaps) {
        return ApiServices.getMainService().submitAddress(mHashMaps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Both values are passed as given, under the keys modularType and ProductId.
     */
    public static Observable<Result<BaseBean<GetCopyWritingBean>>> getCopyWriting(String ModularType,String ProductId) {
        Map<String,String> mHashMaps = new HashMap<>();
        mHashMaps.put("modularType",ModularType);
        mHashMaps.put("ProductId",ProductId);
        return ApiServices.getMainService().getCopyWriting(mHashMaps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the user name, under the key userName.
     */
    public static Observable<Result<BaseBean<Boolean>>> checkUserStatus() {
        Map<String,String> mHashMaps = new HashMap<>();
        mHashMaps.put("userName",UIUtils.getUserName());
        return ApiServices.getMainService().checkUserStatus(mHashMaps).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters; the result is wrapped as an Integer.
     */
    public static Observable<Result<BaseBean<Integer>>> getCurrentPoints() {
        return ApiServices.getMainService().getCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the current exam, subject, class, user and token, and picks Type from the two
     * arguments.
     */
    public static Observable<Result<BaseBean<UpgradeSeverSJBean>>> upgradeServer(int callFor, String type) {
        Map<String, Object> mHashMap = new HashMap<>();
        mHashMap.put("ExamID", UIUtils.getExamID());
        mHashMap.put("username", UIUtils.getUserName());
        mHashMap.put("SysClassId", UIUtils.getCurrentZTKId());
        mHashMap.put("key", UIUtils.getLoginToken());
        mHashMap.put("SubjectID", UIUtils.getSubjectID());
        // callFor 1 sends the given type, or "0" when it is null or empty; any other callFor, such
        // as 2, always sends "1" and ignores type.
        if (callFor == 1) {
            if (TextUtils.isEmpty(type)) {
                mHashMap.put("Type", "0");
            } else {
                mHashMap.put("Type", type);
            }
        } else {
            mHashMap.put("Type", "1");
        }
        return ApiServices.getMainService().getUpgradeService(mHashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public static Observable<Result<BaseBean<List<ExamAndSubjectBean>>>> getExamAndSubjects() {
        // Returned without schedulers, so the caller picks the threads.
        return ApiServices.getUserService().getExamsAndSubjects();
    }

    /**
     * The media type int is sent under the key type next to the item id.
     */
    public static Observable<Result<BaseBean<Integer>>> updateReadStatus(String id, int mediaType) {
        Map<String, Object> body=new HashMap<>();
        body.put("id",id);
        body.put("type",mediaType);
        return ApiServices.getUserService().reportMedia(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Page size is fixed at 10; only the page number comes from the caller.
     */
    public static Observable<Result<BaseBean<MyAnswersBean>>> getMyAnswers(int pageNUm) {
        Map<String, Object> body=new HashMap<>();
        body.put("pageNum",pageNUm);
        body.put("pageSize",10);
        return ApiServices.getUserService().getMyAnswers(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Result<BaseBean<Integer>>> getSubscriptionInfo() {
        return ApiServices.getUserService().getUserCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Result<BaseBean<List<CourseAllProductsListBean>>>> getCourseProducts() {
        return ApiServices.getUserService().getAllProducts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Result<BaseBean<NewLiveAllBean>>> getNewLiveAll() {
        return ApiServices.getMainService().getAllLives().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Result<BaseBean<CheckUserSubscribeBean>>> checkUserSubscribe() {
        return ApiServices.getUserService().checkUserSubscribe().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Result<BaseBean<List<MyNoticeBean>>>> getNotices() {
        return ApiServices.getUserService().getMyNotices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The group, page number and page size all come from the caller, with the numbers kept as
     * Integers.
     */
    public static Observable<Result<BaseBean<NoticeDetailListBean>>> getNoticeDetails(String groupType, int pageNum, int pageSize) {
        Map<String, Object> body=new HashMap<>();
        body.put("groupType",groupType);
        body.put("pageNum",pageNum);
        body.put("pageSize",pageSize);
        return ApiServices.getUserService().getNoticeDetails(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each of the three values is added only when non-empty, so calling with all three null or ""
     * sends an empty body.
     */
    public static Observable<Result<BaseBean<String>>> markMessagesRead(String isReadAll, String groupType, String messageId) {
        Map<String, Object> body=new HashMap<>();
        if(!TextUtils.isEmpty(isReadAll)){
            body.put("isReadAll",isReadAll);
        }
        if(!TextUtils.isEmpty(groupType)){
            body.put("groupType", groupType);
        }
        if(!TextUtils.isEmpty(messageId)){
            body.put("messageId",messageId);
        }
        return ApiServices.getUserService().markNoticeRead(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The subject comes from UIUtils and only the node id from the caller; the bean is logged as
     * JSON and then passed as an object.
     */
    public static Observable<Result<BaseBean>> submitTestPointDetail(String NodeId) {
        TestPointDetailBean.TestPointDetailData testPointDetailData=new TestPointDetailBean.TestPointDetailData();
        TestPointDetailBean testPointDetailBean = new TestPointDetailBean(testPointDetailData);

        testPointDetailData.SubjectID=UIUtils.getSubjectID();
        testPointDetailData.NodeId= NodeId;
        testPointDetailBean.Data=testPointDetailData;
        DebugLog.logInfo("TestPointDetailActivity json:"+new Gson().toJson(testPointDetailBean));
        return ApiServices.getQuestionService()
                .getTestPointDetail(testPointDetailBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters and attaches the usual schedulers.
     */
    public static Observable<Result<BaseBean<AiShareReportBaen>>> getShareReport() {
        return ApiServices.getQuestionService().getAiShareReport().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the single path in a one-element list for UIUtils.filesToMultipartBody. The varargs
     * compression rate is forwarded as-is, so a call with no rate passes an empty array.
     */
    public static Observable<Result<BaseBean<Integer>>> uploadImages(String path, int... compressionRate) {
        List<String> list=new ArrayList<>();
        list.add(path);
        MultipartBody y=UIUtils.filesToMultipartBody(list,compressionRate);
        return ApiServices.getUserService().uploadFile(y).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's map unchanged; no user fields are added here.
     */
    public static Observable<Result<BaseBean<ChangeUserInfoSearchDataBean>>> getSearchUserInfo(Map<String, String> map) {

        return ApiServices.getUserService()
                .searchUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pass-through as getSearchUserInfo, to the company search call.
     */
    public static Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> getSearchCompany(Map<String, String> map) {
        return ApiServices.getUserService()
                .searchCompany(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pass-through of the caller's map, to the city data call.
     */
    public static Observable<Result<BaseBean<ChangeUserInfoCityDataBean>>> getCityData( Map<String, String> map) {
        return ApiServices.getUserService()
                .getCityData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pass-through of the caller's map, to the organization search call.
     */
    public static Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> getCompanyList(Map<String, String> map) {
        return ApiServices.getUserService()
                .searchOrganizations(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int is turned into a string by concatenation, so updateItem 2 is sent as "2".
     */
    public static Observable<Result<BaseBean<ChangUserUpdateCountBean>>> updateUserItem(int updateItem) {
        Map map=new HashMap();
        map.put("updateItem",updateItem+"");
        return ApiServices.getUserService()
                .getUpdateCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Concatenating with "" makes a null name the string "null" instead of leaving the value null.
     */
    public static Observable<Result<BaseBean>> searchSchool(String schoolName) {
        Map map=new HashMap();
        map.put("schoolName",schoolName+"");
        return ApiServices.getUserService()
                .addSchool(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the school id, under the key schoolId.
     */
    public static Observable<Result<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>> getSchoolList(String schoolId) {
        Map<String, String> map=new HashMap<>();
        map.put("schoolId",schoolId);
        return ApiServices.getUserService()
                .getSchoolOptions(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
