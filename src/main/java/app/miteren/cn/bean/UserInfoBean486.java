/*
 * Holds a default image string and an Integer count.
 */
package app.miteren.cn.bean;

public class UserInfoBean486 {

    private String defaultImg;
    private Integer jfNum;

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }

    public Integer getJfNum() {
        // Returns 0 in place of a null count, so the getter never yields null even though the
        // setter accepts null.
        return jfNum == null ? 0 : jfNum;
    }

    public void setJfNum(Integer jfNum) {
        this.jfNum = jfNum;
    }
}
