/*
 * Holds one order reply as mostly read-only data: a list of OpListBean products, a list of
 * AddPriceOpListBean extras, a vyhList of SureOrderCouponInfoBean entries with deepestVyh as one
 * more such entry, the protocolHtml text and the hideInvoice int. The class has only two setters,
 * setChoice on an extra and setSelect on a vyhList entry. Those two flags are therefore the only
 * state a caller can change once the object is filled.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SureOrderFiveBean {
    private List<OpListBean> opList;
    private List<AddPriceOpListBean> addPriceOpList;
    private List<SureOrderCouponInfoBean> vyhList;
    /**
     * A single SureOrderCouponInfoBean kept apart from vyhList. Nothing here links it to an
     * element of that list, so calling setSelect on one does not change the other unless both are
     * the same object.
     */
    private SureOrderCouponInfoBean deepestVyh;
    private String protocolHtml;
    /**
     * An int rather than a boolean; getHideInvoice returns the raw number, so callers compare it
     * themselves.
     */
    private int hideInvoice;

    public List<OpListBean> getOpList() {
        return opList;
    }

    public List<AddPriceOpListBean> getAddPriceOpList() {
        return addPriceOpList;
    }

    public List<SureOrderCouponInfoBean> getVyhList() {
        return vyhList;
    }

    public SureOrderCouponInfoBean getDeepestVyh() {
        return deepestVyh;
    }

    public String getProtocolHtml() {
        return protocolHtml;
    }

    public int getHideInvoice() {
        return hideInvoice;
    }

    public static class OpListBean {
        private String productId;
        private String productTitle;
        private String productImage;
        private int count;
        private double price;
        /**
         * Stored beside price with no relation enforced; neither getter computes one from the
         * other.
         */
        private double currentPrice;
        private boolean isContainProtocol;
        private String protocalSign;

        public String getProductId() {
            return productId;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public String getProductImage() {
            return productImage;
        }

        public int getCount() {
            return count;
        }

        public double getPrice() {
            return price;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        /**
         * The getter doubles the "is" prefix because the field itself is named isContainProtocol.
         */
        public boolean isIsContainProtocol() {
            return isContainProtocol;
        }

        public String getProtocalSign() {
            return protocalSign;
        }
    }

    public static class AddPriceOpListBean {
        private String id;
        private String productTitle;
        private double currentPrice;
        /**
         * The only field of this class with a setter, so a list of extras can record which ones
         * are chosen.
         */
        private boolean choice;

        public String getId() {
            return id;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public boolean isChoice() {
            return choice;
        }

        public void setChoice(boolean choice) {
            this.choice = choice;
        }
    }

    public static class SureOrderCouponInfoBean {
        private String yhNumber;
        private int yhqType;
        private double yhMoney;
        private double yhLimit;
        private boolean canUse;
        /**
         * Unlike canUse, which has only a getter, select can be set. Nothing here stops selecting
         * an entry whose canUse is false.
         */
        private boolean select;

        public String getYhNumber() {
            return yhNumber;
        }

        public int getYhqType() {
            return yhqType;
        }

        public double getYhMoney() {
            return yhMoney;
        }

        public double getYhLimit() {
            return yhLimit;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
