/*
 * Fetches chapter ability data for a subject and passes the cast result to the view through mView.
 * The generic view type lets subclasses narrow the view and reuse this load together with the
 * inherited mView and mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.page_module.myself.data.view.AbilityStatisticsContract;

/**
 * 章节练习
 */
public class AbilityPresenter<T extends AbilityStatisticsContract.AbilityView> extends BasePresenter<T>{

    public AbilityPresenter(T view){
        super(view);
    }

    /**
     * 章节能力数据
     */
    public void loadAbility(String subjectId) {
        // An empty paper type is passed, so the one-argument form always requests with paperType
        // "".
        loadAbilityData(subjectId,"");
    }

    public void loadAbilityData(String subjectId,String paperType) {
        // The subscription is added to the inherited mSubList rather than a single field, so
        // repeated calls keep every request tracked. This load shows no loading indicator and
        // passes no view to the subscriber.
        mSubList.add(ApiRequests2.getAbilityData(subjectId,paperType)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object body) {
                        // The cast assumes the request yields an AbilityGetDataBean; any other
                        // body type throws ClassCastException.
                        AbilityGetDataBean data = (AbilityGetDataBean) body;
                        showAbilityData(data);
                    }

                    public void showAbilityData(AbilityGetDataBean data){
                        mView.showAbilityData(data);
                    }
                }));
    }

}
