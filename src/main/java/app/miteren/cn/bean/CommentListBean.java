/*
 * Holds one page of comments: a page count plus a list of items, each with a name, creation time,
 * content and head image URL. Every field is private and has only a getter, so no code outside
 * this class can set them through plain Java calls. getList returns the held list itself, so
 * changing that list changes this bean, and it is null when nothing was filled in.
 */
package app.miteren.cn.bean;

import java.util.List;

public class CommentListBean {
    private int pages;
    private List<CommentItemBean> list;

    public int getPages() {
        return pages;
    }

    public List<CommentItemBean> getList() {
        return list;
    }

    public static class CommentItemBean {
        private String name;
        private String createTime;
        private String commentContent;
        private String userHeadURL;

        public String getName() {
            return name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getUserHeadURL() {
            return userHeadURL;
        }
    }
}
