/*
 * Abstract node for tree lists. Subclasses supply the ids, the parent and child tests, the leaf
 * flag and the display data. This class keeps the links that TreeBuilder fills in, plus selection,
 * expansion, icon and a cached depth. children, leaves and branches start empty and grow by
 * appending. The class is Serializable, so a node is written together with its parent and child
 * lists.
 */
package app.miteren.cn.utils;

import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class TreeNode<T> implements Serializable {

    /**
     * -1 means the level has not been computed yet; getLevel fills it in.
     */
    private int level = -1;

    private int iconRes;

    private TreeNode parent;

    private List<TreeNode> children = new ArrayList<>();

    private List<TreeNode> leaves = new ArrayList<>();

    private List<TreeNode> branches = new ArrayList<>();

    private boolean selected = false;

    private boolean expanded = false;

    public abstract T getParentId();

    public abstract T getId();

    /**
     * Depth is computed once from the parent chain, starting at 1 for a root, so root, child and
     * grandchild give 1, 2 and 3. setParent does not clear the cache, so a level read before
     * linking stays 1 unless setLevel(-1) is called.
     */
    public int getLevel() {
        if(level!=-1){
            return level;
        }
        if(parent!=null){
            level = 1+parent.getLevel();
        }else{
            level = 1;
        }
        return level;
    }

    public void setLevel(int level){
        this.level= level;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public List<TreeNode> getLeaves() {
        return leaves;
    }

    public List<TreeNode> getBranches() {
        return branches;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in this node.
     */
    public void setChildren(List<TreeNode> children){
        this.children = children;
    }

    public TreeNode getParent(){
        return parent;
    }

    public void setParent(TreeNode node){
        this.parent = node;
    }

    public int getIconRes(){
        return iconRes;
    }

    public void setIconRes(int res){
        this.iconRes = res;
    }

    public boolean isSelected(){
        return selected;
    }

    /**
     * Also sets the icon, even for a node without children that TreeBuilder's updateIcon would
     * have given -1.
     */
    public void setSelected(boolean selected){
        this.selected = selected;
        if(selected){
            iconRes =R.mipmap.kaodianlianxi_second;
        }else{
            iconRes = R.mipmap.kaodianlianxi_first;
        }
    }

    public boolean isExpanded(){
        return expanded;
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    /**
     * Same object as getTag().
     */
    public Object getData(){
        return getTag();
    }

    public boolean isRoot(){
        return parent == null;
    }

    /**
     * Counts only children; leaves are checked with hasNoLeaves.
     */
    public boolean hasNoChildren(){
        return children.size()<=0;
    }

    public boolean hasNoLeaves(){
        return leaves.size()<=0;
    }

    public abstract T getQuestionCount();

    public abstract T getFirstChild();

    public abstract T getLastChild();

    public abstract boolean isParentOf(TreeNode node);

    public abstract boolean isChildOf(TreeNode node);

    public abstract boolean isLeaf();

    public abstract void setVisible(boolean visible);

    public abstract void setLeaf(boolean leaf);

    public abstract void setLast(boolean last);

    public abstract boolean isLast();

    public abstract Object getExtra();

    public abstract Object getTag();

    public abstract Object getValue();

    public abstract boolean isLastGroup();

    public abstract boolean isShowUpLine();

    public abstract boolean isEnabled();

    public abstract boolean isShowDownLine();

    public abstract Integer getBackgroundColor();

    public abstract void setData(Object data);

    public abstract String getTitle();

    public abstract Integer getColor();

    public abstract Integer getUnlockWay();

    public abstract int getType();
}
