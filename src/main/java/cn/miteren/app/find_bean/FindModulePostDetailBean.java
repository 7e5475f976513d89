/*
 * Holds post details as a list of FindModulePostInfoBean, not as a single post.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModulePostDetailBean {
    private List<FindModulePostInfoBean> postInfo;

    public List<FindModulePostInfoBean> getPostInfo() {
        return postInfo;
    }
}
