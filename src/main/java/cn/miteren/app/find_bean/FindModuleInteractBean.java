/*
 * Holds a page of interaction messages: pageSize and a list of ListBean entries. Each entry
 * carries message and post ids, a source, the sender's picture and nickname, new and original
 * content, and a creation time. readFlag is the only value that has a setter.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleInteractBean {
    private int pageSize;
    private List<ListBean> list;

    public int getPageSize() {
        return pageSize;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message in the page. Every field is read-only except readFlag.
     */
    public static class ListBean {
        private String messageId;
        private String postId;
        private String source;
        /**
         * Kept as a string and changed only through setReadFlag.
         */
        private String readFlag;
        private String headPic;
        private String senderNickName;
        private String newContent;
        private String originalContent;
        /**
         * Primitive long, so it reads 0 if never set.
         */
        private long createTime;

        public String getMessageId() {
            return messageId;
        }

        public String getPostId() {
            return postId;
        }

        public String getSource() {
            return source;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getSenderNickName() {
            return senderNickName;
        }

        public String getNewContent() {
            return newContent;
        }

        public String getOriginalContent() {
            return originalContent;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
