/*
 * Holds the nickname, int type and product name given to its constructor, and each can be replaced
 * by a setter.
 */
package app.miteren.cn.bean;

public class TecentShowOptBean {
    private String showNickName;
    private Integer showType;
    private String showProductName;

    public TecentShowOptBean(String showNickName, int showType, String showProductName) {
        this.showNickName = showNickName;
        this.showType = showType;
        this.showProductName = showProductName;
    }

    public String getShowNickName() {
        return showNickName;
    }

    public void setShowNickName(String showNickName) {
        this.showNickName = showNickName;
    }

    public int getShowType() {

        // The field is an Integer, but the constructor and setter accept only int, so it cannot
        // become null through them; the null check still returns 0 instead of throwing on
        // unboxing.
        return showType == null ? 0 : showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getShowProductName() {
        return showProductName;
    }

    public void setShowProductName(String showProductName) {
        this.showProductName = showProductName;
    }
}
