/*
 * Carries a progress value, a title, and total and studied counts kept as strings.
 */
package app.miteren.cn.bean;

public class ExamPointStatisticsBean {

    public int Progress;
    public String Title;
    public String TotalCount;
    public String StudyCount;
}
