/*
 * Edits the user's occupation and work unit in one panel: two linked wheels pick a category and
 * then a job inside it, while a text field runs a fuzzy unit search as the user types. Categories
 * arrive through getWorkList, which puts a default "暂不透露" category first, builds a name-to-jobs
 * map, restores the user's saved choice from ChangeUserInfoActivity and fills both wheels. Typed
 * text goes to UnitPresenter, whose matches come back through showNames into the adapter, and
 * tapping a match writes it back into the field. Save sends the right wheel's job name and the
 * field text through UserInfoPresenter, and showUserInfo hands the result to the hosting IInfoEdit
 * activity.
 */
package app.miteren.cn.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.FuzzySearchAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.bean.WorkTypeBean;
import app.miteren.cn.callback.MessageHandler;
import app.miteren.cn.interf.IInfoEdit;
import app.miteren.cn.interf.IInfoEditThree;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.ranking.presenter.UnitPresenter;
import app.miteren.cn.page_module.ranking.listener.RankingNamesView;
import app.miteren.cn.presenter.InfoEditThreePresenter;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.app.helper.KeyboardHeightObserver;
import cn.miteren.jlyoutiku.R;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields without private are assigned by InfoEditThreeFragment_ViewBinding, so they are null
 * before binding and again after unbind.
 */
public class InfoEditThreeFragment extends BaseMvpFragment implements MessageHandler, IInfoEditThree, CartUserInfoView, RankingNamesView {


    WheelView wheelViewLeft;
    WheelView wheelViewRight;
    AppCompatEditText etWorkPlace;
    RecyclerView recyclerView;
    private FuzzySearchAdapter adapter;

    NestedScrollView scrollView;
    private InfoEditThreePresenter workTypePresenter;
    /**
     * Set by restoreSelection and read by setupVocationWheel and setupWorkWheel. getWorkList
     * resets it to 0 afterwards, so later wheel rebuilds do not jump back to the saved choice.
     */
    private int selectedVocationIndex;//所属职业的临时下标
    private int selectedWorkIndex = 0;//所属工作的临时下标
    /**
     * Keyed by category name. If the server list holds a duplicate name, put overwrites the
     * earlier jobs, but vocationNames still lists the name twice.
     */
    private Map<String, List<WorkTypeBean>> workTypeMap;//分类数据
    private List<String> workNames;//某个分类下的具体数据
    private List<String> vocationNames;//所有分类
    private UnitPresenter searchPresenter;
    private UserInfoPresenter savePresenter;
    /**
     * The watcher skips exactly one change and then clears the flag itself, so it must be set
     * immediately before the setText it guards.
     */
    private boolean ignoreTextChange = false;// 在 fill 文本时临时忽略
    private String workCompany;
    private List<String> matchedCompanies;
    /**
     * Cleared when a search result is tapped, so the search started by that tapped text does not
     * reopen the results panel. showNames sets it back to true.
     */
    private boolean showResults = true;
    View viewHide;
    TextView tvTitle;
    TextView tvHint;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.layout_infoedit_three);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected void initView(View view) {
        // While a finger is down on a wheel, the scroll view is told not to intercept, so vertical
        // drags turn the wheel instead of scrolling the page. ACTION_UP hands scrolling back.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event unconsumed, so the wheel still gets it and
                // handles its own scrolling.
                return false;
            }
        };
        wheelViewLeft.setOnTouchListener(onTouchListener);
        wheelViewRight.setOnTouchListener(onTouchListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FuzzySearchAdapter("暂无关联单位，输入其他关键词试试", "点击下方工作单位方可保存");
        savePresenter = new UserInfoPresenter(this);
        workTypePresenter = new InfoEditThreePresenter(this);
        searchPresenter = new UnitPresenter(this);
        recyclerView.setAdapter(adapter);

        // Both wheels start empty. Real data only arrives later, when initData's request answers
        // in getWorkList.
        setupVocationWheel(null);
        setupWorkWheel(null);
        wheelViewLeft.setCurrentItem(0);

        wheelViewLeft.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Guards the empty start-up wheel, when vocationNames is still null. Picking a
                // category rebuilds the right wheel with that category's jobs from workTypeMap.
                if (vocationNames != null && vocationNames.size() > index) {
                    List<WorkTypeBean> workTypeBeans = workTypeMap.get(vocationNames.get(index));
                    setupWorkWheel(workTypeBeans);
                }
            }
        });

        wheelViewRight.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });


        etWorkPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the one change caused by filling in the saved company, so opening the
                // panel does not start a search.
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    adapter.setKeyword(keyword);
                    // Each non-empty change starts a new search, and its results arrive in
                    // showNames. Clearing the field empties the list without sending a request.
                    searchPresenter.loadUnits("1", keyword);
                } else {
                    adapter.setItems(null);
                }
            }
        });
        adapter.setListener(new FuzzySearchAdapter.OnKeywordSelectedListener() {
            @Override
            public void onKeywordSelected(String keyword) {
                // Only the panel reopening is suppressed. The setText below still passes through
                // the watcher and starts a search for the chosen name.
                showResults = false;
                etWorkPlace.setText(keyword);
                etWorkPlace.setSelection(keyword.length());
            }
        });

        // Called after the text watcher is attached, which is why fillWorkCompany needs
        // ignoreTextChange.
        fillWorkCompany();
        KeyboardHeightObserver.attach(getActivity(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // The results panel opens only when earlier matches exist and it is currently
                // hidden. The title and hint are hidden to make room for it.
                if (matchedCompanies != null && matchedCompanies.size() > 0 && viewHide.getVisibility() == View.GONE) {
                    tvTitle.setVisibility(View.GONE);
                    tvHint.setVisibility(View.GONE);
                    viewHide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                // Hiding the keyboard always closes the results panel and brings back the title
                // and hint, whatever the match state.
                tvTitle.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                viewHide.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Prefills the unit field from the host activity's user info. It does nothing when the host is
     * another activity, the info is null, or the company is empty.
     */
    private void fillWorkCompany() {
        ChangeUserInfoActivity activity = null;
        if (getActivity() instanceof ChangeUserInfoActivity) {
            activity = (ChangeUserInfoActivity) getActivity();
        }
        if (activity != null) {
            JavaUserInfoMessageBean userInfo = activity.getUserInfo();
            if (userInfo != null) {
                workCompany = userInfo.getWorkCompany();
                if (!TextUtils.isEmpty(workCompany)) {
                    ignoreTextChange = true;
                    etWorkPlace.setText(workCompany);
                    etWorkPlace.setSelection(workCompany.length()); // 光标定位到文本末尾
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Requests the category tree. The answer comes back through getWorkList.
        workTypePresenter.loadWorkTypes();
    }

    /**
     * 设置左边滚轮显示
     */
    private void setupVocationWheel(List<String> vocationNames) {
        List<String> displayVocations = new ArrayList<>();
        if (vocationNames == null || vocationNames.size() <= 0) {
            displayVocations = new ArrayList<>();
        } else {
            displayVocations = vocationNames;
        }
        wheelViewLeft.setCyclic(false); // 不循环
        wheelViewLeft.setTextSize(16);  // 文字大小
        wheelViewLeft.setLineSpacingMultiplier(2.3f); // 行间距
        wheelViewLeft.setDividerColor(Color.parseColor("#FFFFFF"));
        wheelViewLeft.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        wheelViewLeft.setAdapter(new ArrayWheelAdapter<>(displayVocations)); // 设置数据

        // Only a saved category after the first one moves the wheel here. It then rebuilds the
        // right wheel with that category's jobs, and that rebuild applies selectedWorkIndex. Index
        // 0 is left for getWorkList to handle.
        if (selectedVocationIndex > 0) {
            wheelViewLeft.setCurrentItem(selectedVocationIndex);
            String vocationName = vocationNames.get(selectedVocationIndex);
            List<WorkTypeBean> workTypeBeans = workTypeMap.get(vocationName);
            setupWorkWheel(workTypeBeans);
        }
    }

    /**
     * 设置右边滚轮显示
     */
    private void setupWorkWheel(List<WorkTypeBean> works) {
        List<String> nameList = new ArrayList<>();
        // workNames mirrors the right wheel for click(), so an empty or null list empties it too.
        workNames = toNameList(works);
        // nameList ends up with the same names as workNames. With null or empty input, the right
        // wheel is shown blank.
        if (works != null && works.size() > 0) {
            nameList = toNameList(works);
        }
        wheelViewRight.setCyclic(false); // 不循环
        wheelViewRight.setTextSize(16);  // 文字大小
        wheelViewRight.setLineSpacingMultiplier(2.3f); // 行间距
        wheelViewRight.setDividerColor(Color.parseColor("#FFFFFF"));
        wheelViewRight.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        wheelViewRight.setAdapter(new ArrayWheelAdapter<>(nameList)); // 设置数据

        // Applies a restored job position. At 0 the current item is left as it is.
        if (selectedWorkIndex > 0) {
            wheelViewRight.setCurrentItem(selectedWorkIndex);
        }
    }

    private List<String> toNameList(List<WorkTypeBean> works) {
        List<String> nameList = new ArrayList<>();
        if (works != null) {
            for (WorkTypeBean workTypeBean : works) {
                nameList.add(workTypeBean.getName());
            }
        }
        return nameList;
    }

    /**
     * Wired by InfoEditThreeFragment_ViewBinding to the cancel and save views.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvCancel_infoEditThreeFragment:
                if (getActivity() instanceof IInfoEdit) {
                    IInfoEdit infoEdit = (IInfoEdit) getActivity();
                    infoEdit.cancelDialog();
                }
                break;
            case R.id.tvSave_infoEditThreeFragment:
                Map<String, String> param = new HashMap<>();
                // The saved job is looked up by the right wheel's position in workNames. If that
                // position is out of range, for example while workNames is still empty, no request
                // is sent at all.
                int index = wheelViewRight.getCurrentItem();
                if (workNames != null && workNames.size() > index) {
                    String work = workNames.get(index);
                    if (!TextUtils.isEmpty(work)) {
                        param.put("vocation", "" + work);
                    }
                    if (!TextUtils.isEmpty(UIUtils.getEditTextStr(etWorkPlace))) {
                        param.put("workCompany", UIUtils.getEditTextStr(etWorkPlace));
                    } else {
                        // An empty unit field is stored as "暂不透露" rather than an empty string.
                        param.put("workCompany", "暂不透露");
                    }
                    savePresenter.loadUserInfo(param);
                }

                break;
        }
    }

    @Override
    public void getWorkList(List<WorkTypeBean> data) {
        // A null or empty answer is ignored, so the wheels keep whatever they already show.
        if (data == null || data.size() == 0) {
            return;
        }
        // Copied so that inserting the default category does not change the caller's list.
        List<WorkTypeBean> filteredData = new ArrayList<>(data);
        final String DEFAULT_NAME = "暂不透露";
        // Default category whose only job is also "暂不透露". It sits at index 0, so the left wheel
        // opens on it.
        WorkTypeBean defaultOption = new WorkTypeBean();
        List<WorkTypeBean> defaultNameList = new ArrayList<>();
        defaultNameList.add(new WorkTypeBean(DEFAULT_NAME));
        defaultOption.setNameList(defaultNameList);
        defaultOption.setName(DEFAULT_NAME);
        filteredData.add(0, defaultOption);

        workTypeMap = new HashMap<>();
        vocationNames = new ArrayList<>();
        for (WorkTypeBean workType : filteredData) {
            workTypeMap.put(workType.getName(), workType.getNameList());
            vocationNames.add(workType.getName());
        }
        // Must come after the map and names are built and before setupVocationWheel, which reads
        // the indices it sets.
        restoreSelection();
        setupVocationWheel(vocationNames);

        // Example: if the saved vocation is "暂不透露", restoreSelection finds it at category 0, job
        // 0. setupVocationWheel then skips its rebuild, so the default job list is loaded here. A
        // match in category 3, job 2 was already applied above.
        if (selectedVocationIndex == 0) {
            setupWorkWheel(defaultNameList);
        }

        // Clears the restored positions so later calls to setupWorkWheel from the left wheel's
        // listener start at the top.
        selectedVocationIndex = 0;
        selectedWorkIndex = 0;
    }

    private void restoreSelection() {
        ChangeUserInfoActivity mActivity = null;
        if (getActivity() instanceof ChangeUserInfoActivity) {
            mActivity = (ChangeUserInfoActivity) getActivity();
        }
        String vocation;
        JavaUserInfoMessageBean userInfo;
        if (mActivity == null) {
            return;
        }
        userInfo = mActivity.getUserInfo();
        if (userInfo == null) {
            return;
        }

        vocation = userInfo.getVocation();

        if (TextUtils.isEmpty(vocation)) {
            return;
        }

        // Searches every category's jobs for the saved vocation name. The break leaves only the
        // inner loop, so if the same job name appears in several categories, the last one found
        // sets the indices. Without a match, both indices keep their current values.
        for (int i = 0; i < vocationNames.size(); i++) {
            String vocationName = vocationNames.get(i);
            List<WorkTypeBean> works = workTypeMap.get(vocationName);
            if (works == null || works.size() <= 0) {
                continue;
            }

            for (int j = 0; j < works.size(); j++) {
                WorkTypeBean workTypeBean = works.get(j);
                if (vocation.equals(workTypeBean.getName())) {
                    selectedVocationIndex = i;
                    selectedWorkIndex = j;
                    break; // 找到后跳过当前分类的其余项
                }
            }
        }
    }


    @Override
    public void showNames(List<String> matchedCompanies) {
        // Kept so the keyboard listener can decide later whether to open the results panel.
        this.matchedCompanies = matchedCompanies;
        if (showResults && matchedCompanies != null && matchedCompanies.size() > 0 && viewHide.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            viewHide.setVisibility(View.VISIBLE);
        }
        if (!showResults) {
            showResults = true;
        }

        // The adapter gets the new list even when the panel stays closed after a tapped result.
        adapter.setItems(matchedCompanies);
    }

    @Override
    public void showCartInfo(CartMessBean objContent) {

    }


    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> baseBean) {
        if (getActivity() instanceof IInfoEdit) {
            IInfoEdit infoEdit = (IInfoEdit) getActivity();
            // Passes code 2 and the returned Data to the host, so the host can tell this panel's
            // save apart.
            infoEdit.saveSuccess(2, baseBean.Data);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is supplied here. The three presenters used are built directly in initView.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void handleMessage(Message msg) {
        // 让输入框获取焦点
        if (etWorkPlace != null) {
            // etWorkPlace is null before binding and after unbind, hence the check above.
            etWorkPlace.requestFocus();
        }
    }
}
