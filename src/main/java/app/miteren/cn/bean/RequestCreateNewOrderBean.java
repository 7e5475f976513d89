/*
 * Carries the fields of a create-order request as plain mutable state. It holds an admin name, two
 * arrays of product id strings, three int codes, a string code and a list of ProductsBean line
 * items, each with a count, an int create type and a product id. Nothing is validated or copied:
 * every setter stores the reference it is given and every getter returns it, so arrays and the
 * list stay shared with the caller. Unset fields keep Java defaults, which are null for references
 * and 0 for ints.
 */
package app.miteren.cn.bean;

import java.util.List;

public class RequestCreateNewOrderBean {

    private String adminName;
    /**
     * Array references are stored as given, so a caller who edits the array after setting it
     * changes what this bean holds.
     */
    private String[] addPriceProductsIds;
    private String[] frontGiftProducts;
    private int orderFromType;
    private int receiptDemand;
    private int shareState;
    private String yhNumber;
    /**
     * Null until setProducts is called, and null and an empty list are different values to any
     * code that reads it.
     */
    private List<ProductsBean> products;

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String[] getAddPriceProductsIds() {
        return addPriceProductsIds;
    }

    public void setAddPriceProductsIds(String[] addPriceProductsIds) {
        this.addPriceProductsIds = addPriceProductsIds;
    }

    public int getOrderFromType() {
        return orderFromType;
    }

    public void setOrderFromType(int orderFromType) {
        this.orderFromType = orderFromType;
    }

    public int getReceiptDemand() {
        return receiptDemand;
    }

    public void setReceiptDemand(int receiptDemand) {
        this.receiptDemand = receiptDemand;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getYhNumber() {
        return yhNumber;
    }

    public void setYhNumber(String yhNumber) {
        this.yhNumber = yhNumber;
    }

    public String[] getFrontGiftProducts() {
        return frontGiftProducts;
    }

    public void setFrontGiftProducts(String[] frontGiftProducts) {
        this.frontGiftProducts = frontGiftProducts;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Static nested, so line items can be built without an enclosing request bean and then put
     * into the products list.
     */
    public static class ProductsBean {

        /**
         * Stays 0 until set, and no range is enforced here.
         */
        private int count;
        private int orderCreateType;
        private String productId;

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
}
