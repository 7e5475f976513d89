/*
 * Holds a weekly points summary: a total, a date text, two message strings and a list of
 * PointsExplainBean detail entries. Every member is a plain getter/setter pair with no checks or
 * defaults.
 */
package app.miteren.cn.bean;

import java.util.List;

public class LastWeekGetPointsBean {
    private String JiFenSum;
    private String DateInfo;
    private String TopMessage;
    private String TwoMessage;

    public String getJiFenSum() {
        return JiFenSum;
    }

    public void setJiFenSum(String jiFenSum) {
        JiFenSum = jiFenSum;
    }

    public String getDateInfo() {
        return DateInfo;
    }

    public void setDateInfo(String dateInfo) {
        DateInfo = dateInfo;
    }

    public String getTopMessage() {
        return TopMessage;
    }

    public void setTopMessage(String topMessage) {
        TopMessage = topMessage;
    }

    public String getTwoMessage() {
        return TwoMessage;
    }

    public void setTwoMessage(String twoMessage) {
        TwoMessage = twoMessage;
    }

    public List<PointsExplainBean> getJFDetailList() {
        return JFDetailList;
    }

    public void setJFDetailList(List<PointsExplainBean> JFDetailList) {
        this.JFDetailList = JFDetailList;
    }

    /**
     * Declared after its accessors but still an ordinary instance field. It stays null until set,
     * so callers of getJFDetailList must handle null as well as an empty list.
     */
    private List<PointsExplainBean> JFDetailList;
}
