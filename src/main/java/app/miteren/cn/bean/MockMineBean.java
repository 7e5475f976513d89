/*
 * Holds the current user's result in one mock exam contest: scores, rank and rank change, share of
 * users beaten, participant count, viewing permissions and the paper. It also holds a subject name
 * and a text for when there is no result. Every value is a String, so numeric fields such as
 * averageScore or joinNum must be parsed before any arithmetic and may hold empty or non-numeric
 * text.
 */
package app.miteren.cn.bean;

public class MockMineBean {

    private String averageScore;//平均分
    private String chartRangeFloating;//进退名次
    private String chartRangeNum;//当前名次
    private String defeatProportion;//击败用户占比
    /**
     * isCanGetAnalysis and isCanGetResult are strings, not booleans, so callers compare their text
     * rather than test them as flags.
     */
    private String isCanGetAnalysis;//模考解析可查看状态
    private String isCanGetResult;//模考结果可查看状态
    private String joinNum;//参与人数
    private String mockId;//模考大赛Id
    private String mockTitle;//模考大赛标题
    private String paperId;//试卷Id
    private String paperScore;//试卷总分
    private String selfScore;//个人得分

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * subjectName and noResultContent are declared among the accessors rather than with the other
     * fields; where a field is placed does not change behaviour.
     */
    private String subjectName;



    private String noResultContent;//没有结果提示

    public String getNoResultContent() {
        return noResultContent;
    }

    public void setNoResultContent(String noResultContent) {
        this.noResultContent = noResultContent;
    }



    public String getAverageScore() {
        return averageScore;
    }

    /**
     * Setters store their argument unchanged; no score is range-checked or normalised.
     */
    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public String getChartRangeFloating() {
        return chartRangeFloating;
    }

    public void setChartRangeFloating(String chartRangeFloating) {
        this.chartRangeFloating = chartRangeFloating;
    }

    public String getChartRangeNum() {
        return chartRangeNum;
    }

    public void setChartRangeNum(String chartRangeNum) {
        this.chartRangeNum = chartRangeNum;
    }

    public String getDefeatProportion() {
        return defeatProportion;
    }

    public void setDefeatProportion(String defeatProportion) {
        this.defeatProportion = defeatProportion;
    }

    public String getIsCanGetAnalysis() {
        return isCanGetAnalysis;
    }

    public void setIsCanGetAnalysis(String isCanGetAnalysis) {
        this.isCanGetAnalysis = isCanGetAnalysis;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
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

    public String getPaperScore() {
        return paperScore;
    }

    public void setPaperScore(String paperScore) {
        this.paperScore = paperScore;
    }

    public String getSelfScore() {
        return selfScore;
    }

    public void setSelfScore(String selfScore) {
        this.selfScore = selfScore;
    }

    /**
     * Leaves out isCanGetResult, paperId, subjectName and noResultContent, so these never appear
     * in logged output.
     */
    @Override
    public String toString() {
        return "MockMineBean{" +
                "averageScore='" + averageScore + '\'' +
                ", chartRangeFloating='" + chartRangeFloating + '\'' +
                ", chartRangeNum='" + chartRangeNum + '\'' +
                ", defeatProportion='" + defeatProportion + '\'' +
                ", isCanGetAnalysis='" + isCanGetAnalysis + '\'' +
                ", joinNum='" + joinNum + '\'' +
                ", mockId='" + mockId + '\'' +
                ", mockTitle='" + mockTitle + '\'' +
                ", paperScore='" + paperScore + '\'' +
                ", selfScore='" + selfScore + '\'' +
                '}';
    }

    public String getIsCanGetResult() {
        return isCanGetResult;
    }

    public void setIsCanGetResult(String isCanGetResult) {
        this.isCanGetResult = isCanGetResult;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }
}
