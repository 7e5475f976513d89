/*
 * A tree node for chapter, course and record lists that exposes one data object through the
 * TreeNode getters. Nodes link by matching ids rather than by references: isParentOf and isChildOf
 * compare this node's id or parentId with the other node's. Constructors chain, so each overload
 * only sets its extra fields. Fields that are not set keep Java defaults, except showDownLine and
 * visible, which start true.
 */
package app.miteren.cn.utils;

/**
 * 章节/课程树的节点。两类构造：
 * 带 type 的（记录、自考课程）：type 0 根、1 班次、2 课时；isLast 标记同级最后一个
 * 不带 type 的（章节、考点）：showUpLine / showDownLine 决定是否画上、下连线
 */
public class ChapterItem extends TreeNode<Object> {

    private String id;
    private String parentId;
    private Object data;
    private int type;
    /** 上期（旧）记录，记录页中放入 leaves */
    private boolean old;
    /** 所在分组为最后一组 */
    private boolean lastGroup;
    /** 同级最后一个 */
    private boolean last;
    private boolean showUpLine;
    private boolean showDownLine = true;
    private String name;
    private Object questionCount;
    /**
     * Boxed, so nodes built without the name-based constructors return null from getUnlockWay.
     */
    private Integer unlockWay;
    private Object value;
    private boolean visible = true;

    /**
     * Type-based constructor: showUpLine stays false and showDownLine stays true.
     */
    public ChapterItem(String id, String parentId, Object data, int type) {
        this.id = id;
        this.parentId = parentId;
        this.data = data;
        this.type = type;
    }

    public ChapterItem(String id, String parentId, Object data, int type, boolean lastGroup) {
        this(id, parentId, data, type);
        this.lastGroup = lastGroup;
    }

    public ChapterItem(String id, String parentId, Object data, int type, boolean old, boolean lastGroup, boolean last) {
        this(id, parentId, data, type, lastGroup);
        this.old = old;
        this.last = last;
    }

    /**
     * Line-based constructor: type stays 0, which reads as a root under the type-based scheme.
     */
    public ChapterItem(String id, String parentId, Object data, boolean showUpLine) {
        this.id = id;
        this.parentId = parentId;
        this.data = data;
        this.showUpLine = showUpLine;
    }

    public ChapterItem(String id, String parentId, Object data, boolean showUpLine, boolean showDownLine) {
        this(id, parentId, data, showUpLine);
        this.showDownLine = showDownLine;
    }

    /**
     * unlockWay arrives as an int and is boxed, so nodes built this way never return null from
     * getUnlockWay.
     */
    public ChapterItem(String id, String parentId, String name, Object questionCount, int unlockWay, Object value,
                       boolean showUpLine, Object data) {
        this(id, parentId, data, showUpLine);
        this.name = name;
        this.questionCount = questionCount;
        this.unlockWay = unlockWay;
        this.value = value;
    }

    public ChapterItem(String id, String parentId, String name, Object questionCount, int unlockWay, Object value,
                       boolean showUpLine, boolean showDownLine, Object data) {
        this(id, parentId, name, questionCount, unlockWay, value, showUpLine, data);
        this.showDownLine = showDownLine;
    }

    /** 父节点 id */
    @Override
    public Object getParentId() {
        return parentId;
    }

    /** 本节点 id */
    @Override
    public Object getId() {
        return id;
    }

    /** 题目数 */
    @Override
    public Object getQuestionCount() {
        return questionCount;
    }

    @Override
    public Object getFirstChild() {
        // getChildren comes from TreeNode; the empty check avoids an IndexOutOfBoundsException on
        // a childless node.
        return getChildren().isEmpty() ? null : getChildren().get(0);
    }

    @Override
    public Object getLastChild() {
        return getChildren().isEmpty() ? null : getChildren().get(getChildren().size() - 1);
    }

    @Override
    public boolean isParentOf(TreeNode node) {
        // A null id never matches, so a node without an id is nobody's parent. equals on a String
        // is true only when the other node's parentId is a String with the same text.
        return id != null && id.equals(node.getParentId());
    }

    @Override
    public boolean isChildOf(TreeNode node) {
        // Mirror of isParentOf; a null parentId makes the node nobody's child.
        return parentId != null && parentId.equals(node.getId());
    }

    @Override
    public boolean isLeaf() {
        // The leaf flag reuses the old flag rather than describing the tree's shape, so setLeaf
        // and isLeaf read and write the same field.
        return old;
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** 记录页：true 显示上期课时，false 显示最新课时 */
    @Override
    public void setLeaf(boolean leaf) {
        this.old = leaf;
    }

    @Override
    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public boolean isLast() {
        return last;
    }

    @Override
    public Object getExtra() {
        // getExtra and getTag both return the data object, so setData changes what both report.
        return data;
    }

    @Override
    public Object getTag() {
        return data;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public boolean isLastGroup() {
        return lastGroup;
    }

    /** 是否画上连线 */
    @Override
    public boolean isShowUpLine() {
        return showUpLine;
    }

    @Override
    public boolean isEnabled() {
        // Every node reports enabled, and both colour getters return null.
        return true;
    }

    /** 是否画下连线/分割线 */
    @Override
    public boolean isShowDownLine() {
        return showDownLine;
    }

    @Override
    public Integer getBackgroundColor() {
        return null;
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public Integer getColor() {
        return null;
    }

    /** 解锁方式 */
    @Override
    public Integer getUnlockWay() {
        return unlockWay;
    }

    @Override
    public int getType() {
        return type;
    }
}
