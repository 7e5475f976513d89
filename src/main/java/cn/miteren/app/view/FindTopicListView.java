/*
 * A load-status-aware view that FindTopicPresenter fills with topic items and server messages.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.ILoadView;

import cn.miteren.app.find_bean.FindModuleTopicItemBean;

import java.util.List;

/**
 * Topic list view interface.
 */
public interface FindTopicListView extends ILoadView {

    void showTopics(List<FindModuleTopicItemBean> topicList);

    void showMessage(String message);
}
