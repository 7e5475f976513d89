/*
 * Holds an order number, money amounts as doubles, payfor and isPackage as ints, and a list of
 * DiscountDetail entries. Everything is read through getters, and there are no setters.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CreateNewOrderBean {
    private String orderNumber;
    /**
     * These amounts are doubles, so sums or differences of them can carry binary rounding error.
     * Round before showing or comparing them, for example payMoney against orderMoney minus
     * discountMoney.
     */
    private double payMoney;
    private double orderMoney;
    private double discountMoney;
    private double substractMoney;
    private double expressMoney;
    private double money;
    private int payfor;
    private int isPackage;
    private List<DiscountDetail> discountDetails;

    public String getOrderNumber() {
        return orderNumber;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public double getOrderMoney() {
        return orderMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public double getSubstractMoney() {
        return substractMoney;
    }

    public double getExpressMoney() {
        return expressMoney;
    }

    public double getMoney() {
        return money;
    }

    public int getPayfor() {
        return payfor;
    }

    public int getIsPackage() {
        return isPackage;
    }

    public List<DiscountDetail> getDiscountDetails() {
        return discountDetails;
    }
}
