/*
 * Holds a post list response: a RecordCount, a list of TypeBean name-and-number pairs, and the
 * posts as FindModulePostInfoBean, with getters only.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModulePostListBean {
    private int RecordCount;
    private List<TypeBean> Type;
    private List<FindModulePostInfoBean> postInfo;

    public int getRecordCount() {
        return RecordCount;
    }

    public List<TypeBean> getType() {
        return Type;
    }

    public List<FindModulePostInfoBean> getPostInfo() {
        return postInfo;
    }

    /**
     * A Name paired with an int Type, both read-only.
     */
    public static class TypeBean {
        private String Name;
        private int Type;

        public String getName() {
            return Name;
        }

        public int getType() {
            return Type;
        }
    }
}
