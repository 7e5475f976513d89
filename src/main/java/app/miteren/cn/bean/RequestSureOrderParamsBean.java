/*
 * Order request parameters: a count, an order create type and a product id, mutable through
 * setters and Serializable.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class RequestSureOrderParamsBean implements Serializable {
    private int count;
    private int orderCreateType;
    private String productId;

    /**
     * With the no-argument constructor, count and orderCreateType start at 0 and productId at
     * null. It has to be declared, because adding the three-argument constructor removes the
     * implicit default one.
     */
    public RequestSureOrderParamsBean() {
    }

    /**
     * Stores the three values as given, without checks, so a zero count or a null productId is
     * accepted.
     */
    public RequestSureOrderParamsBean(int count, int orderCreateType, String productId) {
        this.count = count;
        this.orderCreateType = orderCreateType;
        this.productId = productId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getOrderCreateType() {
        return orderCreateType;
    }

    public void setOrderCreateType(int orderCreateType) {
        this.orderCreateType = orderCreateType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
