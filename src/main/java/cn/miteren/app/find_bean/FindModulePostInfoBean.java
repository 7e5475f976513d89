/*
 * Holds one post: author identity and flags, content, images, topics, praise and comment counts, a
 * timestamp, jump and product fields, and a list of comments. The only setters on the post itself
 * are for PraiseCount and PraiseState, so a like can be shown in place without reloading. Each
 * comment in CommentListBean has its own author, text, counts, praise state, timestamps and
 * replies. Each reply holds the text plus the replying user and the user replied to. Field names
 * start with a capital letter; only the getters and setters use the usual casing.
 */
package cn.miteren.app.find_bean;

import app.miteren.cn.bean.ModuleImgBean;
import java.util.List;

public class FindModulePostInfoBean {
    private String Id;
    private String UserName;
    private String Nickname;
    private String HeadIcoUrl;
    /**
     * IsOfficial, IsMine and RoofFlag are primitive ints, so each reads 0 if never set.
     */
    private int IsOfficial;
    private int IsMine;
    private int RoofFlag;
    private String PostContent;
    /**
     * Image list of ModuleImgBean; it is null if never set.
     */
    private List<ModuleImgBean> Img;
    private List<FindModuleTopicItemBean> Topic;
    private int PraiseCount;
    private int PraiseState;
    private int CommentCount;
    /**
     * Boxed Long, so it can be null. Unboxing it when it is null throws a NullPointerException.
     */
    private Long TimeStamp;
    private int JumpType;
    private String ProductId;
    private String DomainName;
    private List<CommentListBean> CommentList;

    public String getId() {
        return Id;
    }

    public String getUserName() {
        return UserName;
    }

    public String getNickname() {
        return Nickname;
    }

    public String getHeadIcoUrl() {
        return HeadIcoUrl;
    }

    public int getIsOfficial() {
        return IsOfficial;
    }

    public int getIsMine() {
        return IsMine;
    }

    public int getRoofFlag() {
        return RoofFlag;
    }

    public String getPostContent() {
        return PostContent;
    }

    public List<ModuleImgBean> getImg() {
        return Img;
    }

    public List<FindModuleTopicItemBean> getTopic() {
        return Topic;
    }

    public int getPraiseCount() {
        return PraiseCount;
    }

    /**
     * Changes only the local count; nothing here sends the change anywhere.
     */
    public void setPraiseCount(int PraiseCount) {
        this.PraiseCount = PraiseCount;
    }

    public int getPraiseState() {
        return PraiseState;
    }

    /**
     * Paired with setPraiseCount so the like state and the count can be updated together.
     */
    public void setPraiseState(int PraiseState) {
        this.PraiseState = PraiseState;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public Long getTimeStamp() {
        return TimeStamp;
    }

    public int getJumpType() {
        return JumpType;
    }

    public String getProductId() {
        return ProductId;
    }

    public String getDomainName() {
        return DomainName;
    }

    public List<CommentListBean> getCommentList() {
        return CommentList;
    }

    /**
     * One comment under the post. Its UserName, Nickname, HeadIcoUrl, IsOfficial, CommentContent,
     * PraiseCount, PraiseState, Time and ReplyList have setters; Id, CommentCount and TimeStamp
     * have only getters.
     */
    public static class CommentListBean {
        private String Id;
        private String UserName;
        private String Nickname;
        private String HeadIcoUrl;
        private int IsOfficial;
        private String CommentContent;
        private int CommentCount;
        private int PraiseCount;
        private int PraiseState;
        /**
         * Boxed Long that can be null. Time below is a separate string that holds a time as text.
         */
        private Long TimeStamp;
        private String Time;
        private List<ReplyListBean> ReplyList;

        public String getId() {
            return Id;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String Nickname) {
            this.Nickname = Nickname;
        }

        public String getHeadIcoUrl() {
            return HeadIcoUrl;
        }

        public void setHeadIcoUrl(String HeadIcoUrl) {
            this.HeadIcoUrl = HeadIcoUrl;
        }

        public int getIsOfficial() {
            return IsOfficial;
        }

        public void setIsOfficial(int IsOfficial) {
            this.IsOfficial = IsOfficial;
        }

        public String getCommentContent() {
            return CommentContent;
        }

        public void setCommentContent(String CommentContent) {
            this.CommentContent = CommentContent;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public int getPraiseCount() {
            return PraiseCount;
        }

        public void setPraiseCount(int PraiseCount) {
            this.PraiseCount = PraiseCount;
        }

        public int getPraiseState() {
            return PraiseState;
        }

        public void setPraiseState(int PraiseState) {
            this.PraiseState = PraiseState;
        }

        public Long getTimeStamp() {
            return TimeStamp;
        }

        /**
         * Time has a setter in this class but no getter.
         */
        public void setTime(String Time) {
            this.Time = Time;
        }

        public List<ReplyListBean> getReplyList() {
            return ReplyList;
        }

        public void setReplyList(List<ReplyListBean> ReplyList) {
            this.ReplyList = ReplyList;
        }

        /**
         * A reply under a comment. It has no id of its own, only text and two users.
         */
        public static class ReplyListBean {
            private String ReplyContent;
            private ReplyUserBean ReplyUser;
            private ReplyUserBean ToUser;

            public String getReplyContent() {
                return ReplyContent;
            }

            public void setReplyContent(String ReplyContent) {
                this.ReplyContent = ReplyContent;
            }

            public ReplyUserBean getReplyUser() {
                return ReplyUser;
            }

            public void setReplyUser(ReplyUserBean ReplyUser) {
                this.ReplyUser = ReplyUser;
            }

            public ReplyUserBean getToUser() {
                return ToUser;
            }

            public void setToUser(ReplyUserBean ToUser) {
                this.ToUser = ToUser;
            }

            /**
             * Username, nickname and official flag of a user in a reply; all three have setters.
             */
            public static class ReplyUserBean {
                private String UserName;
                private String Nickname;
                private int IsOfficial;

                public String getUserName() {
                    return UserName;
                }

                public void setUserName(String UserName) {
                    this.UserName = UserName;
                }

                public String getNickname() {
                    return Nickname;
                }

                public void setNickname(String Nickname) {
                    this.Nickname = Nickname;
                }

                public int getIsOfficial() {
                    return IsOfficial;
                }

                public void setIsOfficial(int IsOfficial) {
                    this.IsOfficial = IsOfficial;
                }
            }
        }
    }
}
