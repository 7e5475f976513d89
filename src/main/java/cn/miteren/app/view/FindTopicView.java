/*
 * A load-status-aware view that receives a whole topic list bean plus a message string.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.ILoadView;

import cn.miteren.app.find_bean.FindModuleTopicListBean;

public interface FindTopicView extends ILoadView {

    void showTopicList(FindModuleTopicListBean data);

    void showMessage(String message);
}
