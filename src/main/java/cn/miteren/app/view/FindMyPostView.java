/*
 * Receives a post list bean and, separately, a post count as a plain int.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleMyPostBean;

public interface FindMyPostView extends BaseView {

    void showMyPosts(FindModuleMyPostBean data);

    void showPostCount(int count);
}
