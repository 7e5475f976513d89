/*
 * Shows two grids of subjects for one exam, the user's chosen subjects and the remaining ones. A
 * tap moves a subject from one grid to the other with a short fly-over animation, and confirming
 * saves the result to preferences. initBundle reads the extras. initUiAndListener then either
 * fills both grids from saved lists or asks the presenter to load the exam, whose detail arrives
 * in showExamDetail. onViewClicked, wired to the confirm button by the view binder, writes exam
 * keys and calls nextStep. nextStep writes subject keys and both lists, opens the main screen
 * unless the type is 3, and finishes with result 10.
 */
package app.miteren.cn.page_module.selectexam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.DragChannelAdapter;
import app.miteren.cn.adapter.ExamSubjectAdapter;
import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.SelectExamChoiceRecycBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.selectexam.presenter.ExamSubjectPresenter;
import app.miteren.cn.page_module.selectexam.view.ExamSubjectView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DragGrid;
import app.miteren.cn.utils.MyGridView;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择科目：在我的科目和其它科目之间移动科目，确认后保存
 * */
public class SelectSubjectChoiceFiveActivity extends BaseLoadAbstractActivity implements AdapterView.OnItemClickListener,
        ExamSubjectView {
    /**
     * Subjects with subjectType 0 from the loaded exam detail; they start in the user's grid.
     */
    List<ExamAndSubjectBean> commonSubjects = new ArrayList<>();
    /**
     * Subjects of every other type from the loaded exam detail; they start in the other grid.
     */
    List<ExamAndSubjectBean> professionalSubjects = new ArrayList<>();
    TextView clickMyCategoryOk;
    TextView myCategoryText;
    TextView myCategoryTipText;
    DragGrid userGridView;
    TextView moreCategoryText;
    MyGridView otherGridView;
    LinearLayout subscribeMainLayout;
    LinearLayout rootView;
    TextView otherGridViewNoTv;
    /**
     * Adapter of the user's grid; its items are what nextStep saves as the user's subjects and
     * where it picks subjectId from.
     */
    DragChannelAdapter userGridAdapter;
    ExamSubjectAdapter otherGridAdapter;
    private ExamSubjectPresenter examSubjectPresenter;
    /**
     * Exam whose subjects are loaded; taken from the extra, or from the saved exam id when the
     * extra is empty.
     */
    private String currentExamId;

    /**
     * Extras are read back in initBundle: "examId", "hSData" (the crumbs JSON) and "type" (the
     * selectType). Request code 10 matches the setResult(10) in nextStep.
     */
    public static void start(Activity activity, String examId, String crumbsData, int selectType) {
        Intent intent = new Intent(activity, SelectSubjectChoiceFiveActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("hSData", crumbsData);
        intent.putExtra("type", selectType);
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected BasePresenter createPresenter() {
        return examSubjectPresenter;
    }

    @Override
    public boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            currentExamId = intent.getStringExtra("examId");
            selectedExamJson = intent.getStringExtra("hSData");
            selectType = intent.getIntExtra("type", 0);
            // An empty or missing examId extra falls back to the exam id from UIUtils, so the
            // later network load still has an id.
            if (TextUtils.isEmpty(currentExamId)) {
                currentExamId = UIUtils.getExamID();
            }
        }

    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("选择科目");
        titleBar.bindBackFinish(this);
        // With no saved subject, app type 0 and child-exam flag 0, the back button is hidden;
        // onKeyDown blocks the back key under the same condition, so a subject must be picked
        // first.
        if (TextUtils.isEmpty(UIUtils.getSubjectID()) && UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0) {
            titleBar.showBackButton().setVisibility(View.GONE);
        }
        otherGridViewNoTv.setVisibility(View.GONE);
        // The presenter and both adapters are created here, before any cached or loaded data is
        // handed to them.
        examSubjectPresenter = new ExamSubjectPresenter(this);
        userGridAdapter = new DragChannelAdapter(this);
        otherGridAdapter = new ExamSubjectAdapter(this);
        userGridView.setAdapter(userGridAdapter);
        otherGridView.setAdapter(otherGridAdapter);
        otherGridView.setOnItemClickListener(this);
        userGridView.setOnItemClickListener(this);

        // An empty string or a literal "[]" leaves selectedExamList null, which later sends
        // onViewClicked down the branch that saves the loaded exam instead of crumbs.
        if (!TextUtils.isEmpty(selectedExamJson) &&!selectedExamJson.equals("[]")) {
            selectedExamList = new Gson().fromJson(selectedExamJson, new TypeToken<ArrayList<SelectExamChoiceRecycBean>>() {
            }.getType());
        }
        if (selectType == 1) {
            // isLastExamCurrent is set only for type 1: it is true when the saved exam id equals
            // the last crumb's id, e.g. crumbs [A, B] with saved exam B.
            if (selectedExamList != null && selectedExamList.size() > 0) {
                String examID = UIUtils.getExamID();
                isLastExamCurrent = examID.equals(selectedExamList.get(selectedExamList.size() - 1).id);
            }
        }
        // The cached lists are used only once nextStep has written firstInstallationKey = 1.
        // Type 1 whose last crumb is the saved exam always uses the cache. Types 2 and 3 use it
        // only if the saved my-subject list is non-empty. Every other case falls through to the
        // network load.
        if ((int) SpUtils.get(UIUtils.getContext(), AppConstants.firstInstallationKey, 0) == 1) {
            if ((selectType != 1 || !isLastExamCurrent)) {
                if ((selectType == 3 || selectType == 2)) {
                    if (UIUtils.getMySubjectCourseData() != null && UIUtils.getMySubjectCourseData().size() > 0) {
                        userGridAdapter.setItems(UIUtils.getMySubjectCourseData());
                        userGridAdapter.notifyDataSetChanged();
                        otherGridAdapter.setItems(UIUtils.getProfessionalCourseData());
                        otherGridAdapter.notifyDataSetChanged();
                        if (UIUtils.getProfessionalCourseData() != null && UIUtils.getProfessionalCourseData().size() > 0) {
                            otherGridViewNoTv.setVisibility(View.GONE);
                        } else {
                            otherGridViewNoTv.setVisibility(View.VISIBLE);
                        }
                        // Returning here skips both presenter loads, so showExamDetail is not
                        // triggered from this method and currentExam stays null.
                        return;
                    }
                }
            } else {
                // Type 1 with the saved exam as last crumb reuses the cached lists without
                // checking that they are non-empty.
                userGridAdapter.setItems(UIUtils.getMySubjectCourseData());
                userGridAdapter.notifyDataSetChanged();
                otherGridAdapter.setItems(UIUtils.getProfessionalCourseData());
                otherGridAdapter.notifyDataSetChanged();
                if (UIUtils.getProfessionalCourseData() != null && UIUtils.getProfessionalCourseData().size() > 0) {
                    otherGridViewNoTv.setVisibility(View.GONE);
                } else {
                    otherGridViewNoTv.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        // The grids are filled from the exam detail callback; showExamSubjectList leaves them
        // unchanged.
        examSubjectPresenter.loadExamSubjects(currentExamId);
        examSubjectPresenter.loadExamDetail(currentExamId);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_subject_choice_five;
    }

    @Override
    protected void initNetData() {
    }

    @Override
    public void showExamSubjectList(List<ExamAndSubjectBean> list) {
    }

    ExamAndSubjectBean currentExam;

    @Override
    public void showExamDetail(ExamAndSubjectBean exam) {
        // Kept for the confirm step, which reads its id, short title and sign.
        currentExam = exam;
        setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
        commonSubjects.clear();
        professionalSubjects.clear();
        // Splits the sub-items by subjectType: for types [0, 1, 2] the first goes to the user's
        // grid and the other two to the other grid. Both lists are cleared first, so a repeated
        // callback does not duplicate entries.
        if (exam.getSubItemList() != null && exam.getSubItemList().size() > 0) {
            for (int i = 0; i < exam.getSubItemList().size(); i++) {
                if (exam.getSubItemList().get(i).getSubjectType() == 0) {
                    commonSubjects.add(exam.getSubItemList().get(i));
                } else {
                    professionalSubjects.add(exam.getSubItemList().get(i));
                }
            }
        }
        userGridAdapter.setItems(commonSubjects);
        userGridAdapter.notifyDataSetChanged();
        otherGridAdapter.setItems(professionalSubjects);
        otherGridAdapter.notifyDataSetChanged();

        if (professionalSubjects != null && professionalSubjects.size() > 0) {
            otherGridViewNoTv.setVisibility(View.GONE);
        } else {
            otherGridViewNoTv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Crumbs parsed from the hSData extra; on confirm the first crumb's id and the last crumb's
     * id, title and sign are saved.
     */
    List<SelectExamChoiceRecycBean> selectedExamList;
    String selectedExamJson;
    /**
     * Launch mode from the "type" extra, 0 when absent: 1 may reuse the cache when the saved exam
     * is the last crumb, 2 and 3 reuse a non-empty cache, and 3 also skips opening MainActivity.
     */
    int selectType;

    public void onViewClicked() {
        // Confirming with an empty user grid is refused; a null item list counts as empty.
        if (userGridAdapter.getItems() == null || userGridAdapter.getItems().size() <= 0) {
            showToast("至少要保留1个科目哦~");
            return;
        }

        // With crumbs, the preference writes and nextStep run on a new thread; any exception there
        // is caught and dropped, which also skips the crumbs write after nextStep.
        if (selectedExamList != null && selectedExamList.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With crumbs [A, B, C], A's id goes to ExamCateGoryPosition2 and C's id,
                        // title and sign to examId, examName and sign; a single crumb fills both.
                        for (int j = 0; j < selectedExamList.size(); j++) {
                            if (j == 0) {
                                SpUtils.put("ExamCateGoryPosition2", selectedExamList.get(j).id);
                            }
                            if (j == selectedExamList.size() - 1) {
                                SpUtils.put(UIUtils.getContext(),
                                        "examId", selectedExamList.get(j).id);
                                SpUtils.put(UIUtils.getContext(),
                                        "examName", selectedExamList.get(j).title);
                                SpUtils.put(UIUtils.getContext(),
                                        "sign", "" + selectedExamList.get(j).sign);
                            }
                        }
                        nextStep();
                        // The crumbs JSON is stored only after nextStep has run.
                        SpUtils.put(AppConstants.crumbsDataKey, selectedExamJson);
                    } catch (Exception e) {

                    }
                }
            }).start();
        } else {
            // Without crumbs, the loaded exam is saved only for app type 0, child-exam flag 0 and
            // a non-null currentExam; empty fields are stored as empty strings. nextStep runs
            // either way.
            if (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0 && currentExam != null) {
                SpUtils.put(UIUtils.getContext(),
                        "examId", !TextUtils.isEmpty(currentExam.getId()) ? currentExam.getId() : "");
                SpUtils.put(UIUtils.getContext(),
                        "examName", !TextUtils.isEmpty(currentExam.getShortTitle()) ? currentExam.getShortTitle() : "");
                SpUtils.put(UIUtils.getContext(),
                        "sign", !TextUtils.isEmpty(currentExam.getSign()) ? currentExam.getSign() + "" : "");
            }
            nextStep();
        }
    }

    //下一步
    public void nextStep() {
        TrackingEvents.flush();
        // selectList is a separate copy of the user grid's items, made by writing them to JSON and
        // parsing them back.
        List<ExamAndSubjectBean> selectList = (List<ExamAndSubjectBean>) new Gson().
                fromJson(new Gson().toJson(userGridAdapter.getItems()), new TypeToken<ArrayList<ExamAndSubjectBean>>() {
                }.getType());
        if(selectList != null && selectList.size()>0) {
            // A saved subject that is still in the user grid is kept. Otherwise, or when none is
            // saved, the first item becomes the subject: saved B with grid [A, C] gives subjectId
            // A with A's short title.
            if (!TextUtils.isEmpty(UIUtils.getSubjectID())) {
                List<String> unome = new ArrayList<>();
                for (ExamAndSubjectBean bean : selectList) {
                    unome.add(bean.getId());
                }
                if (!unome.contains(UIUtils.getSubjectID())) {
                    SpUtils.put(UIUtils.getContext(), "subjectId", (selectList.get(0) !=null) && !TextUtils.isEmpty(selectList.get(0).getId()) ? selectList.get(0).getId() : "");
                    SpUtils.put(UIUtils.getContext(), "subjectName", (selectList.get(0) !=null) && !TextUtils.isEmpty(selectList.get(0).getShortTitle()) ? selectList.get(0).getShortTitle() : "");
                    // sign is rewritten only when currentExam exists and has a non-empty sign,
                    // which needs showExamDetail to have run.
                    if (currentExam != null && !TextUtils.isEmpty(currentExam.getSign())) {
                        SpUtils.put(UIUtils.getContext(), "sign", "" + currentExam.getSign());
                    }
                }
            } else {
                SpUtils.put(UIUtils.getContext(), "subjectId", (selectList.get(0) !=null) && !TextUtils.isEmpty(selectList.get(0).getId()) ? selectList.get(0).getId() : "");
                SpUtils.put(UIUtils.getContext(), "subjectName", (selectList.get(0) !=null) && !TextUtils.isEmpty(selectList.get(0).getShortTitle()) ? selectList.get(0).getShortTitle() : "");
                if (currentExam != null && !TextUtils.isEmpty(currentExam.getSign())) {
                    SpUtils.put(UIUtils.getContext(), "sign", "" + currentExam.getSign());
                }
            }
        }

        // Both grids are saved whole as JSON, an empty other grid included, whether or not a
        // subject was written above.
        SpUtils.put(UIUtils.getContext(), AppConstants.mySubjectCourseDataKey, new Gson().toJson(userGridAdapter.getItems()));
        SpUtils.put(UIUtils.getContext(), AppConstants.professionalCourseDataKey, new Gson().toJson(otherGridAdapter.getItems()));


        DebugLog.logInfo("==========大类id：" + SpUtils.get(UIUtils.getContext(), "ExamCateGoryPosition2", ""));
        DebugLog.logInfo("==========EXAMID：" + UIUtils.getExamID() + ",,,名字,," + UIUtils.getExamName());
        DebugLog.logInfo("==========科目：" + UIUtils.getSubjectID() + ",,,名字,," + UIUtils.getSubjecName());
        DebugLog.logInfo("==========公共课：" + new Gson().toJson(userGridAdapter.getItems()));
        DebugLog.logInfo("==========专业课：" + new Gson().toJson(otherGridAdapter.getItems()));
        DebugLog.logInfo("=======Sing:" + SpUtils.get(UIUtils.getContext(), "sign", ""));

        // Type 3 only returns to the caller; every other type also starts MainActivity.
        if (selectType != 3) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        // Result code 10 is set before finish so the caller started through start receives it.
        setResult(10);
        finish();
        // The first-install flag is written after finish returns; from then on initUiAndListener
        // may take the cached branch.
        SpUtils.put(AppConstants.firstInstallationKey, 1);
    }

    /**
     * Set while a move animation runs; onItemClick ignores taps during that time.
     */
    boolean isAnimating = false;
    /**
     * True for type 1 when the saved exam is the last crumb; it selects the cached branch in
     * initUiAndListener.
     */
    boolean isLastExamCurrent = false;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        if (isAnimating) { // 正在执行动画 则不允许点击
            return;
        }
        switch (parent.getId()) {

            case R.id.userGridView:
                // A tap in the user grid moves the item out unless it is the only one left; a null
                // item list does not block the move.
                if (userGridAdapter.getItems() == null || userGridAdapter.getItems().size() != 1) {
                    //将用户选中的item移到another栏位中
                    if (position != -1) {
                        // The tapped cell is copied into an ImageView that flies across, while the
                        // real cell stays until the animation ends.
                        final ImageView imageView = createSnapshot(view);
                        if (imageView == null)
                            return;
                        final int[] startLoc = new int[2];
                        TextView iconView = (TextView) view.findViewById(R.id.text_drag);
                        iconView.getLocationInWindow(startLoc);
                        final ExamAndSubjectBean ic = ((DragChannelAdapter) parent.getAdapter()).getSubject(position);
                        // The item joins the other grid at once with its add flag cleared; the
                        // flag is set back when the animation ends.
                        otherGridAdapter.setShowAddItem(false);
                        otherGridAdapter.addItem(ic);
                        // The end point is read 50 ms later from the child at the grid's last
                        // visible position. If no child is found there, the exception is caught
                        // and the animation and setSelectedPosition are skipped.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int[] endLoc = new int[2];
                                    View lastView = otherGridView.getChildAt(otherGridView.getLastVisiblePosition());
                                    lastView.getLocationInWindow(endLoc);
                                    animateItemMove(imageView, startLoc, endLoc, ic, userGridView);
                                    // Marks the source position so removeSelected can drop that
                                    // item when the animation ends.
                                    userGridAdapter.setSelectedPosition(position);
                                } catch (Exception e) {
                                } finally {
                                    // Runs whether or not the move started: the empty text is
                                    // hidden when the other list is null or non-empty.
                                    if (otherGridAdapter.getItems() == null || otherGridAdapter.getItems().size() > 0) {
                                        otherGridViewNoTv.setVisibility(View.GONE);
                                    } else {
                                        otherGridViewNoTv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }, 50);
                    }
                } else {
                    showToast("至少要保留1个科目哦~");
                }
                break;
            case R.id.otherGridView:
                final ImageView imageView = createSnapshot(view);
                if (imageView == null)
                    return;
                final int[] startLoc = new int[2];
                TextView iconView = (TextView) view.findViewById(R.id.text_drag);
                iconView.getLocationInWindow(startLoc);
                // Moves out of the other grid have no minimum count check, so its last item can
                // leave.
                final ExamAndSubjectBean ic = ((ExamSubjectAdapter) parent.getAdapter()).getSubject(position);
                userGridAdapter.setShowAddItem(false);
                userGridAdapter.addItem(ic);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            int[] endLoc = new int[2];
                            //这里移动的是最后一个的位置
                            View lastView = userGridView.getChildAt(userGridView.getLastVisiblePosition());
                            lastView.getLocationInWindow(endLoc);
                            animateItemMove(imageView, startLoc, endLoc, ic, otherGridView);
                            otherGridAdapter.setSelectedPosition(position);
                        } catch (Exception ex) {

                        }
                    }
                }, 50);
                break;
            default:
                break;
        }
    }

    /**
     * Places the snapshot in a new layer over the window and slides it from startLocation to
     * endLocation over 300 ms. target is the grid the item leaves: the DragGrid user grid takes
     * the first branch at the end, the other grid the second.
     */
    private void animateItemMove(final View imageView, int[] startLocation, int[] endLocation, final ExamAndSubjectBean item, final GridView target) {
        // 获取移动前view的坐标
        int[] initLocation = new int[2];
        imageView.getLocationInWindow(initLocation);
        final ViewGroup viewGroup = createAnimLayer();
        final View mMoveView = placeViewAt(viewGroup, imageView, initLocation);
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(startLocation[0],
                endLocation[0], startLocation[1], endLocation[1]);
        mTranslateAnimation.setDuration(300L);

        // fillAfter is false, so the snapshot does not stay drawn at the end point.
        AnimationSet mAnimationSet = new AnimationSet(true);
        mAnimationSet.setFillAfter(false); // 动画执行完后是否停留在执行完的状态
        mAnimationSet.addAnimation(mTranslateAnimation); // 添加动画，可以是多个

        mMoveView.startAnimation(mAnimationSet);
        mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // isAnimating turns true only when the animation actually starts, and false again
                // at its end.
                isAnimating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removes the snapshot, then restores the add flag on the grid that received the
                // item and drops the marked item from the grid it left.
                viewGroup.removeView(mMoveView);
                if (target instanceof DragGrid) {
                    otherGridAdapter.setShowAddItem(true);
                    otherGridAdapter.notifyDataSetChanged();
                    userGridAdapter.removeSelected();

                } else {
                    userGridAdapter.setShowAddItem(true);
                    userGridAdapter.notifyDataSetChanged();

                    otherGridAdapter.removeSelected();

                    // After a move out of the other grid, the empty text shows when its list is
                    // non-null and empty.
                    if (otherGridAdapter.getItems() != null && otherGridAdapter.getItems().size() <= 0) {
                        otherGridViewNoTv.setVisibility(View.VISIBLE);
                    } else {
                        otherGridViewNoTv.setVisibility(View.GONE);
                    }
                }
                isAnimating = false;
            }
        });
    }

    /**
     * Adds the view to parent and offsets it by the given window coordinates through LinearLayout
     * margins; parent is the layer from createAnimLayer.
     */
    private View placeViewAt(ViewGroup parent, final View view, final int[] location) {
        int x = location[0];
        int y = location[1];
        parent.addView(view);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * Each call adds a new full-size LinearLayout to the window's decor view to host the moving
     * snapshot.
     */
    private ViewGroup createAnimLayer() {
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayer = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayer.setLayoutParams(lp);
        rootView.addView(animLayer);
        return animLayer;
    }

    /**
     * Rebuilds the drawing cache to copy the view's current look into a bitmap, then turns caching
     * off.
     */
    private ImageView createSnapshot(View v) {
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(true);
        // 这个bitmap就是截图
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        // 将改bitmap放入imageview
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is swallowed with a toast under the same condition that hides the title bar's back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(UIUtils.getSubjectID()) && UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0) {
                showToast("请选择科目");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
