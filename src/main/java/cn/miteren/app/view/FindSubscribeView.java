/*
 * Receives a subscription check bean together with an int action value.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CheckUserSubscribeBean;

public interface FindSubscribeView extends BaseView {

    void showSubscribeCheck(CheckUserSubscribeBean data, int action);
}
