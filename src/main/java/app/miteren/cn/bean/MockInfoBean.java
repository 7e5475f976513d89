/*
 * Describes one mock exam contest as seen by the current user: titles, descriptions, sign-up
 * count, paper and history IDs, status codes, and a set of time and countdown values. Every value
 * except isCountDownPage is a String with no parsing or validation, so callers convert times and
 * counts themselves. isCountDownPage starts true and changes only through its setter or a payload
 * that supplies it. toString leaves out several fields, so logs show only part of the state.
 */
package app.miteren.cn.bean;

public class MockInfoBean {
    private String mockId;//模考大赛Id
    private String mockTitle;//模考大赛标题
    private String testTime;//考试时间
    private String signUpCount;//报名人数
    private String testDesc;//模考说明
    private String testAnalysis;//模考须知
    private String signUpWelfare;//报名福利
    private String paperId;//试卷Id
    private String testTimeStart;//考试开始时间
    /**
     * testStatus and answerStatus are kept as text. Nothing here maps them to states, so
     * comparisons must use the exact strings the source sends.
     */
    private String testStatus;//模考状态
    private String toWaitingTime;//等待页面测试开始时间
    private String answerStatus;//当前用户在考试阶段的考试状态
    private String paperHistoryId;//该场模考考试记录Id
    /**
     * The to* values are Strings, so an empty or non-numeric value is stored as given; a caller
     * that parses them must handle that failure.
     */
    private String toTestStartTime;//距离考试开始时间
    private String toNotInTestTime;
    private String toTestEndTime;
    private String toSignUpStartTime;
    private String toSignUpEndTime;
    private String testTotalTime;//模考考试时长
    /**
     * Set to true at construction. A reflection-based mapper that calls the no-argument
     * constructor keeps this default when the payload lacks the key.
     */
    private boolean isCountDownPage = true;
    public String getTestTotalTime() {
        return testTotalTime;
    }

    /**
     * Like every setter here, this one stores its argument unchanged, including null.
     */
    public void setTestTotalTime(String testTotalTime) {
        this.testTotalTime = testTotalTime;
    }

    public String getPaperHistoryId() {
        return paperHistoryId;
    }

    public void setPaperHistoryId(String paperHistoryId) {
        this.paperHistoryId = paperHistoryId;
    }

    public String getAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(String answerStatus) {
        this.answerStatus = answerStatus;
    }

    public String getMockId() {
        return mockId;
    }

    public void setMockId(String mockId) {
        this.mockId = mockId;
    }

    public String getMockTitle() {
        return mockTitle;
    }

    public void setMockTitle(String mockTitle) {
        this.mockTitle = mockTitle;
    }

    public String getTestTime() {
        return testTime;
    }

    public void setTestTime(String testTime) {
        this.testTime = testTime;
    }

    public String getSignUpCount() {
        return signUpCount;
    }

    public void setSignUpCount(String signUpCount) {
        this.signUpCount = signUpCount;
    }

    public String getTestDesc() {
        return testDesc;
    }

    public void setTestDesc(String testDesc) {
        this.testDesc = testDesc;
    }

    public String getTestAnalysis() {
        return testAnalysis;
    }

    public void setTestAnalysis(String testAnalysis) {
        this.testAnalysis = testAnalysis;
    }

    public String getSignUpWelfare() {
        return signUpWelfare;
    }

    public void setSignUpWelfare(String signUpWelfare) {
        this.signUpWelfare = signUpWelfare;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getTestTimeStart() {
        return testTimeStart;
    }

    public void setTestTimeStart(String testTimeStart) {
        this.testTimeStart = testTimeStart;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public void setTestStatus(String testStatus) {
        this.testStatus = testStatus;
    }

    public String getToWaitingTime() {
        return toWaitingTime;
    }

    public void setToWaitingTime(String toWaitingTime) {
        this.toWaitingTime = toWaitingTime;
    }

    public String getToTestStartTime() {
        return toTestStartTime;
    }

    public void setToTestStartTime(String toTestStartTime) {
        this.toTestStartTime = toTestStartTime;
    }

    public String getToNotInTestTime() {
        return toNotInTestTime;
    }

    public void setToNotInTestTime(String toNotInTestTime) {
        this.toNotInTestTime = toNotInTestTime;
    }

    public String getToTestEndTime() {
        return toTestEndTime;
    }

    public void setToTestEndTime(String toTestEndTime) {
        this.toTestEndTime = toTestEndTime;
    }

    public String getToSignUpStartTime() {
        return toSignUpStartTime;
    }

    public void setToSignUpStartTime(String toSignUpStartTime) {
        this.toSignUpStartTime = toSignUpStartTime;
    }

    /**
     * The getter uses is-prefix naming and the setter drops that prefix, so bean-style tools see a
     * property named countDownPage.
     */
    public boolean isCountDownPage() {
        return isCountDownPage;
    }

    public void setCountDownPage(boolean countDownPage) {
        isCountDownPage = countDownPage;
    }

    public String getToSignUpEndTime() {
        return toSignUpEndTime;
    }

    public void setToSignUpEndTime(String toSignUpEndTime) {
        this.toSignUpEndTime = toSignUpEndTime;
    }

    /**
     * Leaves out answerStatus, paperHistoryId, toSignUpEndTime, testTotalTime and isCountDownPage,
     * so these never appear in logged output.
     */
    @Override
    public String toString() {
        return "MockInfoBean{" +
                "mockId='" + mockId + '\'' +
                ", mockTitle='" + mockTitle + '\'' +
                ", testTime='" + testTime + '\'' +
                ", signUpCount='" + signUpCount + '\'' +
                ", testDesc='" + testDesc + '\'' +
                ", testAnalysis='" + testAnalysis + '\'' +
                ", signUpWelfare='" + signUpWelfare + '\'' +
                ", paperId='" + paperId + '\'' +
                ", testTimeStart='" + testTimeStart + '\'' +
                ", testStatus='" + testStatus + '\'' +
                ", toWaitingTime='" + toWaitingTime + '\'' +
                ", toTestStartTime='" + toTestStartTime + '\'' +
                ", toNotInTestTime='" + toNotInTestTime + '\'' +
                ", toTestEndTime='" + toTestEndTime + '\'' +
                ", toSignUpStartTime='" + toSignUpStartTime + '\'' +
                '}';
    }
}
