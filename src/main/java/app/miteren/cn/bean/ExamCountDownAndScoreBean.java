/*
 * Holds an exam time and a forecast score as strings, plus an int flag for showing a ranking
 * module, with plain accessors and no checks.
 */
package app.miteren.cn.bean;

public class ExamCountDownAndScoreBean {


    private String examTime;//考试时间

    private String forecastScore;//预估分

    /**
     * Defaults to 0 when never set.
     */
    private int isShowRankingModule;

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }

    public String getForecastScore() {
        return forecastScore;
    }

    public void setForecastScore(String forecastScore) {
        this.forecastScore = forecastScore;
    }

    public int getIsShowRankingModule() {
        return isShowRankingModule;
    }

    public void setIsShowRankingModule(int isShowRankingModule) {
        this.isShowRankingModule = isShowRankingModule;
    }
}
