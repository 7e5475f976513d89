/*
 * View callback that receives a rank bean wrapped in BaseBean for display.
 */
package app.miteren.cn.page_module.study.everyday;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.EveryDayExeciseRankBean;

/**
 * 排行榜
 */
public interface RankContract extends BaseView {
    void showRank(BaseBean<EveryDayExeciseRankBean> bean);
}
