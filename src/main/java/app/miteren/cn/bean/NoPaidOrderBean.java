/*
 * Holds an unpaid order's number along with its creation time, stored as a long. It is a plain
 * mutable holder and is not Serializable.
 */
package app.miteren.cn.bean;

public class NoPaidOrderBean {
    private long createTimeStamp;
    private String orderNumber;

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
