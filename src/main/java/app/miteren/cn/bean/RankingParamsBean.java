/*
 * Gathers ranking request settings: a group id and name, int selectors for day or week, activity
 * type and previous week, and a PageInfoBean, all set and read through plain accessors.
 */
package app.miteren.cn.bean;

public class RankingParamsBean {

    private String studyGroupId;
    /**
     * The int selectors read 0 until set, so an unset value looks the same as an explicit 0.
     */
    private int dayOrWeek;
    private int activityType;
    private String studyGroupName;
    /**
     * Null until setPageInfo is called; the getter passes the same object back.
     */
    private PageInfoBean pageInfo;
    private int isPreWeek;

    public int getDayOrWeek() {
        return dayOrWeek;
    }

    public void setDayOrWeek(int dayOrWeek) {
        this.dayOrWeek = dayOrWeek;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getStudyGroupId() {
        return studyGroupId;
    }

    public void setStudyGroupId(String studyGroupId) {
        this.studyGroupId = studyGroupId;
    }

    public String getStudyGroupName() {
        return studyGroupName;
    }

    public void setStudyGroupName(String studyGroupName) {
        this.studyGroupName = studyGroupName;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public int getIsPreWeek() {
        return isPreWeek;
    }

    public void setIsPreWeek(int isPreWeek) {
        this.isPreWeek = isPreWeek;
    }
}
