/*
 * Holds a deal id and an integer deal status. Until set, dealId is null and dealStatus is 0.
 */
package app.miteren.cn.bean;

public class IsWriteXieYiBean {

    private String dealId;
    private int dealStatus;

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public int getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(int dealStatus) {
        this.dealStatus = dealStatus;
    }
}
