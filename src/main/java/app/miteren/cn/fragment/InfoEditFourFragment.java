/*
 * Lets the user pick a province, a city and an exam year and month on four wheel pickers, then
 * saves them. initData asks the CityPresenter created in initView for zones. showZones prepends a
 * placeholder province with one placeholder city, builds name-keyed lookup tables, locates the
 * user's current city through locateUserCity and fills the place wheels. The time wheels are
 * filled in initView from the exam time in the ChangeUserInfoActivity host's user info. Saving
 * turns the wheel positions into a parameter map for UserInfoPresenter, and its reply goes to the
 * host's IInfoEdit.saveSuccess.
 */
package app.miteren.cn.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.ChangeUserInfoCityDataBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.ZoneDataNewBean;
import app.miteren.cn.interf.IInfoEdit;
import app.miteren.cn.page_module.main.presenter.CityPresenter;
import app.miteren.cn.page_module.common.view.CityZoneView;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoEditFourFragment extends BaseMvpFragment implements CityZoneView, CartUserInfoView {

    NestedScrollView scrollView;
    WheelView wheelViewPlaceLeft;
    WheelView wheelViewPlaceRight;

    /**
     * Zones from the last showZones call, with the placeholder province at index 0, so real
     * provinces start at index 1.
     */
    private List<ZoneDataNewBean> provinces;
    /**
     * Maps a province name to its child cities. When provinces share a name, only the last one's
     * cities are kept.
     */
    private HashMap<String, List<ZoneDataNewBean>> cityMap;
    /**
     * Index-aligned with the province wheel's items, so a wheel position finds its cities by name
     * through cityMap.
     */
    private ArrayList<String> provinceNames;
    private List<String> cityNames;
    private Calendar calendar;

    /**
     * Province position found by locateUserCity, read by setProvinceData and reset to 0 at the end
     * of showZones. A value of 0 means the placeholder or no match.
     */
    private int provinceIndex;
    /**
     * 考试年月
     */
    private int examYear;
    /**
     * Month from the stored exam time, from 1 to 12, or 0 when it is absent or unparsable. It is
     * used only to preselect the month wheel.
     */
    private int examMonth;
    /**
     * Values sent on save, where 0 stands for the placeholder. If either one is 0, the placeholder
     * is sent as examTime.
     */
    private int selectedYear = 0;
    private int selectedMonth = 0;

    /**
     * 选中的市级索引
     */
    private int cityIndex = 0;

    private CityPresenter cityPresenter;
    private UserInfoPresenter userInfoPresenter;
    private JavaUserInfoMessageBean userInfo;
    WheelView wheelViewTimeLeft;
    WheelView wheelViewTimeRight;

    @Override
    protected void initData() {
        // cityPresenter is created in initView, so this call needs initView to have run. The zones
        // come back through showZones.
        cityPresenter.loadZones();
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.layout_infoedit_four);
    }

    @Override
    protected void initView(View view) {
        /**
         * 所有滚轮解决滑动冲突问题
         */
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }
        };
        wheelViewPlaceLeft.setOnTouchListener(onTouchListener);
        wheelViewPlaceRight.setOnTouchListener(onTouchListener);
        wheelViewTimeLeft.setOnTouchListener(onTouchListener);
        wheelViewTimeRight.setOnTouchListener(onTouchListener);

        userInfoPresenter = new UserInfoPresenter(this);

        // Shows empty place wheels until zones arrive. Passing null keeps provinceNames and
        // cityNames as they are, and provinceIndex is still 0, so no city lookup happens.
        setProvinceData(null);
        setCityData(null);
        cityPresenter = new CityPresenter(this);

        wheelViewPlaceLeft.setCurrentItem(0);
        // Refills the city wheel with the chosen province's children and resets it to the first
        // city. This is skipped until showZones has filled cityMap.
        wheelViewPlaceLeft.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (cityMap != null && cityMap.size() > 0) {
                    List<ZoneDataNewBean> cities = cityMap.get(provinceNames.get(index));
                    setCityData(cities);
                }
            }
        });

        ChangeUserInfoActivity activity = null;
        if (getActivity() instanceof ChangeUserInfoActivity) {
            activity = (ChangeUserInfoActivity) getActivity();
        }

        if (activity != null) {
            userInfo = activity.getUserInfo();
            if (userInfo != null) {
                long examTimeLong = userInfo.getExamTime();
                if (examTimeLong > 0) {
                    // The yyyy-MM string splits on '-' into year and month, so a month part of
                    // "06" parses to 6. A parse failure is swallowed and leaves both at 0, so the
                    // time wheels start on the placeholder.
                    String dateStr = UIUtils.getTime(examTimeLong, "yyyy-MM");
                    if (!TextUtils.isEmpty(dateStr)) {
                        try {
                            examYear = Integer.parseInt(dateStr.split("-")[0]);
                            examMonth = Integer.parseInt(dateStr.split("-")[1]);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        // Runs after examYear and examMonth are read, because it uses them to preselect the
        // wheels.
        initTimeWheels();
    }

    /**
     * 设置省
     */
    private void setProvinceData(ArrayList<String> pNames) {
        // A null or empty list shows an empty wheel and keeps the earlier provinceNames.
        ArrayList<String> names = new ArrayList<>();
        if (pNames != null && pNames.size() > 0) {
            this.provinceNames = pNames;
            names = pNames;
        }
        setupWheel(wheelViewPlaceLeft, names);
        // Only a located real province, at an index above 0, moves the wheels here. setCityData
        // resets the city wheel to 0, so cityIndex must be applied after it.
        if (provinceIndex > 0) {
            /** 定位用户选择的城市 */
            wheelViewPlaceLeft.setCurrentItem(provinceIndex);

            List<ZoneDataNewBean> cityList = cityMap.get(pNames.get(provinceIndex));
            setCityData(cityList);
            wheelViewPlaceRight.setCurrentItem(cityIndex);
        }
    }

    /**
     * Shared styling for all four wheels. Items appear in list order, so wheel positions match
     * list indices.
     */
    private void setupWheel(WheelView wheelView, List<String> list) {
        wheelView.setCyclic(false);
        wheelView.setTextSize(16);
        wheelView.setLineSpacingMultiplier(2.3f);
        wheelView.setDividerColor(Color.parseColor("#FFFFFF"));
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        wheelView.setAdapter(new com.bigkoo.pickerview.adapter.ArrayWheelAdapter<>(list));
    }

    private void setCityData(List<ZoneDataNewBean> list) {
        List<String> names = new ArrayList<>();
        // A null or empty list shows an empty wheel and keeps the earlier cityNames. In every case
        // the wheel returns to its first item.
        if (list != null && list.size() > 0) {
            names = extractNames(list);
            this.cityNames = names;
        }
        setupWheel(wheelViewPlaceRight, names);
        wheelViewPlaceRight.setCurrentItem(0);
    }

    /**
     * Keeps the input order, so city wheel position i matches list element i, which click relies
     * on when reading the chosen city.
     */
    private List<String> extractNames(List<ZoneDataNewBean> list) {
        List<String> names = new ArrayList<>();
        for (ZoneDataNewBean bean : list) {
            names.add(bean.Name);
        }
        return names;
    }

    private void initTimeWheels() {
        calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // Covers ten years, from five before to four after the current year. With the placeholder
        // inserted at 0, loop index i sits at wheel position i + 1, so an exam year three before
        // now has i = 2 and preselects position 3. A year outside this range leaves position 0 and
        // selectedYear at 0.
        int startYear = currentYear - 5;
        List<String> yearList = new ArrayList<>();
        int itemIndex = 0;
        for (int i = 0; i < 10; ++i) {
            if (examYear > 0 && examYear == startYear + i) {
                itemIndex = i + 1;
                selectedYear = startYear + i;
            }
            yearList.add("" + (startYear + i));
        }
        // Inserted after the loop, so yearList positions line up with wheel positions for the
        // listener's parseInt.
        yearList.add(0, "暂不透露");
        setupWheel(wheelViewTimeLeft, yearList);
        wheelViewTimeLeft.setCyclic(false);
        wheelViewTimeLeft.setCurrentItem(itemIndex);
        wheelViewTimeLeft.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Choosing the placeholder on either time wheel clears both values and moves the
                // other wheel to its placeholder too.
                if (index == 0) {
                    /** index == 0 暂不透露 */
                    selectedYear = 0;
                    selectedMonth = 0;
                    if (wheelViewTimeRight != null) {
                        /** 同时使月份也变成暂不透露 */
                        wheelViewTimeRight.setCurrentItem(0);
                    }
                } else {
                    selectedYear = Integer.parseInt(yearList.get(index));
                }
            }
        });

        calendar.get(Calendar.MONTH);
        List<String> monthList = new ArrayList<>();
        int itemIndexTwo = 0;
        // Months 1 to 12 are zero-padded to two digits. With the placeholder at 0, month i sits at
        // position i, so a stored month of 6 preselects position 6.
        for (int i = 1; i < 13; ++i) {
            if (examMonth > 0 && examMonth == i) {
                selectedMonth = i;
                itemIndexTwo = i;
            }
            if (i < 10) {
                monthList.add("0" + i);
            } else {
                monthList.add("" + i);
            }
        }
        monthList.add(0, "暂不透露");
        setupWheel(wheelViewTimeRight, monthList);
        wheelViewTimeRight.setCurrentItem(itemIndexTwo);
        wheelViewTimeRight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (index == 0) {
                    /** index == 0 暂不透露 */
                    selectedYear = 0;
                    selectedMonth = 0;
                    if (wheelViewTimeLeft != null) {
                        /** 同时使年份也变成暂不透露 */
                        wheelViewTimeLeft.setCurrentItem(0);
                    }
                } else {
                    // parseInt strips the padding, so "06" yields 6.
                    selectedMonth = Integer.parseInt(monthList.get(index));
                }
            }
        });
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.tvCancel_infoEditFourFragment:
                if (getActivity() instanceof IInfoEdit) {
                    ((IInfoEdit) getActivity()).cancelDialog();
                }
                break;
            case R.id.tvSave_infoEditFourFragment:
                // Saving needs the zones to be loaded; otherwise a busy-server toast is shown and
                // nothing is sent.
                Map<String, String> params = new HashMap<>();
                if (cityMap != null && cityMap.size() > 0) {
                    // The province wheel position indexes provinceNames, whose name is the key
                    // into cityMap. The city wheel position then indexes that list, in
                    // extractNames order.
                    List<ZoneDataNewBean> cities = cityMap.get(provinceNames.get(wheelViewPlaceLeft.getCurrentItem()));
                    if (cities != null) {
                        ZoneDataNewBean bean = cities.get(wheelViewPlaceRight.getCurrentItem());
                        if (!"暂不透露".equals(bean.Name)) {
                            // The province ID comes from the chosen city's ParentId, not from the
                            // province wheel.
                            params.put("cityId", "" + bean.Id);
                            params.put("proviceId", "" + bean.ParentId);
                        } else {
                            params.put("cityId", "暂不透露");
                            params.put("proviceId", "暂不透露");
                        }
                    } else {
                        // A province without a city list sends the placeholder for both IDs.
                        params.put("cityId", "暂不透露");
                        params.put("proviceId", "暂不透露");
                    }

                    // examTime is year-month without padding, so month 6 gives "<year>-6". If
                    // either part is still 0, the placeholder is sent instead.
                    if (selectedYear == 0 || selectedMonth == 0) {
                        params.put("examTime", "暂不透露");
                    } else {
                        params.put("examTime", selectedYear + "-" + selectedMonth);
                    }

                    // The reply comes back through showUserInfo.
                    userInfoPresenter.loadUserInfo(params);
                } else {
                    UIUtils.showToast("当前服务器繁忙，请稍后重试");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showCityChange(ChangeUserInfoCityDataBean data) {

    }

    @Override
    public void onZoneSet() {

    }

    @Override
    public void showZones(BaseBean<List<ZoneDataNewBean>> bean) {
        // A reply with no zones changes nothing and leaves the place wheels empty.
        if (bean.Data != null && bean.Data.size() > 0) {
            provinces = new ArrayList<>();
            provinces.addAll(bean.Data);

            // Placeholder province at index 0 that carries one placeholder city, so choosing it
            // saves the placeholder for both IDs.
            ZoneDataNewBean pTopBean = new ZoneDataNewBean();
            pTopBean.Name = "暂不透露";
            ZoneDataNewBean cTopBean = new ZoneDataNewBean();
            cTopBean.Name = "暂不透露";
            List<ZoneDataNewBean> cTopBeans = new ArrayList<>();
            cTopBeans.add(cTopBean);
            pTopBean.Children = cTopBeans;
            provinces.add(0, pTopBean);

            cityMap = new HashMap<>();
            provinceNames = new ArrayList<>();
            // provinceNames and cityMap follow the order of provinces, with the placeholder first.
            for (ZoneDataNewBean province : provinces) {
                cityMap.put(province.Name, province.Children);
                provinceNames.add(province.Name);
            }

            // Must run before setProvinceData, which reads the provinceIndex and cityIndex that it
            // sets.
            locateUserCity();
            setProvinceData(provinceNames);
            // setProvinceData skips filling cities when the index is 0, so the placeholder city is
            // shown here instead.
            if (provinceIndex == 0) {
                setCityData(cTopBeans);
            }
            // Reset so a later setProvinceData does not reapply the located position.
            provinceIndex = 0;
            cityIndex = 0;
        }
    }

    private void locateUserCity() {
        ChangeUserInfoActivity activity = null;
        if (getActivity() instanceof ChangeUserInfoActivity) {
            activity = (ChangeUserInfoActivity) getActivity();
        }

        if (activity != null) {
            JavaUserInfoMessageBean info = activity.getUserInfo();
            if (info != null) {
                String pStr = info.getProvinceId();
                String cStr = info.getCityId();

                // IDs are compared as strings against "" + Id. Both IDs must be non-empty and
                // zones must be loaded; otherwise the indices stay as they are.
                if (provinces != null && !TextUtils.isEmpty(pStr) && !TextUtils.isEmpty(cStr)) {
                    int pIndex = 0;
                    int cIndex = 0;
                    for (ZoneDataNewBean province : provinces) {
                        // pIndex also counts the placeholder, so it matches wheel positions.
                        // cIndex only advances inside the matching province, so it becomes that
                        // province's city position. A city that is not found leaves cityIndex
                        // unchanged.
                        if (pStr.equals("" + province.Id)) {
                            /**
                             * 定位到省
                             */
                            provinceIndex = pIndex;

                            for (ZoneDataNewBean city : province.Children) {
                                if (cStr.equals("" + city.Id)) {
                                    /**
                                     * 定位到市
                                     */
                                    cityIndex = cIndex;
                                    break;
                                }
                                ++cIndex;
                            }
                        }
                        ++pIndex;
                    }
                }
            }
        }
    }

    @Override
    public void showCartInfo(CartMessBean bean) {
    }

    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> bean) {
        // The host receives code 3 with the returned user data; with any other host the reply is
        // dropped.
        if (getActivity() instanceof IInfoEdit) {
            ((IInfoEdit) getActivity()).saveSuccess(3, bean.Data);
        }
    }
}
