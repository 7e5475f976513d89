/*
 * Groups the price figures of an order as plain mutable fields with getters and setters. Nothing
 * is computed here, so any relation between the goods, express, front, tail and discount amounts
 * comes from whoever fills the object. Discounts are held as a list of nested entries, each with
 * an amount, an int type and a text form of that type.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SureOrderPriceBean {
    private double actualPrice;
    private double addPrice;
    private double expressPrice;
    private double frontMoney;
    private double frontMoneyExpand;
    /**
     * Held as a String while the other amounts are doubles, so a caller doing arithmetic must
     * parse it and handle null or non-numeric text itself.
     */
    private String fsMoney;
    private double goodsPrice;
    /**
     * An int, not a boolean; the class gives no meaning to its values, and it reads 0 when never
     * set.
     */
    private int isFrontProduct;
    private double originPrice;
    private double tailMoney;
    /**
     * Also a String, unlike the double amounts; the getter returns it as stored, with no parsing
     * or default.
     */
    private String usedFsMoney;
    /**
     * Starts as null, and the setter keeps the given list reference, so getDiscountList can return
     * null and later changes to the passed list show through.
     */
    private List<DiscountListBean>discountList;
    /**
     * An int, unlike the double amounts, so it cannot hold a fractional value.
     */
    private int vipLeftSurplusValue;

    public String getUsedFsMoney() {
        return usedFsMoney;
    }

    public void setUsedFsMoney(String usedFsMoney) {
        this.usedFsMoney = usedFsMoney;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public double getAddPrice() {
        return addPrice;
    }

    public void setAddPrice(double addPrice) {
        this.addPrice = addPrice;
    }

    public double getExpressPrice() {
        return expressPrice;
    }

    public void setExpressPrice(double expressPrice) {
        this.expressPrice = expressPrice;
    }

    public double getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(double frontMoney) {
        this.frontMoney = frontMoney;
    }

    public double getFrontMoneyExpand() {
        return frontMoneyExpand;
    }

    public void setFrontMoneyExpand(double frontMoneyExpand) {
        this.frontMoneyExpand = frontMoneyExpand;
    }

    public String getFsMoney() {
        return fsMoney;
    }

    public void setFsMoney(String fsMoney) {
        this.fsMoney = fsMoney;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public int getIsFrontProduct() {
        return isFrontProduct;
    }

    public void setIsFrontProduct(int isFrontProduct) {
        this.isFrontProduct = isFrontProduct;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public double getTailMoney() {
        return tailMoney;
    }

    public void setTailMoney(double tailMoney) {
        this.tailMoney = tailMoney;
    }

    public List<DiscountListBean> getDiscountList() {
        return discountList;
    }

    public void setDiscountList(List<DiscountListBean> discountList) {
        this.discountList = discountList;
    }

    public int getVipLeftSurplusValue() {
        return vipLeftSurplusValue;
    }

    public void setVipLeftSurplusValue(int vipLeftSurplusValue) {
        this.vipLeftSurplusValue = vipLeftSurplusValue;
    }

    /**
     * Static, so entries can be built without an outer instance; type and typeStr are stored
     * separately and nothing keeps them in step.
     */
    public static class DiscountListBean {
        private double discountPrice;
        private int type;
        private String typeStr;

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeStr() {
            return typeStr;
        }

        public void setTypeStr(String typeStr) {
            this.typeStr = typeStr;
        }
    }
}
