/*
 * View callback pair reporting that following or unfollowing succeeded; neither passes any data.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;

/**
 * description： 关注View
 */
public interface ICare extends BaseView {
    void careSuccess();

    void unCareSuccess();
}
