/*
 * Holds one product entry as plain state: an id, a subject name, price and front-money figures
 * kept as strings, a front-gift code, an activity block of flag, label, status, times, price and
 * two left-time strings, and a selection flag. Each field has a getter and a setter that read or
 * replace it directly. No method converts, checks or links one field to another, so any parsing,
 * or any agreement between the prices and the activity data, is left to the caller.
 */
package app.miteren.cn.bean;

public class ProductsListBean {

    private String productsId;
    private String subjectName;
    /**
     * Prices are held as text, so sums or comparisons need parsing first, and an unset price is
     * null rather than zero.
     */
    private String oriPrice;
    private String nowPrice;
    private String frontMoney;
    private String frontMoneyExpand;
    /**
     * An int rather than a boolean, so callers test it against a number; it reads 0 until set.
     */
    private int hasFrontGift;
    /**
     * The only field given an explicit start value, so each new instance begins unselected
     * whatever its other fields hold.
     */
    private boolean isSelected = false;

    private String activityFlag;
    private String activityLable;
    private String activityStatus;
    private String activityBeginTime;
    private String activityEndTime;
    private String activityPrice;
    private String toActivityBeginLeftTime;
    /**
     * Left-time values are plain strings kept apart from the begin and end times; nothing here
     * recomputes them when those times change.
     */
    private String toActivityEndLeftTime;

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getActivityLable() {
        return activityLable;
    }

    public void setActivityLable(String activityLable) {
        this.activityLable = activityLable;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(String frontMoney) {
        this.frontMoney = frontMoney;
    }

    public String getFrontMoneyExpand() {
        return frontMoneyExpand;
    }

    public void setFrontMoneyExpand(String frontMoneyExpand) {
        this.frontMoneyExpand = frontMoneyExpand;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getProductsId() {
        return productsId;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setProductsId(String productsId) {
        this.productsId = productsId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getToActivityBeginLeftTime() {
        return toActivityBeginLeftTime;
    }

    public void setToActivityBeginLeftTime(String toActivityBeginLeftTime) {
        this.toActivityBeginLeftTime = toActivityBeginLeftTime;
    }

    public String getToActivityEndLeftTime() {
        return toActivityEndLeftTime;
    }

    public void setToActivityEndLeftTime(String toActivityEndLeftTime) {
        this.toActivityEndLeftTime = toActivityEndLeftTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public int getHasFrontGift() {
        return hasFrontGift;
    }

    public void setHasFrontGift(int hasFrontGift) {
        this.hasFrontGift = hasFrontGift;
    }

    /**
     * Named isSelected rather than getSelected, so bean tools see a property called selected,
     * matching setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
