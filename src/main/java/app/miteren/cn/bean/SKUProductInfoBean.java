/*
 * Holds one product's detail data as mutable fields with plain getters and setters: ids, texts,
 * stock and purchase counts, prices, activity and appointment state, time values, two lists of
 * ProductsListBean entries, a list of SubjectProductsListBean entries and a tag list. Most
 * numbers, prices and times are kept as strings, so any arithmetic or comparison needs a parse by
 * the reader. Only collectFlag, hasFrontGift and onLineFlag are ints, and timeDifference is a
 * long. No getter computes or checks anything; each returns what was last set, which is null or 0
 * until then. SubjectProductsListBean adds a client-side selection flag to each subject entry.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SKUProductInfoBean {

    /**
     * A string, not a number, so a reader must parse it before counting or comparing, and it may
     * be null.
     */
    private String buyCount;
    private int collectFlag;
    private String desc;
    /**
     * A string flag, unlike the int flags below, so checks on it must use string equality rather
     * than ==.
     */
    private String hasFreeFlag;
    private String id;
    private String img;
    private String title;
    private String packageTypeId;
    private String packageTypeName;
    private int hasFrontGift;//0：没有赠品 1：有赠品
    private int onLineFlag;//1.上线2下线
    /**
     * Its codes are held as text, so a check for the in-progress state compares against "2", not
     * the int 2.
     */
    private String activityFlag;//1上线未开始2.进行中3.已结束
    /**
     * Also a string code, so the same string comparison applies as for activityFlag.
     */
    private String activityLable;//:0.原价 1.vip8折
    private String activityStatus;//1:不显示，2.显示按钮
    private String appointmentCount;
    private String appointmentFlag;
    /**
     * Front money values are strings like the prices, and parsing them is left to callers.
     */
    private String frontMoney;
    private String frontMoneyExpand;
    private String leftCount;
    private String limitCount;
    /**
     * Prices are kept as text, so the bean holds whatever formatting the source gave and does no
     * rounding.
     */
    private String nowPrice;
    private String oriPrice;
    private String activityPrice;
    /**
     * Remaining times are strings, so any countdown must parse them first.
     */
    private String toActivityBeginLeftTime;
    private String toActivityEndLeftTime;
    private String activityBeginTime;
    private String activityEndTime;

    /**
     * The lowest prices sit beside the per-item prices as separate strings, and nothing here
     * derives them from the lists.
     */
    private String lowestNowPrice;
    private String lowestOriPrice;
    /**
     * Entire-type and single-type entries share the ProductsListBean element type but are held in
     * two separate lists, each null until set.
     */
    private List<ProductsListBean> entireTypeProductsList;
    private List<ProductsListBean> singleTypeProductsList;
    /**
     * Subject entries, each with its own id list and selection flag.
     */
    private List<SubjectProductsListBean> subjectProductsList;
    private List<String> tagList;
    /**
     * The only long field. It is 0 until set, and the bean never applies it to any of the time
     * strings.
     */
    private long timeDifference;

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public int getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(int collectFlag) {
        this.collectFlag = collectFlag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHasFreeFlag() {
        return hasFreeFlag;
    }

    public void setHasFreeFlag(String hasFreeFlag) {
        this.hasFreeFlag = hasFreeFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPackageTypeId() {
        return packageTypeId;
    }

    public void setPackageTypeId(String packageTypeId) {
        this.packageTypeId = packageTypeId;
    }

    public int getHasFrontGift() {
        return hasFrontGift;
    }

    public void setHasFrontGift(int hasFrontGift) {
        this.hasFrontGift = hasFrontGift;
    }

    public int getOnLineFlag() {
        return onLineFlag;
    }

    public void setOnLineFlag(int onLineFlag) {
        this.onLineFlag = onLineFlag;
    }

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getActivityLable() {
        return activityLable;
    }

    public void setActivityLable(String activityLable) {
        this.activityLable = activityLable;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(String appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getAppointmentFlag() {
        return appointmentFlag;
    }

    public void setAppointmentFlag(String appointmentFlag) {
        this.appointmentFlag = appointmentFlag;
    }

    public String getFrontMoney() {
        return frontMoney;
    }

    public void setFrontMoney(String frontMoney) {
        this.frontMoney = frontMoney;
    }

    public String getFrontMoneyExpand() {
        return frontMoneyExpand;
    }

    public void setFrontMoneyExpand(String frontMoneyExpand) {
        this.frontMoneyExpand = frontMoneyExpand;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(String leftCount) {
        this.leftCount = leftCount;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(String limitCount) {
        this.limitCount = limitCount;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(String nowPrice) {
        this.nowPrice = nowPrice;
    }

    public String getOriPrice() {
        return oriPrice;
    }

    public void setOriPrice(String oriPrice) {
        this.oriPrice = oriPrice;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getToActivityBeginLeftTime() {
        return toActivityBeginLeftTime;
    }

    public void setToActivityBeginLeftTime(String toActivityBeginLeftTime) {
        this.toActivityBeginLeftTime = toActivityBeginLeftTime;
    }

    public String getToActivityEndLeftTime() {
        return toActivityEndLeftTime;
    }

    public void setToActivityEndLeftTime(String toActivityEndLeftTime) {
        this.toActivityEndLeftTime = toActivityEndLeftTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getLowestNowPrice() {
        return lowestNowPrice;
    }

    public void setLowestNowPrice(String lowestNowPrice) {
        this.lowestNowPrice = lowestNowPrice;
    }

    public String getLowestOriPrice() {
        return lowestOriPrice;
    }

    public void setLowestOriPrice(String lowestOriPrice) {
        this.lowestOriPrice = lowestOriPrice;
    }

    public List<ProductsListBean> getEntireTypeProductsList() {
        return entireTypeProductsList;
    }

    public void setEntireTypeProductsList(List<ProductsListBean> entireTypeProductsList) {
        this.entireTypeProductsList = entireTypeProductsList;
    }

    public List<ProductsListBean> getSingleTypeProductsList() {
        return singleTypeProductsList;
    }

    public void setSingleTypeProductsList(List<ProductsListBean> singleTypeProductsList) {
        this.singleTypeProductsList = singleTypeProductsList;
    }

    public List<SubjectProductsListBean> getSubjectProductsList() {
        return subjectProductsList;
    }

    public void setSubjectProductsList(List<SubjectProductsListBean> subjectProductsList) {
        this.subjectProductsList = subjectProductsList;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public String getPackageTypeName() {
        return packageTypeName;
    }

    public void setPackageTypeName(String packageTypeName) {
        this.packageTypeName = packageTypeName;
    }

    /**
     * Static nested, so subject entries can be created on their own. Unlike the other fields,
     * isSelect has an explicit false default.
     */
    public static class SubjectProductsListBean {

        private String subjectId;
        private String subjectName;
        /**
         * Ids of the products under this subject, stored by reference.
         */
        private List<String> productsIdList;

        // 单科，增加是否选中
        private boolean isSelect = false;

        /**
         * The getter and setter follow the JavaBeans boolean pattern, which names the property
         * select.
         */
        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Changes only the client-side flag and leaves the subject id, name and product ids
         * untouched.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<String> getProductsIdList() {
            return productsIdList;
        }

        public void setProductsIdList(List<String> productsIdList) {
            this.productsIdList = productsIdList;
        }
    }

}
