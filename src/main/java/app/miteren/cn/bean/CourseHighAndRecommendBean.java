/*
 * Holds one course product record: ids, title, prices, activity timing and counts, tag titles and
 * teachers, read through getters. Prices, counts and times are strings, so any arithmetic or
 * comparison needs the caller to parse them first. Only activityFlag, activityStatus and itemType
 * have setters, so these three are the only values code can change after the record is filled in.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CourseHighAndRecommendBean {
    private String id;
    private String title;
    private String skuType;
    private String nowPrice;
    private String oriPrice;
    private String activityPrice;
    private String activityFlag;
    private String activityStatus;
    private String activityLable;
    private String activityBeginTime;
    private String activityEndTime;
    private String toActivityEndLeftTime;
    private String leftCount;
    private String limitCount;
    private String appointmentCount;
    private String percentage;
    private List<String> tagTitleList;
    private List<TeacherMessageBean> teacherList;
    /**
     * The only int field. It defaults to 0 until setItemType is called.
     */
    private int itemType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSkuType() {
        return skuType;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    /**
     * Overwrites the flag on this object, so every holder of the same instance sees the new value
     * through getActivityFlag.
     */
    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityLable() {
        return activityLable;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public String getToActivityEndLeftTime() {
        return toActivityEndLeftTime;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public String getAppointmentCount() {
        return appointmentCount;
    }

    public String getPercentage() {
        return percentage;
    }

    /**
     * Returns the held list itself, not a copy, so adding or removing items changes this bean. It
     * is null when nothing was set.
     */
    public List<String> getTagTitleList() {
        return tagTitleList;
    }

    public List<TeacherMessageBean> getTeacherList() {
        return teacherList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
