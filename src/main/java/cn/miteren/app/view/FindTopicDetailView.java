/*
 * A load-status-aware view that receives a single topic's detail bean.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.ILoadView;

import cn.miteren.app.find_bean.FindModuleTopicDetailBean;

public interface FindTopicDetailView extends ILoadView {

    void showTopicDetail(FindModuleTopicDetailBean data);
}
