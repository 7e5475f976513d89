/*
 * Handles zone and city selection. loadZones fetches the zone list through a cached request,
 * refreshCityList stores the user's chosen area, and updateCity requests city data for a changed
 * profile city. loadZones and refreshCityList notify the view whatever the result code, so the
 * view must check it. updateCity decides on isSuccess() and toasts the message on failure. All
 * subscriptions are tracked in mSubList.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.ZoneDataNewBean;
import app.miteren.cn.page_module.common.view.CityZoneView;
import app.miteren.cn.utils.UIUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class CityPresenter extends BasePresenter<CityZoneView> {

    public CityPresenter(CityZoneView view) {
        super(view);
    }

    public void loadZones()
    {
        // The raw observable is kept in a variable because it is used twice: once wrapped by
        // applySchedulers for subscription, and once unwrapped to derive the cache key in
        // getCacheUrl. The 604800000 ms cache period is 7 × 24 × 60 × 60 × 1000, which is seven
        // days.
        Observable observable  = CommonApiRequests.getZoneDataList();

        // cached for one week (ms)
        mSubList.add(CommonApiRequests.applySchedulers(observable)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false,observable,604800000L,new String[0])
                        ,true)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleZones((BaseBean<List<ZoneDataNewBean>>) data);
                    }

                    public void handleZones(BaseBean<List<ZoneDataNewBean>> data)
                    {
                        // The full bean is passed without a ResultCode check, so failed responses
                        // also reach showZones.
                        CityPresenter.this.mView.showZones(data);
                    }
                }));

    }

    public void refreshCityList(int countryId , String countryName , int type)
    {
        // onZoneSet fires once any response arrives, whatever its result code, and the bean itself
        // is not passed on.
        mSubList.add( CommonApiRequests.setUserArea(countryId,countryName,type)
                .subscribe(new HttpResultSubscriber(mView,true)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleRefresh((BaseBean) data);
                    }

                    public void handleRefresh(BaseBean data)
                    {
                        CityPresenter.this.mView.onZoneSet();
                    }
                }));
    }

    public void updateCity(Map<String, String> map)
    {
        mSubList.add( CommonApiRequests.getCityData(map)
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleCity((BaseBean<ChangeUserInfoCityDataBean>) data);
                    }

                    public void handleCity(BaseBean<ChangeUserInfoCityDataBean> data)
                    {
                        // Success is judged by isSuccess() here, rather than by comparing
                        // ResultCode with 0 as the other methods do.
                        if(data.isSuccess())
                        {
                            CityPresenter.this.mView.showCityChange(data.Data);
                        }else
                        {
                            CityPresenter.this.mView.showToast(data.Message);
                        }
                    }
                }));
    }
}
