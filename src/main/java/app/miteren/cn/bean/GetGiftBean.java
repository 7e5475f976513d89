/*
 * Holds a daily gift result: task and reward types as ints, plus points, VIP days and VIP name as
 * strings, with plain accessors. Here rewardType is an int, while GetNewcomerGiftBean stores it as
 * a string and parses it.
 */
package app.miteren.cn.bean;

//每日礼包
public class GetGiftBean {

    private int taskType;
    private int rewardType;
    /**
     * Points and days are strings, so the caller has to parse them before doing any arithmetic.
     */
    private String jfNum;
    private String vipDays;
    private String vipNameText;

    public String getVipDays() {
        return vipDays;
    }

    public void setVipDays(String vipDays) {
        this.vipDays = vipDays;
    }

    public String getJfNum() {
        return jfNum;
    }

    public void setJfNum(String jfNum) {
        this.jfNum = jfNum;
    }

    public String getVipNameText() {
        return vipNameText;
    }

    public void setVipNameText(String vipNameText) {
        this.vipNameText = vipNameText;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
