/*
 * Single callback reporting an invite outcome as an int type plus a message.
 */
package app.miteren.cn.page_module.ranking.listener;

import app.miteren.cn.base.BaseView;

// 邀请好友
public interface RankingInviteView extends BaseView {

    void showInviteResult(int type, String message);
}
