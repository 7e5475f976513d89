/*
 * A self-nesting node: each WorkTypeBean has a name and a nameList of child WorkTypeBeans, so
 * lists can form a tree of any depth. nameList stays null until set.
 */
package app.miteren.cn.bean;

import java.util.List;

public class WorkTypeBean {
    private String name;
    private List<WorkTypeBean> nameList;

    public WorkTypeBean() {
    }

    public WorkTypeBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<WorkTypeBean> getNameList() {
        return nameList;
    }

    public void setNameList(List<WorkTypeBean> nameList) {
        this.nameList = nameList;
    }
}
