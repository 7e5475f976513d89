/*
 * A titled group of InfoPermissionInnerBean entries. getInfoList returns the held list itself.
 */
package app.miteren.cn.bean;

import java.util.List;

public class InfoPermissionBean {
    private String title;
    private List<InfoPermissionInnerBean> infoList;

    public String getTitle() {
        return title;
    }

    public List<InfoPermissionInnerBean> getInfoList() {
        return infoList;
    }
}
