package app.miteren.cn.bean;

/**
 * Holds clock-in state in three private strings with plain accessors. Because the flags and the
 * day count are strings, callers compare with "1" or parse dayCount, and Integer.parseInt throws
 * NumberFormatException on null or non-numeric text.
 */
public class EveryDayClockDayBean {
    /*
       isShow:0/1 是否显示打卡,
               dayCount:18   已打卡天数,
               todayIsDone:0/1 今天是否已打卡
     */
    private String isShow;
    private String dayCount;
    private String todayIsDone;

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public String getTodayIsDone() {
        return todayIsDone;
    }

    public void setTodayIsDone(String todayIsDone) {
        this.todayIsDone = todayIsDone;
    }
}
