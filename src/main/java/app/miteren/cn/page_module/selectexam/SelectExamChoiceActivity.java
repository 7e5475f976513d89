/*
 * Lets the user pick an exam from a category list on the left and a grid of items on the right,
 * with a horizontal breadcrumb trail above the grid. The current ZTK id picks one of two data
 * paths. One loads ZDWX exams and then subjects for a chosen exam; the other loads exams with
 * sub-items and drills down through exam details. Presenters load the data and call back into the
 * show methods, which fill the adapters and rebuild the trail. The drill-down path shares state
 * across those callbacks and the crumb click handlers: crumbs, crumbLimit, selectedCrumbIndex,
 * breadcrumbMode and the current exam id, title and sign. Subject screens are started for a
 * result, and the result code can finish this screen.
 */
package app.miteren.cn.page_module.selectexam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.adapter.ExamCategoryAdapter;
import app.miteren.cn.adapter.ExamChoiceExpandAdapter;
import app.miteren.cn.adapter.ExamRightAdapter;
import app.miteren.cn.adapter.ExamRightListAdapter;
import app.miteren.cn.adapter.SelectExamFirstAdapter;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.bean.SelectExamChoiceBean;
import app.miteren.cn.bean.SelectExamChoiceRecycBean;
import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.selectexam.view.SelectExamView;
import app.miteren.cn.page_module.selectexam.view.ExamSubjectView;
import app.miteren.cn.page_module.selectexam.presenter.ExamListPresenter;
import app.miteren.cn.page_module.selectexam.presenter.ExamSubjectPresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Serves as the view for both presenters. ExamListPresenter answers with exam lists, ZDWX exams
 * and subjects; ExamSubjectPresenter answers with exam details.
 */
public class SelectExamChoiceActivity extends BaseLoadAbstractActivity implements SelectExamView, ExamSubjectView {

    @BindView(R.id.imageview_title_back)
    ImageView imageviewTitleBack;
    @BindView(R.id.textview_title_bar)
    TextView textviewTitleBar;
    @BindView(R.id.textview_title_right)
    TextView textViewTitleRight;
    @BindView(R.id.elv_select_exam_choice)
    ExpandableListView examChoiceList;
    @BindView(R.id.layout_exam_zdwx)
    View examZdwxList;

    @BindView(R.id.lv_selectxam_left)
    ListView lvSelectExamLeft;
    @BindView(R.id.gv_selectxam_right)
    GridView lvSelectExamRight;

    @BindView(R.id.lv_selectxam_right_top)
    RecyclerView lv_selectxam_right_top;

    @BindView(R.id.select_right_top_ll)
    LinearLayout select_right_top_ll;

    @BindView(R.id.select_right_top_scroll)
    HorizontalScrollView select_right_top_scroll;


    /**
     * Feeds the expandable list, which initNetData hides in both data paths.
     */
    ExamChoiceExpandAdapter examChoiceAdapter;

    ExamListPresenter examListPresenter;

    private ExamCategoryAdapter zdwxCategoryAdapter;
    private ExamRightListAdapter zdwxChildAdapter;
    /**
     * Kept so that a later left-list click can look up the clicked category's children by
     * position.
     */
    private BaseBean<List<ZDWXExamNewBean>> zdwxResponse;
    private List<ZDWXExamNewBean> zdwxChildren;

    private SelectExamFirstAdapter categoryAdapter;
    private ExamRightAdapter subItemAdapter;
    /**
     * Categories from the last showExamSubjects call; selectCategory and crumb 0 clicks index into
     * it, so they rely on it being loaded first.
     */
    List<ExamAndSubjectBean> examSubjects;

    private ExamSubjectPresenter subjectPresenter;

    /**
     * The only group kept open; the expand listener collapses the previous one.
     */
    int expandedGroup = 0;

    /**
     * Id of the exam that the presenters are asked about and that is passed to the next screen;
     * each selection path overwrites it.
     */
    public String examId;

    public String examTitle;

    List<GetSubjectsIdData.DataList> subjectList;

    public String pendingExamId;

    public String pendingExamTitle;


    LinearLayoutManager layoutManager;

    /**
     * Breadcrumb entries in display order. refreshCrumbs draws only the first crumbLimit entries
     * when crumbLimit is in range, so entries past it can stay in the list while hidden.
     */
    List<SelectExamChoiceRecycBean> crumbs = new ArrayList<>();

    public int breadcrumbMode = 0; // 1: each selected exam is added to the breadcrumbs

    /**
     * Request code used for both subject screens; exitIfNeeded also reads this field.
     */
    public int requestCode = 10;
    /**
     * Set to 30 by the close and back actions, or to the child's result code. exitIfNeeded
     * finishes on 30, or on 10 while requestCode is 10.
     */
    public int exitFlag = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_select_exam_choice;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        // The close button is created hidden, even though its text and color are set.
        textviewTitleBar.setText("选择考试");
        subjectPresenter = new ExamSubjectPresenter(this);
        examChoiceAdapter = new ExamChoiceExpandAdapter();
        examChoiceList.setAdapter(examChoiceAdapter);
        examListPresenter = new ExamListPresenter(this);
        textViewTitleRight.setVisibility(View.GONE);
        textViewTitleRight.setText("关闭");
        textViewTitleRight.setTextColor(UIUtils.getColor(R.color.textColor1));
        // The back arrow is shown only when an exam id is already stored, so a user with no exam
        // has no arrow to leave by.
        imageviewTitleBack.setVisibility(TextUtils.isEmpty(UIUtils.getExamID()) ? View.GONE : View.VISIBLE);
        // The grid uses two columns when the app type is 2 and three columns for any other type.
        lvSelectExamRight.setNumColumns(UIUtils.getAppType() == 2 ? 2 : 3);
        zdwxCategoryAdapter = new ExamCategoryAdapter(this);
        zdwxChildAdapter = new ExamRightListAdapter(this);
        categoryAdapter = new SelectExamFirstAdapter(this);
        subItemAdapter = new ExamRightAdapter(this);
        // The same id check is used in initNetData, so the adapters bound here always match the
        // data that gets loaded.
        if (UIUtils.getCurrentZTKId().equals("00000000-0000-0000-0000-000000000000")) {
            lvSelectExamLeft.setAdapter(zdwxCategoryAdapter);
            lvSelectExamRight.setAdapter(zdwxChildAdapter);
        } else {
            lvSelectExamLeft.setAdapter(categoryAdapter);
            lvSelectExamRight.setAdapter(subItemAdapter);
        }
        // The left list is hidden for app type 1, or for app type 0 with the child-exam flag set;
        // showExamSubjects checks the same condition when it seeds crumbs.
        lvSelectExamLeft.setVisibility(UIUtils.getAppType() == 1 || (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 1) ? View.GONE : View.VISIBLE);
        examChoiceAdapter.setListener(new ExamChoiceExpandAdapter.ExamChoiceListener() {
            @Override
            public void onExamChildSelected(String examId, String examTitle, List<SelectExamChoiceBean.ExamList> children, String sign) {
                SelectExamChoiceActivity.this.examId = examId;
                SelectExamChoiceActivity.this.examTitle = examTitle;
                examChoiceAdapter.notifyDataSetChanged();
                // Opens the next screen with the chosen exam id, which is stored in the fields
                // first.
                SelectSubjectFiveActivity.start(SelectExamChoiceActivity.this, SelectExamChoiceActivity.this.examId, 0);
            }
        });
        if (UIUtils.getCurrentZTKId().equals("00000000-0000-0000-0000-000000000000")) {
            lvSelectExamLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Saves the clicked position so that showZdwxExams reopens the same category
                    // on the next load.
                    SpUtils.put(UIUtils.getContext(), "ExamCateGoryPosition", position);
                    zdwxChildAdapter.setItems(zdwxResponse.Data.get(position).Children);
                    zdwxChildren = zdwxResponse.Data.get(position).Children;
                    zdwxChildAdapter.notifyDataSetChanged();
                    zdwxCategoryAdapter.notifyDataSetChanged();
                }
            });
            zdwxChildAdapter.setListener(new ExamRightListAdapter.ExamItemClickListener() {

                @Override
                public void onExamSelected(String examId, String examTitle, String sign) {
                    SelectExamChoiceActivity.this.examId = examId;
                    SelectExamChoiceActivity.this.examTitle = examTitle;
                    // Only loads the subjects here; showSubjects later uses the stored examId and
                    // examTitle to start the subject screen.
                    examListPresenter.loadSubjectsById(examId);
                }
            });
        } else {
            // In the drill-down path, a category tap only resets the grid, while an item tap asks
            // for the exam detail, which extends or overwrites the trail.
            categoryAdapter.setListener((categoryPosition, categoryId, categoryTitle, sign) -> {
                selectCategory(categoryPosition, categoryId, categoryTitle, sign);
            });
            subItemAdapter.setListener((subId, subTitle, sign) -> {
                selectExam(subId, subTitle, sign);
            });
        }
        examChoiceList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses the previous group only if it is a different group and still open.
                // This keeps at most one group expanded.
                if (expandedGroup != groupPosition && examChoiceList.isGroupExpanded(expandedGroup)) {
                    examChoiceList.collapseGroup(expandedGroup);
                }
                expandedGroup = groupPosition;
            }
        });
        // A token-error event from the bus sends the user to the login screen and closes this one.
        loginObservable = RxBus.getInstance().observe(AppConstants.tokenErrorKey, String.class);
        loginSubscription = loginObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        Intent intent = new Intent(UIUtils.getContext(), FirstShowLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

        // A selection event from the bus replaces the whole trail with one root crumb built from
        // the event and selects it. breadcrumbMode 1 lets the following detail loads add crumbs
        // after it.
        selectObservable = RxBus.getInstance().observe(AppConstants.selectTypeKey, SelectExamChoiceRecycBean.class);
        selectSubscription = selectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SelectExamChoiceRecycBean>() {
                    @Override
                    public void call(SelectExamChoiceRecycBean bean) {
                        if (bean instanceof SelectExamChoiceRecycBean) {

                            breadcrumbMode = 1;
                            crumbs.clear();

                            selectedCrumbIndex = 0;
                            SelectExamChoiceRecycBean add = new SelectExamChoiceRecycBean();
                            add.id = bean.id;
                            add.title = bean.title;
                            add.icon = bean.icon;
                            add.sign = bean.sign;
                            crumbs.add(add);
                            refreshCrumbs();
                        }
                    }
                });
    }

    /**
     * Switches the grid to the tapped category's sub-items and marks that category selected.
     * crumbLimit is reset to -1, so the next selectExam starts the overwrite count from scratch.
     */
    private void selectCategory(int position, String id, String title, String sign) {
        categoryAdapter.setMode(0);
        categoryAdapter.setCurrentPosition(position);
        subItemAdapter.setItems(examSubjects.get(position).getSubItemList());
        subItemAdapter.notifyDataSetChanged();
        categoryAdapter.setSelectedId(examSubjects.get(position).getId());
        categoryAdapter.notifyDataSetChanged();
        crumbLimit = -1;
    }

    /**
     * Records the tapped item as the current exam and loads its detail. When crumbLimit is -1 it
     * becomes 1, and showExamDetail then raises it to 2. With a one-crumb trail [Root], 2 > size
     * 1, so the item is appended; after a crumb click has cut the trail, the same count makes it
     * overwrite instead.
     */
    private void selectExam(String subId, String subTitle, String sign) {
        breadcrumbMode = 1;

        examId = subId;
        examTitle = subTitle;
        examSign = sign;

        //面包屑覆盖当前选中位置，而不是添加新的面包屑
        if (crumbLimit == -1) {
            crumbLimit = crumbLimit + 2;
        }


        // The result arrives in showExamDetail, which either opens the subject screen or shows the
        // sub-items and updates the trail.
        subjectPresenter.loadExamDetail(examId);


    }

    @Override
    protected void initNetData() {
        // Both branches show the same category/grid layout and hide the expandable list; they
        // differ only in which presenter call fills it.
        if (UIUtils.getCurrentZTKId().equals("00000000-0000-0000-0000-000000000000")) {
            examListPresenter.loadZdwxExams();
            examChoiceList.setVisibility(View.GONE);
            examZdwxList.setVisibility(View.VISIBLE);
        } else {
            // Cleared before loading so that showExamSubjects rebuilds the trail from saved data
            // or from the first category.
            crumbs.clear();
            examListPresenter.loadExamAndSubjects();
            examChoiceList.setVisibility(View.GONE);
            examZdwxList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the presenter built in initUiAndListener, so it is null if this runs before that
        // method.
        return examListPresenter;
    }

    @Override
    public void showSelectExamChoice(SelectExamChoiceBean examChoice) {
        setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
        examChoiceAdapter.setExamData(examChoice);
        examChoiceAdapter.notifyDataSetChanged();
        // When the stored flag is set, opens the group containing the child whose ClassID matches
        // the stored parent exam id, ignoring case. When it is not set, opens group 0.
        Boolean defaultConcernExam = (Boolean) SpUtils.get(UIUtils.getContext(), AppConstants.defaultConcernExamKey, false);
        if (defaultConcernExam) {
            String parentExamID = UIUtils.getParentExamID();
            if (examChoice != null && examChoice.ExamList != null && examChoice.ExamList.size() > 0) {
                // Stops at the first match. If nothing matches, no group is expanded.
                for (int i2 = 0; i2 < examChoice.ExamList.size(); i2++) {
                    if (examChoice.ExamList.get(i2) != null) {
                        if (examChoice.ExamList.get(i2).Children != null && examChoice.ExamList.get(i2).Children.size() > 0) {
                            for (int i3 = 0; i3 < examChoice.ExamList.get(i2).Children.size(); i3++) {
                                if (parentExamID.equalsIgnoreCase(examChoice.ExamList.get(i2).Children.get(i3).ClassID)) {
                                    expandedGroup = i2;
                                    examChoiceList.expandGroup(i2);
                                    return;
                                }
                            }
                        }
                    }

                }
            }
        } else {
            expandExamGroup(0);
        }
    }

    private void expandExamGroup(int position) {
        expandedGroup = position;
        examChoiceList.expandGroup(position);
    }


    @Override
    public void onLoadFailed() {
        setLoadStatus(LoadStatus.LOAD_ERROR);
    }

    /**
     * Fills the left list with the ZDWX categories and the grid with the children of the saved
     * category position.
     */
    @Override
    public void showZdwxExams(BaseBean<List<ZDWXExamNewBean>> examResponse) {
        this.zdwxResponse = examResponse;
        setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);

        zdwxCategoryAdapter.setItems(examResponse.Data);
        // Position saved by the left-list click. It indexes Data directly; a position past the end
        // of the newly loaded list falls back to the first category.
        int ExamCateGoryPosition = (int) SpUtils.get(UIUtils.getContext(), "ExamCateGoryPosition", 0);
        if (ExamCateGoryPosition >= examResponse.Data.size()) {
            ExamCateGoryPosition = 0;
        }
        // With a saved position of 3 and only 2 categories, the clamp above gives 0, so the first
        // category's children are shown.
        zdwxChildAdapter.setItems(examResponse.Data.get(ExamCateGoryPosition).Children);
        zdwxChildren = examResponse.Data.get(ExamCateGoryPosition).Children;
        zdwxCategoryAdapter.notifyDataSetChanged();
        zdwxChildAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the category whose id is saved under the second key and, where the saved trail
     * allows, the breadcrumbs. Otherwise it selects the first category.
     */
    @Override
    public void showExamSubjects(List<ExamAndSubjectBean> examAndSubjects) {
        examSubjects = examAndSubjects;
        setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
        categoryAdapter.setItems(examSubjects);
        String ExamCateGoryPosition = (String) SpUtils.get(UIUtils.getContext(), "ExamCateGoryPosition2", "");
        if (!TextUtils.isEmpty(ExamCateGoryPosition)) {
            for (int i2 = 0; i2 < examSubjects.size(); i2++) {
                if (examSubjects.get(i2).getId().equals(ExamCateGoryPosition)) {
                    categoryAdapter.setCurrentPosition(i2);
                    categoryAdapter.setSelectedId(examSubjects.get(i2).getId());
                    List<SelectExamChoiceRecycBean> crumbsData = AppUtils.getCrumbsData();
                    crumbs.clear();
                    // A saved trail of three or more entries is restored, and the detail of its
                    // second-to-last entry, which becomes the last visible crumb, is loaded.
                    // breadcrumbMode is 0 after the restore, so that load does not add a crumb.
                    if (crumbsData != null && crumbsData.size() > 0 && crumbsData.size() > 2) {
                        restoreCrumbs(crumbsData);
                        subjectPresenter.loadExamDetail(crumbsData.get(crumbsData.size() - 2).id);
                    } else {
                        // Shorter trails are restored only in the modes that hide the left list,
                        // and only with at least two entries. The grid then shows the category's
                        // own sub-items.
                        if (crumbsData != null && crumbsData.size() > 0 && (UIUtils.getAppType() == 1 || (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 1))) {
                            if (crumbsData.size() >= 2) {
                                restoreCrumbs(crumbsData);
                            }
                        }
                        categoryAdapter.setMode(0);
                        subItemAdapter.setItems(examSubjects.get(i2).getSubItemList());
                    }
                }
            }
        } else {
            categoryAdapter.setMode(0);
            subItemAdapter.setItems(examSubjects.get(0).getSubItemList());
            categoryAdapter.setSelectedId(examSubjects.get(0).getId());


            // In the modes that hide the left list, the first category becomes the single root
            // crumb, so the trail always has a starting point.
            if (UIUtils.getAppType() == 1 || (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 1)) {
                crumbs.clear();
                selectedCrumbIndex = 0;
                SelectExamChoiceRecycBean add = new SelectExamChoiceRecycBean();
                add.id = examSubjects.get(0).getId();
                add.title = examSubjects.get(0).getShortTitle();
                add.sign = examSubjects.get(0).getSign();
                add.icon = examSubjects.get(0).getTypeIco();
                crumbs.add(add);
                refreshCrumbs();
            }


        }

        categoryAdapter.notifyDataSetChanged();
        subItemAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the trail from a saved list: every entry but the last becomes a crumb, and the last
     * becomes the current exam. For four saved entries, three crumbs are added and
     * selectedCrumbIndex ends at 2. The caller must clear crumbs first, since entries are
     * appended.
     */
    public void restoreCrumbs(List<SelectExamChoiceRecycBean> crumbsData) {
        // Mode 0 keeps the next showExamDetail from appending the current exam as another crumb.
        breadcrumbMode = 0;
        categoryAdapter.setMode(1);
        // 恢复面包屑
        selectedCrumbIndex = -1;

        examId = crumbsData.get(crumbsData.size() - 1).id;
        examTitle = crumbsData.get(crumbsData.size() - 1).title;
        examSign = crumbsData.get(crumbsData.size() - 1).sign;

        // Counts up from -1 so that the selected index ends on the last crumb added.
        for (int index = 0; index < crumbsData.size() - 1; index++) {
            selectedCrumbIndex++;

            SelectExamChoiceRecycBean add = new SelectExamChoiceRecycBean();
            add.id = crumbsData.get(index).id;
            add.title = crumbsData.get(index).title;
            add.sign = crumbsData.get(index).sign;
            add.icon = crumbsData.get(index).icon;
            crumbs.add(add);
        }
        refreshCrumbs();
    }


    /**
     * Limit on the trail: -1 means no limit. Otherwise refreshCrumbs stops drawing at this index,
     * and showExamDetail writes into slot crumbLimit - 1 when the limit is within the list.
     */
    int crumbLimit = -1;

    /**
     * Index of the highlighted crumb; -1 before any is chosen.
     */
    int selectedCrumbIndex = -1;


    /**
     * Both title-bar buttons set the exit code, so exitIfNeeded finishes the screen.
     */
    @OnClick({R.id.imageview_title_back, R.id.textview_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
            case R.id.textview_title_right:
                exitFlag = 30;
                exitIfNeeded();
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Boolean) SpUtils.get(UIUtils.getContext(), AppConstants.defaultConcernExamKey, false)).booleanValue();
            // Back is consumed in every case. With no stored subject id it only shows a toast, so
            // the user cannot leave without choosing.
            if (TextUtils.isEmpty(UIUtils.getSubjectID())) {
                showToast("请选择考试");
            } else {
                exitFlag = 30;
                exitIfNeeded();
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isLoadingEnabled() {
        return true;
    }


    @Override
    public void showExamSubjectList(List<ExamAndSubjectBean> examSubjects) {

    }

    /**
     * A detail whose sub-item class type is "4" opens the subject screen with the trail so far
     * serialized as JSON. Any other detail replaces the grid items and updates the trail.
     */
    @Override
    public void showExamDetail(ExamAndSubjectBean examDetail) {
        if (examDetail != null) {
            if ("4".equals(examDetail.getSubItemClassType())) {
                String breadcrumbsListEnd = "";

                if (crumbs != null && crumbs.size() > 0) {
                    int selected = 0;
                    // Finds the first crumb that shares the selected crumb's id. For a trail [A,
                    // B, C] with B selected, selected is 1, the copy is [A, B], and the current
                    // exam is appended to make [A, B, current].
                    for (int i = 0; i < crumbs.size(); i++) {
                        if (crumbs.get(i).id.equals(this.crumbs.get(selectedCrumbIndex).id)) {
                            selected = i;
                            break;
                        } else {
                            selected = -1;
                        }
                    }
                    List<SelectExamChoiceRecycBean> crumbsList = new ArrayList<>(crumbs.subList(0, selected < 0 ? crumbs.size() : selected + 1));

                    SelectExamChoiceRecycBean add = new SelectExamChoiceRecycBean();
                    add.id = examId;
                    add.title = examTitle;
                    add.sign = examSign;
                    add.icon = "-11";
                    crumbsList.add(add);

                    // The JSON string goes to the next screen, which can later be read back as the
                    // saved trail.
                    Gson gson = new Gson();
                    breadcrumbsListEnd = gson.toJson(crumbsList);

                    SelectExamChoiceRecycBean add1 = new SelectExamChoiceRecycBean();
                    add1.id = examId;
                    add1.title = examTitle;
                    add1.sign = examSign;
                    add1.icon = "-11";
                    // The live trail gets the same entry, so it matches what the next screen
                    // received.
                    crumbs.add(add1);
                }

                SelectSubjectChoiceFiveActivity.start(this, examId, breadcrumbsListEnd, 1);
            } else {
                subItemAdapter.setItems(examDetail.getSubItemList());
                subItemAdapter.notifyDataSetChanged();


                // Advances the overwrite position set by selectExam or a crumb click; -1 stays
                // unlimited.
                if (crumbLimit != -1) {
                    crumbLimit = crumbLimit + 1;
                }

                if (breadcrumbMode == 1) {
                    SelectExamChoiceRecycBean add = new SelectExamChoiceRecycBean();
                    add.id = examId;
                    add.title = examTitle;
                    add.sign = examSign;
                    add.icon = "-11";
                    // Appends when there is no limit or the limit is past the end. For example,
                    // with [Root, X] and crumbLimit 3 the item is appended; with [Root, X, Y]
                    // after a click on X, the limit is 2 and X itself is written back into slot 1.
                    if (crumbLimit == -1 || crumbLimit > crumbs.size()) {
                        crumbs.add(add);
                        // Moving from -1 to 1 rather than 0 assumes a root crumb already sits at
                        // index 0.
                        if (selectedCrumbIndex == -1) {
                            selectedCrumbIndex = selectedCrumbIndex + 2;
                        } else {
                            selectedCrumbIndex = selectedCrumbIndex + 1;
                        }
                    } else {
                        crumbs.set(crumbLimit - 1, add);
                        selectedCrumbIndex = crumbLimit - 1;
                    }

                }
                refreshCrumbs();
            }
        }
    }

    /**
     * Redraws the trail from scratch: one inflated view per crumb up to crumbLimit, with the
     * selected crumb in a darker, bolder style.
     */
    public void refreshCrumbs() {
        select_right_top_ll.removeAllViews();
        if (crumbs != null && crumbs.size() > 0) {
            for (int index = 0; index < crumbs.size(); index++) {

                // With crumbLimit 2, only crumbs 0 and 1 are drawn. A limit of -1 never matches,
                // so every crumb is drawn.
                if (crumbLimit == index) {
                    break;
                }

                View itemView = UIUtils.inflate(R.layout.item_selectexam_first);

                View iv_select_left_view = itemView.findViewById(R.id.iv_select_left_view);
                ImageView iv_select_left = (ImageView) itemView.findViewById(R.id.iv_select_left);
                TextView tv_select_exam = (TextView) itemView.findViewById(R.id.tv_selctexam);

                itemView.setTag(index);

                if (Build.VERSION.SDK_INT >= 23)
                    tv_select_exam.setTextAppearance(R.style.text_style_normal);

                iv_select_left.setVisibility(View.GONE);
                itemView.setPadding(10, 20, 0, 20);
                int tier = (int) itemView.getTag();
                tv_select_exam.setTextColor(Color.parseColor("#8E8E8E"));
                if (selectedCrumbIndex == tier) {
                    if (Build.VERSION.SDK_INT >= 23)
                        tv_select_exam.setTextAppearance(R.style.text_style_bold);
                    tv_select_exam.setTextColor(Color.parseColor("#2E2E2E"));
                }
                iv_select_left_view.setVisibility(View.GONE);

                tv_select_exam.setText(crumbs.get(tier).title);

                // The first crumb gets a 25dp icon and later crumbs a 5×9dp marker. The icon is
                // only made visible below, when the crumb has an icon value.
                if (tier == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = UIUtils.dip2px(25);
                    layoutParams.width = UIUtils.dip2px(25);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    iv_select_left.setLayoutParams(layoutParams);

                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.height = UIUtils.dip2px(9);
                    layoutParams.width = UIUtils.dip2px(5);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    iv_select_left.setLayoutParams(layoutParams);
                }
                if (!TextUtils.isEmpty(crumbs.get(tier).icon)) {
                    iv_select_left.setVisibility(View.VISIBLE);
                    // An icon value of "-11" shows a bundled drawable instead of loading an image
                    // from the value.
                    if (!crumbs.get(tier).icon.equals("-11")) {
                        UIUtils.picassoImage(iv_select_left, crumbs.get(tier).icon);
                    } else {
                        iv_select_left.setImageDrawable(UIUtils.getDrawable(R.drawable.gift_img_move));
                    }
                }

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            breadcrumbMode = 1;
                            crumbLimit = -1;
                            selectedCrumbIndex = -1;

                            if (crumbs != null && crumbs.size() > 0) {
                                for (int i = 0; i < crumbs.size(); i++) {
                                    // Finds the first crumb with the tapped crumb's id. Since the
                                    // tapped crumb matches itself, selectedCrumbIndex is always
                                    // set by this loop.
                                    if (crumbs.get(i).id.equals(crumbs.get(tier).id)) {
                                        selectedCrumbIndex = i;
                                        break;
                                    }
                                }
                                // Tapping a later crumb limits the trail to that crumb's index and
                                // reloads its detail. showExamDetail then raises the limit by one
                                // and rewrites that same slot.
                                if (selectedCrumbIndex > 0) {
                                    crumbLimit = selectedCrumbIndex;
                                    examId = crumbs.get(selectedCrumbIndex).id;
                                    examTitle = crumbs.get(selectedCrumbIndex).title;
                                    examSign = crumbs.get(selectedCrumbIndex).sign;

                                    subjectPresenter.loadExamDetail(examId);
                                } else {
                                    // Tapping the first crumb limits the trail to that one crumb
                                    // and shows the selected category's own sub-items again,
                                    // without a network call.
                                    crumbLimit = selectedCrumbIndex + 1;
                                    if (!TextUtils.isEmpty(categoryAdapter.getSelectedId()) && examSubjects != null && examSubjects.size() > 0) {
                                        for (int i = 0; i < examSubjects.size(); i++) {
                                            if (examSubjects.get(i).getId().equals(categoryAdapter.getSelectedId())) {
                                                subItemAdapter.setItems(examSubjects.get(i).getSubItemList());
                                            }
                                        }
                                    }

                                    subItemAdapter.notifyDataSetChanged();

                                    refreshCrumbs();
                                }
                            }
                        } catch (Exception e) {
                            DebugLog.logInfo(e.getMessage());
                        }

                    }
                });
                select_right_top_ll.addView(itemView);
            }
            // Posted so the scroll runs after the new crumb views are laid out, which keeps the
            // last crumb in view.
            select_right_top_scroll.post(() -> scrollCrumbsToEnd());
        }
    }

    private void scrollCrumbsToEnd() {
        select_right_top_scroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
    }


    /**
     * Sign of the current exam, passed along with the id and title to the next screens.
     */
    private String examSign;

    public Subscription selectSubscription;

    public Observable<SelectExamChoiceRecycBean> selectObservable;

    public Subscription loginSubscription;

    public Observable<String> loginObservable;

    /**
     * Deep 1 opens the final subject screen and clears the stored subject group id. Any other
     * depth opens the multi-level subject screen under a different extra key. Both are started
     * with requestCode, so their result comes back to onActivityResult.
     */
    @Override
    public void showSubjects(GetSubjectsIdData subjects) {
        if (subjects != null) {
            subjectList = subjects.List;
            DebugLog.logInfo("选择考试选择考试选择考试选择考试");
            if (subjects.Deep == 1) {
                SpUtils.put(UIUtils.getContext(), "subjectGroupId", "");
                Intent intent = new Intent(UIUtils.getContext(), SelectSubjectChoiceFinalActivity.class);
                intent.putExtra("subjectList", (Serializable) subjectList);
                intent.putExtra("examSign", examSign);
                intent.putExtra("examId", examId);
                intent.putExtra("examTitle", examTitle);
                startActivityForResult(intent, requestCode);
            } else {
                Intent intent = new Intent(UIUtils.getContext(), SelectSubjectChoiceActivity.class);
                intent.putExtra("deepSubjectChoice", (Serializable) subjectList);
                intent.putExtra("examSign", examSign);
                intent.putExtra("examId", examId);
                intent.putExtra("examTitle", examTitle);
                startActivityForResult(intent, requestCode);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With requestCode 10 and result 10, the screen finishes here, and exitIfNeeded then sees
        // the same code again.
        if (requestCode == 10 && resultCode == 10) {
            finish();
        }
        // Keeping the result code lets a child returning 30 also close this screen.
        exitFlag = resultCode;
        exitIfNeeded();
    }

    /**
     * Compares the field requestCode, not the code of the returning request. Since the field is
     * 10, a result of 10 finishes the screen.
     */
    public void exitIfNeeded() {
        if (exitFlag == 30 || (requestCode == 10 && exitFlag == 10)) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both bus registrations are removed and both subscriptions are stopped, so events after
        // destroy cannot start screens or touch views.
        RxBus.getInstance().unregister(AppConstants.tokenErrorKey, loginObservable);
        RxBus.getInstance().unregister(AppConstants.selectTypeKey, selectObservable);
        if (loginSubscription != null)
            loginSubscription.unsubscribe();
        if (selectSubscription != null)
            selectSubscription.unsubscribe();

        if (examListPresenter != null) {
            examListPresenter.detachView();
        }
    }

}
