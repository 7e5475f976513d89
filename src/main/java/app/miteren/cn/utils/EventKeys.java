/*
 * Holds the string keys that name app events as public static fields, with no methods and nothing
 * to instantiate. Some are final constants and some are plain static fields that any code may
 * reassign.
 */
package app.miteren.cn.utils;

/**
 * 所有的event 的常量记录
 */

public class EventKeys {
    public static String csjPlayVideoEvent = "CSJPLAYVIDEO";
    public static String autoPlayEvent = "ZJKAUTOMATICPLAY";
    public static String exitRankingGroupEvent = "EXITRANKINGGROUP";
    public static String changeUserInfoEvent = "ChangUSerInfo";
    /**
     * Spelling and case differ from key to key, so any code comparing these by string equality
     * must use each value exactly as written.
     */
    public static final String noChapterEvent = "studyFragment_noChapter";
    public static final String studyRefreshEvent = "StudyFragment_Refresh";
    public static final String studyContinueLastStudyEvent = "StudyFragment_Continue_LastStudy";
    public static final String userCollectChangeButtonEvent = "UserCollectQuestionFragment_change_button";
    public static final String newTestPaperStopVideoEvent = "NewTestPaPerFragment_Stop_Video";
    public static final String selectExamSubjectEvent = "Zhen_Select_Exam_Subject";
    public static final String changeSubjectPageEvent = "cfe_change_subject_page";
    public static final String subjectNameEvent = "Shg_Subject_Name";
    public static final String breakChangeEvent = "Shg_BreakChange";
    public static final String noticeDeleteEvent = "NOTICE_DELECT";
    public static final String everydayAddDataEvent = "EVERYDAY_ADDATA";
    public static final String testPointLockSuccessEvent = "test_point_lock_success";
    public static final String reportingMockEvent = "Reporting_mock";
    public static final String reportingMockCardEvent = "Reporting_mock_card";
    public static final String reportingMockCardBackEvent = "Reporting_mock_card_back";
    public static final String liveBuyShopEvent = "live_buy_shop";
    public static String scrollToTopEvent = "ZJKScrollToTop";
    public static String everyDayDakaEvent = "EveryDayDaka";
    public static String questionSketchEvent = "question_sketch";
    public static String questionScrollEvent = "question_scroll";
    public static String resetUserInfoEvent = "ResetUserInfo";
    public static String testPointExerciseEvent = "TestPointExercise";
    public static String chapterStudyTimeEvent = "ChapterStudyTime";
    public static String postDefaultClassHoursIdEvent = "PostDefaultClassHoursId";
    public static String postExamCountDownTimeEvent = "PostExamCountDownTime";
    public static String csjVideoNumUpdateEvent = "csjvideonumUpdate";

}
