/*
 * Stores coupon data in private fields, each with a plain getter and setter that neither converts
 * nor checks values. The counts, amounts, type and received flag are strings; only the validity
 * window uses long values.
 */
package app.miteren.cn.bean;

/**
 * 优惠券信息
 */
public class CouponInfoBean {
    private String bid;
    private String yhLimit;
    private String yhqType;
    /**
     * A string, so a received test compares text rather than a boolean.
     */
    private String isReceive;
    /**
     * These primitive longs are 0 when unset, and no accessor checks that the start comes before
     * the end.
     */
    private long expireTimeStart;
    private long expireTimeEnd;
    /**
     * Both counts are strings, so comparing receiveCount with totalCount numerically needs
     * parsing, and Integer.parseInt throws on null or non-numeric text.
     */
    private String receiveCount;
    private String totalCount;
    private String yhMoney;

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public long getExpireTimeEnd() {
        return expireTimeEnd;
    }

    public void setExpireTimeEnd(long expireTimeEnd) {
        this.expireTimeEnd = expireTimeEnd;
    }

    public long getExpireTimeStart() {
        return expireTimeStart;
    }

    public void setExpireTimeStart(long expireTimeStart) {
        this.expireTimeStart = expireTimeStart;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getYhLimit() {
        return yhLimit;
    }

    public void setYhLimit(String yhLimit) {
        this.yhLimit = yhLimit;
    }

    public String getYhMoney() {
        return yhMoney;
    }

    public void setYhMoney(String yhMoney) {
        this.yhMoney = yhMoney;
    }

    public String getYhqType() {
        return yhqType;
    }

    public void setYhqType(String yhqType) {
        this.yhqType = yhqType;
    }
}
