/*
 * Receives the interaction data from FindInteractPresenter and its follow result; the presenter
 * passes true to setFollowed.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleInteractBean;

public interface FindInteractView extends BaseView {

    void showInteract(FindModuleInteractBean data);

    void setFollowed(boolean isFollowed);
}
