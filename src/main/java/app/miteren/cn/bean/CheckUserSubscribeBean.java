package app.miteren.cn.bean;

/**
 * Holds a subscription-check result as five strings: a subscribe flag, two image fields, an id and
 * an action path. Each has a plain getter and setter that neither converts nor null-checks.
 * Because isSubscribe is a String, callers compare text rather than a boolean.
 */
public class CheckUserSubscribeBean {

    private String isSubscribe;
    private String qrcodeImge;
    /**
     * This field is separate from qrcodeImge despite the near-identical name, and each has its own
     * accessors, so a value set through one is not returned by the other.
     */
    private String qRCodeImge;
    private String originalId;
    private String actionPath;

    public String getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public String getQrcodeImge() {
        return qrcodeImge;
    }

    public void setQrcodeImge(String qrcodeImge) {
        this.qrcodeImge = qrcodeImge;
    }

    public String getqRCodeImge() {
        return qRCodeImge;
    }

    public void setqRCodeImge(String qRCodeImge) {
        this.qRCodeImge = qRCodeImge;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }
}
