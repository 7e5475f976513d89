/*
 * View callback reporting whether the protocol signing succeeded.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;

public interface IUserSignProtocol extends BaseView {

    void xieYiIsSuccess(boolean suc);
}
