/*
 * Holds one points entry: a title, a points value and a time. JiFen is stored as a String, not a
 * number, so any arithmetic on it needs parsing first.
 */
package app.miteren.cn.bean;

/*
积分说明
 */
public class PointsExplainBean {
   private String Title;
   private String JiFen ;
   private String TimeInfo ;//原始数据未格式化

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getJiFen() {
        return JiFen;
    }

    public void setJiFen(String jiFen) {
        JiFen = jiFen;
    }

    public String getTimeInfo() {
        return TimeInfo;
    }

    public void setTimeInfo(String timeInfo) {
        TimeInfo = timeInfo;
    }
}
