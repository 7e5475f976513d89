/*
 * A node in a tree of exams and subjects. Each node holds ids, names, sign, class types, subject
 * type and icon, a select flag, and a list of child nodes of the same type. parentId points upward
 * and subItemList points downward, so the tree can be walked either way.
 */
package app.miteren.cn.bean;

import java.util.List;

public class ExamAndSubjectBean {
    private String id;
    private String name;
    private String shortTitle;
    private String sign;
    private String parentId;
    private String classType;
    private String subItemClassType;
    private int subjectType;
    private String typeIco;
    /**
     * Defaults to false. setSelect changes only this node and touches neither its children nor its
     * siblings, so single-choice selection must clear the other nodes itself.
     */
    private boolean select;
    private List<ExamAndSubjectBean> subItemList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getSign() {
        return sign;
    }

    public String getParentId() {
        return parentId;
    }

    public String getClassType() {
        return classType;
    }

    public String getSubItemClassType() {
        return subItemClassType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getTypeIco() {
        return typeIco;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns the held child list itself. It is null for a node with no children set.
     */
    public List<ExamAndSubjectBean> getSubItemList() {
        return subItemList;
    }
}
