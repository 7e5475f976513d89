/*
 * A single callback that receives a search post detail bean.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleSearchPostDetailBean;

public interface FindSearchPostDetailView extends BaseView {

    void showSearchPost(FindModuleSearchPostDetailBean postData);
}
