/*
 * Describes a user's VIP state in two parts held by one object. UmsInfoBean carries per-user
 * values such as expiry, level and ids. TabBean carries display titles, status codes, one
 * MemberServiceBuyBean and lists of SubjectListBean, PurchasePeriodsBean and ServiceItemsBean
 * entries. Every method is a plain getter or setter with no checks, so ints start at 0, booleans
 * at false and references at null until set. Setters store the given reference itself, so a caller
 * that later changes a list also changes what the getters return.
 */
package app.miteren.cn.bean;

import java.util.List;

public class MyVipInfoBean {

    /**
     * Null until setUmsInfo is called, so callers of getUmsInfo need a null check before reading
     * any user field.
     */
    private UmsInfoBean umsInfo;
    /**
     * Null until setTab is called; the same check applies before reading any tab field.
     */
    private TabBean tab;

    public UmsInfoBean getUmsInfo() {
        return umsInfo;
    }

    public void setUmsInfo(UmsInfoBean umsInfo) {
        this.umsInfo = umsInfo;
    }

    public TabBean getTab() {
        return tab;
    }

    public void setTab(TabBean tab) {
        this.tab = tab;
    }

    /**
     * Static nested type, so new MyVipInfoBean.UmsInfoBean() works without an outer object; it
     * holds only scalar values and no lists.
     */
    public static class UmsInfoBean {

        /**
         * Kept as raw text; nothing here parses or compares it, so its format is whatever the
         * setter received.
         */
        private String expireTime;
        /**
         * isVip and isVipExpire are int flags rather than booleans; this class gives no meaning to
         * particular values, and both read 0 until set.
         */
        private int isVip;
        private int isVipExpire;
        /**
         * Plain int with default 0, so an unset value and a real 0 look the same to callers.
         */
        private int leftSurplusValue;
        /**
         * sysClassId and sysClassName are stored independently, and nothing keeps them consistent
         * with the same pair in TabBean.
         */
        private String sysClassId;
        private String sysClassName;
        private String userId;
        private String userName;
        /**
         * Int level with default 0; the same ambiguity between unset and zero applies.
         */
        private int vipLevel;

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public int getIsVip() {
            return isVip;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public int getIsVipExpire() {
            return isVipExpire;
        }

        public void setIsVipExpire(int isVipExpire) {
            this.isVipExpire = isVipExpire;
        }

        public int getLeftSurplusValue() {
            return leftSurplusValue;
        }

        public void setLeftSurplusValue(int leftSurplusValue) {
            this.leftSurplusValue = leftSurplusValue;
        }

        public String getSysClassId() {
            return sysClassId;
        }

        public void setSysClassId(String sysClassId) {
            this.sysClassId = sysClassId;
        }

        public String getSysClassName() {
            return sysClassName;
        }

        public void setSysClassName(String sysClassName) {
            this.sysClassName = sysClassName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }

    /**
     * Static nested type gathering one tab's display fields, one MemberServiceBuyBean and five
     * lists; its own nested types are reached as MyVipInfoBean.TabBean.X.
     */
    public static class TabBean {

        /**
         * Int code defaulting to 0; no method here maps codes to names.
         */
        private int code;
        /**
         * Stored as a String here, while MyVipTopInfoBean.TabBean stores coverSubbjectNum as an
         * int, so copying between them needs parsing; for example, Integer.parseInt("3") gives 3.
         */
        private String coverSubbjectNum;
        /**
         * isShowPurchasePeriods and isShowSubjectNum are int flags; this class does not itself
         * hide or show anything based on them.
         */
        private int isShowPurchasePeriods;
        private int isShowSubjectNum;
        private String name;
        private String serviceItemsTitle;
        private String svipAndPlusSubjectListTitle;
        private String sysClassId;
        private String sysClassName;
        /**
         * useVipStatus and vipStatus are separate ints, and neither setter updates the other.
         */
        private int useVipStatus;
        private String useVipTitle;
        private String vipDisplayName;
        private int vipStatus;
        private int vipSubjectType;
        private String vipTypeTitle;
        /**
         * Null until setMemberServiceBuy is called; read its fields only after a null check.
         */
        private MemberServiceBuyBean memberServiceBuy;
        /**
         * fatSubjectList and singleSubjectList share the SubjectListBean element type, so the same
         * code can read items from either list.
         */
        private List<SubjectListBean> fatSubjectList;
        /**
         * Each PurchasePeriodsBean carries its own isSelected flag; nothing here enforces a single
         * selected period.
         */
        private List<PurchasePeriodsBean> purchasePeriods;
        /**
         * serviceItems and serviceItemsMonth both hold ServiceItemsBean entries and are set
         * independently.
         */
        private List<ServiceItemsBean> serviceItems;
        private List<SubjectListBean> singleSubjectList;
        /**
         * Stored count kept apart from serviceItems; no code here keeps it equal to
         * serviceItems.size().
         */
        private int serviceItemNum;
        private List<ServiceItemsBean> serviceItemsMonth;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getCoverSubbjectNum() {
            return coverSubbjectNum;
        }

        public void setCoverSubbjectNum(String coverSubbjectNum) {
            this.coverSubbjectNum = coverSubbjectNum;
        }

        public int getIsShowPurchasePeriods() {
            return isShowPurchasePeriods;
        }

        public void setIsShowPurchasePeriods(int isShowPurchasePeriods) {
            this.isShowPurchasePeriods = isShowPurchasePeriods;
        }

        public int getIsShowSubjectNum() {
            return isShowSubjectNum;
        }

        public void setIsShowSubjectNum(int isShowSubjectNum) {
            this.isShowSubjectNum = isShowSubjectNum;
        }

        public MemberServiceBuyBean getMemberServiceBuy() {
            return memberServiceBuy;
        }

        public void setMemberServiceBuy(MemberServiceBuyBean memberServiceBuy) {
            this.memberServiceBuy = memberServiceBuy;
        }

        /**
         * Returns null when unset; there is no empty-string fallback here.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getServiceItemsTitle() {
            return serviceItemsTitle;
        }

        public void setServiceItemsTitle(String serviceItemsTitle) {
            this.serviceItemsTitle = serviceItemsTitle;
        }

        public String getSvipAndPlusSubjectListTitle() {
            return svipAndPlusSubjectListTitle;
        }

        public void setSvipAndPlusSubjectListTitle(String svipAndPlusSubjectListTitle) {
            this.svipAndPlusSubjectListTitle = svipAndPlusSubjectListTitle;
        }

        public String getSysClassId() {
            return sysClassId;
        }

        public void setSysClassId(String sysClassId) {
            this.sysClassId = sysClassId;
        }

        public String getSysClassName() {
            return sysClassName;
        }

        public void setSysClassName(String sysClassName) {
            this.sysClassName = sysClassName;
        }

        public int getUseVipStatus() {
            return useVipStatus;
        }

        public void setUseVipStatus(int useVipStatus) {
            this.useVipStatus = useVipStatus;
        }

        public String getUseVipTitle() {
            return useVipTitle;
        }

        public void setUseVipTitle(String useVipTitle) {
            this.useVipTitle = useVipTitle;
        }

        public String getVipDisplayName() {
            return vipDisplayName;
        }

        public void setVipDisplayName(String vipDisplayName) {
            this.vipDisplayName = vipDisplayName;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public int getVipSubjectType() {
            return vipSubjectType;
        }

        public void setVipSubjectType(int vipSubjectType) {
            this.vipSubjectType = vipSubjectType;
        }

        public String getVipTypeTitle() {
            return vipTypeTitle;
        }

        public void setVipTypeTitle(String vipTypeTitle) {
            this.vipTypeTitle = vipTypeTitle;
        }

        public List<SubjectListBean> getFatSubjectList() {
            return fatSubjectList;
        }

        /**
         * Stores the caller's list itself, so later adds or removes on that list show through
         * getFatSubjectList.
         */
        public void setFatSubjectList(List<SubjectListBean> fatSubjectList) {
            this.fatSubjectList = fatSubjectList;
        }

        public List<PurchasePeriodsBean> getPurchasePeriods() {
            return purchasePeriods;
        }

        /**
         * Same reference sharing as the other list setters; passing null clears the stored list.
         */
        public void setPurchasePeriods(List<PurchasePeriodsBean> purchasePeriods) {
            this.purchasePeriods = purchasePeriods;
        }

        public List<ServiceItemsBean> getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(List<ServiceItemsBean> serviceItems) {
            this.serviceItems = serviceItems;
        }

        public List<SubjectListBean> getSingleSubjectList() {
            return singleSubjectList;
        }

        /**
         * Same shared-reference rule as setFatSubjectList.
         */
        public void setSingleSubjectList(List<SubjectListBean> singleSubjectList) {
            this.singleSubjectList = singleSubjectList;
        }

        public int getServiceItemNum() {
            return serviceItemNum;
        }

        public void setServiceItemNum(int serviceItemNum) {
            this.serviceItemNum = serviceItemNum;
        }

        public List<ServiceItemsBean> getServiceItemsMonth() {
            return serviceItemsMonth;
        }

        /**
         * Setting this list leaves serviceItems and serviceItemNum unchanged.
         */
        public void setServiceItemsMonth(List<ServiceItemsBean> serviceItemsMonth) {
            this.serviceItemsMonth = serviceItemsMonth;
        }

        /**
         * Static nested under TabBean; its fields are set one by one, with no constructor tying
         * them together.
         */
        public static class MemberServiceBuyBean{

            /**
             * isShow and ktStatus are int codes that read 0 until set; this class interprets
             * neither.
             */
            private int isShow;
            private int ktStatus;
            private String ktStatusDisplayName;
            private String selectedTitle;
            /**
             * xprice and yprice are ints here, while SubjectListBean and PurchasePeriodsBean hold
             * their price fields as Strings, so mixing them needs conversion.
             */
            private int xprice;
            private int yprice;

            public int getIsShow() {
                return isShow;
            }

            public void setIsShow(int isShow) {
                this.isShow = isShow;
            }

            public int getKtStatus() {
                return ktStatus;
            }

            public void setKtStatus(int ktStatus) {
                this.ktStatus = ktStatus;
            }

            public String getKtStatusDisplayName() {
                return ktStatusDisplayName;
            }

            public void setKtStatusDisplayName(String ktStatusDisplayName) {
                this.ktStatusDisplayName = ktStatusDisplayName;
            }

            public String getSelectedTitle() {
                return selectedTitle;
            }

            public void setSelectedTitle(String selectedTitle) {
                this.selectedTitle = selectedTitle;
            }

            public int getXprice() {
                return xprice;
            }

            public void setXprice(int xprice) {
                this.xprice = xprice;
            }

            public int getYprice() {
                return yprice;
            }

            public void setYprice(int yprice) {
                this.yprice = yprice;
            }
        }

        /**
         * One subject entry; its isSelect flag is held in this object and starts false, so each
         * list item tracks its own selection.
         */
        public static class SubjectListBean {

            private String expireTime;
            /**
             * isBuy is an int, not a boolean, and reads 0 until set.
             */
            private int isBuy;
            /**
             * The accessors are isSelect() and setSelect(boolean), so the JavaBeans property name
             * is select.
             */
            private boolean isSelect=false;
            /**
             * price and yprice are Strings; arithmetic on them needs parsing first, and
             * Double.parseDouble throws on null or non-numeric text.
             */
            private String price;
            private String productId;
            private String productName;
            /**
             * Stored ordering key only; nothing in this class sorts by it.
             */
            private int sort;
            private int subjectType;
            private String sysClassId;
            private String yprice;

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public int getIsBuy() {
                return isBuy;
            }

            public void setIsBuy(int isBuy) {
                this.isBuy = isBuy;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getYprice() {
                return yprice;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public int getSubjectType() {
                return subjectType;
            }

            public void setSubjectType(int subjectType) {
                this.subjectType = subjectType;
            }

            public String getSysClassId() {
                return sysClassId;
            }

            public void setSysClassId(String sysClassId) {
                this.sysClassId = sysClassId;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }

        /**
         * One period entry; its selection state starts false and is kept per object, like the flag
         * in SubjectListBean.
         */
        public static class PurchasePeriodsBean {

            /**
             * With isSelected() and setSelected(boolean), the JavaBeans property name is selected,
             * not isSelected.
             */
            private boolean isSelected=false;
            /**
             * diffMny, xprice and yprice are kept as text; nothing here computes one from the
             * others.
             */
            private String diffMny;
            /**
             * ishb is an int that reads 0 until set; its values are not interpreted here.
             */
            private int ishb;
            private String periodId;
            private String periodName;
            private String xprice;
            private String yprice;
            private String productId;

            public String getDiffMny() {
                return diffMny;
            }

            public void setDiffMny(String diffMny) {
                this.diffMny = diffMny;
            }

            public int getIshb() {
                return ishb;
            }

            public void setIshb(int ishb) {
                this.ishb = ishb;
            }

            public String getPeriodId() {
                return periodId;
            }

            public void setPeriodId(String periodId) {
                this.periodId = periodId;
            }

            public String getPeriodName() {
                return periodName;
            }

            public void setPeriodName(String periodName) {
                this.periodName = periodName;
            }

            public String getXprice() {
                return xprice;
            }

            public void setXprice(String xprice) {
                this.xprice = xprice;
            }

            public String getYprice() {
                return yprice;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }
        }

        /**
         * One service entry; all values are plain stored fields with no derived state.
         */
        public static class ServiceItemsBean {

            private String icon;
            /**
             * isOwn is an int flag that reads 0 until set.
             */
            private int isOwn;
            /**
             * Numeric id, unlike the String ids used for productId and sysClassId elsewhere in
             * this file.
             */
            private int serviceItemId;
            private String serviceItemName;
            private String serviceItemTitle;

            public String getIcon() {
                return icon;
            }

            /**
             * The icon is stored as a String; nothing here loads or checks it.
             */
            public void setIcon(String icon) {
                this.icon = icon;
            }

            public int getIsOwn() {
                return isOwn;
            }

            public void setIsOwn(int isOwn) {
                this.isOwn = isOwn;
            }

            public int getServiceItemId() {
                return serviceItemId;
            }

            public void setServiceItemId(int serviceItemId) {
                this.serviceItemId = serviceItemId;
            }

            public String getServiceItemName() {
                return serviceItemName;
            }

            public void setServiceItemName(String serviceItemName) {
                this.serviceItemName = serviceItemName;
            }

            public String getServiceItemTitle() {
                return serviceItemTitle;
            }

            public void setServiceItemTitle(String serviceItemTitle) {
                this.serviceItemTitle = serviceItemTitle;
            }
        }
    }
}
