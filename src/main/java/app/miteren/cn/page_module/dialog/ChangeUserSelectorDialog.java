/*
 * Edits three profile fields in one bottom sheet: education, occupation and exam month.
 * setSelectorType shows only the wheel group for the chosen field. Degree and occupation options
 * come from InfoEditTwoPresenter and InfoEditThreePresenter, which answer through getDegreeList
 * and getWorkList. Each answer gets a leading 暂不透露 entry, and the wheel is preselected from the
 * user info of the hosting ChangeUserInfoActivity. The exam wheels are built locally around the
 * current year. Scrolling updates fields such as degreeId, workTypeNames and examYearText, and OK
 * turns them into a (type, value, name) triple for SelectorConfirmListener.
 */
package app.miteren.cn.page_module.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseDialog;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.WorkTypeBean;
import app.miteren.cn.bean.ZoneDataNewBean;
import app.miteren.cn.interf.IInfoEditThree;
import app.miteren.cn.interf.IInfoEditTwo;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.presenter.InfoEditThreePresenter;
import app.miteren.cn.presenter.InfoEditTwoPresenter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 信息修改 - 底部选择器 Dialog
 * 用于选择：学历 / 职业 / 报考时间
 */
public class ChangeUserSelectorDialog extends BaseDialog implements View.OnClickListener, IInfoEditThree, IInfoEditTwo {

    // ==================== 数据 ====================

    Activity activity;
    /**
     * Created in onViewCreated with this dialog as their view; their load methods are called only
     * from setSelectorType.
     */
    private InfoEditTwoPresenter degreePresenter;
    private InfoEditThreePresenter workPresenter;

    /**
     * Holds the degree list with the placeholder at index 0, so wheel index i maps to
     * degreeList.get(i).
     */
    private List<UserDegreeBean.Data.Degrees> degreeList;

    /**
     * Maps each occupation group name to its detail list. workGroupNames keeps the group order
     * shown on the left wheel, and a repeated group name keeps only its last list in the map.
     */
    private Map<String, List<WorkTypeBean>> workMap;
    private List<String> workGroupNames;
    /**
     * Holds the names currently on the detail wheel, in the same order as its items.
     */
    private List<String> workTypeNames;

    private Calendar calendar;
    /**
     * Year and month parsed from the user's exam time, or 0 when unknown; both are reset on every
     * setupTimeWheels call.
     */
    private int examYear;
    private int examMonth;
    private int selectedYearIndex = 0;

    private List<ZoneDataNewBean> zoneList;
    private ArrayList<String> zoneNames;
    private HashMap<String, List<ZoneDataNewBean.Children>> childrenByZone;

    /**
     * Group and detail positions found by selectCurrentWork; both are reset to 0 once getWorkList
     * has applied them.
     */
    private int workGroupIndex;
    private int workTypeIndex = 0;
    /**
     * -1 means the placeholder is chosen or nothing was picked; OK then reports value -1 with the
     * name 暂不透露.
     */
    private int degreeId = -1;
    private int degreeIndex;

    private String degreeTitle = "";
    /**
     * Preselection stores bare numbers, while scrolling stores the displayed text with its 年 or 月
     * suffix; either form works because OK strips the suffixes. An empty string stands for the
     * placeholder.
     */
    private String examYearText = "", examMonthText = "";

    /**
     * 1 is education, 2 occupation and 3 exam time. Set by setSelectorType, it also picks the OK
     * branch and decides whether the sheet closes.
     */
    int selectorType;

    // ==================== View 绑定 ====================

    TextView titleView;

    // 学历选择
    WheelView degreeWheel;
    RelativeLayout degreeLayout;

    // 职业选择
    WheelView workWheel;
    WheelView workDetailWheel;
    RelativeLayout workLayout;

    // 报考时间
    WheelView yearWheel;
    WheelView monthWheel;
    RelativeLayout timeLayout;

    TextView cancelView;
    TextView okView;

    SelectorConfirmListener listener;

    // ==================== 回调接口 ====================

    public interface SelectorConfirmListener {
        /**
         * 选择完成
         *
         * @param type  选择类型：1-学历 2-职业 3-报考时间
         * @param value 选择结果值
         * @param name  选择结果名称
         */
        void onConfirm(int type, String value, String name);
    }

    // ==================== 构造 ====================

    public ChangeUserSelectorDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // ==================== 生命周期 ====================

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chang_user_selector;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    protected void onViewCreated(View view) {
        cancelView = view.findViewById(R.id.chang_selector_no);
        okView = view.findViewById(R.id.chang_selector_ok);
        titleView = view.findViewById(R.id.chang_selector_title);

        degreeWheel = view.findViewById(R.id.chang_user_select_xue);
        degreeLayout = view.findViewById(R.id.chang_user_select_xue_rl);

        workWheel = view.findViewById(R.id.chang_user_select_zhi1);
        workDetailWheel = view.findViewById(R.id.chang_user_select_zhi2);
        workLayout = view.findViewById(R.id.chang_user_select_zhi_rl);

        yearWheel = view.findViewById(R.id.chang_user_select_time1);
        monthWheel = view.findViewById(R.id.chang_user_select_time2);
        timeLayout = view.findViewById(R.id.chang_user_select_time_rl);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        // 初始化 Presenter
        degreePresenter = new InfoEditTwoPresenter(this);
        workPresenter = new InfoEditThreePresenter(this);

        // 学历轮盘初始化
        setupDegreeWheel(null);
        // 职业轮盘初始化
        setupWorkWheel(null);
        // With a null list both occupation wheels start empty; they are refilled when getWorkList
        // delivers data.
        setupWorkDetailWheel(null);
        // 报考时间轮盘初始化
        setupTimeWheels();
    }

    @Override
    public void onClick(View view) {
        // Both buttons continue to the type check after the switch, so for types 2 and 3 the sheet
        // is also dismissed there; for type 1 only the cancel branch closes it.
        switch (view.getId()) {
            case R.id.chang_selector_no:
                // When the host is ChangeUserInfoActivity, cancelling also passes null to its
                // handleUserInfo.
                dismissSafely();
                // 取消时回调空
                if (activity instanceof ChangeUserInfoActivity) {
                    ((ChangeUserInfoActivity) activity).handleUserInfo((UserInfoBean486) null);
                }
                break;

            case R.id.chang_selector_ok:
                // Without a listener, OK does nothing for type 1 and only closes the sheet for the
                // other types.
                if (listener != null) {
                    String value = "";
                    String name = "";

                    switch (selectorType) {
                        case 1:
                            if (degreeId == -1) {
                                name = "暂不透露";
                                value = "-1";
                            } else {
                                value = degreeId + "";
                                name = degreeTitle;
                            }
                            break;

                        case 2:
                            // For occupation only the name is filled and value stays empty; an
                            // index past the end of workTypeNames leaves the name empty as well.
                            int index = workDetailWheel.getCurrentItem();
                            if (workTypeNames != null && workTypeNames.size() > index) {
                                name = workTypeNames.get(index);
                            }
                            break;

                        case 3:
                            // Worked example: year item Y年 and month item 03月 become Y and 03,
                            // giving value Y-03. If either part is empty, value is 暂不透露 and name
                            // stays empty. The replace calls also rewrite the fields themselves.
                            if (!TextUtils.isEmpty(examYearText) && !TextUtils.isEmpty(examMonthText)) {
                                examYearText = examYearText.replace("年", "");
                                examMonthText = examMonthText.replace("月", "");
                                value = examYearText + "-" + examMonthText;
                            } else {
                                value = "暂不透露";
                            }
                            break;
                    }

                    listener.onConfirm(selectorType, value, name);
                }
                break;
        }

        // 学历选择不自动关闭，其他选择项选完后自动关闭
        if (selectorType != 1) {
            dismissSafely();
        }
    }

    // ==================== 初始化方法 ====================

    /**
     * 设置选择器类型
     */
    public void setSelectorType(int type) {
        // Every branch touches bound views, so onViewCreated must have run first; a type other
        // than 1 to 3 leaves all groups hidden and the title unchanged.
        this.selectorType = type;
        hideAllLayouts();

        switch (type) {
            case 1:
                titleView.setText("你的最高学历");
                degreeLayout.setVisibility(View.VISIBLE);
                // The result comes back through getDegreeList, which rebuilds the wheel;
                // occupation data likewise returns through getWorkList.
                degreePresenter.loadDegrees();
                break;
            case 2:
                titleView.setText("你的职业");
                workLayout.setVisibility(View.VISIBLE);
                workPresenter.loadWorkTypes();
                break;
            case 3:
                titleView.setText("报考时间");
                timeLayout.setVisibility(View.VISIBLE);
                // The time wheels are rebuilt on each call, re-reading the user's exam time and
                // the current year.
                setupTimeWheels();
                break;
        }
    }

    /**
     * 隐藏所有布局
     */
    public void hideAllLayouts() {
        timeLayout.setVisibility(View.GONE);
        degreeLayout.setVisibility(View.GONE);
        workLayout.setVisibility(View.GONE);
    }

    public void setListener(SelectorConfirmListener listener) {
        this.listener = listener;
    }

    // ==================== 学历选择 ====================

    @Override
    public void getDegreeList(List<UserDegreeBean.Data.Degrees> list) {
        // 添加"暂不透露"选项
        UserDegreeBean.Data.Degrees temp = new UserDegreeBean.Data.Degrees();
        // The placeholder is inserted at index 0 of the caller's own list; its Id of -1 is the
        // degreeId value that OK treats as undisclosed.
        temp.Title = "暂不透露";
        temp.Id = -1;
        list.add(0, temp);

        degreeList = list;
        setupDegreeWheel(list);
    }

    private void setupDegreeWheel(List<UserDegreeBean.Data.Degrees> list) {
        List<String> degrees = new ArrayList<>();
        // 从 Activity 获取当前用户学历
        ChangeUserInfoActivity activityInstance = (activity instanceof ChangeUserInfoActivity)
                ? (ChangeUserInfoActivity) activity : null;
        // When the host is ChangeUserInfoActivity, getUserInfo() must return non-null; any other
        // host uses an empty name, which leaves the wheel at index 0.
        String educationName = activityInstance != null ? activityInstance.getUserInfo().getEducationName() : "";
        int currentDegreeIndex = 0;

        // Worked example: for the list [暂不透露, A, B] and education name B, currentDegreeIndex
        // becomes 2 and degreeId takes the Id of B.
        if (list != null) {
            int index = 0;
            for (UserDegreeBean.Data.Degrees degree : list) {
                if (!TextUtils.isEmpty(educationName) && degree.Title.equals(educationName)) {
                    currentDegreeIndex = index;
                    // Sets degreeId and degreeTitle so that confirming without scrolling reports
                    // the preselected degree. If several titles match, the last one wins.
                    degreeId = degree.Id;
                    degreeTitle = degree.Title;
                }
                degrees.add(degree.Title);
                index++;
            }
        }

        degreeWheel.setCyclic(false);
        degreeWheel.setTextSize(16);
        degreeWheel.setLineSpacingMultiplier(2.3f);
        degreeWheel.setDividerColor(Color.parseColor("#FFFFFF"));
        degreeWheel.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        degreeWheel.setAdapter(new ArrayWheelAdapter<>(degrees));
        degreeWheel.setCurrentItem(currentDegreeIndex);

        degreeWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Guards the empty initial wheel, where degreeList is still null.
                if (degreeList != null && degreeList.size() > index) {
                    degreeId = degreeList.get(index).Id;
                    degreeTitle = degreeList.get(index).Title;
                }
            }
        });
    }

    // ==================== 职业选择 ====================

    @Override
    public void getWorkList(List<WorkTypeBean> list) {
        // A null or empty reply keeps the previous wheels and indexes.
        if (list == null || list.size() == 0) return;

        // Copied so the placeholder group is not added to the presenter's list.
        List<WorkTypeBean> allProfessions = new ArrayList<>(list);

        // 添加"暂不透露"选项
        WorkTypeBean tempWorkType = new WorkTypeBean();
        List<WorkTypeBean> tempNameList = new ArrayList<>();
        // The placeholder group holds a single 暂不透露 detail entry, which the detail wheel shows
        // when group 0 is current.
        tempNameList.add(new WorkTypeBean("暂不透露"));
        tempWorkType.setNameList(tempNameList);
        tempWorkType.setName("暂不透露");
        allProfessions.add(0, tempWorkType);

        workMap = new HashMap<>();
        workGroupNames = new ArrayList<>();

        for (WorkTypeBean workType : allProfessions) {
            workMap.put(workType.getName(), workType.getNameList());
            workGroupNames.add(workType.getName());
        }

        // 选中当前用户职业
        selectCurrentWork();

        // selectCurrentWork has to run before this, because setupWorkWheel reads workGroupIndex
        // and workTypeIndex to preselect both wheels.
        setupWorkWheel(workGroupNames);
        // setupWorkWheel fills the detail wheel only for a positive group index, so for group 0
        // the placeholder detail list is loaded here.
        if (workGroupIndex == 0) {
            setupWorkDetailWheel(tempNameList);
        }
        // Cleared after use, so a later detail rebuild caused by scrolling the group wheel does
        // not reapply the stored detail position.
        workGroupIndex = 0;
        workTypeIndex = 0;
    }

    private void setupWorkWheel(List<String> groupNames) {
        List<String> names = new ArrayList<>();
        if (groupNames != null && groupNames.size() > 0) {
            names = groupNames;
        }

        workWheel.setCyclic(false);
        workWheel.setTextSize(16);
        workWheel.setLineSpacingMultiplier(2.3f);
        workWheel.setDividerColor(Color.parseColor("#FFFFFF"));
        workWheel.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        workWheel.setAdapter(new ArrayWheelAdapter<>(names));

        // Runs only when a preselected group exists, so groupNames and workMap are non-null here.
        // Example: a vocation found at group 3, item 2 fills the detail wheel with group 3's list,
        // and setupWorkDetailWheel then moves it to item 2.
        if (workGroupIndex > 0) {
            workWheel.setCurrentItem(workGroupIndex);
            String wmKey = groupNames.get(workGroupIndex);
            List<WorkTypeBean> workTypeList = workMap.get(wmKey);
            setupWorkDetailWheel(workTypeList);
        }

        workWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Each group change rebuilds the detail wheel from workMap.
                if (groupNames != null && groupNames.size() > index) {
                    String key = groupNames.get(index);
                    List<WorkTypeBean> value = workMap.get(key);
                    setupWorkDetailWheel(value);
                }
            }
        });
    }

    private void setupWorkDetailWheel(List<WorkTypeBean> list) {
        List<String> workNames = new ArrayList<>();
        if (list != null && list.size() > 0) {
            // Replaced on every call, emptied for a null or empty list. The confirm handler reads
            // it by the detail wheel's current index.
            workTypeNames = extractWorkNames(list);
            workNames = extractWorkNames(list);
        } else {
            workTypeNames = new ArrayList<>();
        }

        workDetailWheel.setCyclic(false);
        workDetailWheel.setTextSize(16);
        workDetailWheel.setLineSpacingMultiplier(2.3f);
        workDetailWheel.setDividerColor(Color.parseColor("#FFFFFF"));
        workDetailWheel.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        workDetailWheel.setAdapter(new ArrayWheelAdapter<>(workNames));

        // Index 0 is the default, so only a positive stored index moves the wheel.
        if (workTypeIndex > 0) {
            workDetailWheel.setCurrentItem(workTypeIndex);
        }

        workDetailWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
            }
        });
    }

    /**
     * 从WorkTypeBean列表中提取职业名称
     */
    private List<String> extractWorkNames(List<WorkTypeBean> list) {
        List<String> workNames = new ArrayList<>();
        if (list != null) {
            for (WorkTypeBean workType : list) {
                workNames.add(workType.getName());
            }
        }
        return workNames;
    }

    /**
     * 选中当前用户职业（必须在职业数据加载完成后调用）
     */
    private void selectCurrentWork() {
        ChangeUserInfoActivity activity1 = (activity instanceof ChangeUserInfoActivity) ? (ChangeUserInfoActivity) activity : null;
        if (activity1 != null) {
            JavaUserInfoMessageBean userInfoBean = activity1.getUserInfo();
            if (userInfoBean != null) {
                String vocation = userInfoBean.getVocation();
                if (!TextUtils.isEmpty(vocation)) {
                    // The inner break stops only the current group's search and later groups are
                    // still scanned, so when several groups contain the vocation the last position
                    // found is kept.
                    for (int i = 0; i < workGroupNames.size(); i++) {
                        List<WorkTypeBean> workTypeBeanList = workMap.get(workGroupNames.get(i));
                        if (workTypeBeanList != null && workTypeBeanList.size() > 0) {
                            for (int j = 0; j < workTypeBeanList.size(); j++) {
                                if (vocation.equals(workTypeBeanList.get(j).getName())) {
                                    workGroupIndex = i;
                                    workTypeIndex = j;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ==================== 报考时间选择 ====================

    private void setupTimeWheels() {
        // Reset first, so a missing or unparsable exam time leaves both wheels on the placeholder.
        examYear = 0;
        examMonth = 0;

        // 从 Activity 获取当前用户报考时间
        ChangeUserInfoActivity activityForTime = (activity instanceof ChangeUserInfoActivity) ? (ChangeUserInfoActivity) activity : null;
        if (activityForTime != null) {
            JavaUserInfoMessageBean userInfoBean = activityForTime.getUserInfo();
            if (userInfoBean != null && userInfoBean.getExamTime() > 0) {
                // UIUtils.getTime formats the exam time as yyyy-MM, and year and month are the two
                // parts split on '-'. Any parse error is swallowed and leaves both at 0.
                String examDate = UIUtils.getTime(userInfoBean.getExamTime(), "yyyy-MM");
                if (!TextUtils.isEmpty(examDate)) {
                    try {
                        examYear = Integer.parseInt(examDate.split("-")[0]);
                        examMonth = Integer.parseInt(examDate.split("-")[1]);
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // The year wheel covers ten years, from five before the current year to four after it.
        int startYear = currentYear - 5;

        // 年份数据
        List<String> years = new ArrayList<>();
        int yearIndex = 0;
        for (int i = 0; i < 10; i++) {
            if (examYear > 0 && examYear == startYear + i) {
                // Shifted by one for the placeholder inserted at index 0 below. For example, with
                // current year Y an exam year of Y-3 sits at i=2 and wheel index 3.
                yearIndex = i + 1;
                examYearText = (startYear + i) + "";
            }
            years.add((startYear + i) + "年");
        }
        years.add(0, "暂不透露");

        initWheel(yearWheel, years);
        yearWheel.setCyclic(false);
        yearWheel.setCurrentItem(yearIndex);
        yearWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Choosing "暂不透露" for the year clears the year and month and also moves the month
                // wheel back to its placeholder.
                if (index == 0) {
                    examYearText = "";
                    examMonthText = "";
                    if (monthWheel != null) {
                        monthWheel.setCurrentItem(0);
                    }
                } else {
                    // Stores the item text with its 年 suffix, which the OK handler removes.
                    examYearText = years.get(index);
                }
            }
        });

        // 月份数据
        calendar.get(Calendar.MONTH);
        List<String> months = new ArrayList<>();
        int monthIndex = 0;
        // After the placeholder is inserted, months 1 to 12 sit at wheel indexes 1 to 12, so
        // monthIndex equals the month number.
        for (int i = 1; i < 13; i++) {
            if (examMonth > 0 && examMonth == i) {
                monthIndex = i;
                examMonthText = i + "";
            }
            // Labels are zero-padded to two digits, such as 03月, so a scrolled month reaches OK as
            // 03.
            if (i < 10) {
                months.add("0" + i + "月");
            } else {
                months.add(i + "月");
            }
        }
        months.add(0, "暂不透露");

        initWheel(monthWheel, months);
        monthWheel.setCurrentItem(monthIndex);
        monthWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Mirrors the year wheel: picking the placeholder clears both values and moves the
                // year wheel back to its placeholder.
                if (index == 0) {
                    examYearText = "";
                    examMonthText = "";
                    if (yearWheel != null) {
                        yearWheel.setCurrentItem(0);
                    }
                } else {
                    examMonthText = months.get(index);
                }
            }
        });
    }

    /**
     * Shared styling for the time wheels, with the same settings the degree and occupation wheels
     * apply inline.
     */
    private void initWheel(WheelView wv, List<String> months) {
        wv.setCyclic(false);
        wv.setTextSize(16);
        wv.setLineSpacingMultiplier(2.3f);
        wv.setDividerColor(Color.parseColor("#FFFFFF"));
        wv.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        wv.setAdapter(new ArrayWheelAdapter<>(months));
    }

    // ==================== 网络回调空实现 ====================

    @Override public void showLoading() {}

    /**
     * Presenter view callbacks required by the interfaces; this dialog ignores loading, finishing
     * and toast requests.
     */
    @Override public void hideLoading() {}

    @Override public void finishThisActivity(int flag) {}

    @Override public void showToast(String msg) {}
}
