/*
 * Supplies degree and zone choices to a user-info view and saves the chosen zone. loadDegrees
 * decodes the raw home-info body with Gson on the main thread. loadZones fetches zones once and
 * keeps them in zones, so later calls show the cached list without a request. saveZone sends the
 * chosen ids and stores the zone name locally after success. Every request's subscription joins
 * mSubList.
 */
package app.miteren.cn.page_module.login.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.ZoneDataBean;
import app.miteren.cn.page_module.login.contract.UserInfoContract;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import java.util.List;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ZonePresenter extends BasePresenter<UserInfoContract.UserInfoView> {
    /**
     * Null until the first zone reply with ResultCode 0. An empty list counts as not loaded and
     * triggers a new request.
     */
    private List<ZoneDataBean.Data> zones;

    public ZonePresenter(UserInfoContract.UserInfoView view) {
        super(view);
    }

    public void loadDegrees() {
        mView.showLoading();
        mSubList.add(ApiRequests.getHomeInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        mView.hideLoading();
                        // A missing response leaves the bean null, which leads to the toast below.
                        UserDegreeBean homPackage = result.response() == null ? null
                                : new Gson().fromJson(result.response().body(), UserDegreeBean.class);
                        if (homPackage == null) {
                            // For a null bean the toast uses the Result's error message when it
                            // holds an error, and otherwise the HTTP status message.
                            mView.showToast("" + (result.isError() ? result.error().getMessage() : result.response().message()));
                            return;
                        }
                        if (homPackage.ResultCode == 0) {
                            mView.showDegrees(homPackage.Data);
                        } else {
                            mView.showToast("" + homPackage.Message);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mView.hideLoading();
                        mView.showToast("" + throwable.getMessage());
                    }
                }));
    }

    public void loadZones() {
        // A cached list of any size above 0 is shown at once, with no loading indicator and no
        // request.
        if (zones != null && zones.size() > 0) {
            mView.showZones(zones);
        } else {
            mView.showLoading();
            mSubList.add(ApiRequests.getZoneData().subscribe(new HttpResultSubscriber<ZoneDataBean>(mView) {
                @Override
                public void onSuccessData(ZoneDataBean data) {
                    handleResult(data);
                }

                private void handleResult(ZoneDataBean zoneDataBean) {
                    if (zoneDataBean.ResultCode == 0) {
                        zones = zoneDataBean.Data;
                        mView.showZones(zones);
                    } else {
                        mView.showToast(zoneDataBean.Message);
                    }
                }
            }));

        }
    }

    public void saveZone(final String zoneName, int provinceId, int cityId, String cityName) {
        mView.showLoading();
        mSubList.add(ApiRequests.saveZone(provinceId, cityId, cityName).subscribe(new HttpResultSubscriber<Object>(mView) {
            @Override
            public void onSuccessData(Object data) {
                // The zone name is stored only after the request succeeds, then showZoneName is
                // called. cityName is what goes to the server, while zoneName is what gets stored
                // locally.
                SpUtils.put(UIUtils.getContext(), "SelectZoneName", zoneName);
                mView.showZoneName();
            }
        }));
    }
}
