/*
 * Callbacks for search: pre-search data, and a list of relation entries paired with a keyword
 * string.
 */
package cn.miteren.app.view;

import app.miteren.cn.base.BaseView;

import cn.miteren.app.find_bean.FindModuleBeforeSearchBean;
import cn.miteren.app.find_bean.FindModuleRelationBean;

import java.util.List;

/**
 * Search module view interface.
 */
public interface FindSearchView extends BaseView {

    void showBeforeSearch(FindModuleBeforeSearchBean data);

    void showRelations(List<FindModuleRelationBean> relationList, String keyword);
}
