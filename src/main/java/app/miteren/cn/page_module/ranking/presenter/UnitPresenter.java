/*
 * Searches names for a ranking name and keyword, then hands the returned list straight to the
 * view. Failures are left to HttpResultSubscriber, which is given the view in its constructor
 * because there is no onErrorData override here.
 */
package app.miteren.cn.page_module.ranking.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.ranking.listener.RankingNamesView;

import java.util.List;

public class UnitPresenter extends BasePresenter<RankingNamesView> {

    public UnitPresenter(RankingNamesView view) {
        super(view);
    }

    public void loadUnits(String rankingName, String name) {
        mSubList.add(ApiRequests.searchMaterial(rankingName, name)
                .subscribe(new HttpResultSubscriber<BaseBean<List<String>>>(mView) {
                    @Override
                    public void onSuccessData(BaseBean<List<String>> response) {
                        mView.hideLoading();
                        // response.Data goes to showNames as is, without a ResultCode check.
                        mView.showNames(response.Data);
                    }
                }));
    }
}
