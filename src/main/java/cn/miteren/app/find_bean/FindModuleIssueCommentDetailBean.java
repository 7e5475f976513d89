/*
 * Holds one comment on a question: the commenter's userName, nickname, head icon url and official
 * flag, the comment text, a time, and its replies. Each reply has its own id and text and two
 * ReplyUserBean entries, one for the replying user and one for the user replied to. Every field
 * except id has a setter, so a comment and its replies can be built up or edited in place.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleIssueCommentDetailBean {
    private String id;
    private String userName;
    private String nickname;
    private String headIcoUrl;
    /**
     * Primitive int, so it reads 0 if never set.
     */
    private int isOfficial;
    private String commentContent;
    /**
     * Boxed Long, so it can be null. Unboxing it to a long when it is null throws a
     * NullPointerException.
     */
    private Long time;
    /**
     * Null until set; an empty list and a null list are different values.
     */
    private List<ReplyListBean> replyList;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadIcoUrl() {
        return headIcoUrl;
    }

    public void setHeadIcoUrl(String headIcoUrl) {
        this.headIcoUrl = headIcoUrl;
    }

    public int getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(int isOfficial) {
        this.isOfficial = isOfficial;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * A reply to the comment. replyUser is its author and toUser is the user it answers; both use
     * the same nested type.
     */
    public static class ReplyListBean {
        private String replyId;
        private String replyContent;
        private ReplyUserBean replyUser;
        private ReplyUserBean toUser;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public ReplyUserBean getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(ReplyUserBean replyUser) {
            this.replyUser = replyUser;
        }

        public ReplyUserBean getToUser() {
            return toUser;
        }

        public void setToUser(ReplyUserBean toUser) {
            this.toUser = toUser;
        }

        /**
         * The minimal identity of a user in a reply: username, nickname and official flag.
         */
        public static class ReplyUserBean {
            private String userName;
            private String nickname;
            private int isOfficial;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getIsOfficial() {
                return isOfficial;
            }

            public void setIsOfficial(int isOfficial) {
                this.isOfficial = isOfficial;
            }
        }
    }
}
