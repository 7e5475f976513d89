/*
 * Holds a user's post summary: total post, comment and praise counts as ints, a nickname and head
 * icon URL as strings, and a list of FindModulePostInfoBean, the same post type the topic detail
 * adapter displays. The int totals start at 0 and the strings and list start as null until set.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleMyPostBean {

    private int TotalPostInfoCount;
    private String Nickname;
    private String HeadIcoUrl;
    private int TotalCommentCount;
    private int TotalPraiseCount;
    private List<FindModulePostInfoBean> postInfo;

    public int getTotalPostInfoCount() {
        return TotalPostInfoCount;
    }

    /**
     * The field names start with a capital letter and the parameters don't, so assigning without
     * this. still reaches the fields.
     */
    public void setTotalPostInfoCount(int totalPostInfoCount) {
        TotalPostInfoCount = totalPostInfoCount;
    }

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public String getHeadIcoUrl() {
        return HeadIcoUrl;
    }

    public void setHeadIcoUrl(String headIcoUrl) {
        HeadIcoUrl = headIcoUrl;
    }

    public int getTotalCommentCount() {
        return TotalCommentCount;
    }

    public void setTotalCommentCount(int totalCommentCount) {
        TotalCommentCount = totalCommentCount;
    }

    public int getTotalPraiseCount() {
        return TotalPraiseCount;
    }

    public void setTotalPraiseCount(int totalPraiseCount) {
        TotalPraiseCount = totalPraiseCount;
    }

    public List<FindModulePostInfoBean> getPostInfo() {
        return postInfo;
    }

    public void setPostInfo(List<FindModulePostInfoBean> postInfo) {
        this.postInfo = postInfo;
    }
}
