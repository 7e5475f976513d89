/*
 * Holds relative endpoint paths and base URLs as string constants. The base URLs are written as
 * host templates with a "3" marker. During class initialization, resolveHost turns each template
 * into an environment choice, using LogUtil.isDebuggable() and two stored preferences. toServer
 * then maps the template's first host label onto SERVER_ROOT as a folder. Static fields initialize
 * in textual order, so SERVER_ROOT must stay above the first resolveHost call, and each derived
 * URL must stay below the base it concatenates. Several later constants are aliases that hold the
 * same string as an earlier one.
 */
package app.miteren.cn.utils;

public class ApiUrls {

    /** Root of the server every base URL points at (system property jlyoutiku.server). */
    public static final String SERVER_ROOT = System.getProperty("jlyoutiku.server", "http://127.0.0.1:8800/");

    /**
     * Paths here have no leading slash, so appending one to a base that ends in "/" gives a single
     * separator, as the derived URLs further down do. Some are handler files ending in .ashx or
     * .aspx and others are Controller/Action segments.
     */
    public static final String BK_CODE_RECEIVE_PATH = "BKCodeReceive.ashx";

    public static final String JPUSH_TAGS_PATH = "app/JPushTags.ashx";

    public static final String GET_JPUSH_TAGS_PATH = "common/getJpushTags";

    public static final String PAPER_HISTORY_DETAIL_PATH = "PaperHistory/GetDetail";

    public static final String PAPER_HISTORY_PAGE_PATH = "PaperHistory/GetPage";

    public static final String RONG_CLOUD_TOKEN_PATH = "RongCloud/GetToken";

    public static final String RONG_CLOUD_GUEST_TOKEN_PATH = "RongCloud/GetGuestToken";

    public static final String CATEGORY_SUBJECTS_PATH = "Category/GetSubjects";

    public static final String CATEGORY_SECTIONS_PATH = "Category/GetSections";

    public static final String CATEGORY_QUESTION_COUNT_GETS_PATH = "Category_QuestionCount/Gets";

    /**
     * The chapter and section variants here and QUESTIONS_RANDOM_BY_CHAPTER_OR_SECTION_PATH
     * further down are separate routes; editing one leaves the others as they are.
     */
    public static final String QUESTIONS_RANDOM_BY_CHAPTER_ID_PATH = "Question/GetsRandomByChapterID";

    public static final String QUESTIONS_RANDOM_BY_SECTION_ID_PATH = "Question/GetsRandomBySectionID";

    public static final String CATEGORY_KNOWLEDGES_PATH = "Category/GetKnowledges";

    public static final String USER_ERROR_EXAM_GROUP_COUNT_PATH = "UserError/GetExamGroupCount";

    public static final String USER_ERROR_GETS_PATH = "UserError/Gets";

    public static final String USER_ERROR_CATEGORY_GROUP_COUNT_PATH = "UserError/GetCategoryGroupCount";

    public static final String USER_ERROR_PAGE_QUESTION_PATH = "UserError/GetPageQuestion";

    public static final String EVERYDAY_TEST_QUESTIONS_PATH = "EverydayTest/GetQuestions";

    public static final String EVERYDAY_TEST_PAGE_PATH = "EverydayTest/GetPage";

    public static final String TIKU_PRACTICE_GETS_PATH = "TikuPractice/Gets";

    public static final String TEST_PAPER_PAGE_PATH = "TestPaper/GetPage";

    public static final String TEST_PAPER_RULES_PATH = "TestPaper/GetPaperRules";

    public static final String TEST_PAPER_RULE_QUESTIONS_PATH = "TestPaper/GetPaperRuleQuestions";

    public static final String TEST_PAPER_COUNT_ADD_ONE_PATH = "TestPaper/TestCountAddOne";

    /**
     * Same text as USER_QUESTION_HISTORY_UPDATE_PATH below, but in a separate constant, so
     * changing one does not change the other.
     */
    public static final String QUESTION_HISTORY_UPDATE_PATH = "QuestionHistory/UpdateUserQuestionHistory";

    public static final String PAPER_HISTORY_UPDATE_PATH = "PaperHistory/Update";

    public static final String NEWS_PATH = "news.ashx";

    public static final String AD_PATH = "ad.ashx";

    public static final String CMS_DETAIL_PATH = "CmsDetail.aspx";

    public static final String EXAM_PATH = "exam.ashx";

    public static final String PRACTICE_PATH = "practice.ashx";

    public static final String CLASS_PATH = "class.ashx";

    public static final String TAOCAN_PATH = "taocan.ashx";

    public static final String CREATE_ORDER_PATH = "CreateOrder.ashx";

    public static final String CART_PATH = "cart.ashx";

    public static final String WENDA_PATH = "wenda.ashx";

    /**
     * Unlike most paths this one already starts with api/, so appending it to a base that itself
     * ends in api/ would repeat that segment.
     */
    public static final String APP_USER_MESSAGE_LIST_PATH = "api/AppUserMessage/GetList";

    public static final String COURSE_PATH = "Course.ashx";

    /**
     * Also carries the api/ prefix, like APP_USER_MESSAGE_LIST_PATH.
     */
    public static final String APP_USER_MESSAGE_SET_READ_PATH = "api/AppUserMessage/SetRead";

    public static final String APP_USER_MESSAGE_CLEAR_PATH = "api/AppUserMessage/Clear";

    public static final String COURSE_HOUR_PATH = "CourseHour.ashx";

    public static final String ORDER_PATH = "order.ashx";

    public static final String SUGGESTION_PATH = "suggestion.ashx";

    public static final String STUDY_RECORD_PATH = "StudyRecord.ashx";

    public static final String COUPON_PATH = "coupon.ashx";

    public static final String LETV_PATH = "letv.ashx";

    public static final String VERSION_PATH = "version.ashx";

    public static final String DOWNLOAD_HISTORY_PATH = "downloadHistory.ashx";

    /**
     * A plain word rather than a route: it has no slash and no handler extension, unlike the paths
     * around it.
     */
    public static final String INFO_HISTORY_KEY = "infoHistory";

    public static final String ZHANGJIE_KE_UPDATE_CLASS_HOURS_HISTORY_PATH = "ZhangJieKeService/UpdateClassHoursHistory";

    /**
     * Same text as USER_APP_PATH; the two are independent constants.
     */
    public static final String USER_PATH = "user.ashx";

    public static final String ACCOUNT_RECORD_PATH = "AccountRecord.ashx";

    public static final String QUESTION_CORRECTION_INSERT_PATH = "QuestionCorrection/Insert";

    public static final String PAPER_HISTORY_LAST_DETAIL_PATH = "PaperHistory/GetLastDetail";

    public static final String PAPER_HISTORY_SUBMIT_PATH = "PaperHistory/Submit";

    public static final String USER_NOTES_INSERT_PATH = "UserNotes/Insert";

    public static final String USER_NOTES_GET_PATH = "UserNotes/Get";

    public static final String USER_NOTES_CATEGORY_GROUP_COUNT_PATH = "UserNotes/GetCategoryGroupCount";

    public static final String USER_NOTES_PAGE_QUESTION_PATH = "UserNotes/GetPageQuestion";

    public static final String USER_COLLECT_GET_PATH = "UserCollect/Get";

    public static final String USER_COLLECT_INSERT_PATH = "UserCollect/Insert";

    public static final String USER_COLLECT_DELETE_PATH = "UserCollect/Delete";

    public static final String USER_COLLECT_CATEGORY_GROUP_COUNT_PATH = "UserCollect/GetCategoryGroupCount";

    public static final String USER_COLLECT_PAGE_QUESTION_PATH = "UserCollect/GetPageQuestion";

    public static final String CATEGORY_QUESTION_COUNT_GET_PATH = "Category_QuestionCount/Get";

    public static final String QUESTIONS_RANDOM_BY_CHAPTER_OR_SECTION_PATH = "Question/GetsRandomByChapterOrSection";

    public static final String EVERYDAY_TEST_GET_PATH = "EverydayTest/Get";

    public static final String QUESTION_DIFFICULT_PAGE_PATH = "Question/GetDifficultPage";

    public static final String USER_DAY_STATISTICS_PAGE_PATH = "UserDayStatistics/GetPage";

    public static final String USER_STATISTICS_PAGE_PATH = "UserStatistics/GetPage";

    public static final String LIVE_ACTIVITY_PATH = "LiveActivity.ashx";

    public static final String LIVE_ACTIVITY_APPOINTMENT_PATH = "LiveActivityAppointment.ashx";

    public static final String LIVE_COURSE_PATH = "livecourse.ashx";

    public static final String MY_LIVE_COURSE_PATH = "MyLiveCourse.ashx";

    /**
     * Duplicates QUESTION_HISTORY_UPDATE_PATH character for character.
     */
    public static final String USER_QUESTION_HISTORY_UPDATE_PATH = "QuestionHistory/UpdateUserQuestionHistory";

    public static final String ONLINE_COUNT_PATH = "OnlineCount/OnlineCount";

    public static final String USER_APP_PATH = "user.ashx";

    public static final String THIRD_PATH = "third.ashx";

    public static final String QUESTION_ANALYSIS_PAGE_PATH = "QuestionAnalysis/GetPage";

    public static final String APPROVE_PATH = "Approve/Approve";

    public static final String QUESTION_ANALYSIS_DELETE_PATH = "QuestionAnalysis/Delete";

    public static final String QUESTION_ANALYSIS_UPDATE_PATH = "QuestionAnalysis/Update";

    public static final String QUESTION_ANALYSIS_INSERT_PATH = "QuestionAnalysis/Insert";

    public static final String QUESTION_CORRECT_CHAPTER_SECTION_GET_PATH = "QuestionCorrectChapterSection/Get";

    public static final String USER_NOTES_DELETE_PATH = "UserNotes/Delete";

    public static final String QUESTION_DIFFICULT_PATH = "Question/GetDifficult";

    public static final String QUESTION_DIFFICULT_QUESTION_PATH = "Question/GetDifficultQuestion";

    public static final String APP_USER_STATE_GET_PATH = "AppUserState/Get";

    public static final String APP_USER_STATE_PATH = "AppUserState/GetAppUserState";

    public static final String APP_USER_PARTICIPATION_STATE_PATH = "AppUserState/GetAppUserParticipationState";

    public static final String QUESTION_ANALYSIS_USER_PAGE_PATH = "QuestionAnalysis/GetUserAnalysisPage";

    public static final String COURSE_INDEX_PATH = "course/Index";

    public static final String COURSE_CHECK_POWER_PATH = "course/CheckHasPower";

    public static final String COURSE_LIST_PATH = "course/list";

    public static final String COURSE_SCREENING_RULE_PATH = "course/GetScreeningRule";

    public static final String COURSE_DETAIL_PATH = "Course/Detail";

    public static final String QUESTION_GET_ONE_PATH = "Question/GetOne";

    public static final String COURSE_USER_PATH = "Course/GetUserCourse";

    public static final String YH_CARD_PATH = "YHCard.ashx";

    public static final String COURSE_PRODUCTS_PATH = "Course/GetProducts";

    /**
     * Same text as COURSE_BUY_PRODUCTS_ALT_PATH further down.
     */
    public static final String COURSE_BUY_PRODUCTS_PATH = "Course/BuyProducts";

    /**
     * Like INFO_HISTORY_KEY, a bare identifier with no path separator rather than a route.
     */
    public static final String DOWNLOAD_PATH_KEY = "s_downloadpath";

    public static final String COURSE_CLASS_HOURS_LIST_PATH = "Course/GetClassHoursList";

    public static final String COURSE_DOWNLOAD_CLASS_HOURS_PATH = "Course/GetDownloadClassHours";

    public static final String ZHANGJIE_KE_CLASS_HOURS_CART_PATH = "ZhangJieKeService/GetClassHoursCart";

    public static final String ZHANGJIE_KE_CLASS_HOURS_PATH = "ZhangJieKeService/GetClassHours";

    public static final String ZHANGJIE_KE_GRASP_PATH = "ZhangJieKeService/GetGrasp";

    public static final String COMMENT_PAGE_PATH = "Comment/GetPageChapterSectionComments";

    public static final String ZHANGJIE_KE_CLASS_HOURS_BUY_PATH = "ZhangJieKeService/GetClassHoursBuy";

    public static final String USER_SUBJECT_STATISTICS_PATH = "UserSubjectStatistics/GetUserSubjectStatistics";

    public static final String ZHANGJIE_KE_ORDER_PATH = "ZhangJieKeService/GetOrder";

    public static final String COMMENT_SUMMARY_PATH = "Comment/GetChapterSectionCommentsSummary";

    public static final String COMMENT_INSERT_PATH = "Comment/InserteChapterSectionComments";

    public static final String SYS_AREA_PATH = "SysArea/GetAreas";

    public static final String APPLY_AREA_INSERT_OR_UPDATE_PATH = "ApplyArea/InsertOrUpdate";

    public static final String APPLY_AREA_GET_PATH = "ApplyArea/GetApplyArea";

    public static final String QUESTION_OPTIONS_PATH = "Question/GetQuestionOtions";

    public static final String QUESTION_STATISTICS_PATH = "Question/GetQuestionStatistics";

    public static final String TEST_PAPER_CHECK_BUY_PATH = "TestPaper/CheckIsBy";

    public static final String TEST_PAPER_PRODUCTS_BUY_PATH = "TestPaper/ProductsBuy";

    public static final String TEST_PAPER_BUY_DEAL_PATH = "TestPaper/BuyDeal";

    public static final String UNLOCK_CONFIG_SECTIONS_PATH = "UnlockConfig/GetSections";

    public static final String UNLOCK_HISTORY_INSERT_PATH = "UnlockHistory/Insert";

    public static final String CONCERN_INSERT_PATH = "Concern/Insert";

    public static final String CONCERN_GET_PATH = "Concern/Get";

    public static final String CONCERN_DELETE_PATH = "Concern/Delete";

    public static final String CONCERN_GETS_PATH = "Concern/Gets";

    public static final String CONCERN_PAGE_PATH = "Concern/GetPage";

    public static final String QUESTION_CORRECT_CHAPTER_SECTION_INSERT_PATH = "QuestionCorrectChapterSection/Insert";

    public static final String QUESTION_HOT_ANALYSIS_PATH = "QuestionAnalysis/GetHotQuestionAnalysis";

    public static final String COURSE_ACTIVITY_APPOINTMENT_PATH = "Course/ActivityAppointment";

    public static final String PROTOCOL_PRODUCTS_PATH = "Protocol/GetProductsProtocol";

    public static final String PROTOCOL_SIGN_PATH = "Protocol/SignProtocol";

    public static final String PROTOCOL_SIGN_USER_PATH = "Protocol/SignUserProtocol";

    public static final String COURSE_UP_GRADE_PATH = "Course/GetUpGrade";

    public static final String COURSE_UP_GRADE_PACKAGE_PATH = "Course/UpGradePackage";

    public static final String SYS_CLASS_ESTIMATE_CAN_TEST_PATH = "SysClassEstimate/GetUserCanTestQuestion";

    public static final String STEXAMS_CHECK_EXAM_PATH = "STExams/CheckExamOrApp";

    public static final String COURSE_TEST_RESULT_RECOMMEND_PATH = "course/GetTestResultRecommendCourse";

    public static final String BK_CODE_PRODUCTS_LIST_PATH = "BKCode/GetBKProductsList";

    public static final String STEXAMS_KNOWLEDGE_CATALOG_PATH = "STExams/GetKnowledgeCatalog";

    public static final String STEXAMS_KNOWLEDGE_CHILDREN_CATALOG_PATH = "STExams/GetKnowledgeChidrenCatalog";

    public static final String STEXAMS_SYS_CLASS_PATH = "STExams/GetSTExamsSysClass";

    public static final String SYS_CLASS_CHECK_CONCERN_PATH = "SysClass/CheckIsConcernExam";

    public static final String SYS_CLASS_CONCERN_PATH = "SysClass/ConcernExam";

    public static final String SYS_CLASS_USER_CONCERN_PATH = "SysClass/GetUserConcernExam";

    public static final String SYS_CLASS_CONCERN_LIST_PATH = "SysClass/GetConcernSysClass";

    /**
     * Has no api/ prefix, while the other AppUserMessage paths above carry one.
     */
    public static final String APP_USER_MESSAGE_DETAIL_PATH = "AppUserMessage/GetDetail";

    public static final String TIME_NODES_PATH = "TimeNode/GetTimeNodes";

    public static final String CROWDFUNDING_PROJECT_INFO_PATH = "Crowdfunding/GetCreateCFProjectInfo";

    public static final String CROWDFUNDING_CREATE_PATH = "Crowdfunding/CreateCFProject";

    public static final String USER_COLLECT_RECENTLY_PATH = "UserCollect/GetRecently";

    public static final String PAPER_HISTORY_LIST_PATH = "PaperHistory/GetPaperHistory";

    public static final String USER_DEGREE_LIST_PATH = "User/GetDegreeList";

    public static final String QUESTION_ANALYSIS_CATEGORY_GROUP_COUNT_PATH = "QuestionAnalysis/GetCategoryGroupCount";

    public static final String QUESTION_ANALYSIS_RECENTLY_PATH = "QuestionAnalysis/GetRecently";

    public static final String COURSE_BUY_CLASS_HOURS_PATH = "Course/BuyClassHours";

    public static final String COURSE_PRODUCTS_CARTS_PATH = "Course/ProductsCarts";

    public static final String COURSE_BUY_PRODUCTS_ALT_PATH = "Course/BuyProducts";

    public static final String COURSE_LIVE_LIST_PATH = "Course/GetLiveList";

    public static final String JF_TASK_FINISH_PATH = "JF/JFTaskFinish";

    public static final String JF_MALL_PATH = "JF/Mall";

    public static final String CUSTOM_INDEX_PATH = "custom/index";

    public static final String STEXAMS_STUDY_PAGE_PATH = "STExams/GetStudyPage";

    public static final String STEXAMS_COURSE_LIST_PATH = "STExams/GetCourseList";

    public static final String STEXAMS_DETAIL_PATH = "STExams/GetDetail";

    public static final String STEXAMS_SECTION_DETAIL_PATH = "STExams/GetSTExamsSectionDetail";

    public static final String STEXAMS_USER_COURSE_PATH = "STExams/GetUserCourse";

    public static final String STEXAMS_ORDER_LIST_PATH = "STExams/GetOrderList";

    public static final String STEXAMS_ORDER_INFO_PATH = "STExams/GetOrderInfo";

    public static final String STEXAMS_PRODUCTS_LIST_PATH = "STExams/GetProductsList";

    public static final String STEXAMS_SET_STUDY_STATUS_PATH = "STExams/SetStudyStatus";

    public static final String STEXAMS_PROTOCOL_HTML_PATH = "STExams/GetProtocolHTML";

    public static final String CONFIDENTIALITY_PATH = "Confidentiality/Index";

    public static final String STEXAMS_APPLY_REFOUND_PATH = "STExams/ApplyReFound";

    public static final String USER_SUBJECT_STATISTICS_USER_PATH = "UserSubjectStatistics/GetUserStatistics";

    public static final String COURSE_RECOMMEND_PATH = "Course/GetRecommendCourse";

    public static final String STEXAMS_REFOUND_PATH = "STExams/ReFound";

    public static final String SYS_CLASS_ESTIMATE_UP_GRADES_PATH = "SysClassEstimate/GetUpGrades";

    public static final String COURSE_APP_CONFIG_PATH = "Course/GetAPPRelatedConfiguration";

    public static final String COURSE_ACTIVITY_PRODUCTS_PATH = "Course/GetActivityProducts";

    /**
     * A single segment with no controller part, so it lands directly under whichever base it is
     * appended to; APP_CONFIGS_PATH and APP_VERSION_PATH have the same shape.
     */
    public static final String SHARE_CONFIG_PATH = "GetShareConfig";

    public static final String QUESTION_ANALYSIS_LIST_PATH = "QuestionAnalysis/GetList";

    public static final String USER_TEACHER_PATH = "User/GetUserTeacher";

    public static final String USER_DISTRIBUTE_MASTER_PATH = "User/GetDistributeMaster";

    public static final String USER_WECHAT_PATH = "v2_Users/GetUserWchat";

    public static final String WECHAT_IMG_PATH = "adminWechatManage/getWeChatImg";

    public static final String STEXAMS_ORDER_PAY_FUNC_PATH = "STExams/GetOrderPayFunc";

    public static final String QUESTION_HISTORY_VIDEO_ANALYSIS_PATH = "QuestionHistory/DealVideoAnalysis";

    public static final String WECHAT_USER_INFO_PATH = "sns/userinfo";

    public static final String USER_HEAD_PIC_UPLOAD_PATH = "v2_Users/UploadHeadPic";

    /**
     * WEIXIN_PARA_URL below joins this same file name to PAY_BASE with an extra quiz/ folder and
     * does not reference this constant.
     */
    public static final String WEIXIN_PARA_PATH = "WeiXinGetPara.aspx";

    public static final String MATRIX_Z_LIVE_LIST_PATH = "MatrixAPP/ZLiveList";

    public static final String MATRIX_APP_USER_STATE_PATH = "MatrixAPP/GetAppUserState";

    /**
     * One of two bases never passed through resolveHost. It keeps its literal host whatever the
     * debug flag or stored preferences say, and it is not remapped under SERVER_ROOT.
     */
    public static final String WEIXIN_API_BASE = "https://api.weixin.qq.com/";

    /**
     * Like WEIXIN_API_BASE, this is used as written and is unaffected by environment selection.
     */
    public static final String LEGACY_PAY_BASE = "http://pay.edu.example/quiz/";

    /**
     * Same route as USER_SUBJECT_STATISTICS_PATH with an api/ prefix added in front.
     */
    public static final String USER_SUBJECT_STATISTICS_API_PATH = "api/UserSubjectStatistics/GetUserSubjectStatistics";

    public static final String APP_CONFIGS_PATH = "GetAppConfigs";

    public static final String APP_VERSION_PATH = "GetAppVersion";

    /**
     * Each base from here to CRM_BASE is resolved once while the class initializes. The preference
     * values read at that moment are frozen into these finals for as long as the class stays
     * loaded. Example: when isDebuggable() is false, every "3" is removed, the first host label
     * becomes api, and toServer yields SERVER_ROOT + "api/app/".
     */
    public static final String API_APP_BASE = resolveHost("http://api3.edu.example/app/");

    public static final String LIVE_BASE = resolveHost("http://api3.edu.example/live/");

    /**
     * Shares its host with API_APP_BASE and LIVE_BASE, so all three map to the same SERVER_ROOT
     * folder and differ only in the path that follows.
     */
    public static final String API_BASE = resolveHost("http://api3.edu.example/");

    public static final String APP_CONFIG_BASE = resolveHost("http://appconfig3.edu.example/");

    public static final String WAP_BASE = resolveHost("http://wap3.edu.example/");

    public static final String COREAPI_BASE = resolveHost("http://coreapi3.edu.example/api/");

    /**
     * Its first host label is m3, which becomes m, giving SERVER_ROOT + "m/".
     */
    public static final String MOBILE_SITE_BASE = resolveHost("http://m3.quiz.example/");

    public static final String APIMVC_API_BASE = resolveHost("http://apimvc3.edu.example/api/");

    public static final String APIMVC_BASE = resolveHost("http://apimvc3.edu.example/");

    public static final String TIKU_API_BASE = resolveHost("http://tikuapi3.edu.example/");

    /**
     * Differs from TIKU_API_BASE only by the trailing api/ segment; BASE_URL below is an alias of
     * this value.
     */
    public static final String TIKU_API_PREFIX_BASE = resolveHost("http://tikuapi3.edu.example/api/");

    /**
     * This is the only template resolveHost treats specially: in the debuggable type "2"
     * environment, its "3" is not swapped for "2". The pay URLs near toServer concatenate onto
     * this resolved value.
     */
    public static final String PAY_BASE = resolveHost("http://pay3.edu.example/");

    /**
     * A full URL rather than a base, with no trailing slash. toServer keeps everything after the
     * host, so the result ends at h5pay. Its host differs from PAY_BASE's, so the pay exception in
     * resolveHost does not apply to it.
     */
    public static final String WAP_H5_PAY_URL = resolveHost("http://wap3.edu.example/weixin/wap/h5pay");

    /**
     * The first host label is the text before the first dot, qb3, which becomes qb. The rest of
     * the host name is dropped, giving SERVER_ROOT + "qb/app/".
     */
    public static final String QUESTION_BANK_APP_BASE = resolveHost("http://qb3.api.edu.example/app/");

    public static final String CRM_BASE = resolveHost("http://crm3.edu.example/crm/");


    /**
     * Calling resolveHost through the class name has the same effect. The part after # survives,
     * because toServer copies everything from the first slash after the host.
     */
    public static final String MALL_URL = ApiUrls.resolveHost("http://apimvc3.edu.example/quizMall/index.html#/");

    public static final String MALL_POINT_DETAIL_URL = ApiUrls.resolveHost("http://apimvc3.edu.example/quizMall/index.html#/pointDetail");

    /**
     * The only non-final field here. It starts empty and can be reassigned from anywhere, unlike
     * the values fixed at class load.
     */
    public static String urlPrefix = "";

    /**
     * Built straight on SERVER_ROOT without resolveHost, so neither the debug flag nor the
     * environment preferences affect it.
     */
    public static final String ZTK_APP_BASE = SERVER_ROOT + "ztk/";

    public static final String ZHUNTIKU_M_BASE = SERVER_ROOT + "ztkm/";

    /**
     * An alias holding the same string as LIVE_BASE. It reads LIVE_BASE after that field has been
     * resolved, which the textual order guarantees.
     */
    public static final String LIVE_HOST = LIVE_BASE;

    /**
     * Same string as TIKU_API_PREFIX_BASE.
     */
    public static final String BASE_URL = TIKU_API_PREFIX_BASE;

    /**
     * POINTS_MALL_URL and ZHUNTIKU_MALL_URL both alias MALL_URL, and POINT_DETAIL_URL aliases
     * MALL_POINT_DETAIL_URL.
     */
    public static final String POINTS_MALL_URL = MALL_URL;

    public static final String POINT_DETAIL_URL = MALL_POINT_DETAIL_URL;

    public static final String ZHUNTIKU_MALL_URL = MALL_URL;

    /**
     * Concatenated onto the already resolved WAP_BASE, so it follows the same environment choice.
     * Placing it above WAP_BASE would be an illegal forward reference.
     */
    public static final String EVALUATION_URL = WAP_BASE + "evaluation/";

    /**
     * This and the two share fields below all hold ZHUNTIKU_M_BASE unchanged.
     */
    public static final String BASE_URL_ZIKAO_APP = ZHUNTIKU_M_BASE;

    public static final String shareUrl = ZHUNTIKU_M_BASE;

    public static final String shareBaseUrl = ZHUNTIKU_M_BASE;

    /**
     * Turns a host template carrying the "3" marker into the host of the selected environment.
     */
    public static String resolveHost(String domain) {
        // When a preference is unset, the old-URL flag defaults to true and the type defaults to
        // "1". The casts throw ClassCastException if a stored value has another type.
        boolean enableOldUrl = (boolean) SpUtils.get(AppConstants.useUrlStatusKey, true);
        String urlType = (String) SpUtils.get(AppConstants.useUrlStatusTypeKey, "1");
        // The preferences are consulted only in this branch; when isDebuggable() is false, their
        // values are read but ignored.
        if (LogUtil.isDebuggable()) {
            if (enableOldUrl) {
                // replace removes every "3" anywhere in the string, path included, not only the
                // one in the host.
                domain = domain.replace("3", "");
                return toServer(domain);
            }

            // Type "2" swaps the marker for "2" on every template except PAY_BASE's, and any other
            // type keeps the "3". toServer then strips digits from the label. Example with the
            // old-URL flag false and type "2": API_APP_BASE's label api3 becomes api2, then api.
            if (urlType.equals("2") && !domain.equals("http://pay3.edu.example/")) {
                domain = domain.replace("3", "2");
            }

        } else {
            // This branch strips the marker whatever the stored preferences hold.
            domain = domain.replace("3", "");
        }
        return toServer(domain);
    }

    /** "http://api.edu.example/app/" -> SERVER_ROOT + "api/app/": the host's first label names the folder. */
    private static String toServer(String url) {
        // Takes everything after the scheme's "//". If the url has no "//", indexOf returns -1 and
        // the slice starts at index 1.
        String rest = url.substring(url.indexOf("//") + 2);
        // The label is the text before the first dot with all digits removed. A url with no dot
        // makes indexOf return -1, and substring then throws.
        String label = rest.substring(0, rest.indexOf('.')).replaceAll("[0-9]", "");
        // Keeps the path from the first slash after the host, with the leading slash included, so
        // label and path are joined by exactly one slash. A host with no following slash throws
        // here.
        return SERVER_ROOT + label + rest.substring(rest.indexOf('/'));
    }

    /**
     * Declared below PAY_BASE, so the resolved value is already set. Like the bases, these three
     * are computed once at class load.
     */
    public static final String PAY_ALI_URL = PAY_BASE + "PayAli/mobilealipay.aspx";

    public static final String WEIXIN_PARA_URL = PAY_BASE + "quiz/WeiXinGetPara.aspx";

    public static final String HUAWEI_PAY_PARAMETER_URL = PAY_BASE + "quiz/GetHuaweiPayParameter.aspx";


    /**
     * Returns CRM_BASE on every branch. Neither the isDebuggable() check nor the preference
     * changes the result, which was fixed when CRM_BASE was resolved. The preference is read here
     * with default false, whereas resolveHost uses true.
     */
    public static String getCrmBaseUrl() {
        String crmBaseUrl = CRM_BASE;
        boolean useRelease = (boolean) SpUtils.get(AppConstants.useUrlStatusKey, false);
        if (!LogUtil.isDebuggable()) {
            return crmBaseUrl;
        }

        if (useRelease) {
            return crmBaseUrl;
        }

        return crmBaseUrl;

    }

}
