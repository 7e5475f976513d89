/*
 * Callbacks a group-ranking screen implements: an empty state, a typed group notice, and the
 * group's details.
 */
package app.miteren.cn.page_module.ranking.listener;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.RankingGroupInnerInfoBean;

public interface RankingGroupView extends BaseView {
    void showEmpty();
    // 小组通知
    void showGroupNotice(int type, String group_notice);

    void showGroupInfo(RankingGroupInnerInfoBean groupInfo);

}
