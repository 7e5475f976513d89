/*
 * View callback reporting a successful praise at a list position.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;

public interface ITecentChatFragment extends BaseView {
    void praiseSuccess(int position);
}
