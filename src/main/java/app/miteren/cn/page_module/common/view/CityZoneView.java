/*
 * Callbacks through which CityPresenter hands a screen the zone list, reports that the user's area
 * was saved, and passes on a city-change result.
 */
package app.miteren.cn.page_module.common.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.ZoneDataNewBean;

import java.util.List;

/**
 * View of CityPresenter.
 */
public interface CityZoneView extends BaseView {
    void showZones(BaseBean<List<ZoneDataNewBean>> bean);

    /**
     * The user's area was set.
     */
    void onZoneSet();

    void showCityChange(ChangeUserInfoCityDataBean data);
}
