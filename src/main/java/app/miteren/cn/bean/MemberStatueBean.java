/*
 * Holds a user's membership and purchase state as flat getter/setter pairs: buy text and type,
 * counts for questions held and sent, and several purchase flags. Most flags are ints, but
 * isBuyUserService is a String, so callers must not treat all of the flags the same way.
 */
package app.miteren.cn.bean;

public class MemberStatueBean {
    private String buyText;
    private int buyType;
    private int havaWenda;
    private int sendWenda;

    /**
     * The annotation is on the private field only. getIsShowWenda and setIsShowWenda carry none,
     * so outside callers get no deprecation warning when they use them.
     */
    @Deprecated
    private int isShowWenda;
    /**
     * isPlusOpen, purchasedPlus and purchasedWendaTaocan are ints with no range checks; their
     * setters store any value they are given.
     */
    private int isPlusOpen;
    private String isBuyUserService;
    private int purchasedPlus;
    private int purchasedWendaTaocan;

    public int getPurchasedWendaTaocan() {
        return purchasedWendaTaocan;
    }

    public void setPurchasedWendaTaocan(int purchasedWendaTaocan) {
        this.purchasedWendaTaocan = purchasedWendaTaocan;
    }

    public int getPurchasedPlus() {
        return purchasedPlus;
    }

    public void setPurchasedPlus(int purchasedPlus) {
        this.purchasedPlus = purchasedPlus;
    }

    public String getIsBuyUserService() {
        return isBuyUserService;
    }

    public void setIsBuyUserService(String isBuyUserService) {
        this.isBuyUserService = isBuyUserService;
    }

    public int getIsPlusOpen() {
        return isPlusOpen;
    }

    public void setIsPlusOpen(int isPlusOpen) {
        this.isPlusOpen = isPlusOpen;
    }

    public int getIsShowWenda() {
        return isShowWenda;
    }

    public void setIsShowWenda(int isShowWenda) {
        this.isShowWenda = isShowWenda;
    }

    public String getBuyText() {
        return buyText;
    }

    public void setBuyText(String buyText) {
        this.buyText = buyText;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getHavaWenda() {
        return havaWenda;
    }

    public void setHavaWenda(int havaWenda) {
        this.havaWenda = havaWenda;
    }

    public int getSendWenda() {
        return sendWenda;
    }

    public void setSendWenda(int sendWenda) {
        this.sendWenda = sendWenda;
    }
}
