/*
 * Shared static holder for the app: string keys under which screens store and read values, plus
 * mutable fields that act as process-wide flags, counters and tab indexes. The keys are plain
 * strings, so a caller must pass the same constant when writing and when reading an entry.
 * ExamAppChecker in this document writes the literals "subjectId", "subjectName" and "examId",
 * which equal subjectIdKey, subjectNameKey and examIdKey here. Fields marked final are fixed.
 * Every field without final can be reassigned by any code in the process and starts at the value
 * given here, or at false, 0 or null when none is given.
 */
package app.miteren.cn.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so their values live for the whole process and are shared by every
 * screen; they go back to the initializers below only when the process starts again.
 */
public class AppConstants {
    /**
     * The static final String fields in this block are compile-time constants, so the Java
     * compiler copies their text into each class that uses them; after one is changed, the classes
     * that refer to it must be recompiled to see the new text.
     */
    public static final String informNoReadCountKey="InformNoReadCount";
    public static final String informNoReadCountTypeKey="InformNoReadCountType";
    public static final String unReadNoticeNumKey="unReadNoticeNum";
    public static final String addErrorPromptKey="addErrorPrompt";
    public static final String removeErrorPromptKey="removeErrorPrompt";
    public static final String removeErrorPromptKdKey="removeErrorPromptKd";
    /**
     * The key text is "ErrordiologPrompt" exactly as spelled; code that reads or writes this entry
     * should go through this constant rather than a retyped string, or it will address a different
     * entry.
     */
    public static final String errorDialogPromptKey="ErrordiologPrompt";
    /**
     * A plain int constant of 10; as a compile-time constant it is inlined into callers just like
     * the strings above.
     */
    public static final int defaultTen=10;
    public static final String liveUnreadKey="LIVE_UNREAD";
    public static final String qqConnKey="qqconn";
    public static final String qqWeixinKey="qqweixin";
    public static final String zeroUuid="00000000-0000-0000-0000-000000000000";
    public static final String examCateGoryPositionKey="ExamCateGoryPosition";
    public static final String examCateGoryPosition2Key="ExamCateGoryPosition2";
    public static final String contentDayKey="contentday";
    public static final String signKey="sign";
    public static final String totalSignKey="totalSign";
    public static final String contentDayAltKey="contentdayA";
    /**
     * contentDayAltKey and contentDayAltKey2 hold the same text "contentdayA", so reading or
     * writing through either one addresses the same entry.
     */
    public static final String contentDayAltKey2="contentdayA";
    /**
     * The three date keys store under "DateYear", "DateMonth" and "DateDay", which differ from the
     * field names; search by the string values when tracing stored data.
     */
    public static final String contentTimeKey="DateYear";
    public static final String contentTimeMonKey="DateMonth";
    public static final String contentTimeDayKey="DateDay";
    public static final String chooseKey="Choose";
    public static final String timeKey="Time";
    public static final String sizeKey="Size";
    public static final String umengAppIdKey="UmengAppID";
    public static final String themeKey="theme";
    public static final String subjectGroupNameKey="subjectGroupName";
    public static final String nickNameKey="NickName";
    public static final String headPicKey="HeadPic";
    public static final String learningObjectivesIdKey="LearningObjectivesID";
    public static final String thAccountKey="ThAccount";
    public static final String mySelfDindanKey="MySelfDindan";
    public static final String myAnswersDropKey="MyAnswersDrop";
    /**
     * globalIndex is not final and has no initializer, so it starts at 0 and keeps whatever value
     * the last writer assigned until the process ends.
     */
    public static int globalIndex;
    public static final String livingShowWeixinPromptKey="LivingShowWeixinPrompt";
    public static final String videoPointInterActionKey="VideoPointInterAction";
    public static final String isFirstInKey="isFirstIn";
    public static final String jPushAppKey="JPushAppKey";
    public static final String baiduAppIdKey="BaiduAppID";
    public static final String wxAppSecretKey="WXAppSecret";
    public static final String qqAppIdKey="QQAppID";
    public static final String qqAppKeyKey="QQAppKey";
    public static final String apUpdateBeanKey="APPUpdateBean";
    public static final String weiXinPayKeyKey="WeiXinPay_KEY";
    public static final String weiXinPayMchIdKey="WeiXinPay_MCHID";
    public static final String wxAppIdKey="WXAppID";
    public static final String ccUrlKey="CCUrl";
    public static final String isHuaweiAuditingKey="IsHuaweiIsAuditing";
    public static final String leUuIdKey="leUuId";
    public static final String ccAppKeyKey="ccAppKey";
    public static final String ccUserIdKey="ccUserId";
    public static final String mainActivityKey="mainActivity";
    public static final String livingActivityKey="livingActivity";
    public static final String userKemuKey="userKemu";
    public static final String userGaopDaanKey="usergaopdaan";
    public static final String userGaopBijiKey="usergaopbiji";
    public static final String userLinianDaanKey="userlinianandaan";
    public static final String userLinianBijiKey="userlinianbiji";
    public static final String userKemuIdKey="userKemuId";
    public static final String mainFlagKey="mainFlag";
    public static final String kechengFlagKey="kechengFlag";
    public static final String mainGuideKey="mainGuide";
    public static final String subjectGroupIdKey="subjectGroupId";
    public static final String examIdKey="examId";
    public static final String tiKuModule1FragmentKey="TiKuModule1Fragment";
    /**
     * dismissedLastStudyTags has no initializer, so it is null until first assigned; readers must
     * allow for null, since TextUtils.isEmpty returns true for it while calling a method such as
     * equals on it would throw a NullPointerException.
     */
    public static String dismissedLastStudyTags;
    public static final String selectZoneNameKey="SelectZoneName";
    public static final String enterSelectZoneKey="enter_select_zone";
    public static final String parentExamIdKey="ParentExamId";
    public static final String contractFlagKey="contractFlag";
    public static final String allSubjectListKey="cfe_all_subject_list";
    public static final String multSaveSubjectBeanKey="mult_save_subject_bean";
    public static final String pullDownKey="pullDown";
    public static final String isFirstShowKey="isFirstShow";
    public static final String currentYearKey="CurrentYear";
    /**
     * A display string rather than a lookup key, unlike the fields around it.
     */
    public static final String schoolName="示例学堂";
    public static final String appApplicationIdKey="app_application_id";
    public static final String appApplicationSignKey="app_application_sign";
    /**
     * appFlag starts false and globalCount starts 0; both are ordinary mutable statics that any
     * code can read and change.
     */
    public static boolean appFlag;
    public static int globalCount;
    public static final String examNameKey="examName";
    public static final String subjectIdKey="subjectId";
    public static final String subjectNameKey="subjectName";
    public static final String examTypeKey="examType";
    public static final String examSignKey="examSign";
    public static final String testSizeKey="testSize";
    public static final String newTextSizeKey="newtextsize";
    public static final String telePhoneKey="telePhone";
    public static final String usernameKey="username";
    public static final String userSexKey="usersex";
    public static final String userSexStrKey="usersexStr";
    public static final String passwordKey="password";
    public static final String tokenKey="token";
    public static final String changeModeKey="changemode";
    public static final String autoJumpAnswerSettingKey="autoJumpAnswerSetting";
    public static final String isFirstTestKey="isFirstTest";
    public static final String autoJumpAnswerKey="autoJumpAnswer";
    public static final String flagKey="flag";
    public static final String loginTokenKey="loginToken";
    public static final String isVisitorKey="IsVisitor";
    public static final String concernFlagKey="concernFlag";
    public static final String concernExamFlagKey="concernExamFlag";
    public static final String concernExamFlag1Key="concernExamFlag1";
    /**
     * One ArrayList created when the class loads and shared by the whole process; because it holds
     * Activity references, any activity added here stays reachable through this static list until
     * some code removes it.
     */
    public static List<Activity> activityStack = new ArrayList<>();
    /**
     * defaultPosition starts at 3 and, unlike a final constant, can be changed at run time by any
     * writer.
     */
    public static int defaultPosition=3;
    /**
     * statusOne through statusThirtySeven hold 1 to 37, each value matching the number in its
     * name. They are not final, so a switch statement cannot use them as case labels, and a
     * reassignment would change the value every reader sees.
     */
    public static int statusOne=1;
    public static int statusTwo=2;
    public static int statusThree=3;
    public static int statusFour=4;
    public static int statusFive=5;
    public static int statusSix=6;
    public static int statusSeven=7;
    public static int statusEight=8;
    public static int statusNine=9;
    public static int statusTen=10;
    public static int statusEleven=11;
    public static int statusTwelve=12;
    public static int statusThirteen=13;
    public static int statusFourteen=14;
    public static int statusFifteen=15;
    public static int statusSixteen=16;
    public static int statusSeventeen=17;
    public static int statusEighteen=18;
    public static int statusNineteen=19;
    public static int statusTwenty=20;
    public static int statusTwentyOne=21;
    public static int statusTwentyTwo=22;
    public static int statusTwentyThree=23;
    public static int statusTwentyFour=24;
    public static int statusTwentyFive=25;
    public static int statusTwentySix=26;
    public static int statusTwentySeven=27;
    public static int statusTwentyEight=28;
    public static int statusTwentyNine=29;
    public static int statusThirty=30;
    public static int statusThirtyOne=31;
    public static int statusThirtyTwo=32;
    public static int statusThirtyThree=33;
    public static int statusThirtyFour=34;
    public static int statusThirtyFive=35;
    public static int statusThirtySix=36;
    public static int statusThirtySeven=37;
    /**
     * selectedOrderTab, orderProtocolTab and loadingOrderTab start at 0 and keep any value
     * assigned later for the life of the process.
     */
    public static int selectedOrderTab=0;
    public static int orderProtocolTab=0;
    /**
     * appConfigPrefName and the String keys from here down are not final, so they are read at run
     * time instead of being inlined, and any code can replace them.
     */
    public static String appConfigPrefName="appconfig";
    /**
     * requestCodeA and requestCodeB are 10001 and 10002. requestCodeC and requestCodeD further
     * down hold the same two numbers, so a result handler that matches only on the number treats A
     * and C, or B and D, alike.
     */
    public static int requestCodeA=10001;
    public static int requestCodeB=10002;
    public static String videoPlayerTypeKey="VideoPlayerType";
    public static String signProtocolKey="signprotocol";
    public static int defaultDuration=30;
    public static String defaultConcernExamKey="defaultConcernExam";
    public static int loadingOrderTab=0;
    public static int retryCount=0;
    public static int extraCount=0;
    public static String useUrlStatusKey="use_url_status";
    public static String useUrlStatusTypeKey="use_url_status_type";
    public static String dialogOrderWeixinKey="dialog_order_weixin";
    /**
     * TYPE_ZERO to TYPE_SIX hold 0 to 6 in order; like the status fields they are mutable, so they
     * cannot serve as case labels either.
     */
    public static int TYPE_ZERO=0;
    public static int TYPE_ONE=1;
    public static int TYPE_TWO=2;
    public static int TYPE_THREE=3;
    public static int TYPE_FOUR=4;
    public static int TYPE_FIVE=5;
    public static int TYPE_SIX=6;
    public static String orderPutongKey="ORDERPUTONG";
    public static String orderZhongchouKey="ORDERZHONGCHOU";
    public static String tokenErrorKey="token_error";
    public static String warnUserNetStatusKey="warn_user_net_status";
    public static String warnUserDownloadStatusKey="warn_user_download_status";
    public static String skipTopMessageExamIds="";
    /**
     * 300000 milliseconds is 5 × 60 × 1000, that is, five minutes.
     */
    public static long fiveMinutesMillis=300000L;
    /**
     * showLive is the only boolean in this class that starts true; every other boolean field
     * starts false.
     */
    public static boolean showLive=true;
    public static String privacyProtocolUrlKey="PrivacyProtocolUrl";
    public static String registrationAgreementUrlKey="RegistrationAgreementUrl";
    public static String firstSureUserXieYiKey="FirstSureUserXieYi";
    public static String orderCountDownMinuteKey="OrderCountDownMinute";
    public static String orderCountDownFormatKey="OrderCountDownFormat";
    public static String focusDialogStateDayKey="FocusDialogStateDay";
    public static String isFirstGoTestKey="IsFirstGoTest";
    public static String findShareZjkKey="";
    public static String informationTypeKey="InformationType";
    public static String customerServiceTelephoneKey="customerServiceTelephone";
    public static String complaintTelephoneKey="complaintTelephone";
    public static String isMemberKey="isMember";
    public static String skinCodeKey="SkinCode";
    public static String isFirstGoTest1Key="IsFirstGoTest1";
    public static String isFirstGoTest2Key="IsFirstGoTest2";
    /**
     * zeroCounterC and zeroCounterD start at 0 and are plain mutable ints; nothing in this class
     * changes them.
     */
    public static int zeroCounterC=0;
    public static int zeroCounterD=0;
    public static String memberServiceInfoKey="memberServiceInfo";
    public static String isOpenMemberServiceKey="isOpenMemberService";
    public static String freeMemberProductIdKey="freeMemberProductId";
    public static int requestCodeC=10001;
    public static int requestCodeD=10002;
    public static String needPullSignKey="needPullSign";
    public static String isFirstLoginKey="isFirstLogin";
    public static String isOpenPlusKey="isOpenPlus";
    public static String selectTypeKey="selectType";
    public static String appTypeKey="AppType";
    public static String isChildExamKey="IsChildExam";
    public static String mySubjectCourseDataKey="MySubjectCourseData";
    public static String professionalCourseDataKey="ProfessionalCourseData";
    public static String crumbsDataKey="CrumbsData";
    public static String firstInstallationKey="FirstInstallation";
    public static String historySearchRecordKey="HistorySearchRecord";
    public static String purchasedWendaTaocanKey="PURCHASEDWENDATAOCAN";
    public static String purchasedPlusKey="PURCHASEDPLUS";
    public static String isShowIssueKey="isShowIssue";
    public static String buyTextKey="buyText";
    public static String buyTypeKey="buyType";
    public static String isShowMineEditTipKey="isShowMineEditTip";
    public static String isAutoRemoveErrorsKey="isAutoRemoveErrors";
    public static String csjVideoNumKey="csjvideonum";
    public static String mySelfGuideKey="mySelfGuide";
    public static String showNewcomerDialogStatusKey="showNewcomerDialogStatus";
    /**
     * stateFlagA and stateFlagB start false; a value set by any screen stays until the process
     * restarts.
     */
    public static boolean stateFlagA=false;
    public static boolean stateFlagB=false;
    public static String clickFollowKey="clickFollow";
    public static String isFirstChangeUserInfoActivityKey="isFirstChangeUserInfoActivity";
    public static String globalSignKey="globalSign";
    public static String geXingTuiJianKey="geXingTuiJian";
    public static String geXingGuangGaoKey="geXingGuangGao";
    public static String pangolinApplicationIdKey="PangolinApplicationId";
    public static String pangolinCodeIdKey="PangolinCodeId";
    public static String pangolinAppNameKey="PangolinAppName";
    public static String isPangolinKey="IsPangolin";
    public static String floatingSettingKey="FloatingSetting";
    public static String livingOpenKey="LivingOpen";
    public static String liveCompleteKey="LiveComplete";
    public static String liveDialogKey="LiveDialog";
    public static String sendWendaKey="sendWenda";
    public static String showLastWeekPointsDialogKey="showLastWeekPointsDialog";
    /**
     * Process-wide flags and counters that screens set and read; all start false or 0.
     */
    public static boolean shareOrAuthStarted;
    public static boolean isLoginState;
    public static boolean flagB;
    public static boolean floatMemberClosed;
    public static boolean newcomerRewardReceived;
    public static boolean newcomerGiftFlag;
    public static int counterB;
    public static int counterC;
    public static int shortAnswerCommitted;
    public static int hideSketchOnScroll;
    public static int orderTabIndex;
    public static String shareIconUrl="";
    /**
     * Three daily score levels ordered low 1, middle 2 and high 3, so comparing the ints with < or
     * > follows that order.
     */
    public static int everyDayScoreLow=1;
    public static int everyDayScoreMiddle=2;
    public static int everyDayScoreHigh=3;
}
