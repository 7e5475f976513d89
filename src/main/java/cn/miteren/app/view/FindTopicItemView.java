/*
 * Adds topic item callbacks, a loading hide and an empty signal on top of everything
 * FindSensitiveView requires.
 */
package cn.miteren.app.view;

import cn.miteren.app.find_bean.FindModuleTopicItemBean;

import java.util.List;

public interface FindTopicItemView extends FindSensitiveView {

    void showTopicItems(List<FindModuleTopicItemBean> topicList);

    void hideTopicLoading();

    void onTopicsEmpty();
}
