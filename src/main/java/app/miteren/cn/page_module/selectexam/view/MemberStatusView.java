/*
 * Callbacks MemberStatusPresenter fires after a member status request ends.
 */
package app.miteren.cn.page_module.selectexam.view;

import app.miteren.cn.base.BaseView;

/**
 * 用户会员状态检测
 */
public interface MemberStatusView extends BaseView {
    void onMemberStatusLoaded();

    void onMemberStatusError();
}
