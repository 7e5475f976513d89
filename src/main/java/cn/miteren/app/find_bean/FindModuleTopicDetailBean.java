/*
 * Pairs one FindModuleTopicItemBean with a list of FindModulePostInfoBean posts. Both read null
 * until filled.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleTopicDetailBean {
    private FindModuleTopicItemBean Topic;
    private List<FindModulePostInfoBean> postInfo;

    public FindModuleTopicItemBean getTopic() {
        return Topic;
    }

    public List<FindModulePostInfoBean> getPostInfo() {
        return postInfo;
    }
}
