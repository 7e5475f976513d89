/*
 * Shows the subjects of one chosen subject group, passed as the intent's "subjectList", in a
 * vertical list split under header strings by subject type. Choosing a subject saves the subject
 * and exam details to preferences, starts MainActivity and returns result 10 so the calling picker
 * closes too; the title's right button does the same with the first subject when no default exam
 * is set. The back image and the back key return 20, and the right button returns 30 when a
 * default exam is set. A down-arrow image signals more rows when there are more than eight
 * subjects.
 */
package app.miteren.cn.page_module.selectexam;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.adapter.SubjectChoiceAdapter2;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.GetSubjectsIdData.DataList;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.AppConstants;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SelectSubjectChoiceFinalActivity extends BaseLoadAbstractActivity {
    TextView textviewTitleBar;
    ImageView imageviewTitleBack;
    TextView textviewTitleRight;
    RecyclerView selectChoiceSubjectFinalRecycler;
    ImageView selectChoiceSubjectFinalDown;
    SubjectChoiceAdapter2 adapter;
    List<DataList> subjectList;
    /**
     * Stored as the "sign" preference only when non-empty, so an empty or null sign leaves any
     * earlier stored value in place.
     */
    private String examSign;
    public String examId;
    public String examTitle;

    @Override
    public int initContentView() {
        return R.layout.activity_select_subject_choice_final;
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        textviewTitleBar.setText("选择科目");
        imageviewTitleBack.setVisibility(View.VISIBLE);

        textviewTitleRight.setVisibility(View.VISIBLE);
        textviewTitleRight.setText("跳过");
        // onViewClicked reads the same preference flag, so the label chosen here matches what
        // tapping the button does.
        boolean defaultExam = (boolean) SpUtils.get(UIUtils.getContext(), AppConstants.defaultConcernExamKey, false);
        textviewTitleRight.setText(defaultExam ? "关闭" : "跳过");
        textviewTitleRight.setTextColor(UIUtils.getColor(R.color.white));

        adapter = new SubjectChoiceAdapter2();

        selectChoiceSubjectFinalRecycler.setLayoutManager(new LinearLayoutManager(this));
        selectChoiceSubjectFinalRecycler.setAdapter(adapter);
        // The click handlers read these values later, when a tap happens, not when they are
        // registered.
        if (getIntent() != null) {
            subjectList = (List<DataList>) getIntent().getSerializableExtra("subjectList");
            examSign = getIntent().getStringExtra("examSign");
            examId = getIntent().getStringExtra("examId");
            examTitle =getIntent().getStringExtra("examTitle");
        }
        adapter.setListener(new SubjectChoiceAdapter2.OnSubjectSelectedListener() {
            @Override
            public void onSubjectSelected(String subjectID, String subjectName) {
                // Subject ID and name, plus exam ID and title, are all saved before MainActivity
                // starts.
                SpUtils.put(UIUtils.getContext(), "subjectId", subjectID);
                SpUtils.put(UIUtils.getContext(), "subjectName", subjectName);

                SpUtils.put(UIUtils.getContext(), "examId", examId);
                SpUtils.put(UIUtils.getContext(), "examName", examTitle);

                if (!TextUtils.isEmpty(examSign)) {
                    SpUtils.put(UIUtils.getContext(), "sign", examSign);
                }

                startActivity(new Intent(SelectSubjectChoiceFinalActivity.this, MainActivity.class));
                // Result 10 makes SelectSubjectChoiceActivity finish and forward 10 to its own
                // caller.
                setResult(10);
                finish();
            }
        });
        adapter.setItems(buildSubjectList(subjectList));
        adapter.notifyDataSetChanged();

        // Eight or fewer subjects hide the arrow and more show it; a null or empty list keeps the
        // inflated visibility. The count is of subjects, not of the header rows that
        // buildSubjectList adds.
        if (subjectList != null && subjectList.size() > 0) {
            if (subjectList.size() <= 8) {
                selectChoiceSubjectFinalDown.setVisibility(View.GONE);
            } else {
                selectChoiceSubjectFinalDown.setVisibility(View.VISIBLE);
            }
        }
        selectChoiceSubjectFinalRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the same rule as the group picker but with eight as the threshold: the
                // arrow shows at the top or while scrolling mid-list and hides once the bottom is
                // reached.
                if (subjectList == null || subjectList.size() <= 0 ||
                    subjectList.size() > 8) {
                    if (!recyclerView.canScrollVertically(-1)) {
                        DebugLog.logInfo("到底向上");
                        selectChoiceSubjectFinalDown.setVisibility(View.VISIBLE);
                    } else if (!recyclerView.canScrollVertically(1)) {
                        DebugLog.logInfo("到底了");
                        selectChoiceSubjectFinalDown.setVisibility(View.GONE);
                    } else if (dy < 0) {
                        DebugLog.logInfo("到底到顶了");
                        selectChoiceSubjectFinalDown.setVisibility(View.VISIBLE);
                    } else if (dy > 0) {
                        DebugLog.logInfo("到底向下");
                        selectChoiceSubjectFinalDown.setVisibility(View.VISIBLE);

                    }
                }
            }
        });
    }

    /**
     * Flattens subjects into adapter rows made of header strings and DataList items. A null input
     * gives an empty list, and an empty input gives a single header.
     */
    public static List<Object> buildSubjectList(List<DataList> subjects) {
        List<Object> viewObjects = new ArrayList<Object>();
        if (subjects == null) return viewObjects;
        List<DataList> commonSubjects = new ArrayList<>();
        List<DataList> prefessionalSubjects = new ArrayList<>();
        boolean hasChildren = false;
        for (int i = 0; i < subjects.size(); i++) {
            DataList dataList = subjects.get(i);
            if (dataList.SubjectType == 0) {
                commonSubjects.add(dataList);
            } else {
                prefessionalSubjects.add(dataList);
            }
            if (dataList.Children != null && dataList.Children.size() > 0) {
                hasChildren = true;
            }
        }

        // Two sections appear only when both types occur and no subject has children. For example,
        // types 0, 1, 1 without children give header, common, header, professional, professional.
        // If any subject has children, or all share one type, a single header is followed by the
        // type-0 subjects and then the rest, keeping the input order within each group.
        if (prefessionalSubjects.size() > 0 && commonSubjects.size() > 0 && !hasChildren) {
            viewObjects.add("公共科目");
            viewObjects.addAll(commonSubjects);
            viewObjects.add("专业科目");
            viewObjects.addAll(prefessionalSubjects);
        } else {
            viewObjects.add("科目");
            viewObjects.addAll(commonSubjects);
            viewObjects.addAll(prefessionalSubjects);

        }
        return viewObjects;
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initNetData() {

    }


    /**
     * The binding sends clicks on both the back image and the right title text here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                setResult(20);
                finish();
                break;
            case R.id.textview_title_right:
                try {
                    boolean defaultExam = (boolean) SpUtils.get(UIUtils.getContext(), AppConstants.defaultConcernExamKey, false);
                    if (defaultExam) {
                        startActivity(new Intent(this, MainActivity.class));
                        setResult(30);
                    } else {
                        // Skipping picks the first subject of the list. With an empty list nothing
                        // is saved and no result is set, so the caller receives the default cancel
                        // code and stays open.
                        if (subjectList != null && subjectList.size() > 0) {
                            SpUtils.put(UIUtils.getContext(), "subjectId", subjectList.get(0).ID);
                            SpUtils.put(UIUtils.getContext(), "subjectName", subjectList.get(0).Name);
                            SpUtils.put(UIUtils.getContext(), "examId", examId);
                            SpUtils.put(UIUtils.getContext(), "examName", examTitle);
                            if (!TextUtils.isEmpty(examSign)) {
                                SpUtils.put(UIUtils.getContext(), "sign", examSign);
                            }
                            startActivity(new Intent(this, MainActivity.class));
                            setResult(10);
                        }
                    }
                    // Reached from both branches, so the page closes whether or not a default exam
                    // is set.
                    finish();
                } catch (Exception e) {
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key acts like the back image and returns 20; returning true consumes the event
        // so the default back handling does not also run.
        if (keyCode == event.KEYCODE_BACK) {
            setResult(20);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
