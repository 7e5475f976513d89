/*
 * Read-only discount data: an id, an int type, discount and discountName strings and two double
 * amounts; the fields have only getters, so reflection fills them.
 */
package app.miteren.cn.bean;

public class ShareDiscountsBean {
    private String id;
    private int type;
    private String discount;
    private String discountName;
    /**
     * overMoney and reduceMoney are doubles, so amounts can carry binary rounding; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double overMoney;
    private double reduceMoney;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountName() {
        return discountName;
    }

    public double getOverMoney() {
        return overMoney;
    }

    public double getReduceMoney() {
        return reduceMoney;
    }
}
