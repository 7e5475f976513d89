/*
 * A node of an expandable tree that holds one payload, a list of child nodes of the same type, and
 * flags for expanded, last child and top-level parent. Setters store values without checks, so the
 * flags and the child list are kept consistent only by the code that fills them.
 */
package app.miteren.cn.bean;

import java.util.List;

public class BaseInfiniteBean<T> {

    private T listData;
    //是否已展开
    private boolean isSpread;
    //子集数据
    private List<BaseInfiniteBean<T>> childrenList;
    //是否是末尾子集
    private boolean isLastChild;
    private boolean isTotalParent;

    public T getListData() {
        return listData;
    }

    public void setListData(T listData) {
        this.listData = listData;
    }

    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean spread) {
        isSpread = spread;
    }

    /**
     * Returns the stored list itself, null until set, so changes to it change the tree.
     */
    public List<BaseInfiniteBean<T>> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<BaseInfiniteBean<T>> childrenList) {
        this.childrenList = childrenList;
    }

    public boolean isLastChild() {
        return isLastChild;
    }

    public void setLastChild(boolean lastChild) {
        isLastChild = lastChild;
    }

    public boolean isTotalParent() {
        return isTotalParent;
    }

    public void setTotalParent(boolean totalParent) {
        isTotalParent = totalParent;
    }
}
