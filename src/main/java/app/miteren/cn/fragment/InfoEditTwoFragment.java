/*
 * Edits the user's education level and graduate school. A wheel lists degree titles loaded by
 * InfoEditTwoPresenter, and a text field runs a fuzzy school search through UnitPresenter, whose
 * matches come back in showNames. getDegreeList puts a default "暂不透露" option with Id -1 at the top
 * of the list. setupDegreeWheel then preselects the title matching the education held in the
 * userInfo that initView reads from ChangeUserInfoActivity. Wheel moves keep selectedDegreeId in
 * step with degreeList, and save sends that id, or "暂不透露" for -1, together with the school text
 * through UserInfoPresenter.
 */
package app.miteren.cn.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import app.miteren.cn.bean.UserDegreeBean;
import app.miteren.cn.bean.UserInfoBean486;
import app.miteren.cn.interf.IInfoEdit;
import app.miteren.cn.interf.IInfoEditTwo;
import app.miteren.cn.page_module.myself.activity.ChangeUserInfoActivity;
import app.miteren.cn.page_module.myself.data.view.CartUserInfoView;
import app.miteren.cn.page_module.myself.presenter.UserInfoPresenter;
import app.miteren.cn.page_module.ranking.presenter.UnitPresenter;
import app.miteren.cn.page_module.ranking.listener.RankingNamesView;
import app.miteren.cn.presenter.InfoEditTwoPresenter;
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

public class InfoEditTwoFragment extends BaseMvpFragment implements IInfoEditTwo, CartUserInfoView, RankingNamesView {


    WheelView wheelView;
    AppCompatEditText etSchool;
    RecyclerView recyclerView;
    private FuzzySearchAdapter adapter;
    private InfoEditTwoPresenter degreePresenter;
    NestedScrollView scrollView;
    private List<UserDegreeBean.Data.Degrees> degreeList;
    /**
     * -1 means the default "暂不透露" option or that nothing has been chosen yet. save turns it into
     * that text instead of an id.
     */
    private int selectedDegreeId = -1;
    private UserInfoPresenter savePresenter;
    /**
     * Read once in initView. setupDegreeWheel later uses it to preselect the user's current
     * degree.
     */
    private JavaUserInfoMessageBean userInfo;
    private UnitPresenter searchPresenter;
    private List<String> matchedSchools;
    private String graduateSchool;
    /**
     * The watcher skips exactly one change and then clears the flag, so it is set immediately
     * before the prefill setText.
     */
    private boolean ignoreTextChange = false;// 在 fill 文本时临时忽略
    /**
     * Cleared when a result is tapped, so the search that the tapped text starts does not reopen
     * the panel. showNames sets it back to true.
     */
    private boolean showResults = true;
    View viewHide;
    TextView tvTitle;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.layout_infoedit_two);
    }

    @Override
    protected void initView(View view) {
        // While a finger is down on the wheel, the scroll view may not intercept, so drags turn
        // the wheel. Returning false leaves the event to the wheel.
        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchPresenter = new UnitPresenter(this);
        adapter = new FuzzySearchAdapter("暂无关联学校，输入其他关键词试试", "点击下方学校方可保存");

        recyclerView.setAdapter(adapter);
        savePresenter = new UserInfoPresenter(this);
        degreePresenter = new InfoEditTwoPresenter(this);
        etSchool.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (ignoreTextChange) {
                    ignoreTextChange = false;
                    return;
                }
                String keyword = s.toString();
                if (!TextUtils.isEmpty(keyword)) {
                    adapter.setKeyword(keyword);
                    // Each non-empty change starts a new search, and results arrive in showNames.
                    // An empty field just clears the list.
                    searchPresenter.loadUnits("2", keyword);
                } else {
                    adapter.setItems(null);
                }
            }
        });
        adapter.setListener(new FuzzySearchAdapter.OnKeywordSelectedListener() {
            @Override
            public void onKeywordSelected(String keyword) {
                // Only the panel reopening is suppressed. The setText below still starts a search
                // for the chosen school.
                showResults = false;
                etSchool.setText(keyword);
                etSchool.setSelection(keyword.length());
            }
        });
        // The panel opens only when earlier matches exist and it is hidden. Hiding the keyboard
        // always closes it and shows the title again.
        KeyboardHeightObserver.attach(getActivity(), new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                if (matchedSchools != null && matchedSchools.size() > 0 && viewHide.getVisibility() == View.GONE) {
                    tvTitle.setVisibility(View.GONE);
                    viewHide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                tvTitle.setVisibility(View.VISIBLE);
                viewHide.setVisibility(View.GONE);
            }
        });

        // Shows an empty wheel until the degree list arrives. userInfo is still null at this
        // point, so no preselection runs.
        setupDegreeWheel(null);


        ChangeUserInfoActivity activity = null;
        if (getActivity() instanceof ChangeUserInfoActivity) {
            activity = (ChangeUserInfoActivity) getActivity();
        }
        if (activity != null) {
            userInfo = activity.getUserInfo();
            if (userInfo != null) {
                graduateSchool = userInfo.getGraduateSchool();
                if (!TextUtils.isEmpty(graduateSchool)) {
                    // Suppresses the search this prefill would otherwise start.
                    ignoreTextChange = true;
                    etSchool.setText(graduateSchool);
                    etSchool.setSelection(graduateSchool.length()); // 光标定位到文本末尾
                }
            }
        }
    }

    @Override
    protected void initData() {
        // The answer comes back through getDegreeList.
        degreePresenter.loadDegrees();
    }

    private void setupDegreeWheel(List<UserDegreeBean.Data.Degrees> degrees) {
        List<String> degreeTitles = new ArrayList<>();
        // Position to show in the wheel. It stays 0, the default option, when no title matches the
        // user's education.
        int sedd = 0;
        if (degrees != null) {
            String degree = userInfo != null ? userInfo.getEducationName() : null;
            int size = 0;

            for (UserDegreeBean.Data.Degrees bean : degrees) {
                // Example: titles [暂不透露(-1), A(5), B(7)] with the user's education B give sedd 2
                // and selectedDegreeId 7. Without a break, a later duplicate title would take
                // precedence.
                if (bean.Title.equals(degree)) {
                    sedd = size;
                    selectedDegreeId = bean.Id;
                }
                degreeTitles.add(bean.Title);
                size++;
            }
        }

        wheelView.setCyclic(false); // 不循环
        wheelView.setTextSize(16);  // 文字大小
        wheelView.setLineSpacingMultiplier(2.3f); // 行间距
        wheelView.setDividerColor(Color.parseColor("#FFFFFF"));
        wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.text_color_2e));
        wheelView.setAdapter(new ArrayWheelAdapter<>(degreeTitles)); // 设置数据
        wheelView.setCurrentItem(sedd);
        // Replaced on each call. Wheel positions line up with degreeList because both come from
        // the same list passed to getDegreeList.
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (degreeList != null && degreeList.size() > index) {
                    selectedDegreeId = degreeList.get(index).Id;
                }
            }
        });
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.tvCancel_infoEditTwoFragment:
                if (getActivity() instanceof IInfoEdit) {
                    IInfoEdit infoEdit = (IInfoEdit) getActivity();
                    infoEdit.cancelDialog();
                }
                break;
            case R.id.tvSave_infoEditTwoFragment:
                Map<String, String> param = new HashMap<>();
                // The default option's Id is also -1, so choosing it saves "暂不透露" as well.
                if (selectedDegreeId == -1) {
                    param.put("education", "暂不透露");
                } else {
                    param.put("education", "" + selectedDegreeId);
                }

                // An empty school field is stored as "暂不透露".
                if (!TextUtils.isEmpty(UIUtils.getEditTextStr(etSchool))) {
                    param.put("graduateSchool", UIUtils.getEditTextStr(etSchool));
                } else {
                    param.put("graduateSchool", "暂不透露");
                }

                savePresenter.loadUserInfo(param);
                break;

        }
    }

    @Override
    public void getDegreeList(List<UserDegreeBean.Data.Degrees> data) {
        // The default option is inserted into the caller's list itself, and that same list becomes
        // degreeList.
        UserDegreeBean.Data.Degrees defaultOption = new UserDegreeBean.Data.Degrees();
        defaultOption.Title = "暂不透露";
        defaultOption.Id = -1;
        data.add(0, defaultOption);
        this.degreeList = data;
        setupDegreeWheel(data);
    }

    @Override
    public void showCartInfo(CartMessBean objContent) {

    }

    @Override
    public void showUserInfo(BaseBean<UserInfoBean486> baseBean) {
        if (getActivity() instanceof IInfoEdit) {
            IInfoEdit infoEdit = (IInfoEdit) getActivity();
            // Passes code 1 and the returned Data to the host, so the host can tell this panel's
            // save apart.
            infoEdit.saveSuccess(1, baseBean.Data);
        }
    }

    @Override
    public void showNames(List<String> matchedSchools) {
        this.matchedSchools = matchedSchools;
        // Unlike the work panel, only the title is hidden here when the results panel opens.
        if (showResults && matchedSchools != null && matchedSchools.size() > 0 && viewHide.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.GONE);
            viewHide.setVisibility(View.VISIBLE);
        }
        if (!showResults) {
            showResults = true;
        }

        adapter.setItems(matchedSchools);
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is supplied here. The three presenters used are built directly in initView.
        return null;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }
}
