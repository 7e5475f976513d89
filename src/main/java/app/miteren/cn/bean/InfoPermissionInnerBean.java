/*
 * One entry holding a title, an int type, a jump URL and an int isNeedLogin flag, all read-only.
 */
package app.miteren.cn.bean;

public class InfoPermissionInnerBean {
    private String title;
    private int type;
    private String jumpUrl;
    private int isNeedLogin;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getIsNeedLogin() {
        return isNeedLogin;
    }
}
