/*
 * Holds product info for either a bundle (multipleInfo) or a single item (singleInfo), with a
 * skuType string. Both slots share the type SKUProductInfoBean. Nothing here ties skuType to which
 * slot is filled, so callers must choose the slot themselves.
 */
package app.miteren.cn.bean;

/**
 * 产品基础信息bean(套餐和单品)
 */

public class ProductBaseInfoBean {
    /**
     * A free-form string. No code here checks it or uses it to guard the two info getters.
     */
    private String skuType;//产品类型
    private SKUProductInfoBean multipleInfo;//套餐信息
    private SKUProductInfoBean singleInfo;//单品信息

    public SKUProductInfoBean getMultipleInfo() {
        return multipleInfo;
    }

    public void setMultipleInfo(SKUProductInfoBean multipleInfo) {
        this.multipleInfo = multipleInfo;
    }

    public SKUProductInfoBean getSingleInfo() {
        return singleInfo;
    }

    public void setSingleInfo(SKUProductInfoBean singleInfo) {
        this.singleInfo = singleInfo;
    }



    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }
}
