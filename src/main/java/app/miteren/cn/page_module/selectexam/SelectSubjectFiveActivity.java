/*
 * Lets the user walk down a hierarchy of exams and pick a subject, then stores that choice and
 * opens the main page. ExamSubjectPresenter loads two things for the current id: a path list shown
 * in exam_recycler through showExamSubjectList, and a detail whose sub-items fill both
 * subject_recycler and the ll_subject chip layout through showExamDetail. Tapping a path entry
 * reloads only the detail. Tapping a sub-item either drills down by reloading both for its id, or,
 * for class type "4", saves it through saveSelection. currentId, selectedIndex and
 * selectedSubjectId are shared by these callbacks and decide which chip is highlighted.
 */
package app.miteren.cn.page_module.selectexam;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.ExamListAdapter;
import app.miteren.cn.adapter.SubjectChoiceAdapter3;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.selectexam.presenter.ExamSubjectPresenter;
import app.miteren.cn.page_module.selectexam.view.ExamSubjectView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AutoFlowLayout;

import cn.miteren.jlyoutiku.R;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public class SelectSubjectFiveActivity extends BaseAbstractActivity implements ExamSubjectView{

    /**
     * These four package-visible view fields are filled from the layout by
     * SelectSubjectFiveActivity_ViewBinding; they are null before binding and again after unbind.
     */
    RecyclerView exam_recycler;
    RecyclerView subject_recycler;
    TextView subject_choice_subject;
    AutoFlowLayout ll_subject;

    /**
     * Stored exam id, read at setup; saveSelection compares it with a bean's parent id to decide
     * whether anything needs writing.
     */
    private String examId ;
    private  String subjectId;
    /**
     * Exam id from the launching intent; when type is 0 it is also kept as parentExamId and
     * written as "ParentExamId" on save.
     */
    private String intentExamId;
    private String parentExamId;
    private ExamSubjectPresenter presenter;
    /**
     * A LinkedList so that showExamSubjectList can mark getLast() as selected.
     */
    private LinkedList<ExamAndSubjectBean> examList = new LinkedList<>(); //考试
    /**
     * This same instance backs subjectAdapter and is captured by the chip click listener, so it is
     * always cleared and refilled in place rather than replaced.
     */
    private List<ExamAndSubjectBean> subjectList = new ArrayList<>(); //考试科目
    /**
     * Id whose path and detail are requested; it starts from the intent or the stored exam id and
     * changes on every drill-down.
     */
    private String currentId;
    /**
     * Launch mode from the intent, defaulting to 0; 0 records parentExamId on save, and 1 makes
     * the tag-3 button open SelectExamChoiceActivity before finishing.
     */
    private int type = 0 ;
    private TitleBar titleBar;
    private TextView rightButton;
    /**
     * 当前选中的分组
     */
    private int selectedIndex = Integer.MAX_VALUE;
    private ExamListAdapter examAdapter;
    private SubjectChoiceAdapter3 subjectAdapter;
    private static final String EXAM_ID = "examId";
    private static final String TYPE = "type";

    /**
     * Id of the chip to highlight; showExamDetail sets it before showSubjectChips reads it.
     */
    String selectedSubjectId  ;

    /**
     * An empty examId makes the screen start from the stored exam id, and a missing type is read
     * back as 0.
     */
    public static void start(Context mContext, String examId, int type) {
        Intent intent = new Intent(mContext, SelectSubjectFiveActivity.class);
        intent.putExtra(EXAM_ID, examId);
        intent.putExtra(TYPE, type);
        mContext.startActivity(intent);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_subject_five;
    }

    @Override
    protected void initBundle() {
        // presenter stays null until this runs, and getPresenter returns whatever is set here.
        presenter = new ExamSubjectPresenter(this);
    }

    @Override
    public void initUiAndListener() {
        // The stored selection is read first so currentId can fall back to it when the intent
        // carries no exam id; with no intent at all, currentId stays null.
        examId = UIUtils.getExamID();
        subjectId = UIUtils.getSubjectID();
        Intent intent = getIntent();
        if (intent != null) {
            intentExamId = intent.getStringExtra(EXAM_ID);
            type = intent.getIntExtra(TYPE, 0);
            // parentExamId is only set for type 0, matching the guarded write in saveSelection.
            if(type == 0)parentExamId = intentExamId ;
            if(TextUtils.isEmpty(intentExamId)){
                currentId = examId;
            }else {
                currentId = intentExamId ;
            }
        }
        //标题栏右侧按钮的点击事件
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the int set by showExamDetail. Tag 1 saves the first listed sub-item
                // and does nothing when the list is empty; tag 2 opens the main page without
                // saving.
                int btnStatues = (int) view.getTag();
                if(btnStatues == 1){ //跳过
                    if (subjectList != null && subjectList.size() > 0){
                        saveSelection(subjectList.get(0));}

                }else if(btnStatues == 2){ //关闭
                     goToMain();
                }else if(btnStatues == 3){
                    if (type == 1){
                        startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                    }
                    finish();
                }
            }
        };
        titleBar = new TitleBar(this);
        rightButton = titleBar.showRightText();
        rightButton.setOnClickListener(clickListener);
        // Hidden until showExamDetail decides whether a skip or a close action applies.
        rightButton.setVisibility(View.GONE);
        titleBar.setLineVisibility(View.GONE);
        titleBar.getTitleText().setText("选择考试");
        titleBar.getLeftText().setVisibility(View.GONE);
        titleBar.setTitleSize(16);

        //考试列表
        examAdapter = new ExamListAdapter(examList);
        exam_recycler.setLayoutManager(new LinearLayoutManager(this));
        exam_recycler.setAdapter(examAdapter);
        examAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                 // The adapter passes the position as the item object. Only a tap on an unselected
                 // entry does any work: every flag is cleared so exactly one entry ends up
                 // selected, and only the detail is reloaded, so the path list stays as it is
                 // while selectedIndex tells showExamDetail which entry to highlight. Example:
                 // with a path of three, tapping index 0 loads entry 0's detail and highlights
                 // entry 1's id.
                 selectedIndex = (int) o;
                ExamAndSubjectBean bean = examList.get(selectedIndex);
                if (!bean.isSelect()){
                    for (ExamAndSubjectBean curAccountBean : examList) {
                        curAccountBean.setSelect(false);
                    }
                    bean.setSelect(true);
                    examAdapter.notifyDataSetChanged();
                    currentId = examList.get(selectedIndex).getId() ;
                    presenter.loadExamDetail(currentId);
                }
            }
        });
        //考试科目
        subjectAdapter = new SubjectChoiceAdapter3(subjectList,subjectId) ;
        // Rows that wrap, so subject items flow like tags across the width.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this) ;
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        subject_recycler.setLayoutManager(manager);
        subject_recycler.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                int position = (int) o ;
                ExamAndSubjectBean bean = subjectList.get(position) ;
                if(bean != null) {
                    // Class type "4" items are final choices and get saved. Any other type becomes
                    // the new currentId and both the path and the detail are reloaded for it;
                    // selectedIndex is reset so the highlight falls back to the stored subjectId.
                    if("4".equals(bean.getClassType())) {
                        saveSelection(bean) ;
                    }else {
                        currentId = bean.getId() ;
                        selectedIndex = Integer.MAX_VALUE;
                        presenter.loadExamSubjects(currentId);
                        presenter.loadExamDetail(currentId);
                    }
                }

            }
        });

    }

    /**
     * Assigned in initUiAndListener and attached to rightButton there.
     */
    private View.OnClickListener clickListener;

    @Override
    protected void initNetData() {
        //网络请求
        presenter.loadExamSubjects(currentId);
        presenter.loadExamDetail(currentId);
    }

    @Override
    public void showExamSubjectList(List<ExamAndSubjectBean> list) {
        //刷新考试列表
        if (list != null && list.size() > 0) {
            examList.clear();
            examList.addAll(list);
            examList.getLast().setSelect(true);
            examAdapter.notifyDataSetChanged();
        }else {
            examList.clear();
            examAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finishing after starting MainActivity removes this screen from the back stack.
     */
    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public void showExamDetail(ExamAndSubjectBean examAndSubjectBean) {
        // Only a detail with at least one sub-item refreshes the button, prompt and lists;
        // otherwise the lists and chips are emptied, and the button and prompt keep their last
        // state.
        if (examAndSubjectBean != null && examAndSubjectBean.getSubItemList() != null && examAndSubjectBean.getSubItemList().size() > 0){
            // With no stored subject, a skip button appears only when the sub-items are of class
            // type "4"; with a stored subject, a close button always appears.
            if(TextUtils.isEmpty(subjectId)) {
                if("4".equals(examAndSubjectBean.getSubItemClassType()) && titleBar != null) {
                    rightButton.setVisibility(View.VISIBLE) ;
                    rightButton.setText("跳过");
                    rightButton.setTag(1);
                }else {
                    rightButton.setVisibility(View.GONE) ;
                }
            }else {
                rightButton.setVisibility(View.VISIBLE) ;
                rightButton.setText("关闭");
                rightButton.setTag(2);
            }
            // The prompt text follows the sub-item class type: "4", "3", or anything else.
            if("4".equals(examAndSubjectBean.getSubItemClassType())) {
                subject_choice_subject.setText("请选择考试科目") ;
                subject_choice_subject.setTextColor(getResources().getColor(R.color.colorAccount)) ;
            }else if("3".equals(examAndSubjectBean.getSubItemClassType())) {
                subject_choice_subject.setText("请选择子考试") ;
            }else {
                subject_choice_subject.setText("请选择考试") ;
            }
            subjectList.clear();
            subjectList.addAll(examAndSubjectBean.getSubItemList());
            //设置默认选中
            if(selectedIndex >= examList.size()-1){
                selectedSubjectId = subjectId;
                subjectAdapter.setSelectedId(selectedSubjectId);
            }else if(selectedIndex < examList.size()-1){
                selectedSubjectId = examList.get(selectedIndex + 1 ).getId();
                subjectAdapter.setSelectedId(examList.get(selectedIndex + 1 ).getId());
            }
            // selectedSubjectId must be set before this call because the chips read it while being
            // styled.
            showSubjectChips(subjectList);
            subjectAdapter.notifyDataSetChanged();

        }else {
            subjectList.clear();
            subjectAdapter.notifyDataSetChanged();
            //所有流式布局列表清空
            ll_subject.removeAllViews();
        }
    }

    /**
     * Rebuilds every chip from mData: the old views are removed, one item is inflated per entry
     * with 15-pixel margins, and the entry whose id equals selectedSubjectId is styled as
     * selected.
     */
    public void showSubjectChips(List<ExamAndSubjectBean> mData) {

        ll_subject.removeAllViews();
        if (mData != null && mData.size() > 0) {
            //添加流式布局子类的点击事件
            for (int i = 0; i < mData.size(); i++) {
                View hotView = UIUtils.inflate(R.layout.item_subject_choice);
                TextView subject = (TextView) hotView.findViewById(R.id.text_id_tv);
                subject.setText(mData.get(i).getName());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(15, 15, 15, 15);
                if (!TextUtils.isEmpty(selectedSubjectId) && selectedSubjectId.equals( mData.get(i).getId())){
                    subject.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    subject.setBackgroundResource(R.drawable.choice_exam_select_bg);
                    // mutate() gives this view its own drawable state, so the alpha of 13 out of
                    // 255 does not change other views that use the same background.
                    subject.getBackground().mutate().setAlpha(13);
                }
                ll_subject.addView(hotView, layoutParams);
            }
            // The listener is replaced on each rebuild. mData is the live subjectList, so a
            // position indexes whatever the list holds at click time.
            ll_subject.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                                                  @Override
                                                  public void onItemClick(int position, View view) {
                                                      ExamAndSubjectBean bean = mData.get(position) ;
                                                      if(bean != null) {
                                                          // This is the same branch as a click in
                                                          // subject_recycler.
                                                          if("4".equals(bean.getClassType())) {
                                                              saveSelection(bean) ;
                                                          }else {
                                                              currentId = bean.getId() ;
                                                              selectedIndex = Integer.MAX_VALUE;
                                                              presenter.loadExamSubjects(currentId);
                                                              presenter.loadExamDetail(currentId);
                                                          }
                                                      }

                                                      // The styling is swapped by hand: the view from
                                                      // getPreView() goes back to the unselected colours
                                                      // and the tapped view gets the selected look, each
                                                      // only if it is a TextView.
                                                      View previousItem = ll_subject.getPreView();
                                                      if (previousItem instanceof TextView) {
                                                          TextView preName = ((TextView) previousItem);
                                                          preName.setTextColor(UIUtils.getColor(R.color.color_344049));
                                                          preName.setBackgroundResource(R.drawable.choice_exam_no_select_bg);
                                                      }
                                                      if (view instanceof TextView) {
                                                          TextView curName = ((TextView) view);
                                                          curName.setTextColor(UIUtils.getColor(R.color.colorAccount));
                                                          curName.setBackgroundResource(R.drawable.choice_exam_select_bg);
                                                          curName.getBackground().mutate().setAlpha(13);
                                                      }
                                                  }
                                              }
            );
        }
    }

    //保存考试数据
    private void saveSelection(ExamAndSubjectBean bean){
        // Writes happen only when the bean differs from the stored pair, meaning either its parent
        // id is not examId or its id is not subjectId; picking the current subject again goes
        // straight to the main page.
        if(!examId.equals(bean.getParentId()) || !subjectId.equals(bean.getId())){
            if (examList.isEmpty()) return;
            // Any exception thrown while writing is caught and dropped, and goToMain still runs.
            try {

                // The subject fields come from the bean itself, while the exam fields below come
                // from the path.
                SpUtils.putString("subjectId",bean.getId());
                SpUtils.putString("subjectName",bean.getName());
                SpUtils.putString("subjectGroupId",bean.getParentId());
                // The exam saved is the deepest path entry, not the bean's parent. With an empty
                // path nothing is saved and the main page does not open.
                SpUtils.putString("examId",examList.get(examList.size() - 1).getId());
                SpUtils.putString("examName",examList.get(examList.size()-1).getName());
                // A null or empty sign is stored as an empty string.
                SpUtils.putString("sign",TextUtils.isEmpty(examList.get(examList.size() - 1).getSign()) ? "" : examList.get(examList.size() - 1).getSign());
                if(type == 0) SpUtils.putString("ParentExamId",parentExamId);
            } catch (Exception e) {
            }
        }
        //跳转主页面
        goToMain();
    }
}
