/*
 * Lets the user choose a province and city for their profile, either from a two-level list or from
 * the device location. CityPresenter.loadZones fills the RecyclerView adapter with provinces at
 * level 1 through showZones. Tapping a province swaps in its Children at level 2, and tapping a
 * city sends both ids to UserInfoPresenter, whose successful reply in showUserInfo is posted on
 * RxBus before the screen closes. On every resume, LocationHelper is asked for coordinates, which
 * updateCity turns into province and city ids shown by showCityChange. The zoneLevel field is
 * shared by the list listener and handleBack, so back steps from cities to provinces before it
 * closes the screen.
 */
package app.miteren.cn.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.ZoneDataNewBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.main.presenter.CityPresenter;
import app.miteren.cn.page_module.common.view.CityZoneView;
import app.miteren.cn.page_module.myself.adapter.SettingZoneLocationAdapter;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.LocationHelper;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingZoneActivity extends BaseLoadAbstractActivity implements CityZoneView, CartUserInfoView {

    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    ListView zoneProvince;
    ListView zoneCity;
    TextView changNeedNoZone;
    TextView changNeedNearestLocation;
    TextView changNeedLocationZone;
    LinearLayout changNeedZoneLl;
    RecyclerView changNeedZoneRecyc;
    View viewLine_titleBar;

    /**
     * 1 while the RecyclerView shows provinces and 2 while it shows one province's children; the
     * list listener sets it to 2 and handleBack reads it and resets it to 1.
     */
    int zoneLevel = 1;
    CityPresenter zonePresenter;
    UserInfoPresenter locationPresenter;
    LocationHelper locationHelper;
    SettingZoneLocationAdapter locationZoneAdapter;
    /**
     * Kept so handleBack can rebuild the province list from its Data without asking the server
     * again.
     */
    BaseBean<List<ZoneDataNewBean>> zoneData;
    /**
     * Ids found from the device location. When both are empty, a tap on the location row starts a
     * new locate; otherwise the tap saves these ids.
     */
    public String provinceId = "", cityId = "";
    /**
     * Id of the province tapped in the RecyclerView. It is sent as the province id when a city is
     * chosen, and handleBack clears it.
     */
    public String selectedProvinceId;//选中的省ID
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;


    /**
     * ProvinceAdapter sets it to the province name and CityAdapter appends the city name;
     * onZoneSet stores it in preferences.
     */
    private String zoneName;// 选中的地区

    /**
     * 选择id
     */
    private int selectedProvinceIndex = -1;
    /**
     * Holds the Id of the province row last tapped in ProvinceAdapter, and CityAdapter sends it as
     * the province id.
     */
    private int selectedCityId = -1;

    @Override
    protected BasePresenter createPresenter() {
        return zonePresenter;
    }

    @Override
    public void initUiAndListener() {
        textviewTitleBar.setText("选择地区");
        imageviewTitleBack.setVisibility(View.VISIBLE);
        viewLine_titleBar.setVisibility(View.GONE);

        changNeedZoneLl.setVisibility(View.VISIBLE);
        locationZoneAdapter = new SettingZoneLocationAdapter();
        changNeedZoneRecyc.setLayoutManager(new LinearLayoutManager(this));
        changNeedZoneRecyc.setAdapter(locationZoneAdapter);
        // Both presenters get this activity as their view, so their results return through this
        // class's view callbacks.
        zonePresenter = new CityPresenter(this);
        locationPresenter = new UserInfoPresenter(this);
        locationZoneAdapter.setListener(new SettingZoneLocationAdapter.OnLocationSelectListener() {
            @Override
            public void onLocationSelected(ZoneDataNewBean zone, int zoneLevel) {
                if (zoneLevel == 2) {//二级地区
                    if (zone != null) {
                        // For example, tapping a city with Id 12 under province "3" sends
                        // proviceId "3" and cityId "12".
                        Map<String, String> mapPram = new HashMap<>();
                        mapPram.put("proviceId", selectedProvinceId);
                        mapPram.put("cityId", "" + zone.Id);
                        locationPresenter.loadUserInfo(mapPram, true);
                    } else {
                        showToast("请检查网络");
                    }

                } else {// 一级地区
                    // Hides the header block while a province's children are shown; handleBack
                    // makes it visible again.
                    changNeedZoneLl.setVisibility(View.GONE);
                    locationZoneAdapter.setItems(zone.Children, 2);

                    // The province id is kept as a string because it is later put into the string
                    // parameter map.
                    selectedProvinceId = zone.Id + "";
                    SettingZoneActivity.this.zoneLevel = 2;
                }
            }
        });
        locationHelper = new LocationHelper(this);
        locationHelper.setCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocation(double lat, double lng) {
                // Coordinates go straight to the server lookup, and the answer arrives in
                // showCityChange.
                requestZoneByLocation(lat, lng);
            }
            @Override
            public void onError(int requestCode) {
                // On failure, clear the located ids. Only requestCode 1, a locate started by the
                // user, reloads the full zone list and opens the system location settings.
                // The code-0 locate in onResume never does, so coming back from settings does not
                // reopen them.
                resetLocationHint();
                // 打开定位设置
                if (requestCode == 1) {
                    // 获取地区
                    zonePresenter.loadZones();
                    Intent intent = new Intent();
                    // Opens the system location settings screen by its explicit class name.
                    intent.setClassName("com.android.settings", "com.android.settings.Settings$LocationSettingsActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    /**
     * Clears the located ids so the next tap on the location row locates again instead of saving.
     * It then shows a two-coloured hint, with the accent colour value written into the second font
     * tag.
     */
    private void resetLocationHint() {
        /* 定位 */
        provinceId = "";
        cityId = "";
        changNeedLocationZone.setText(Html.fromHtml("<font color = '#2E2E2E'>无法获取</font><font color = '" +
                UIUtils.getColor(R.color.colorAccount) + "'> 点击开启定位</font>"));
    }

    /*定位 根据经纬度查询所在地区*/
    public void requestZoneByLocation(double lat, double lng) {
        // Coordinates are sent as decimal strings, for example 39.9 becomes "39.9".
        Map<String, String> map = new HashMap<>();
        map.put("latitude", "" + lat);
        map.put("longitude", "" + lng);
        zonePresenter.updateCity(map);
    }

    @Override
    protected void initNetData() {
        // 获取地区
        zonePresenter.loadZones();
    }

    /*地区列表*/
    @Override
    public void showZones(BaseBean<List<ZoneDataNewBean>> data) {
        // Stored even when the load failed. A null or empty list shows the error state, with the
        // server's Message toasted when there is a response. The level is not reset here.
        zoneData = data;
        changNeedZoneLl.setVisibility(View.VISIBLE);
        if (data != null && data.Data != null && data.Data.size() > 0) {
            //数据
            locationZoneAdapter.setItems(data.Data, 1);
            setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

        } else {//失败
            setLoadStatus(LoadStatus.LOAD_ERROR);
            if (data != null) {
                showToast(data.Message);
            }
        }
    }

    @Override
    public void onZoneSet() {
        // Saves the name built by the adapter clicks under the "SelectZoneName" preference key.
        SpUtils.putString(UIUtils.getContext(), "SelectZoneName", zoneName);
    }

    /*修改 省市*/
    @Override
    public void showCityChange(ChangeUserInfoCityDataBean data) {
        // The next tap on the location row saves these ids. The label is "A·B", or just "A" when
        // the city name is empty.
        provinceId = data.provinceId;
        cityId = data.cityId;
        changNeedLocationZone.setText(data.provinceName + (TextUtils.isEmpty(data.cityName) ? "" : "·" + data.cityName));

    }

    @Override
    public void showCartInfo(CartMessBean s) {

    }

    @Override
    public boolean isLoadingEnabled() {
        // Turns off the base class's loading behaviour for this screen.
        return false;
    }

    /**
     * The binding class routes clicks on the back icon, the "no zone" row and the location row
     * here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chang_need_location_zone:
                // With location on and no located ids, locate with code 1 so that a failure opens
                // the settings screen; with ids already located, save them directly.
                if (UIUtils.isOpenLocation(this)) {// 打开定位
                    if (TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(cityId)) {
                        locationHelper.locate(1);
                    } else {//修改城市
                        Map<String, String> mapPram = new HashMap<>();
                        mapPram.put("cityId", cityId);
                        mapPram.put("proviceId", provinceId);
                        locationPresenter.loadUserInfo(mapPram, true);
                    }
                } else {
                    // When location is off, request permission with code 101; permissionSuccess
                    // then retries the locate.
                    requestPermission(LOCATION_PERMISSIONS, 101);
                }

                break;
            case R.id.chang_need_no_zone:

                // The same placeholder text is sent for both ids, and the one-argument
                // loadUserInfo is used. The screen closes at once instead of waiting for
                // showUserInfo.
                Map<String, String> map = new HashMap<>();
                map.put("cityId", "暂不透露");
                map.put("proviceId", "暂不透露");
                locationPresenter.loadUserInfo(map);
                finish();
                break;
            case R.id.imageview_title_back:
                // The back icon behaves the same as the hardware back key.
                handleBack();

                break;
        }
    }

    static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (UIUtils.isOpenLocation(this)) {
            locationHelper.locate(1);
        } else {
            requestPermission(LOCATION_PERMISSIONS, 101);
        }
    }

    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> saveUser) {
        // Broadcasts and closes only on success; on failure the screen stays open.
        if (saveUser.isSuccess()) {
            RxBus.getInstance().post(EventKeys.changeUserInfoEvent, saveUser.Data);
            finish();
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_setting_zone;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that handleBack can step from cities back to provinces.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮

            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void handleBack() {
        // At level 2, it returns to the province list from the cached zoneData. At level 1, it
        // closes the screen.
        if (zoneLevel == 2) {
            selectedProvinceId = "";
            zoneLevel = 1;
            changNeedZoneLl.setVisibility(View.VISIBLE);
            locationZoneAdapter.setItems(zoneData.Data, 1);
        } else {
            finish();
        }
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the return from the location settings screen opened in
        // onError.
        refreshLocation();
    }

    public void refreshLocation() {
        // The null check covers a resume before initUiAndListener has created the helper. Code 0
        // means a failure only resets the hint.
        if (UIUtils.isOpenLocation(this) && locationHelper != null) {
            // 打开定位
            // 定位
            locationHelper.locate(0);

        } else {
            resetLocationHint();
        }

    }
    /*地区列表*/

    /**
     * 二级地区
     */
    class CityAdapter extends BaseAdapter {
        private List<ZoneDataNewBean> zones;
        /**
         * Position of the tapped row; -1 means none is marked.
         */
        private int selectedIndex = -1;  //选中的下标


        @Override
        public int getCount() {
            // A null or empty list counts as zero rows.
            return zones != null && zones.size() > 0 ? zones.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row reuses the holder stored in its tag, so findViewById runs only when a
            // row is first inflated.
            ZoneViewHolder viewHolder;
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_zone);
                viewHolder = new ZoneViewHolder();
                viewHolder.text = (TextView) convertView.findViewById(R.id.zone_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ZoneViewHolder) convertView.getTag();
            }
            final ZoneDataNewBean zone = zones.get(position);
            convertView.setBackgroundColor(Color.parseColor("#FAFAFB"));
            viewHolder.text.setText(zone.Name + "");
            // Only the selected row gets the tinted check mark and the accent text colour.
            viewHolder.text.setCompoundDrawables(null, null, selectedIndex == position ?
                    UIUtils.tintDrawable(UIUtils.getDrawable(R.mipmap.kemu_select_yes), R.attr.colorTheme) : null, null);
            viewHolder.text.setTextColor(UIUtils.getColor(selectedIndex == position ? R.color.colorAccount : R.color.textColor3));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    zonePresenter.refreshCityList(zone.Id, zone.Name, selectedCityId);
                    // For example, "P" becomes "P  C" after the city C is tapped, with two spaces
                    // between the names.
                    zoneName += "  " + zone.Name;
                    Intent intent=new Intent();
                    intent.putExtra("zoneName",zoneName);
                    intent.putExtra("cityId",zone.Id);
                    intent.putExtra("provinceId",selectedCityId);
                    // Returns result code 1 with the name, the city id, and under "provinceId" the
                    // province Id held in selectedCityId.
                    setResult(1,intent);
                    finish();
                }
            });
            return convertView;
        }

        /**
         * 更新二级列表列表
         *
         * @param zones
         */
        public void setZones(List<ZoneDataNewBean> zones) {
            this.zones = zones;
        }
    }

    /**
     * 地区选择
     */
    class ProvinceAdapter extends BaseAdapter {

        private List<ZoneDataNewBean> zones = new ArrayList<>();    //一级地区

        private ProvinceAdapter() {
        }

        @Override
        public int getCount() {
            return zones != null && zones.size() > 0 ? zones.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ZoneViewHolder viewHolder;
            if (convertView == null) {
                convertView = UIUtils.inflate(R.layout.item_zone);
                viewHolder = new ZoneViewHolder();
                viewHolder.text = (TextView) convertView.findViewById(R.id.zone_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ZoneViewHolder) convertView.getTag();
            }
            viewHolder.text.setText(zones.get(position).Name + "");
            //设置父条目的颜色
            if (zoneCity.getVisibility() == View.VISIBLE) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {// 重置状态
                convertView.setBackgroundColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorData));
            }
            if (position == selectedProvinceIndex) {
                convertView.setBackgroundColor(Color.parseColor("#FAFAFB"));
                viewHolder.text.setTextColor(UIUtils.getColor(R.color.colorAccount));
            } else {
                viewHolder.text.setTextColor(UIUtils.getAttrColor(UIUtils.getContext(), R.attr.colorTextDefault));
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cityAdapter.setZones(zones.get(position).Children);
                    cityAdapter.notifyDataSetChanged();
                    zoneCity.setVisibility(View.VISIBLE);
                    //一级地区的选中状态
                    selectedProvinceIndex = position;  //点击后颜色设置为选中状态
                    notifyDataSetChanged();
                    // Resets the name so each new province tap starts it fresh before a city is
                    // appended.
                    zoneName = "";
                    zoneName += zones.get(position).Name;
                    selectedCityId = zones.get(position).Id;
                }
            });
            return convertView;
        }

        /**
         * 更新一级列表
         *
         * @param zones
         */
        public void setZones(List<ZoneDataNewBean> zones) {
            this.zones = zones;

        }
    }

    /**
     * Caches a row's text view in the row's tag so recycled rows skip the lookup.
     */
    class ZoneViewHolder {
        public TextView text;
    }
}
