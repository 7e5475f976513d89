/*
 * Full-screen popup with three linked NumberPickers for a province, a city and a district, chosen
 * from a tree of AreaList nodes whose children sit in Chirldren. setAreaList stores the tree once
 * and fills the pickers. Changing the province refills cities and districts, and changing the city
 * refills districts. Confirm joins the three displayed names, strips '-' placeholders and picks
 * the deepest existing id, passing both to OnSelectTextClick before dismissing. The cancel text
 * and the root view just dismiss.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.interf.OnSelectTextClick;

import cn.miteren.jlyoutiku.R;

import java.util.List;

public class SelectZonePopupWindow extends PopupWindow implements View.OnClickListener {

    private View contentView;
    private OnSelectTextClick selectTextCallback;
    private SelectZoneNumberPicker provincePicker;
    private SelectZoneNumberPicker cityPicker;
    private SelectZoneNumberPicker districtPicker;
    private String[] provinceNames;
    private String[] cityNames;
    private String[] districtNames;
    /**
     * Mirrors the province picker's value, so the city listener can find the cities of the chosen
     * province.
     */
    private int selectedProvince = 0;
    private LinearLayout zoneSelectLayout;
    private List<UserCommitOrderBean.Data.AreaList> areaList;
    private int selectedIndex;


    public SelectZonePopupWindow(Context context) {
        contentView = View.inflate(context, R.layout.item_select_zone, null);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        provincePicker = (SelectZoneNumberPicker) contentView.findViewById(R.id.numberpicker);
        cityPicker = (SelectZoneNumberPicker) contentView.findViewById(R.id.numberpicker2);
        districtPicker = (SelectZoneNumberPicker) contentView.findViewById(R.id.numberpicker3);
        zoneSelectLayout = (LinearLayout) contentView.findViewById(R.id.zone_select_ll);

        contentView.findViewById(R.id.select_zone_dimiss_tv).setOnClickListener(this);
        contentView.findViewById(R.id.zone_select_rootview).setOnClickListener(this);
        contentView.findViewById(R.id.select_zone_confirm).setOnClickListener(this);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // i1 is the new picker value. Refilling cities also resets the districts to those
                // of the first city.
                selectedProvince = i1;
                updateCities(selectedProvince);
            }
        });

        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                // Looks up the city by its new index under the last chosen province and refills
                // the district picker from it.
                updateDistricts(areaList.get(selectedProvince).Chirldren.get(i1));
            }
        });
    }



    /**
     * Anchors the popup below the given view.
     */
    public void showAtView (View view) {
        showAsDropDown(view);
    }

    /**
     * 设置地址列表
     *
     * 设置地址列表 如果已经设置，则不重复设置
     *
     * @param areaList 地址列表数据
     */
    public void setAreaList(List<UserCommitOrderBean.Data.AreaList> areaList) {
        // Only the first non-null list is kept, and later calls are ignored. If the first call
        // passes null, the field stays null and a later call can still set it.
        if (this.areaList == null) {
            this.areaList = areaList;
            populateProvinces(); // 初始化省份数据
        }
    }


    /**
     * 填充省份选项
     *
     * 填充省份选项 设置省份名称数组 更新城市选择器 更新区县选择器
     *
     */
    public void populateProvinces() {
        // With a null or empty list, provinceNames keeps its old value and the province picker is
        // updated only if a value already existed.
        if (areaList != null && areaList.size() > 0) {
            provinceNames = new String[areaList.size()];
            for (int i = 0; i < areaList.size(); i++) {
                provinceNames[i] = areaList.get(i).Name;
            }

            // Initialize cities for the first province
            updateCities(0);
            // Only when the first province has a non-empty Chirldren list.
            if (areaList.get(0).Chirldren != null && areaList.get(0).Chirldren.size() > 0) {
                updateDistricts(areaList.get(0).Chirldren.get(0));
            }
        }

        if (provinceNames != null) {
            provincePicker.setMyselfDisplayedValues(provinceNames);
        }
    }

    /**
     * 更新可选择的城市列表
     * @param provinceIndex 省份在areaList中的索引
     *
     * 更新可选择的城市列表 设置城市名称数组 更新城市选择器
     * 如果没有城市数据，则添加默认值
     */
    public void updateCities(int provinceIndex) {
        // Reset so that a province without cities falls through to the placeholder branch instead
        // of showing stale names.
        cityNames = null; // 清空城市名数组
        if (areaList.get(provinceIndex).Chirldren != null && areaList.get(provinceIndex).Chirldren.size() > 0) {
            cityNames = new String[areaList.get(provinceIndex).Chirldren.size()];
            // 填充城市名称数组
            for (int i = 0; i < areaList.get(provinceIndex).Chirldren.size(); i++) {
                cityNames[i] = areaList.get(provinceIndex).Chirldren.get(i).Name;
            }
        }
        if (cityNames != null) {
            // 更新城市选择器显示
            cityPicker.setMyselfDisplayedValues(cityNames);
            // 默认选择第一个城市并更新区县
            updateDistricts(areaList.get(provinceIndex).Chirldren.get(0));
        }else {
            //防止给空
            cityNames = new String[1];
            cityNames[0] = "----";
            cityPicker.setMyselfDisplayedValues(cityNames);

            districtNames = new String[1];
            districtNames[0] = "---";
            districtPicker.setMyselfDisplayedValues(districtNames);
        }
    }

    /**
     * 更新可选择的区县列表
     *
     * 更新可选择的区县列表 设置区县名称数组 更新区县选择器
     * 如果没有区县数据，则设置默认值
     *
     * @param areaList 所选城市，其下级为区县
     */
    public void updateDistricts(UserCommitOrderBean.Data.AreaList areaList) {
        // Reset so that a city without districts gets the placeholder instead of keeping the
        // previous city's districts.
        districtNames = null; // 清空区县名数组
        if (areaList.Chirldren != null && areaList.Chirldren.size() > 0) {
            districtNames = new String[areaList.Chirldren.size()];
            // 填充区县名称数组
            for (int i = 0; i < areaList.Chirldren.size(); i++) {
                districtNames[i] = areaList.Chirldren.get(i).Name;
            }
        }
        if (districtNames != null) {
            // 更新区县选择器显示
            districtPicker.setMyselfDisplayedValues(districtNames);
        } else {
            // 设置区县选择器默认值
            districtNames = new String[1];
            districtNames[0] = "----";
            districtPicker.setMyselfDisplayedValues(districtNames);
        }
    }

    public void resetSelection() {
    }

    /**
     * 设置文本选择点击事件监听器
     *
     * 设置文本选择点击事件监听器 当文本被选择时触发回调
     *
     * @param selectTextCallback 文本选择点击事件监听器
     */
    public void setOnSelectTextClick (OnSelectTextClick selectTextCallback) {
        this.selectTextCallback = selectTextCallback;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.select_zone_confirm:
                try {
                    // Names are read from the three picker indices into the arrays last filled.
                    // replaceAll removes every hyphen, including any that appear inside a real
                    // name.
                    String selectedText = (provinceNames[provincePicker.getValue()] + cityNames[cityPicker.getValue()] + districtNames[districtPicker.getValue()]).replaceAll("-", ""); // 去掉占位的'-'号
                    int finalJsonId;

                    // 判断是否存在下级区域
                    if (areaList.get(provincePicker.getValue()).Chirldren != null && areaList.get(provincePicker.getValue()).Chirldren.size() > 0) {
                        // 判断是否需要进一步检查区下级
                        if (areaList.get(provincePicker.getValue()).Chirldren.get(cityPicker.getValue()).Chirldren != null && areaList.get(provincePicker.getValue()).Chirldren.get(cityPicker.getValue()).Chirldren.size() > 0) {
                            // An empty district list falls through to the city id.
                            finalJsonId = areaList.get(provincePicker.getValue()).Chirldren.get(cityPicker.getValue()).Chirldren.get(districtPicker.getValue()).Id;
                        } else {
                            finalJsonId = areaList.get(provincePicker.getValue()).Chirldren.get(cityPicker.getValue()).Id;
                        }
                    } else {
                        finalJsonId = areaList.get(provincePicker.getValue()).Id;
                    }

                    // The callback runs before dismiss. If the callback is null or any lookup
                    // throws, the catch swallows it and the popup stays open.
                    selectTextCallback.onSelectText(selectedText, finalJsonId);
                    dismiss();
                } catch (Exception e) {
                    // Ignore when an index is out of range or the data is not ready
                }
                break;

            case R.id.select_zone_dimiss_tv:
            case R.id.zone_select_rootview:
                dismiss();
                break;

        }
    }

}
