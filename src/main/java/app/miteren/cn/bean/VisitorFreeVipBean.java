/*
 * isPop is an int, not a boolean; it, days and productId are readable only through getters.
 */
package app.miteren.cn.bean;

public class VisitorFreeVipBean {
    private int isPop;
    private int days;
    private String productId;

    public int getIsPop() {
        return isPop;
    }

    public int getDays() {
        return days;
    }

    public String getProductId() {
        return productId;
    }
}
