/*
 * Holds a delivery address together with receipt (invoice) details: consignee, contact numbers,
 * area, fee and either a personal or an enterprise receipt title. Most String getters and the
 * boxed receiptDemand getter turn null into "" or 0, so callers rarely see null from them.
 * Exceptions are getFee, getCreateTime, getId, the nested beans, and the enterprise receipt title.
 */
package app.miteren.cn.bean;

public class InformationBean {

    private Integer receiptDemand;
    private String sysAreaName;
    private PersonalBean personal;
    private EnterpriseBean enterprise;
    private String address;
    private String consignee;
    private Object createTime;
    private Double fee;
    private int hasReal;
    private String id;
    private int isDefault;
    private String mobile;
    private String postcode;
    private String receiptEmail;

    /**
     * A null receiptDemand is reported as 0. Callers therefore cannot tell an unset value from an
     * explicit 0.
     */
    public Integer getReceiptDemand() {
        return receiptDemand == null ? 0 : receiptDemand;
    }

    public void setReceiptDemand(Integer receiptDemand) {
        this.receiptDemand = receiptDemand;
    }

    public String getSysAreaName() {
        return sysAreaName == null ? "" : sysAreaName;
    }

    public void setSysAreaName(String sysAreaName) {
        this.sysAreaName = sysAreaName;
    }

    public PersonalBean getPersonal() {
        return personal;
    }

    public void setPersonal(PersonalBean personal) {
        this.personal = personal;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public String getReceiptEmail() {
        return receiptEmail == null ? "" : receiptEmail;
    }

    public void setReceiptEmail(String receiptEmail) {
        this.receiptEmail = receiptEmail;
    }

    private int sysAreaId;
    private String tel;
    private String username;

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConsignee() {
        return consignee == null ? "" : consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    /**
     * createTime is typed Object, so whatever was assigned comes back unchanged. Callers must
     * check its runtime type before using it.
     */
    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the boxed Double as stored, possibly null. Unboxing it into a double without a check
     * throws NullPointerException.
     */
    public Double getFee() {
        return fee;
    }

    public void setFee(Double fee) {
        this.fee = fee;
    }

    /**
     * hasReal, isDefault and sysAreaId are primitive ints. They read 0 when never set.
     */
    public int getHasReal() {
        return hasReal;
    }

    public void setHasReal(int hasReal) {
        this.hasReal = hasReal;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPostcode() {
        return postcode == null ? "" : postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public int getSysAreaId() {
        return sysAreaId;
    }

    public void setSysAreaId(int sysAreaId) {
        this.sysAreaId = sysAreaId;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Carries only the personal receipt title. Its getter maps null to "".
     */
    public static class PersonalBean {

        private String receiptTitle;

        public String getReceiptTitle() {
            return receiptTitle == null ? "" : receiptTitle;
        }

        public void setReceiptTitle(String receiptTitle) {
            this.receiptTitle = receiptTitle;
        }
    }
    //企业
    public static class EnterpriseBean {

        private String receiptTitle;
        private String taxId;

        /**
         * Unlike the other String getters here, this one returns null when the enterprise title
         * was never set.
         */
        public String getReceiptTitle() {
            return receiptTitle ;
        }

        public void setReceiptTitle(String receiptTitle) {
            this.receiptTitle = receiptTitle;
        }

        public String getTaxId() {
            return taxId == null ? "" : taxId;
        }

        public void setTaxId(String taxId) {
            this.taxId = taxId;
        }
    }
}
