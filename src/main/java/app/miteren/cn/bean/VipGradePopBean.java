/*
 * Stores five values, two int levels, a title, a detail text and an int flag, each behind a plain
 * getter and setter that neither validates nor converts anything.
 */
package app.miteren.cn.bean;

public class VipGradePopBean {
    private int curVipLevel;
    private String detail;
    /**
     * Kept as an int rather than a boolean, so callers decide which values count as set; it reads
     * 0 until assigned.
     */
    private int isPop;
    private int oldVipLevel;
    private String title;

    public int getCurVipLevel() {
        return curVipLevel;
    }

    public void setCurVipLevel(int curVipLevel) {
        this.curVipLevel = curVipLevel;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIsPop() {
        return isPop;
    }

    public void setIsPop(int isPop) {
        this.isPop = isPop;
    }

    public int getOldVipLevel() {
        return oldVipLevel;
    }

    public void setOldVipLevel(int oldVipLevel) {
        this.oldVipLevel = oldVipLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
