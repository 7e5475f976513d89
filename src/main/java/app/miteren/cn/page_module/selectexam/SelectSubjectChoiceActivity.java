/*
 * Shows a top-anchored, dialog-like window listing an exam's subject groups in a two-column grid,
 * taken from the intent's "deepSubjectChoice" list. Picking a group stores its ID under the
 * "subjectGroupId" preference and opens SelectSubjectChoiceFinalActivity with that group's
 * children and the exam details, using request code 10. The result code that comes back decides
 * whether this window closes, whether 10 or 30 is passed on to its own caller, and whether the
 * earlier group ID is written back. A down-arrow image signals more rows below when there are more
 * than three groups.
 */
package app.miteren.cn.page_module.selectexam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.SubjectChoiceAdapter;
import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;

import butterknife.ButterKnife;

import cn.miteren.app.find_view.SpacingItemDecoration;
import cn.miteren.jlyoutiku.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SelectSubjectChoiceActivity extends Activity {
    /**
     * These views are assigned by ButterKnife.bind in onCreate and are null before that call.
     */
    TextView textviewTitleBar;
    ImageView selectChoiceSubjectDelete;
    TextView selectChoiceSubjectName;
    RecyclerView selectChoiceSubjectRecycler;
    ImageView selectChoiceSubjectDown;
    SubjectChoiceAdapter adapter;
    /**
     * onCreate replaces this with the intent's list, which may be null; the size checks below
     * guard for that.
     */
    private List<GetSubjectsIdData.DataList> subjectChoices =new ArrayList<>();
    private String examSign;
    public String subjectGroupId;
    public String examId;
    public String examTitle;
    LinearLayout selectChoiceSubjectLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside the window finishes the activity, and the overridden finish closes it
        // without a transition.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_select_subject_choice1);
        ButterKnife.bind(this);

        getWindow().getAttributes().gravity = Gravity.TOP;

        textviewTitleBar.setText("选择考试");
        adapter = new SubjectChoiceAdapter();

        //设置Content布局大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UIUtils.getScWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The grid is as wide as the screen, so its two columns split that width, with 15 dp
        // spacing between items.
        selectChoiceSubjectRecycler.setLayoutParams(params);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        selectChoiceSubjectRecycler.addItemDecoration(new SpacingItemDecoration(UIUtils.dip2px(15), UIUtils.dip2px(15)));
        selectChoiceSubjectRecycler.setLayoutManager(gridLayoutManager);
        selectChoiceSubjectRecycler.setAdapter(adapter);
        adapter.setListener(new SubjectChoiceAdapter.SubjectClickListener() {
            @Override
            public void onSubjectSelected(String subjectID,List<GetSubjectsIdData.DataList> Children) {
                // Captures the value UIUtils.getSubjectGroupID returns before the next line stores
                // the new ID, so results 20 and 30 can restore the earlier choice.
                subjectGroupId = UIUtils.getSubjectGroupID();
                SpUtils.put(UIUtils.getContext(), "subjectGroupId", subjectID);
                Intent intent =new Intent(SelectSubjectChoiceActivity.this, SelectSubjectChoiceFinalActivity.class);
                intent.putExtra("subjectList",(Serializable) Children);
                intent.putExtra("examSign", examSign);
                intent.putExtra("examId", examId);
                intent.putExtra("examTitle",examTitle);
                // Request code 10 is the only one onActivityResult handles.
                startActivityForResult(intent,10);
            }
        });
        if (getIntent() != null) {
            subjectChoices = (List<GetSubjectsIdData.DataList>) getIntent().getSerializableExtra("deepSubjectChoice");
            examSign = getIntent().getStringExtra("examSign");
            examId =getIntent().getStringExtra("examId");
            examTitle =getIntent().getStringExtra("examTitle");
        }

        selectChoiceSubjectName.setText(examTitle);
        adapter.setSubjects(subjectChoices);
        adapter.notifyDataSetChanged();

        // Three or fewer groups get a 235 dp container and no arrow; more than three get 310 dp
        // and a visible arrow. A null or empty list leaves the layout as inflated.
        if (subjectChoices!=null&&subjectChoices.size()>0){
            if (subjectChoices.size()<=3){
                selectChoiceSubjectLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(235)));
                selectChoiceSubjectDown.setVisibility(View.GONE);
            }else{
                selectChoiceSubjectDown.setVisibility(View.VISIBLE);
                selectChoiceSubjectLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(310)));
            }
        }
        selectChoiceSubjectRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only when the list is null, empty or longer than three, the case where the
                // arrow is shown. At the top the arrow shows, at the bottom it hides, and
                // scrolling either way in between shows it again.
                if (subjectChoices==null||subjectChoices.size()<=0
                        ||subjectChoices.size()>3){
                    if (!recyclerView.canScrollVertically(-1)) {
                        DebugLog.logInfo("到底向上");
                        selectChoiceSubjectDown.setVisibility(View.VISIBLE);
                    } else if (!recyclerView.canScrollVertically(1)) {
                        DebugLog.logInfo("到底了");
                        selectChoiceSubjectDown.setVisibility(View.GONE);
                    } else if (dy < 0) {
                        DebugLog.logInfo("到底到顶了");
                        selectChoiceSubjectDown.setVisibility(View.VISIBLE);
                    } else if (dy > 0) {
                        DebugLog.logInfo("到底向下");
                        selectChoiceSubjectDown.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Called by the click listener that the binding puts on the delete image.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the window without a transition.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 10 means a subject was picked and is forwarded so the caller closes too; 20
        // (back) only restores the earlier group ID; 30 (close) forwards and restores. Any other
        // code, such as a plain cancel, leaves this window open.
        if (requestCode == 10){
            if (resultCode == 10){
                setResult(10);
                finish();
            }else if (resultCode == 20){
                //根据科目ID记录上次选择的科目ID
                SpUtils.put(UIUtils.getContext(), "subjectGroupId", subjectGroupId);
                finish();
            }else if (resultCode == 30){
                //点击关闭
                setResult(30);
                SpUtils.put(UIUtils.getContext(), "subjectGroupId", subjectGroupId);
                finish();
            }
        }
    }
}
