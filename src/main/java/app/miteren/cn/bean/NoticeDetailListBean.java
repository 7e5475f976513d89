/*
 * Wraps a list of notice details, each read through getters.
 */
package app.miteren.cn.bean;

import java.util.List;

public class NoticeDetailListBean {
    private List<NoticeDetailBean> list;

    public List<NoticeDetailBean> getList() {
        return list;
    }

    public static class NoticeDetailBean {
        private String id;
        private String fkId;
        private String title;
        private String content;
        private long sendTime;
        /**
         * readFlag is an int, so it is 0 when unset, and callers compare it numerically.
         */
        private int readFlag;
        private int jumpPosition;

        public String getId() {
            return id;
        }

        public String getFkId() {
            return fkId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getReadFlag() {
            return readFlag;
        }

        /**
         * This is the only setter in the nested class, so the read flag is the only value that can
         * change after loading. getList returns the field itself, so setting the flag on an entry
         * from that list updates the object held here.
         */
        public void setReadFlag(int readFlag) {
            this.readFlag = readFlag;
        }

        public int getJumpPosition() {
            return jumpPosition;
        }
    }
}
