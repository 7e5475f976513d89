/*
 * Callbacks for ranking lists: full results per list type, paged results with page info, and
 * end-of-paging or paging-error signals keyed by page type.
 */
package app.miteren.cn.page_module.ranking.listener;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.PageInfoBean;
import app.miteren.cn.bean.RankingListBean;

// 排行榜 列表 显示
public interface RankingListView extends BaseView {

    // 显示排行榜列表
    void showRankingList(int listType, RankingListBean rankingList);

    void showRankingPage(int typeClick, RankingListBean mBean, PageInfoBean pageInfoBean);

    void onPageEnd(int pageType);

    void onPageError(int pageType);

}
