/*
 * Runs two lookups for a search key, related items and search suggestions, and hands each to
 * FindSearchView. A server-side failure is passed on as null rather than skipped. Network errors
 * fall to the base subscriber with no view call here.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleBeforeSearchBean;
import cn.miteren.app.find_bean.FindModuleRelationBean;
import cn.miteren.app.view.FindSearchView;

import java.util.List;

public class RelationSearchPresenter extends BasePresenter<FindSearchView> {
    public RelationSearchPresenter(FindSearchView view) {
        super(view);
    }

    public void loadRelations(final String key) {
        // The two -1 arguments are sent unchanged for every key.
        mSubList.add(FindApi.getRelations(key, -1, -1).subscribe(new HttpResultSubscriber<BaseBean<List<FindModuleRelationBean>>>() {
            @Override
            public void onSuccessData(BaseBean<List<FindModuleRelationBean>> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<List<FindModuleRelationBean>> data) {
                if (data.isSuccess()) {
                    // key is passed back with the results, letting the view match them to the
                    // query that produced them.
                    mView.showRelations(data.Data, key);
                } else {
                    mView.showRelations(null,key);
                }
            }

        }));
    }

    /**
     * 搜索建议查询
     */
    public void loadBeforeSearch(final String key) {
        mSubList.add(FindApi.getSearchSuggestions(key).subscribe(new HttpResultSubscriber<BaseBean<FindModuleBeforeSearchBean>>() {
            @Override
            public void onSuccessData(BaseBean<FindModuleBeforeSearchBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleBeforeSearchBean> data) {
                if (data.isSuccess()) {
                    mView.showBeforeSearch(data.Data);
                } else {
                    // null tells the view there are no suggestions for this key.
                    mView.showBeforeSearch(null);
                }
            }

        }));
    }

}
