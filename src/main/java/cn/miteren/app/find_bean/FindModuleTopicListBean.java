/*
 * Two lists of FindModuleTopicItemBean, all topics and last-read topics. Either is null until
 * filled.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleTopicListBean {
    private List<FindModuleTopicItemBean> Topics;
    private List<FindModuleTopicItemBean> LastReadTopics;

    public List<FindModuleTopicItemBean> getTopics() {
        return Topics;
    }

    public List<FindModuleTopicItemBean> getLastReadTopics() {
        return LastReadTopics;
    }
}
