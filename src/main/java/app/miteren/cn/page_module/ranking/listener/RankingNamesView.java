/*
 * Single callback delivering a list of name strings to display.
 */
package app.miteren.cn.page_module.ranking.listener;

import app.miteren.cn.base.BaseView;

import java.util.List;

public interface RankingNamesView extends BaseView {
    // 显示 列表
    void showNames(List<String> list);
}
